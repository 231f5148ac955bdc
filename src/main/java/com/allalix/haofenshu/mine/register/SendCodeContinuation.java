/*
 * Handles the server reply to a verification code request on the registration screen, run as a
 * Bolts continuation. It closes the loading dialog first. On success it starts the resend
 * countdown; codes 9907, 9908 and 9910 get a dialog, and any other code toasts the server message.
 */
package com.allalix.haofenshu.mine.register;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.mine.util.CodeCountDownTimer;

import bolts.Continuation;
import bolts.Task;

class SendCodeContinuation implements Continuation {

    final UserRegisterActivity activity;

    SendCodeContinuation(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleSendCodeResult(task);
    }

    public Task<HttpResult> handleSendCodeResult(Task<HttpResult> task) throws Exception {
        activity.dismissLoadingDialog();
        HttpResult result = task.getResult();
        // A null result is treated as a network failure.
        if (result == null) {
            Toast.makeText(activity, R.string.error_msg_network,
                    Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            // The timer (60000 ms in total, 500 ms ticks) is created once and reused on later
            // successful sends.
            if (activity.countDownTimer == null) {
                activity.countDownTimer = new CodeCountDownTimer(60 * 1000L, 500L,
                        activity.getCodeButton, "%1$s秒", "重新验证");
            }
            // Cancelling first stops any countdown still running before a new one starts.
            activity.countDownTimer.cancel();
            activity.countDownTimer.start();
        } else if (result.code == 9907) {
            activity.showAlertDialog("该手机为家长预留手机，仅能用于家长注册，家长手机端应用将在之后推出。" +
                    "现在请到易成绩网站www.easyscore.example进行注册");
        } else if (result.code == 9908 || result.code == 9910) {
            activity.showChangeNumberDialog("手机号已被注册");
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT)
                    .show();
        }
        return null;
    }
}
