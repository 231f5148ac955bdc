/*
 * Binds a phone number by PATCHing the number, its verification code and a fixed device type to
 * the phone path. The reply is parsed into ScoreBindPhoneHttpRst rather than a plain HttpResult.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.entity.ScoreBindPhoneHttpRst;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class ScoreBindPhoneCall implements Callable<ScoreBindPhoneHttpRst> {
    final MineApi api;
    final String phoneNumber;
    final String verifyCode;

    ScoreBindPhoneCall(MineApi api, String phoneNumber, String verifyCode) {
        this.api = api;
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
    }

    public ScoreBindPhoneHttpRst execute() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // The number and code are sent as given; nothing here checks locally that the code matches
        // the number.
        params.put("phoneNumber", phoneNumber);
        params.put("verifyCode", verifyCode);
        // deviceType "1" is the same fixed value that LoginCall, QQGroupCall and UnbindStudentCall
        // send.
        params.put("deviceType", "1");
        return HttpClientHelper.patchObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.phonePath,
                params, ScoreBindPhoneHttpRst.class, null);
    }

    @Override
    public ScoreBindPhoneHttpRst call() throws Exception {
        return execute();
    }
}
