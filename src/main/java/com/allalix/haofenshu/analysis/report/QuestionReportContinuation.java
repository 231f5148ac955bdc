/*
 * Draws a loaded question report into the owning fragment. The detail list goes to
 * showQuestionDetails, and the stats list goes to both showQuestionStats and showQuestionComment.
 * When the task result is null, nothing is drawn.
 */
package com.allalix.haofenshu.analysis.report;

import com.allalix.haofenshu.analysis.entity.QuestionReport;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

class QuestionReportContinuation implements Continuation<QuestionReport, Object> {

    final SingleSubjectReportFragment2 owner;

    QuestionReportContinuation(SingleSubjectReportFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public Object then(Task<QuestionReport> task) throws Exception {
        QuestionReport report = task.getResult();
        if (report != null) {
            List<QuestionReport.QuestionDetailsEntity> total = report.getQuestionDetails();
            owner.showQuestionDetails(total);
            List<QuestionReport.QuestionStatsEntity> objective = report.getQuestionStats();
            owner.showQuestionStats(objective);
            owner.showQuestionComment(objective);
        }
        return null;
    }
}
