/*
 * Handles the finished request for ErrorListActivity's wrong-question details: it hides the
 * progress indicator, then either stores the details and builds the pager or shows a network
 * state.
 */
package com.allalix.haofenshu.error.activity;

import com.allalix.haofenshu.error.entity.WrongDetailListHttpRst;

class WrongDetailListContinuation implements
        bolts.Continuation<WrongDetailListHttpRst, Object> {
    final ErrorListActivity activity;

    WrongDetailListContinuation(ErrorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(
            bolts.Task<WrongDetailListHttpRst> task)
            throws Exception {
        activity.showProgress(false);
        WrongDetailListHttpRst result = task.getResult();
        if (result == null || !result.isSuccess()) {
            // A failed request keeps any list already shown; state 0 appears only when nothing is
            // loaded.
            if (activity.details == null || activity.details.size() == 0)
                activity.showNetworkState(0);
        } else {
            // On success the activity's list is replaced, even by an empty or null one.
            activity.details = result.getData();
            if (activity.details != null && activity.details.size() > 0) {
                activity.setupPager();
                return null;
            }
            // A successful reply with no items shows state 1 instead.
            activity.showNetworkState(1);
        }
        return null;
    }
}
