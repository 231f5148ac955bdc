/*
 * Fetches the score history for the owning fragment's subject from ExamRankDetailCache, keyed by
 * mSubject.getSubject() rather than by the paper id.
 */
package com.allalix.haofenshu.analysis.report;

import com.allalix.haofenshu.cache.ExamRankDetailCache;
import com.allalix.haofenshu.score.entity.ScoreData;

import java.util.List;
import java.util.concurrent.Callable;

class ScoreListCallable implements Callable<List<ScoreData>> {

    final SingleSubjectReportFragment2 owner;

    ScoreListCallable(SingleSubjectReportFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public List<ScoreData> call() throws Exception {
        return ExamRankDetailCache.getInstance().getScoreDataBySubject(owner.mSubject.getSubject());
    }
}
