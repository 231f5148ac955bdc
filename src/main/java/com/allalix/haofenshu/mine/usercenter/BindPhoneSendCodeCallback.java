/*
 * Handles the reply to a phone verification-code request. On success it starts a countdown on the
 * activity's get-code button. Codes 9910 and 9908 open the already-registered dialog, a null
 * result shows the network error toast, and other codes toast the server message.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.mine.util.VerifyCodeTimer;

class BindPhoneSendCodeCallback implements Continuation {

    final BindPhoneActivity activity;

    BindPhoneSendCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleSendCodeResult(task);
    }

    public Task<HttpResult> handleSendCodeResult(Task<HttpResult> task) throws Exception {
        activity.dismissLoadingDialog();
        HttpResult result = (HttpResult) task.getResult();
        if (result == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            // The timer is created lazily and kept on the activity, so repeated sends reuse one
            // timer: 60000 ms in total with 500 ms ticks.
            if (activity.countDownTimer == null) {
                activity.countDownTimer = new VerifyCodeTimer(60000, 500,
                        activity.getCodeButton, "%1$s秒", "重新验证");
            }
            // Cancel runs before start, so a countdown already in progress is stopped before the
            // new one begins.
            activity.countDownTimer.cancel();
            activity.countDownTimer.start();
        } else if (result.code == 9910 ||
                result.code == 9908) {
            activity.showMessageDialog("手机号已被注册");
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
