/*
 * Asks for a verification message by POSTing a phone number to the verification-message path, and
 * returns the parsed HttpResult.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class PhoneNumberSubmitCall implements Callable<HttpResult> {
    final MineApi api;
    final String phoneNumber;

    PhoneNumberSubmitCall(MineApi api, String phone) {
        this.api = api;
        this.phoneNumber = phone;
    }

    public HttpResult execute() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // phoneNumber is the single parameter and is sent as given, with no local validation.
        params.put("phoneNumber", phoneNumber);
        return HttpClientHelper.postObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.verificationMsgPath,
                params, HttpResult.class, null);
    }

    @Override
    public HttpResult call() throws Exception {
        return execute();
    }
}
