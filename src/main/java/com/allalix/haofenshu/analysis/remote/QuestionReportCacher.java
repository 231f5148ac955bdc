/*
 * Continuation run after QuestionReportCall that stores a successful paper report in the report
 * cache under paperId. It then returns the response unchanged.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.QuestionReportHttpRst;
import com.allalix.haofenshu.cache.QuestionReportCache;

import bolts.Continuation;
import bolts.Task;

class QuestionReportCacher implements Continuation<QuestionReportHttpRst, QuestionReportHttpRst> {

    final AnalysisApi api;
    final String paperId;

    QuestionReportCacher(AnalysisApi api, String paperId) {
        this.api = api;
        this.paperId = paperId;
    }

    @Override
    public QuestionReportHttpRst then(Task<QuestionReportHttpRst> task) throws Exception {
        return cacheQuestionReport(task);
    }

    public QuestionReportHttpRst cacheQuestionReport(Task<QuestionReportHttpRst> task) throws Exception {
        QuestionReportHttpRst rst = task.getResult();
        // A null result, including one from a failed or cancelled fetch, or an unsuccessful
        // response is returned without touching the cache.
        if (rst != null && rst.isSuccess()) {
            QuestionReportCache.getInstance().saveReport(paperId, rst.getData());
        }
        return rst;
    }
}
