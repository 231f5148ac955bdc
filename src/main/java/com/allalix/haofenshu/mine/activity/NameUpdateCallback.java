package com.allalix.haofenshu.mine.activity;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.util.UserPreferences;

/**
 * Runs after a profile update request completes (nickname, gender, exam year); a null result is
 * treated as a network failure.
 */
class NameUpdateCallback implements bolts.Continuation<HttpResult, Object> {
    final BaseActivity activity;
    final String key;
    final String value;

    NameUpdateCallback(BaseActivity activity, String key, String value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public Object then(bolts.Task<HttpResult> task) {
        // The dialog is dismissed first so every outcome, including failure, releases the loading
        // state.
        activity.dismissLoadingDialog();
        HttpResult httpResult = task.getResult();
        if (httpResult == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else {
            // Only code 0 stores the value locally under its key and closes the screen; any other
            // code shows the server message and keeps the screen open.
            if (httpResult.code == 0) {
                UserPreferences.saveUserString(key, value);
                activity.finish();
            } else {
                Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }
}
