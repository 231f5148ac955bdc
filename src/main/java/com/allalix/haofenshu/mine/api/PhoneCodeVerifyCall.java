/*
 * Checks a verification code by PATCHing the phone number and code to the validation-phone path,
 * and returns the parsed HttpResult.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class PhoneCodeVerifyCall implements Callable<HttpResult> {
    final MineApi api;
    final String phoneNumber;
    final String phoneCode;

    PhoneCodeVerifyCall(MineApi api, String phone, String code) {
        this.api = api;
        this.phoneNumber = phone;
        this.phoneCode = code;
    }

    public HttpResult execute() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNumber", phoneNumber);
        // The code goes under the key verifyCode, as it does in LoginCall, ScoreBindPhoneCall and
        // ValidInfoCall.
        params.put("verifyCode", phoneCode);
        return HttpClientHelper.patchObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.validationPhonePath,
                params, HttpResult.class, null);
    }

    @Override
    public HttpResult call() throws Exception {
        return execute();
    }
}
