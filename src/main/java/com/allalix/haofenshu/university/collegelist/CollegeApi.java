/*
 * Exposes college lookups as bolts Tasks: each public method builds one request object from this
 * package and hands it to Task.callInBackground. The blocking HTTP call therefore runs on a
 * background executor, and its result or exception comes back through the returned Task.
 */
package com.allalix.haofenshu.university.collegelist;

import android.content.Context;

import bolts.Task;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.university.entity.CollegeListInfo;

import java.util.concurrent.Callable;

public class CollegeApi {
    private final String tag = CollegeApi.class.getSimpleName();

    private Context context;

    public CollegeApi() {
        this.context = App.getInstance();
    }

    public Task<CollegeListInfo> fetchRegionColleges(String region) {
        // The request classes implement raw Callable, so the cast is what fixes the Task's result
        // type and picks the Callable overload of callInBackground.
        return Task.callInBackground((Callable<CollegeListInfo>) new CollegeListByRegionCall(this, region));
    }

    public Task<CollegeListInfo> fetchCollegePage(String region, String type, int page, int count) {
        return Task.callInBackground((Callable<CollegeListInfo>) new CollegeListPageCall(this, region, type, page, count));
    }

    public Task<HttpResult> fetchCollegeInfo(String collegeId) {
        return Task.callInBackground((Callable<HttpResult>) new CollegeInfoCall(this, collegeId));
    }

    public Task<HttpResult> fetchCollegeDetail(String collegeId) {
        return Task.callInBackground((Callable<HttpResult>) new CollegeDetailPathCall(this, collegeId));
    }
}
