/*
 * Changes the login password with a PATCH to the user-center password path, carrying the old and
 * the new password. The server's reply is parsed into a plain HttpResult.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class ChangePasswordCall implements Callable<HttpResult> {
    final MineApi api;
    final String oldPassword;
    final String newPassword;

    ChangePasswordCall(MineApi api, String oldPass, String newPass) {
        this.api = api;
        this.oldPassword = oldPass;
        this.newPassword = newPass;
    }

    public HttpResult execute() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // The old password goes through CommonUtils.digestString before it is sent, while the new
        // password is put into the map exactly as passed in.
        params.put("oldPass", CommonUtils.digestString(oldPassword));
        params.put("newPass", newPassword);
        return HttpClientHelper.patchObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.userCenterPasswordPath,
                params, HttpResult.class, null);
    }

    @Override
    public HttpResult call() throws Exception {
        return execute();
    }
}
