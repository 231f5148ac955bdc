/*
 * Background task that reads the cached score groups for the fragment's exam from DeepReportCache,
 * keyed by the exam id on its examInfo.
 */
package com.allalix.haofenshu.analysis.report;

import com.allalix.haofenshu.analysis.entity.ScoreGroupHttpRst;
import com.allalix.haofenshu.cache.DeepReportCache;

import java.util.concurrent.Callable;

class ScoreGroupCallable implements Callable<ScoreGroupHttpRst.ScoreGroup> {

    final ExamReportFragment fragment;

    ScoreGroupCallable(ExamReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ScoreGroupHttpRst.ScoreGroup call() throws Exception {
        return DeepReportCache.getInstance().getScoreGroup(fragment.examInfo.getExamId());
    }
}
