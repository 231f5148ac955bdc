/*
 * Handles the reply to saving an exam region, running on the UI thread. It dismisses the loading
 * dialog, then either reports a network error, stores the region and closes the activity, or shows
 * the server's message.
 */
package com.allalix.haofenshu.mine.activity;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.mine.entity.RegionInfo;
import com.allalix.haofenshu.util.UserPreferences;

import bolts.Continuation;
import bolts.Task;

class SaveRegionContinuation implements Continuation<HttpResult, Object> {
    final ExamRegionTypeActivity activity;
    final RegionInfo region;

    SaveRegionContinuation(ExamRegionTypeActivity activity, RegionInfo region) {
        this.activity = activity;
        this.region = region;
    }

    @Override
    public Object then(Task<HttpResult> task) {
        activity.dismissLoadingDialog();
        HttpResult result = task.getResult();
        // A null result, meaning no HttpResult came back, is reported as a network error. Code 0
        // means success, and any other code shows result.msg.
        if (result == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT)
                    .show();
        } else if (result.code == 0) {
            UserPreferences.saveUserString("scienceType",
                    region.getExamType() + "");
            UserPreferences.saveUserString("examProvince",
                    region.getCode());
            // The stored exam subject is cleared whenever a new region is saved.
            UserPreferences.saveUserString("examsubject",
                    "");
            activity.finish();

        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
