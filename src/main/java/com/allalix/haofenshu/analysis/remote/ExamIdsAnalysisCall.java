/*
 * Background callable that fetches analysis entries for a given set of exams with a GET to the
 * same analysis-list path that AnalysisListCall uses.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.AnalysisListHttpRst;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class ExamIdsAnalysisCall implements Callable<AnalysisListHttpRst> {

    final AnalysisApi api;
    final String examIds;

    ExamIdsAnalysisCall(AnalysisApi api, String examIds) {
        this.api = api;
        this.examIds = examIds;
    }

    @Override
    public AnalysisListHttpRst call() throws Exception {
        return fetch();
    }

    public AnalysisListHttpRst fetch() throws Exception {
        Map<String, String> params = new HashMap<>();
        // The whole examIds string goes in as one parameter value, unsplit and unencoded, so it
        // must already be in the form the server expects.
        params.put("examIds", examIds);
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.analysisListPath,
                params, AnalysisListHttpRst.class, null);
    }
}
