/*
 * Follow-up to the exam rank list request. On a non-null, successful result it replaces the whole
 * ExamRankCache contents with the returned data, then passes the result through.
 */
package com.allalix.haofenshu.score.network;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.cache.ExamRankCache;
import com.allalix.haofenshu.score.entity.ExamRankListHttpRst;

/**
 * 考试排名的后续步骤
 */
class ExamRankListContinuation implements Continuation<ExamRankListHttpRst, ExamRankListHttpRst> {

    final ScoreRepository repository;

    ExamRankListContinuation(ScoreRepository repository) {
        this.repository = repository;
    }
    @Override
    public ExamRankListHttpRst then(Task<ExamRankListHttpRst> task) throws
            Exception {
        return handleExamRankResult(task);
    }

    public ExamRankListHttpRst handleExamRankResult(Task<ExamRankListHttpRst> task) throws Exception {
        ExamRankListHttpRst result = task.getResult();
        if (result != null && result.isSuccess()) {
            // The whole cache is swapped at once; a null, failed or unsuccessful response leaves
            // the existing contents untouched.
            ExamRankCache.getInstance().replaceAll(result.getData());
        }
        return result;
    }
}
