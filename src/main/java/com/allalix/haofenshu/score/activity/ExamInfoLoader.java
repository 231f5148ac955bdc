/*
 * A background callable that looks up the detail activity's current exam in the shared exam rank
 * cache, keyed by examId. Its result feeds ExamInfoContinuation through a bolts task chain.
 */
package com.allalix.haofenshu.score.activity;

import com.allalix.haofenshu.cache.ExamRankCache;
import com.allalix.haofenshu.score.entity.ExamInfo;

import java.util.concurrent.Callable;

class ExamInfoLoader implements Callable {

    final ScoreDetailActivity activity;

    ExamInfoLoader(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    public ExamInfo loadExamInfo() throws Exception {
        ExamRankCache cache = ExamRankCache.getInstance();
        return cache.getByExamId(activity.examId);
    }

    @Override
    public Object call() throws Exception {
        return loadExamInfo();
    }
}
