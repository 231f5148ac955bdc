/*
 * Background callable that fetches the analysis detail of one question with a GET to the
 * analysis-question path. It maps the reply to AnalysisDetailHttpRst.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.AnalysisDetailHttpRst;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class DetailCall implements Callable<AnalysisDetailHttpRst> {

    final AnalysisApi api;
    final String paperId;
    final String questionId;

    DetailCall(AnalysisApi api, String paperId, String questionId) {
        this.api = api;
        this.paperId = paperId;
        this.questionId = questionId;
    }

    @Override
    public AnalysisDetailHttpRst call() throws Exception {
        return fetch();
    }

    public AnalysisDetailHttpRst fetch() throws Exception {
        // Both ids are sent unencoded as separate parameters. For example, paperId "p1" and
        // questionId "q7" become the two entries paperId=p1 and questionId=q7.
        Map<String, String> params = new HashMap<>();
        params.put("paperId", paperId);
        params.put("questionId", questionId);
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.analysisQuestionPath,
                params, AnalysisDetailHttpRst.class, null);
    }
}
