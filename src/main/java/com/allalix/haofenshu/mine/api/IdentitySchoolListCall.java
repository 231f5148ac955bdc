/*
 * Builds the query for a school lookup by student identity and fetches it from the HAOFENSHU
 * server's school path. The reply is decoded into a SchoolListHttpRst, and the request runs on
 * whatever thread calls it.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.entity.SchoolListHttpRst;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Lists the schools where a student with this name and identifier exists, by GET; the name is
 * URL-encoded as in BindStudentCall.
 */
class IdentitySchoolListCall implements Callable<SchoolListHttpRst> {
    final MineApi api;
    final String studentName;
    final int identityType;
    final String identity;

    IdentitySchoolListCall(MineApi api, String studentName, int identityType, String identity) {
        this.api = api;
        this.studentName = studentName;
        this.identityType = identityType;
        this.identity = identity;
    }

    @Override
    public SchoolListHttpRst call() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // The name becomes percent-escaped UTF-8, for example a space turns into '+'; a null name
        // throws here before any request is made.
        params.put("studentName", URLEncoder.encode(studentName, "utf-8"));
        // The type is sent as its decimal text, so 2 becomes "2".
        params.put("identityType", identityType + "");
        // The identifier is sent as given, without encoding.
        params.put("identity", identity);
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.schoolPath,
                params, SchoolListHttpRst.class, null);
    }
}
