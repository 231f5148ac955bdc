/*
 * Background request that posts a single collegeId parameter to the college targets path and reads
 * the reply as HttpResult; call() forwards to query() so Task.callInBackground can run it.
 */
package com.allalix.haofenshu.university.collegelist;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class CollegeInfoCall implements Callable {
    final CollegeApi api;
    final String collegeId;

    CollegeInfoCall(CollegeApi api, String collegeId) {
        this.api = api;
        this.collegeId = collegeId;
    }

    public HttpResult query() throws Exception {
        // A new map for each query keeps concurrent runs from sharing parameters.
        Map<String, String> params = new HashMap<>();
        params.put("collegeId", collegeId);

        return HttpClientHelper.postObject(
                YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.collegeTargetsPath, params,
                HttpResult.class, null);
    }

    @Override
    public Object call() throws Exception {
        return query();
    }
}
