/*
 * Background callable that fetches the question list for one exam and subject with a GET to the
 * analysis-items path. It maps the reply to AnalysisQuestionListHttpRst.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.AnalysisQuestionListHttpRst;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class QuestionListCall implements Callable<AnalysisQuestionListHttpRst> {

    final AnalysisApi api;
    final String examId;
    final String subject;

    QuestionListCall(AnalysisApi api, String examId, String subject) {
        this.api = api;
        this.examId = examId;
        this.subject = subject;
    }

    @Override
    public AnalysisQuestionListHttpRst call() throws Exception {
        return fetch();
    }

    public AnalysisQuestionListHttpRst fetch() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("examId", examId);
        // The subject is URL-encoded as UTF-8 before being put in the map, while examId is not.
        // For example, "a b" becomes "a+b", and non-ASCII characters become %XX byte escapes. A
        // null subject makes URLEncoder.encode throw NullPointerException, which faults the task
        // before any request is sent.
        params.put("subject", URLEncoder.encode(subject, "utf-8"));
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.analysisItemsPath,
                params, AnalysisQuestionListHttpRst.class, null);
    }
}
