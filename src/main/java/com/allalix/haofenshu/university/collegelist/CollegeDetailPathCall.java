/*
 * Background request for one college: call() forwards to query(), which puts the id into a path
 * template and sends it through HttpClientHelper.deleteObject with no parameters, reading the
 * reply as HttpResult.
 */
package com.allalix.haofenshu.university.collegelist;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.concurrent.Callable;

class CollegeDetailPathCall implements Callable {
    final CollegeApi api;
    final String collegeId;

    CollegeDetailPathCall(final CollegeApi api, final String collegeId) {
        this.api = api;
        this.collegeId = collegeId;
    }

    public HttpResult query() throws Exception {
        // replaceFirst reads its first argument as a regex, hence the escaped braces; only the
        // first placeholder is replaced, and a null collegeId makes it throw NullPointerException.
        String path = YXServerAPI.collegeTargetByIdPath.replaceFirst("\\{:collegeId\\}", collegeId);

        return HttpClientHelper.deleteObject(YXServerAPI.URLTYPE.HAOFENSHU, path, null,
                HttpResult.class, null);
    }

    @Override
    public Object call() throws Exception {
        return query();
    }
}
