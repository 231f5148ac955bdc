/*
 * Fetches one page of the college list as a GET and decodes it into CollegeListInfo. region and
 * type are sent only when given, while page and count are always sent; call() forwards to query()
 * for Task.callInBackground.
 */
package com.allalix.haofenshu.university.collegelist;

import android.text.TextUtils;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.university.entity.CollegeListInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class CollegeListPageCall implements Callable {
    final CollegeApi api;
    final String region;
    final String type;
    final int page;
    final int count;

    CollegeListPageCall(final CollegeApi api, final String region, final String type, final int page, final int count) {
        this.api = api;
        this.region = region;
        this.type = type;
        this.page = page;
        this.count = count;
    }

    public CollegeListInfo query() {
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and empty, so an absent filter is left out of
        // the query rather than sent blank.
        if (!TextUtils.isEmpty(region)) {
            params.put("region", region);
        }

        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // String concatenation turns the ints into decimal text, e.g. page 2 and count 20 are sent
        // as "2" and "20".
        params.put("page", page + "");
        params.put("count", count + "");

        return HttpClientHelper.getWithParams(
                YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.collegePath, params,
                CollegeListInfo.class, null);
    }

    @Override
    public Object call() throws Exception {
        return query();
    }
}
