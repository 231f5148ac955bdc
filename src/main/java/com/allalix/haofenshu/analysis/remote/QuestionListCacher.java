/*
 * Continuation run after QuestionListCall that stores a successful question list in the question
 * cache, keyed by both exam id and subject. It then returns the response unchanged.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.AnalysisQuestionListHttpRst;
import com.allalix.haofenshu.cache.AnalysisQuestionCache;

import bolts.Continuation;
import bolts.Task;

class QuestionListCacher implements Continuation<AnalysisQuestionListHttpRst, AnalysisQuestionListHttpRst> {

    final AnalysisApi api;
    final String examId;
    /**
     * These receive the raw examId and subject from AnalysisApi, not the URL-encoded subject that
     * QuestionListCall sends. The cache key therefore uses the readable subject.
     */
    final String subject;

    QuestionListCacher(AnalysisApi api, String examId, String subject) {
        this.api = api;
        this.examId = examId;
        this.subject = subject;
    }

    @Override
    public AnalysisQuestionListHttpRst then(Task<AnalysisQuestionListHttpRst> task) throws Exception {
        return cacheQuestionList(task);
    }

    public AnalysisQuestionListHttpRst cacheQuestionList(Task<AnalysisQuestionListHttpRst> task) throws Exception {
        AnalysisQuestionListHttpRst rst = task.getResult();
        // Saves only when the result is non-null and successful. A failed fetch yields a null
        // result here, so nothing is stored and null is returned.
        if (rst != null && rst.isSuccess()) {
            AnalysisQuestionCache.getInstance().saveQuestions(examId, subject, rst.getData());
        }
        return rst;
    }
}
