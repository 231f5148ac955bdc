/*
 * Background callable that fetches statistics for one paper with a GET to the question-stat path.
 * It sends paperId as the only parameter and maps the reply to QuestionReportHttpRst.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.QuestionReportHttpRst;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class QuestionReportCall implements Callable<QuestionReportHttpRst> {

    final AnalysisApi api;
    final String paperId;

    QuestionReportCall(AnalysisApi api, String paperId) {
        this.api = api;
        this.paperId = paperId;
    }

    @Override
    public QuestionReportHttpRst call() throws Exception {
        return fetch();
    }

    public QuestionReportHttpRst fetch() throws Exception {
        Map<String, String> params = new HashMap<>();
        // paperId is passed unencoded. The same id is given to QuestionReportCacher as the cache
        // key.
        params.put("paperId", paperId);
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.questionStatPath,
                params, QuestionReportHttpRst.class, null);
    }
}
