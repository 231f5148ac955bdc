/*
 * Handles the password-reset response. On success it logs in straight away with the stored phone
 * number and the new password, and passes the login reply to ResetPwdLoginContinuation. Otherwise
 * it hides the loading dialog and shows a toast.
 */
package com.allalix.haofenshu.mine.register;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.start.login.LoginRequest;

import bolts.Continuation;
import bolts.Task;

class ResetPwdContinuation implements Continuation {

    final ResetPwdActivity activity;

    ResetPwdContinuation(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleResetResult(task);
    }

    public HttpResult handleResetResult(Task<HttpResult> task) throws Exception {
        HttpResult result = task.getResult();
        if (result == null) {
            activity.dismissLoadingDialog();
            Toast.makeText(activity, R.string.error_msg_network,
                    Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            new LoginRequest()
                    .login(activity.phoneNumber, activity.newPwdEdit.getText().toString())
                    .continueWith(new ResetPwdLoginContinuation(this));
        } else {
            // Server-side failures show the msg text from the response rather than the generic
            // network string.
            activity.dismissLoadingDialog();
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }

}
