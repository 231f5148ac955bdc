/* Part of the app's server stand-in (see StubServer): the paths of the user screens. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class UserRoutes {

    static void register(StubServer s) {
        // Codes: the SMS gateway stand-in keeps the code it "sends" in user.codes (phone -> code).
        s.openRoute("POST", "/mapi/v1/validation/verification-msg", call -> sendCode(s, call.param("phoneNumber"), false));
        s.openRoute("POST", "/v1/validation/retrieving-msg", call -> sendCode(s, call.param("phoneNumber"), true));
        s.route("POST", "/v1/user-center/bind-phone", call -> sendCode(s, call.param("phoneNumber"), false));
        s.openRoute("GET", "/v1/validation/retrieving-msg-result", call -> {
            checkCode(s, call);
            String token = "pt" + new Random().nextInt(1000000000);
            user(s).getAsJsonObject("phoneTokens").addProperty(token, call.param("phoneNumber"));
            return token;
        });
        s.openRoute("PATCH", "/v1/user/password", call -> {
            JsonElement phone = user(s).getAsJsonObject("phoneTokens").remove(String.valueOf(call.param("phoneToken")));
            if (phone == null) throw new StubServer.Failure(1, "验证已失效，请重新获取验证码");
            byPhone(s, phone.getAsString()).addProperty("pass", call.param("newPass"));
            return null;
        });
        // Register: a new account named by its phone, signed in at once.
        s.openRoute("POST", "/v1/user", call -> {
            String phone = call.param("phoneNumber");
            if (byPhone(s, phone) != null) throw new StubServer.Failure(9910, "手机号已被注册");
            checkCode(s, call);
            JsonObject account = new JsonObject(), login = new JsonObject(), info = new JsonObject();
            account.addProperty("account", phone);
            account.addProperty("pass", call.param("pass"));
            login.addProperty("userId", String.valueOf(10001 + s.db.getAsJsonArray("accounts").size()));
            login.addProperty("studentName", "");
            login.addProperty("roleType", 1);
            login.addProperty("showCharge", 1);
            info.addProperty("loginName", phone);
            info.addProperty("phoneNumber", phone);
            info.addProperty("isAllow", 1);
            account.add("login", login);
            account.add("info", info);
            s.db.getAsJsonArray("accounts").add(account);
            call.exchange.getResponseHeaders().add("Set-Cookie", s.openSession(phone) + "; Path=/");
            return login;
        });
        s.route("GET", "/v1/user/user-info", call -> call.account.get("login"));
        s.route("PATCH", "/v1/user-center/password", call -> {
            if (!call.account.get("pass").getAsString().equals(call.param("oldPass")))
                throw new StubServer.Failure(2001, "原密码错误");
            call.account.addProperty("pass", call.param("newPass"));
            return null;
        });
        s.route("PATCH", "/v1/user-center/validation-phone", call -> bindPhone(s, call));
        s.route("PATCH", "/v1/user/phone", call -> {
            bindPhone(s, call);
            JsonObject data = new JsonObject(), c = info(call).getAsJsonObject("candidateDetail");
            if (c != null && c.getAsJsonArray("studentNo").size() > 0) {
                data.add("studentName", c.get("name"));
                data.addProperty("identityType", 3);
                data.add("identity", c.getAsJsonArray("studentNo").get(0));
            }
            return data;
        });
        // User name: set once, and not one another account has.
        s.route("PATCH", "/v1/user-center/account-info", call -> {
            String name = call.param("loginName");
            for (JsonElement e : s.db.getAsJsonArray("accounts"))
                if (name.equals(e.getAsJsonObject().get("account").getAsString())
                        || e.getAsJsonObject().getAsJsonObject("info").has("loginName")
                        && name.equals(e.getAsJsonObject().getAsJsonObject("info").get("loginName").getAsString()))
                    throw new StubServer.Failure(9910, "用户名已被占用");
            info(call).addProperty("loginName", name);
            info(call).addProperty("isAllow", 0);
            return null;
        });
        // A further number of the bound student (1 exam number, 2 school number, 3 study number).
        s.route("PUT", "/v1/user-center/account-info", call -> {
            JsonObject c = info(call).getAsJsonObject("candidateDetail");
            if (c == null) throw new StubServer.Failure(9925, "请先绑定学生");
            String type = call.param("identityType");
            if ("2".equals(type)) c.addProperty("studentId", call.param("identity"));
            else c.getAsJsonArray("1".equals(type) ? "candidateNo" : "studentNo").add(call.param("identity"));
            return null;
        });
        // The students (one a school) with this name and number.
        s.route("GET", "/v1/student", call -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : user(s).getAsJsonArray("students")) {
                JsonObject st = e.getAsJsonObject();
                if (st.get("name").getAsString().equals(call.param("studentName"))
                        && has(st, call.param("identityType"), call.param("identity"))) {
                    JsonObject item = new JsonObject();
                    item.add("studentId", st.get("studentId"));
                    item.add("schoolName", st.get("schoolName"));
                    found.add(item);
                }
            }
            if (found.size() == 0) throw new StubServer.Failure(9925, "没有找到该学生，请检查姓名和证件号");
            return found;
        });
        s.route("PATCH", "/v1/user-center/bind-student", call -> {
            for (JsonElement e : user(s).getAsJsonArray("students")) {
                JsonObject st = e.getAsJsonObject();
                if (st.get("studentId").getAsString().equals(call.param("studentId"))
                        && has(st, call.param("identityType"), call.param("identity"))) {
                    JsonObject c = new JsonObject(), school = new JsonObject();
                    c.add("name", st.get("name"));
                    c.add("studentId", st.get("studentId"));
                    c.add("studentNo", st.get("studentNo").deepCopy());
                    c.add("candidateNo", st.get("candidateNo").deepCopy());
                    school.add("schoolId", st.get("schoolId"));
                    school.add("name", st.get("schoolName"));
                    school.add("code", st.get("code"));
                    info(call).add("candidateDetail", c);
                    info(call).add("school", school);
                    call.account.getAsJsonObject("login").add("studentName", st.get("name"));
                    return null;
                }
            }
            throw new StubServer.Failure(9925, "没有找到该学生");
        });
    }

    private static boolean has(JsonObject st, String type, String identity) {
        if ("2".equals(type)) return st.get("xueji").getAsString().equals(identity);
        for (JsonElement no : st.getAsJsonArray("1".equals(type) ? "candidateNo" : "studentNo"))
            if (no.getAsString().equals(identity)) return true;
        return false;
    }

    private static Object sendCode(StubServer s, String phone, boolean mustExist) throws StubServer.Failure {
        if (mustExist != (byPhone(s, phone) != null))
            throw mustExist ? new StubServer.Failure(1, "该手机号未绑定账号") : new StubServer.Failure(9910, "手机号已被注册");
        user(s).getAsJsonObject("codes").addProperty(phone, String.format("%06d", new Random().nextInt(1000000)));
        return null;
    }

    private static void checkCode(StubServer s, StubServer.Call call) throws StubServer.Failure {
        JsonElement code = user(s).getAsJsonObject("codes").get(String.valueOf(call.param("phoneNumber")));
        if (code == null || !code.getAsString().equals(call.param("verifyCode")))
            throw new StubServer.Failure(1, "验证码错误");
        user(s).getAsJsonObject("codes").remove(call.param("phoneNumber"));
    }

    private static Object bindPhone(StubServer s, StubServer.Call call) throws StubServer.Failure {
        if (byPhone(s, call.param("phoneNumber")) != null) throw new StubServer.Failure(9910, "手机号已被注册");
        checkCode(s, call);
        info(call).addProperty("phoneNumber", call.param("phoneNumber"));
        return null;
    }

    private static JsonObject byPhone(StubServer s, String phone) {
        for (JsonElement e : s.db.getAsJsonArray("accounts")) {
            JsonElement p = e.getAsJsonObject().getAsJsonObject("info").get("phoneNumber");
            if (p != null && !p.getAsString().isEmpty() && p.getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject info(StubServer.Call call) {
        return call.account.getAsJsonObject("info");
    }

    private static JsonObject user(StubServer s) {
        return s.db.getAsJsonObject("user");
    }
}
