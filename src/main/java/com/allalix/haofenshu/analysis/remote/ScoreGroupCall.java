/*
 * Background callable that fetches the score distribution for one exam with a GET to the
 * deep-report path. It sends examId as the only parameter.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.ScoreGroupHttpRst;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class ScoreGroupCall implements Callable<ScoreGroupHttpRst> {

    final AnalysisApi api;
    final String examId;

    ScoreGroupCall(AnalysisApi api, String examId) {
        this.api = api;
        this.examId = examId;
    }

    @Override
    public ScoreGroupHttpRst call() throws Exception {
        return fetch();
    }

    public ScoreGroupHttpRst fetch() throws Exception {
        Map<String, String> params = new HashMap<>();
        // examId is passed unencoded. The same id keys the saved data in ScoreGroupCacher, so
        // request and cache stay aligned.
        params.put("examId", examId);
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.deepReportPath,
                params, ScoreGroupHttpRst.class, null);
    }

}
