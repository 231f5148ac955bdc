/*
 * Handles the finished request for ErrorActivity's subject list: after hiding progress it stores
 * the subjects and builds the pager, or chooses what to show. A failed reply with code 10 or 11
 * goes to ScoreUtils.showBindRequiredAndNavigate; any other failure, like a null result, shows
 * state 0 only when no subjects are loaded yet.
 */
package com.allalix.haofenshu.error.activity;

import com.allalix.haofenshu.error.entity.WrongSubjectListHttpRst;
import com.allalix.haofenshu.score.util.ScoreUtils;

class WrongSubjectListContinuation implements
        bolts.Continuation<WrongSubjectListHttpRst, Object> {
    final ErrorActivity activity;

    WrongSubjectListContinuation(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(bolts.Task<WrongSubjectListHttpRst> task)
            throws Exception {
        activity.showProgress(false);
        WrongSubjectListHttpRst result = task.getResult();
        if (result == null) {
            if (activity.subjects == null || activity.subjects.size() == 0)
                activity.showNetworkState(0);
        } else if (result.isSuccess()) {
            // On success the activity's list is replaced, even by an empty or null one.
            activity.subjects = result.getData();
            if (activity.subjects != null && activity.subjects.size() > 0) {
                activity.setupPager();
                return null;
            }
            // A successful reply with no subjects shows state 1.
            activity.showNetworkState(1);
        } else if (result.code == 10 || result.code == 11)
            ScoreUtils.showBindRequiredAndNavigate(activity, result);
        else if (activity.subjects == null || activity.subjects.size() == 0)
            activity.showNetworkState(0);
        return null;
    }
}
