/*
 * Validates a phone number and verification code with a GET to the retrieving-message-result path,
 * and parses the reply into ValidInfoHttpRst.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.entity.ValidInfoHttpRst;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class ValidInfoCall implements Callable<ValidInfoHttpRst> {
    final MineApi api;
    final String phoneNumber;
    final String verifyCode;

    ValidInfoCall(MineApi api, String phone, String code) {
        this.api = api;
        this.phoneNumber = phone;
        this.verifyCode = code;
    }

    public ValidInfoHttpRst execute() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNumber", phoneNumber);
        params.put("verifyCode", verifyCode);
        // PhoneCodeVerifyCall sends the same two values as a PATCH. This variant sends them as
        // query parameters and returns a typed result instead of a plain HttpResult.
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.retrievingMsgResultPath,
                params, ValidInfoHttpRst.class, null);
    }

    @Override
    public ValidInfoHttpRst call() throws Exception {
        return execute();
    }
}
