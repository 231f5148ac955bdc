/* Part of the app's server stand-in (see StubServer): log-in and the account info. */
package stubserver;

import com.google.gson.JsonObject;

class AccountRoutes {

    static void register(StubServer s) {
        // Log-in: the password as the client sends it ("pass"); the session token comes back as a cookie.
        s.openRoute("POST", "/v1/user/user-session", call -> {
            JsonObject account = s.findAccount(call.param("account"));
            if (account == null || !account.get("pass").getAsString().equals(call.param("pass")))
                throw new StubServer.Failure(2001, "账号或密码错误");
            call.exchange.getResponseHeaders().add("Set-Cookie", s.openSession(call.param("account")) + "; Path=/");
            return account.get("login");
        });
        s.route("GET", "/mapi/v1/user-center/account-info", call -> call.account.get("info"));
    }
}
