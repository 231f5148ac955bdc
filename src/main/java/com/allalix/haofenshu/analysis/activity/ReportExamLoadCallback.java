/*
 * Applies the exam analysis list to AnalysisReportActivity after a load, hiding progress first. A
 * successful non-empty result replaces the subjects with those of the first exam and rebuilds the
 * tabs, while a missing or failed result keeps any subjects already loaded. In every case that
 * leaves subjects on screen, the pager moves to the marked tab.
 */
package com.allalix.haofenshu.analysis.activity;

import com.allalix.haofenshu.analysis.entity.AnalysisExam;
import com.allalix.haofenshu.analysis.entity.AnalysisListHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

class ReportExamLoadCallback implements Continuation<AnalysisListHttpRst, Object> {

    final AnalysisReportActivity activity;

    ReportExamLoadCallback(AnalysisReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<AnalysisListHttpRst> task) throws Exception {
        AnalysisListHttpRst rst = task.getResult();
        activity.showProgress(false);
        // A null result is treated like a failed one: empty state 0 appears only if no subjects
        // are loaded yet.
        if (null == rst) {
            if (null == activity.subjects || activity.subjects.size() == 0) {
                activity.showEmptyState(0);
            } else {
                activity.viewPager.setCurrentItem(activity.markedTabIndex, true);
                // Landing on a tab past the first one as a non-member offers the free-report
                // dialog for this exam.
                if (activity.markedTabIndex > 0 && !UserPreferences.isMember()) {
                    activity.showFreeReportDialog(activity.examInfo.getExamId());
                }
            }
            return null;
        }
        if (rst.isSuccess()) {
            List<AnalysisExam> exams = rst.getData();
            if (null == exams || exams.size() <= 0) {
                activity.showEmptyState(1);
            } else {
                // Only the first exam's subject list is used; any later exams in the result are
                // ignored.
                activity.subjects = exams.get(0).getSubjectList();
                activity.setupTabs();
                activity.viewPager.setCurrentItem(activity.markedTabIndex, true);
                if (activity.markedTabIndex > 0 && !UserPreferences.isMember()) {
                    activity.showFreeReportDialog(activity.examInfo.getExamId());
                }
            }
        } else {
            if (null == activity.subjects || activity.subjects.size() == 0) {
                activity.showEmptyState(0);
            } else {
                activity.viewPager.setCurrentItem(activity.markedTabIndex, true);
                if (activity.markedTabIndex > 0 && !UserPreferences.isMember()) {
                    activity.showFreeReportDialog(activity.examInfo.getExamId());
                }
            }
        }
        return null;
    }
}
