/*
 * Finishes the send-code request from ForgetPwdActivity on the UI thread. It dismisses the loading
 * dialog and then does one of three things: shows a network error, starts the resend countdown on
 * the activity's code button, or toasts the server's message.
 */
package com.allalix.haofenshu.mine.register;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.mine.util.CodeCountDownTimer;

import bolts.Continuation;
import bolts.Task;

class SendCodeCallback implements Continuation {

    final ForgetPwdActivity activity;

    SendCodeCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task task) throws Exception {
        // Unchecked bridge from the raw Continuation signature to the typed handler.
        return handleSendCodeResult(task);
    }

    public HttpResult handleSendCodeResult(Task<HttpResult> task) throws Exception {
        activity.dismissLoadingDialog();
        HttpResult result = task.getResult();
        // A null result counts as a network failure. Code 0 means success, and any other code
        // shows the server's message.
        if (result == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            // The timer is built once per activity, with 60000 ms and 500 ms ticks. Each later
            // successful send cancels it and starts it again, so the count begins from the full
            // minute.
            if (activity.countDownTimer == null) {
                activity.countDownTimer = new CodeCountDownTimer(60 * 1000, 500,
                        activity.getCodeButton, "%1$s秒", "重新验证");
            }
            activity.countDownTimer.cancel();
            activity.countDownTimer.start();
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
