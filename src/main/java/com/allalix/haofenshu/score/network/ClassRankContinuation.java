/*
 * Follow-up to the class rank request. When the task result is non-null and successful, it saves
 * the data into OtherClassRankCache under the exam id, then returns the result unchanged.
 */
package com.allalix.haofenshu.score.network;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.cache.OtherClassRankCache;
import com.allalix.haofenshu.score.entity.ClassRankInfoHttpRst;

/**
 * 请求考试的班级排名后的后续步骤
 */
class ClassRankContinuation implements Continuation<ClassRankInfoHttpRst, ClassRankInfoHttpRst> {
    final String examId;
    final ScoreRepository repository;

    ClassRankContinuation(ScoreRepository repository, String examId) {
        this.examId = examId;
        this.repository = repository;
    }

    @Override
    public ClassRankInfoHttpRst then(Task<ClassRankInfoHttpRst> task) throws
            Exception {
        return handleClassRankResult(task);
    }

    public ClassRankInfoHttpRst handleClassRankResult(Task<ClassRankInfoHttpRst> task) throws
            Exception {
        // Bolts gives a null result when the request faulted or was cancelled, so such failures
        // skip caching and this step returns null instead of rethrowing.
        ClassRankInfoHttpRst result = task.getResult();
        if (result != null && result.isSuccess()) {
            OtherClassRankCache.getInstance().saveRanks(result.getData(), examId);
        }
        return result;
    }
}
