/*
 * Covers the member centre and its recharge flows for a signed-in user: balance display, a VIP
 * purchase by WeChat, and a study-coin purchase by Alipay. Screens are built with Robolectric, and
 * pay() clicks confirm and returns the text of the outcome dialog. Without a queued answer, the
 * tests see 支付取消; setNextPayRespForTest and setNextResultForTest queue an answer for the next
 * payment. The created orders are checked through the server's payment.orders.
 */
package com.allalix.haofenshu.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.membercenter.activity.MemberCenterActivity;
import com.allalix.haofenshu.membercenter.activity.PayTypeActivity;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.membercenter.pay.StudyCoinRechargeFragment;
import com.allalix.haofenshu.membercenter.pay.VipRechargeFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private static MemberCenterActivity memberCenter() {
        MemberCenterActivity a = Robolectric.buildActivity(MemberCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberCenterActivity.class)).setup().get();
        // 20 is the balance the server starts with, so the wait ends once the centre has loaded
        // it.
        Screens.until(() -> "20".equals(coins(a)));
        return a;
    }

    private static String coins(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_member_xuebi)).getText().toString();
    }

    private static RechargeActivity recharge(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)
                .putExtra(RechargeActivity.EXTRA_PAGE, page);
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        // getFragments may be null before anything is added; the wait ends when both recharge
        // fragments are present.
        Screens.until(() -> a.getSupportFragmentManager().getFragments() != null
                && a.getSupportFragmentManager().getFragments().size() == 2);
        return a;
    }

    private static <T extends Fragment> T fragment(RechargeActivity a, Class<T> cls) {
        // Returns the first fragment of the class, or fails when the activity holds none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls);
    }

    /** Clicks pay and waits for the outcome dialog. */
    private static String pay(Fragment f) {
        // The reset keeps an earlier outcome dialog from ending the wait at once.
        ShadowDialog.reset();
        f.getView().findViewById(R.id.tv_pay_queren).performClick();
        // Waits for a dialog containing 支付, which covers both 支付取消 and 支付成功.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付"));
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static JsonObject lastOrder(StubServer server) {
        JsonArray orders = server.db.getAsJsonObject("payment").getAsJsonArray("orders");
        // The newest order is the last one in the array.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** The member centre shows the server's balance and leads to the VIP recharge page. */
    @Test
    public void memberCenterShowsBalanceAndOpensRecharge() throws Exception {
        Screens.signedIn();
        MemberCenterActivity a = memberCenter();
        a.findViewById(R.id.tv_member_recharge_btn).performClick();
        // The started activity is only recorded, not launched, and -1 shows whether the page extra
        // was set.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RechargeActivity.PAGE_VIP, next.getIntExtra(RechargeActivity.EXTRA_PAGE, -1));
    }

    /** VIP: pick a good, choose WeChat on the pay type screen; the order is created, the payment comes back
     * unpaid; only the test's own paid answer gives success. */
    @Test
    public void vipByWechatCreatesOrderAndStaysUnpaid() throws Exception {
        StubServer server = Screens.signedIn();
        RechargeActivity a = recharge(RechargeActivity.PAGE_VIP);
        VipRechargeFragment vip = fragment(a, VipRechargeFragment.class);
        RecyclerView goods = vip.getView().findViewById(R.id.lv_content);
        Screens.until(() -> Screens.texts(goods).contains("一年会员"));
        // The second good is the one that shows 198元.
        goods.getChildAt(1).performClick();
        assertTrue(Screens.texts(vip.getView()).contains("198元"));

        vip.getView().findViewById(R.id.rl_vip_pay).performClick();
        // The pay type screen is built from the intent that the recharge screen recorded.
        Intent choose = shadowOf(a).getNextStartedActivity();
        PayTypeActivity types = Robolectric.buildActivity(PayTypeActivity.class, choose).setup().get();
        RecyclerView list = types.findViewById(R.id.lv_content);
        Screens.until(() -> list.getChildCount() == 2);
        // Picks the second pay type.
        list.getChildAt(1).performClick();
        // Hands the pay type screen's result back to the recharge screen as its activity result;
        // the fragment then shows 微信.
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertTrue(Screens.texts(vip.getView()).contains("微信"));

        assertTrue(pay(vip).contains("支付取消"));
        JsonObject order = lastOrder(server);
        // The server stored the order as number 2 with payThrough "14", unpaid.
        assertEquals(2, order.get("no").getAsInt());
        assertEquals("14", order.get("payThrough").getAsString());
        assertFalse(order.get("paid").getAsBoolean());

        PayResp paid = new PayResp();
        paid.extData = "vip";
        // The same flow ends in 支付成功 only after this response is queued.
        WXAPIFactory.setNextPayRespForTest(paid);
        assertTrue(pay(vip).contains("支付成功"));
    }

    /** Study coins by Alipay: unpaid changes nothing; a paid answer (set by the test) refreshes the balance. */
    @Test
    public void studyCoinByAlipayRefreshesBalanceOnlyWhenPaid() throws Exception {
        StubServer server = Screens.signedIn();
        MemberCenterActivity center = memberCenter();
        RechargeActivity a = recharge(RechargeActivity.PAGE_XUEBI);
        StudyCoinRechargeFragment coin = fragment(a, StudyCoinRechargeFragment.class);
        // The study-coin page starts with 支付宝 selected.
        assertTrue(Screens.texts(coin.getView()).contains("支付宝"));
        // What the payment provider's notice would do once an order is paid.
        server.db.getAsJsonObject("payment").addProperty("studyCoin", 80);

        assertTrue(pay(coin).contains("支付取消"));
        // The order is for good "2" and stays unpaid.
        assertEquals("2", lastOrder(server).get("good").getAsString());
        assertFalse(lastOrder(server).get("paid").getAsBoolean());
        // The sleep and the looper idle give any pending balance refresh time to land; the balance
        // is still 20 after an unpaid answer.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20", coins(center));

        // Queues this result string for the next PayTask call.
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
        assertTrue(pay(coin).contains("支付成功"));
        // The member centre, a separate screen, refreshes to the 80 the server now holds.
        Screens.until(() -> "80".equals(coins(center)));
    }
}
