/*
 * Fetches the colleges of one region as a GET with a region parameter and decodes the body into
 * CollegeListInfo; call() forwards to query() for Task.callInBackground.
 */
package com.allalix.haofenshu.university.collegelist;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.university.entity.CollegeListInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class CollegeListByRegionCall implements Callable {
    final CollegeApi api;
    final String region;

    CollegeListByRegionCall(final CollegeApi api, final String region) {
        this.api = api;
        this.region = region;
    }

    /**
     * query() declares no checked exception, so getWithParams can report failure only through its
     * return value or an unchecked exception.
     */
    public CollegeListInfo query() {
        Map<String, String> params = new HashMap<>();
        // Unlike the paged query, the region is put in without an emptiness check and passed on as
        // given.
        params.put("region", region);

        return HttpClientHelper.getWithParams(
                YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.collegeTargetPath, params,
                CollegeListInfo.class, null);
    }

    @Override
    public Object call() throws Exception {
        return query();
    }
}
