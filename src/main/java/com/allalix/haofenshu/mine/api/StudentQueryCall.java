/*
 * Looks up a student by sending name, identity type and identity as a PUT to the account-info
 * path, and returns the parsed HttpResult.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class StudentQueryCall implements Callable<HttpResult> {
    final MineApi api;
    final String studentName;
    final int identityType;
    final String identity;

    StudentQueryCall(MineApi api, String name, int identityType, String identity) {
        this.api = api;
        this.studentName = name;
        this.identityType = identityType;
        this.identity = identity;
    }

    public HttpResult execute() throws Exception{
        Map<String, String> params = new HashMap<String, String>();
        // Unlike in BindStudentCall, the name is not URL-encoded here; it goes into the map
        // exactly as received.
        params.put("studentName", studentName);
        // identityType travels as decimal text, so 1 becomes "1".
        params.put("identityType", identityType + "");
        params.put("identity", identity);
        return HttpClientHelper.putObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.accountInfoPath,
                params, HttpResult.class, null);
    }

    @Override
    public HttpResult call() throws Exception {
        return execute();
    }
}
