/*
 * Takes the cached subjects for AnalysisReportActivity and shows their tabs right away when there
 * are any. It then always requests the report from the network.
 */
package com.allalix.haofenshu.analysis.activity;

import com.allalix.haofenshu.analysis.entity.AnalysisSubject;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

class ReportSubjectsLoadCallback implements Continuation<List<AnalysisSubject>, Object> {

    final AnalysisReportActivity activity;

    ReportSubjectsLoadCallback(AnalysisReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<List<AnalysisSubject>> task) throws Exception {
        activity.subjects = task.getResult();
        if (null != activity.subjects && activity.subjects.size() > 0) {
            activity.showProgress(false);
            activity.setupTabs();
        }
        // Called whether or not the cache had subjects, so an empty cache still leads to a network
        // load.
        activity.loadAnalysisReport();
        return null;
    }
}
