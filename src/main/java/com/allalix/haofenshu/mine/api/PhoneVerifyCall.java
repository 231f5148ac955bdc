/*
 * POSTs a phone number to the bind-phone path and returns the parsed HttpResult. The request is
 * the same one that PhoneCheckCall builds.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class PhoneVerifyCall implements Callable<HttpResult> {
    final MineApi api;
    final String phoneNumber;

    PhoneVerifyCall(MineApi api, String phone) {
        this.api = api;
        this.phoneNumber = phone;
    }

    public HttpResult execute() throws Exception{
        Map<String, String> params = new HashMap<String, String>();
        // A one-entry map is enough here, because the path, not the parameters, separates this
        // request from the verification-message and retrieving-message posts.
        params.put("phoneNumber", phoneNumber);
        return HttpClientHelper.postObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.bindPhonePath,
                params, HttpResult.class, null);
    }

    @Override
    public HttpResult call() throws Exception {
        return execute();
    }
}
