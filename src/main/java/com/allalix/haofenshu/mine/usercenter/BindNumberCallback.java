/*
 * Handles the server reply to a number-binding request for BindNumberActivity. On code 0 it stores
 * the submitted number under the activity's number type and closes the screen. A null result shows
 * the network error toast, and any other code toasts the server message.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.util.UserPreferences;

class BindNumberCallback implements Continuation {

    final BindNumberActivity activity;
    final String number;

    BindNumberCallback(BindNumberActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleBindResult(task);
    }

    public Task<HttpResult> handleBindResult(Task<HttpResult> task) throws Exception {
        // The loading dialog is dismissed before any branch, so it closes on every outcome,
        // including a null result.
        activity.dismissLoadingDialog();
        HttpResult result = (HttpResult) (task.getResult());
        if (result == null){
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            UserPreferences.saveCandidateIdentifier(activity.numberType, number);
            activity.finish();
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
