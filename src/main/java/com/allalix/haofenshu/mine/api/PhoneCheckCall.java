/*
 * Submits a phone number with a POST to the bind-phone path and returns the parsed HttpResult.
 * PhoneVerifyCall builds exactly the same request.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class PhoneCheckCall implements Callable<HttpResult> {
    final MineApi api;
    final String phoneNumber;

    PhoneCheckCall(MineApi api, String phoneNumber) {
        this.api = api;
        this.phoneNumber = phoneNumber;
    }

    public HttpResult execute() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // The phone number is sent as given; no format check is made before the request goes out.
        params.put("phoneNumber", phoneNumber);
        return HttpClientHelper.postObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.bindPhonePath,
                params, HttpResult.class, null);
    }

    @Override
    public HttpResult call() throws Exception {
        return execute();
    }
}
