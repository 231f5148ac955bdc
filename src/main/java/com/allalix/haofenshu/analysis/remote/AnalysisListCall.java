/*
 * Background callable that fetches the analysis list with a GET to the analysis-list path, sending
 * no query parameters.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.AnalysisListHttpRst;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.concurrent.Callable;

class AnalysisListCall implements Callable<AnalysisListHttpRst> {

    final AnalysisApi api;

    AnalysisListCall(AnalysisApi api) {
        this.api = api;
    }

    @Override
    public AnalysisListHttpRst call() throws Exception {
        return fetch();
    }

    public AnalysisListHttpRst fetch() throws Exception {
        // Shares its path with ExamIdsAnalysisCall and differs only in passing null instead of an
        // examIds map. Any exception from the request faults the background task.
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.analysisListPath,
                null, AnalysisListHttpRst.class, null);
    }
}
