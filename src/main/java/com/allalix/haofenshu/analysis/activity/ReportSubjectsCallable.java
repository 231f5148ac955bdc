/*
 * Background task that reads the cached subject list for the report's exam, keyed by the exam id
 * from the examInfo on AnalysisReportActivity.
 */
package com.allalix.haofenshu.analysis.activity;

import com.allalix.haofenshu.analysis.entity.AnalysisSubject;
import com.allalix.haofenshu.cache.AnalysisSubjectCache;

import java.util.List;
import java.util.concurrent.Callable;

class ReportSubjectsCallable implements Callable<List<AnalysisSubject>> {

    final AnalysisReportActivity activity;

    ReportSubjectsCallable(AnalysisReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<AnalysisSubject> call() throws Exception {
        return AnalysisSubjectCache.getInstance().getSubjects(activity.examInfo.getExamId());
    }
}
