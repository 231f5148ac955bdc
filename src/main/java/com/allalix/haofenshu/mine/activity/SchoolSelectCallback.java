/*
 * Runs after the request to set the user's school finishes. It hides the loading dialog, then on
 * code 0 stores the school's id, name and region code, syncs the region cookie and closes the
 * screen.
 */
package com.allalix.haofenshu.mine.activity;

import android.widget.Toast;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.mine.entity.SchoolInfo;
import com.allalix.haofenshu.util.UserPreferences;

class SchoolSelectCallback implements bolts.Continuation<HttpResult, Object> {
    final ChooseSchoolActivity activity;
    final SchoolInfo school;

    SchoolSelectCallback(ChooseSchoolActivity activity, SchoolInfo school) {
        this.activity = activity;
        this.school = school;
    }

    @Override
    public Object then(bolts.Task<HttpResult> task) {
        activity.dismissLoadingDialog();
        HttpResult rst = task.getResult();
        // A null result counts as a network failure; a nonzero code shows the server message and
        // keeps the screen open.
        if (rst == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else {
            if (rst.code == 0) {
                // With a null school the screen still closes on success, but nothing is stored and
                // the cookie is not synced.
                if (school != null) {
                    UserPreferences.saveUserString("schoolid",
                            school.getSchoolId());
                    UserPreferences.saveUserString("schoolname",
                            school.getName());
                    UserPreferences.saveUserString("schoolregioncode",
                            school.getRegionCode());
                    App.syncRegionCookie();
                }
                activity.finish();
            } else {
                Toast.makeText(activity, rst.msg, Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }
}
