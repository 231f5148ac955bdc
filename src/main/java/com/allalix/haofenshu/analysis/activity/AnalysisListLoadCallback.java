/*
 * Handles the result of loading the analysis question list for AnalysisListActivity: it hides the
 * progress indicator, stores the returned questions on the activity, and then either opens the
 * first tab or shows an empty state.
 */
package com.allalix.haofenshu.analysis.activity;

import com.allalix.haofenshu.analysis.entity.AnalysisQuestionListHttpRst;

import bolts.Continuation;
import bolts.Task;

class AnalysisListLoadCallback implements Continuation<AnalysisQuestionListHttpRst, Object>{

    final AnalysisListActivity activity;

    AnalysisListLoadCallback(AnalysisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<AnalysisQuestionListHttpRst> task) throws Exception {
        activity.showProgress(false);
        AnalysisQuestionListHttpRst rst = task.getResult();
        if (null == rst || !rst.isSuccess()) {
            // On a missing or failed result, the empty state appears only when at most one
            // question is already loaded. With two or more, the earlier list stays visible.
            if (null == activity.questions || activity.questions.size() <= 1) {
                activity.showEmptyState(0);
            }
            return null;
        }
        activity.questions = rst.getData();
        // State 1 marks a successful but empty result, unlike state 0 for a failed request.
        if (null == activity.questions || activity.questions.isEmpty()) {
            activity.showEmptyState(1);
        } else {
            activity.selectFirstTab();
        }
        return null;
    }
}
