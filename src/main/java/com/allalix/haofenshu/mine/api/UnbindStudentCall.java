/*
 * Rebinds or unbinds a student with a PATCH to the bind-student path. It sends the student id,
 * identity type, identity and a fixed device type, and returns the parsed HttpResult.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class UnbindStudentCall implements Callable<HttpResult> {
    final MineApi api;
    final String studentId;
    final int identityType;
    final String identity;

    UnbindStudentCall(MineApi api, String student, int identityType, String identity) {
        this.api = api;
        this.studentId = student;
        this.identityType = identityType;
        this.identity = identity;
    }

    public HttpResult execute() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // The constructor's student argument is stored as studentId and sent under that key, so
        // callers pass an id rather than a name.
        params.put("studentId", studentId);
        // identityType becomes its decimal text, so 3 becomes "3".
        params.put("identityType", identityType + "");
        params.put("identity", identity);
        params.put("deviceType", "1");
        return HttpClientHelper.patchObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.bindStudentPath,
                params, HttpResult.class, null);
    }

    @Override
    public HttpResult call() throws Exception {
        return execute();
    }
}
