/*
 * Logs in with a POST to the user path, carrying role type, phone number, password and
 * verification code. The reply is parsed into LoginInfoHttpRst, the same type that
 * CurrentLoginCall reads.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.start.entity.LoginInfoHttpRst;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class LoginCall implements Callable<LoginInfoHttpRst> {
    final MineApi api;
    final String roleType;
    final String phoneNumber;
    final String password;
    final String verifyCode;

    LoginCall(MineApi api, String roleType, String phoneNumber, String password, String verifyCode) {
        this.api = api;
        this.roleType = roleType;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    /**
     * Password and verify code are both placed in the map; HashMap accepts null values, so an
     * argument left null is passed on to postObject unchanged.
     */
    public LoginInfoHttpRst execute() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roleType", roleType);
        params.put("phoneNumber", phoneNumber);
        params.put("pass", password);
        params.put("verifyCode", verifyCode);
        // deviceType is fixed at "1", the same value that QQGroupCall, ScoreBindPhoneCall and
        // UnbindStudentCall send.
        params.put("deviceType", "1");
        return HttpClientHelper.postObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.userPath,
                params, LoginInfoHttpRst.class, null);
    }

    @Override
    public LoginInfoHttpRst call() throws Exception {
        return execute();
    }
}
