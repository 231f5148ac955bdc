/*
 * Sign-in stand-in: the password digest that a log-in sends is a hidden, empty literal in the app
 * (util/CommonUtils), so no log-in form can pass. This asks the server stand-in for a session for a seed
 * account and stores it the way start/login/LoginCallable stores a successful log-in.
 */
package stubserver;

import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.cache.AccountCache;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.entity.AccountInfoHttpRst;
import com.allalix.haofenshu.start.entity.LoginInfo;
import com.allalix.haofenshu.util.UserPreferences;
import com.google.gson.JsonObject;

public class SignIn {

    /** Signs the seed student (account 20180101) in. */
    public static void seedStudent(StubServer server) {
        JsonObject account = server.findAccount("20180101");
        UserPreferences.saveToken(server.openSession("20180101"));
        UserPreferences.saveLoginInfo(StubServer.GSON.fromJson(account.get("login"), LoginInfo.class));
        AccountCache.getInstance().saveAccount(new Account(UserPreferences.getUserId(), "20180101",
                account.get("password").getAsString(), System.currentTimeMillis()));
        AccountInfoHttpRst info = HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.mapiAccountInfoPath, null, AccountInfoHttpRst.class, null);
        UserPreferences.saveAccountInfo(info.getData());
    }
}
