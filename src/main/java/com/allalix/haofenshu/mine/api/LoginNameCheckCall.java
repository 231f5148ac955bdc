/*
 * Submits a login name with a PATCH to the account-info path and returns the server's HttpResult.
 * StudentQueryCall targets the same path, but with a PUT.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class LoginNameCheckCall implements Callable<HttpResult> {
    final MineApi api;
    final String loginName;

    LoginNameCheckCall(MineApi api, String name) {
        this.api = api;
        this.loginName = name;
    }

    public HttpResult execute() throws Exception{
        Map<String, String> params = new HashMap<String, String>();
        // The name is the only parameter and is sent as given, with no trimming or encoding.
        params.put("loginName", loginName);
        return HttpClientHelper.patchObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.accountInfoPath,
                params, HttpResult.class, null);
    }

    @Override
    public HttpResult call() throws Exception {
        return execute();
    }
}
