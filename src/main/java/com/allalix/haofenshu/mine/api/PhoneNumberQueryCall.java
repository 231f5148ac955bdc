/*
 * POSTs a phone number to the retrieving-message path and returns the parsed HttpResult. MineApi
 * exposes this request as requestPhoneNumber.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class PhoneNumberQueryCall implements Callable<HttpResult> {
    final MineApi api;
    final String phoneNumber;

    PhoneNumberQueryCall(MineApi api, String phone) {
        this.api = api;
        this.phoneNumber = phone;
    }

    public HttpResult execute() throws Exception{
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNumber", phoneNumber);
        // The parameter map matches PhoneNumberSubmitCall's; only the target path differs, and the
        // path selects the server action.
        return HttpClientHelper.postObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.retrievingMsgPath,
                params, HttpResult.class, null);
    }

    @Override
    public HttpResult call() throws Exception {
        return execute();
    }
}
