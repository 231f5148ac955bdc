/*
 * Renders cached score group data on ExamReportFragment, updating the group and same-level reports
 * and their summaries when a cache entry exists.
 */
package com.allalix.haofenshu.analysis.report;

import com.allalix.haofenshu.analysis.entity.ScoreGroupHttpRst;

import bolts.Continuation;
import bolts.Task;

class ScoreGroupLoadCallback implements Continuation<ScoreGroupHttpRst.ScoreGroup, Object> {

    final ExamReportFragment fragment;

    ScoreGroupLoadCallback(ExamReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<ScoreGroupHttpRst.ScoreGroup> task) throws Exception {
        ScoreGroupHttpRst.ScoreGroup scoreGroup = task.getResult();
        if (null != scoreGroup) {
            fragment.updateGroupReport(scoreGroup);
            fragment.updateSameLevelReport(scoreGroup);
            fragment.renderSummaries();
        }
        // The network request follows either way, so a cache miss still leads to a request.
        fragment.requestGroupData();
        return null;
    }
}
