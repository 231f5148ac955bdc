/*
 * Runs on the UI thread after the background exam lookup finishes. It stores the result on the
 * detail activity, shows the exam name when an exam was found, and then refreshes the score
 * adapter.
 */
package com.allalix.haofenshu.score.activity;

import com.allalix.haofenshu.score.entity.ExamInfo;

class ExamInfoContinuation implements bolts.Continuation<ExamInfo, Object> {

    final ScoreDetailActivity activity;

    ExamInfoContinuation(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(bolts.Task<ExamInfo> task) throws Exception {
        activity.examInfo = task.getResult();
        if (activity.examInfo != null) {
            activity.showExamName();
        }
        // The adapter is refreshed even when the lookup returned null, so it then receives a null
        // exam.
        activity.refreshAdapter();
        return null;
    }
}
