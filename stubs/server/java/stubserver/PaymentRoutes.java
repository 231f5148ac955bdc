/* Part of the app's server stand-in (see StubServer): the paths of the payment screens. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class PaymentRoutes {

    static void register(StubServer s) {
        s.route("GET", "/v1/good", call -> pay(s).get("goods"));
        s.route("GET", "/mapi/v1/user-center/member-info", call -> {
            JsonObject info = new JsonObject();
            for (String k : new String[]{"isMember", "memberStart", "memberEnd", "showCharge", "studyCoin"})
                info.add(k, pay(s).get(k));
            return info;
        });
        // Creates an unpaid order (good 1: membership, 2: study coins; payThrough 11 Alipay, 14 WeChat) and
        // answers what the pay app needs. Nothing here marks an order paid.
        s.route("POST", "/mapi/v1/payment", call -> {
            JsonObject good = null;
            String list = "1".equals(call.param("good")) ? "membership" : "studyCoin";
            for (JsonElement e : pay(s).getAsJsonObject("goods").getAsJsonArray(list))
                if (e.getAsJsonObject().get("no").getAsString().equals(call.param("no"))) good = e.getAsJsonObject();
            if (good == null) throw new StubServer.Failure(1, "没有该商品");
            JsonObject order = good.deepCopy();
            order.addProperty("orderId", "o" + (pay(s).getAsJsonArray("orders").size() + 1));
            order.addProperty("good", call.param("good"));
            order.addProperty("payThrough", call.param("payThrough"));
            order.addProperty("paid", false);
            pay(s).getAsJsonArray("orders").add(order);
            JsonObject data = new JsonObject();
            if ("14".equals(call.param("payThrough"))) {
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
                wx.addProperty("prepayid", order.get("orderId").getAsString());
                wx.addProperty("package", "Sign=WXPay");
                data.add("wechatArg", wx);
            } else data.addProperty("alipayArg", "out_trade_no=" + order.get("orderId").getAsString()
                    + "&total_fee=" + good.get("cost").getAsString());
            return data;
        });
    }

    private static JsonObject pay(StubServer s) {
        return s.db.getAsJsonObject("payment");
    }
}
