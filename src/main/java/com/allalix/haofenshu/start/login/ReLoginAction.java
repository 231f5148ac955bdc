/*
 * Repeats the login request with remembered or newly given credentials. On success it saves the
 * account, resets exam state and the DAO session, stores the login info, broadcasts the login
 * action and returns true. Unlike LoginCallable it does no role check, fetches no account info and
 * cancels no notifications.
 */
package com.allalix.haofenshu.start.login;

import android.content.Intent;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.cache.AccountCache;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.util.ExamUtils;
import com.allalix.haofenshu.start.entity.LoginInfoHttpRst;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.Logger;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.HashMap;
import java.util.Map;

public class ReLoginAction {
    private final String tag;
    private String account;
    private String password;

    public ReLoginAction()
    {
        tag = "ReLoginAction";
    }

    /**
     * Exactly two args replace the remembered account and password; any other count reuses the
     * values from the previous call, which are null on a new instance.
     */
    public boolean reLogin(String... args) {
        if (args.length == 2) {
            account = args[0];
            password = args[1];
        }

        boolean success = false;
        // Nothing is sent unless App.isUserInfoComplete() is true, and in that case the result is
        // false.
        if (App.isUserInfoComplete()) {
            Map params = new HashMap();
            params.put("account", account);
            params.put("pass", CommonUtils.digestString(password));
            params.put("deviceType", "1");
            LoginInfoHttpRst result = (LoginInfoHttpRst) HttpClientHelper.postObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.userSessionPath, params, LoginInfoHttpRst.class, null);
            // Codes 0, 10 and 11 count as success, as in LoginCallable; anything else, or no
            // response, leaves success false.
            if ((result != null) && ((result.code == 0) || (result.code == 10) || (result.code == 11))) {
                Logger.error(tag, "  AccountInfo = " + result.toString());
                Account user = new Account(result.getData().getUserId(), account, password, Long.valueOf(System.currentTimeMillis()));
                AccountCache.getInstance().saveAccount(user);
                ExamUtils.reset();
                App.releaseDaoSession();
                UserPreferences.saveLoginInfo(result.getData());
                Intent intent = new Intent("com.allalix.haofenshu.login");
                App.getInstance().sendBroadcast(intent);
                success = true;
            }
        }
        return success;
    }
}
