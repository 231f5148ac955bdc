/*
 * Loads the question report for the owning fragment's subject from QuestionReportCache, keyed by
 * the subject's paper id, and returns it as the task result.
 */
package com.allalix.haofenshu.analysis.report;

import com.allalix.haofenshu.analysis.entity.QuestionReport;
import com.allalix.haofenshu.cache.QuestionReportCache;

import java.util.concurrent.Callable;

class QuestionReportCallable implements Callable<QuestionReport> {

    final SingleSubjectReportFragment2 owner;

    QuestionReportCallable(SingleSubjectReportFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public QuestionReport call() throws Exception {
        return QuestionReportCache.getInstance().loadReport(owner.mSubject.getPaperId());
    }
}
