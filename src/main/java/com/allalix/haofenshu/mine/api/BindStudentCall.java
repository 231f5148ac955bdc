/*
 * Binds a student to the current account with a GET to the student path. The request sends role
 * type, student name, identity type and identity as query parameters. MineApi.bindStudent runs it
 * in the background and passes back the parsed BindStudentHttpRst.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.entity.BindStudentHttpRst;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class BindStudentCall implements Callable<BindStudentHttpRst> {
    final MineApi api;
    final String roleType;
    final String studentName;
    final int identityType;
    final String identity;

    BindStudentCall(MineApi api, String roleType, String studentName, int identityType, String identity) {
        this.api = api;
        this.roleType = roleType;
        this.studentName = studentName;
        this.identityType = identityType;
        this.identity = identity;
    }

    public BindStudentHttpRst execute() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roleType", roleType);
        // Of all the parameters, only the student name is URL-encoded here, as UTF-8, so a name
        // such as 张三 becomes %E5%BC%A0%E4%B8%89. A null name makes URLEncoder throw, and that
        // error surfaces as the Task's error.
        params.put("studentName", URLEncoder.encode(studentName, "utf-8"));
        // The int identity type is sent as its decimal text, so 2 becomes "2".
        params.put("identityType", identityType + "");
        params.put("identity", identity);
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.studentPath,
                params, BindStudentHttpRst.class, null);
    }

    @Override
    public BindStudentHttpRst call() throws Exception {
        return execute();
    }
}
