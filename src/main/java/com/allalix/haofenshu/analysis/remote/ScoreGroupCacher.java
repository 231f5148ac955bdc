/*
 * Continuation run after ScoreGroupCall that stores a successful score-distribution response in
 * the deep-report cache under examId. It then returns the response unchanged.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.ScoreGroupHttpRst;
import com.allalix.haofenshu.cache.DeepReportCache;

import bolts.Continuation;
import bolts.Task;

class ScoreGroupCacher implements Continuation<ScoreGroupHttpRst, ScoreGroupHttpRst> {

    final AnalysisApi api;
    final String examId;

    ScoreGroupCacher(AnalysisApi api, String examId) {
        this.api = api;
        this.examId = examId;
    }

    @Override
    public ScoreGroupHttpRst then(Task<ScoreGroupHttpRst> task) throws Exception {
        return cacheScoreGroup(task);
    }

    public ScoreGroupHttpRst cacheScoreGroup(Task<ScoreGroupHttpRst> task) throws Exception {
        ScoreGroupHttpRst rst = task.getResult();
        // Saves only for a non-null, successful result. Any other result, including null from a
        // failed fetch, is returned as is.
        if (rst != null && rst.isSuccess()) {
            DeepReportCache.getInstance().saveScoreGroup(examId, rst.getData());
        }
        return rst;
    }
}
