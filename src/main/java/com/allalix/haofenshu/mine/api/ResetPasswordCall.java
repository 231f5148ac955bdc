/*
 * Resets a password by PATCHing a phone token and the new password to the password path, and
 * returns the parsed HttpResult.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class ResetPasswordCall implements Callable<HttpResult> {
    final MineApi api;
    final String phoneToken;
    final String newPassword;

    ResetPasswordCall(MineApi api, String phoneToken, String newPass) {
        this.api = api;
        this.phoneToken = phoneToken;
        this.newPassword = newPass;
    }

    public HttpResult execute() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // Here the token, not the old password, goes with the new password, unlike in
        // ChangePasswordCall. Both values are sent as given, with no digest applied.
        params.put("phoneToken", phoneToken);
        params.put("newPass", newPassword);
        return HttpClientHelper.patchObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.passwordPath,
                params, HttpResult.class, null);
    }

    @Override
    public HttpResult call() throws Exception {
        return execute();
    }
}
