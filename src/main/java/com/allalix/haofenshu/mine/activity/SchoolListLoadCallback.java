/*
 * Receives the initial school list response. It hides the progress view, then either shows the
 * error view or stores the returned schools on the activity and passes them to the adapter.
 */
package com.allalix.haofenshu.mine.activity;

import com.allalix.haofenshu.mine.entity.SchoolInfo;
import com.allalix.haofenshu.mine.entity.SchoolListHttpRst;

import java.util.ArrayList;

class SchoolListLoadCallback implements bolts.Continuation<SchoolListHttpRst, Object> {
    final ChooseSchoolActivity activity;

    SchoolListLoadCallback(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(bolts.Task<SchoolListHttpRst> task) {
        activity.setProgressVisible(false);
        SchoolListHttpRst rst = task.getResult();
        if (rst == null) {
            activity.setErrorVisible(true);
        } else if (rst.isSuccess()) {
            SchoolListHttpRst.EntityData entityData = rst.getData();
            // A success without data leaves schools as an empty list; this stored list is what the
            // search watcher restores when the query is cleared.
            activity.schools = new ArrayList<>();
            if (entityData != null) {
                activity.schools = (ArrayList<SchoolInfo>) entityData.getSchoolList();
            }
            activity.adapter.setData(activity.schools);
        } else {
            activity.setErrorVisible(true);
        }
        return null;
    }
}
