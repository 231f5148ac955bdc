/*
 * Handles the reply to the login-name check started by BindUserNameConfirmListener, and reaches
 * both the activity and the chosen name through that listener. On code 0 it stores the name,
 * writes "isallow" as "0", and closes the screen. A null result or any other code shows a toast
 * instead.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.util.UserPreferences;

class BindUserNameCallback implements Continuation {

    final BindUserNameConfirmListener dialogListener;

    BindUserNameCallback(BindUserNameConfirmListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleBindResult(task);
    }

    public Task<HttpResult> handleBindResult(Task<HttpResult> task) throws Exception {
        // Runs before any branch, so the loading dialog opened by the confirm listener closes on
        // every outcome.
        dialogListener.activity.dismissLoadingDialog();
        HttpResult result = task.getResult();
        if (result == null) {
            Toast.makeText(dialogListener.activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            // Saves the name fixed when the confirm listener was built, not a value taken from the
            // reply.
            UserPreferences.saveUserString("loginname",dialogListener.loginName);
            UserPreferences.saveUserString("isallow","0");
            dialogListener.activity.finish();
        } else {
            Toast.makeText(dialogListener.activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
