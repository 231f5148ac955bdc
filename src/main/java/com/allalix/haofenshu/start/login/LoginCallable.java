/*
 * Performs the student login synchronously on the calling thread; LoginRequest runs it through
 * Task.callInBackground. It posts the credentials, treats codes 0, 10 and 11 as success, and turns
 * any role other than 1 into failure code -1. On acceptance it stores the login info and Account,
 * resets exam state and the DAO session, fetches and stores account info, broadcasts the login
 * action and cancels notifications. The response is returned as is, possibly null.
 */
package com.allalix.haofenshu.start.login;

import android.content.Intent;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.cache.AccountCache;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.util.ExamUtils;
import com.allalix.haofenshu.mine.entity.AccountInfoHttpRst;
import com.allalix.haofenshu.start.entity.LoginInfo;
import com.allalix.haofenshu.start.entity.LoginInfoHttpRst;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.NotificationHelper;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 使用{@link java.util.concurrent.Callable}接口使用异步方式完成登录动作
 */
class LoginCallable implements Callable {

    final LoginRequest request;
    final String account;
    final String password;

    LoginCallable(LoginRequest request, String account, String password) {
        this.request = request;
        this.account = account;
        this.password = password;
    }

    public LoginInfoHttpRst doLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        // The password is sent through CommonUtils.digestString, while the Account saved below
        // keeps it as given.
        params.put("pass", CommonUtils.digestString(password));
        params.put("deviceType", "1");
        LoginInfoHttpRst httpRst = (LoginInfoHttpRst) HttpClientHelper.postObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.userSessionPath, params, LoginInfoHttpRst.class, null);
        // Any other code, or a null response, is returned untouched with nothing stored.
        if (httpRst != null && (httpRst.code == 0 || (httpRst.code == 10) || (httpRst.code == 11))) {
            LoginInfo loginInfo = httpRst.getData();
            // Other roles get code -1 and a fixed message with nothing saved, so the caller sees
            // an ordinary failure.
            if (loginInfo.getRoleType() != 1) {
                httpRst.code = -1;
                httpRst.msg = "\u4ec5\u652f\u6301\u5b66\u751f\u8d26\u53f7\u767b\u5f55";
            } else {
                // 保存登录信息
                UserPreferences.saveLoginInfo(loginInfo);
                // 保存账户信息
                Account activeAccount = new Account(loginInfo.getUserId(), account, password, Long.valueOf(System.currentTimeMillis()));
                AccountCache.getInstance().saveAccount(activeAccount);
                // Cached exam state and the DAO session are released only after the new account is
                // saved.
                ExamUtils.reset();
                App.releaseDaoSession();
                // 获取账户信息
                AccountInfoHttpRst accountInfoHttpRst = (AccountInfoHttpRst) HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.mapiAccountInfoPath, null, AccountInfoHttpRst.class, null);
                if (accountInfoHttpRst != null && accountInfoHttpRst.code == 0) {
                    // 保存账户信息
                    UserPreferences.saveAccountInfo(accountInfoHttpRst.getData());
                }
                // The broadcast goes out only after all data above is stored, and notifications
                // are cancelled last.
                Intent intent = new Intent("com.allalix.haofenshu.login");
                App.getInstance().sendBroadcast(intent);
                NotificationHelper.cancelAll2();
            }
        }
        return httpRst;
    }

    /**
     * Entry point the Task calls; exceptions from doLogin propagate to it.
     */
    @Override
    public Object call() throws Exception {
        return doLogin();
    }
}
