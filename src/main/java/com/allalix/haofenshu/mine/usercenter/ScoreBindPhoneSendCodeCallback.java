/*
 * Handles the reply to a verification-code request from ScoreBindPhoneActivity. Code 0 starts or
 * restarts the countdown on the get-code button. Code 9907 opens a dialog saying the phone is
 * reserved for parent registration, and 9908 and 9910 open the already-registered dialog. A null
 * result shows the network error, and other codes toast the server message.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.mine.util.VerifyCodeTimer;

class ScoreBindPhoneSendCodeCallback implements Continuation {

    final ScoreBindPhoneActivity activity;

    ScoreBindPhoneSendCodeCallback(ScoreBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleSendCodeResult(task);
    }

    public Task<HttpResult> handleSendCodeResult(Task<HttpResult> task) throws Exception {
        activity.dismissLoadingDialog();
        HttpResult result = task.getResult();
        if (result == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            // One timer is created lazily and kept on the activity, running 60000 ms with 500 ms
            // ticks; it is cancelled and restarted on each successful send.
            if (activity.countDownTimer == null) {
                activity.countDownTimer = new VerifyCodeTimer(60000, 500,
                        activity.getCodeButton, "%1$s秒", "重新验证");
            }
            activity.countDownTimer.cancel();
            activity.countDownTimer.start();
        } else if (result.code == 9907) {
            activity.showMessageDialog("该手机为家长预留手机，仅能用于家长注册，家长手机端应用将在之后推出。现在请到示例学堂网站www.gradesite.example进行注册");
        } else if (result.code == 9908
                || result.code == 9910) {
            activity.showMessageDialog("手机号已被注册");
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
