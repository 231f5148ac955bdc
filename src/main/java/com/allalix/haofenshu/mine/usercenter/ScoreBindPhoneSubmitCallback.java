/*
 * Handles the reply to binding a phone from the score screen. On code 0 it reads the student
 * record from the reply, saves the candidate's name, identity type and identity to user
 * preferences, and passes the phone number to the activity's handleBindResult. Codes 9907, 9910
 * and 9908 open dialogs, a null result shows the network error, and other codes toast the message.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.mine.entity.ScoreBindPhoneHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

class ScoreBindPhoneSubmitCallback implements Continuation {

    final ScoreBindPhoneActivity activity;
    final String phoneNumber;

    ScoreBindPhoneSubmitCallback(ScoreBindPhoneActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleSubmitResult(task);
    }

    public Task<HttpResult> handleSubmitResult(Task<ScoreBindPhoneHttpRst> task) throws Exception {
        activity.dismissLoadingDialog();
        ScoreBindPhoneHttpRst result = task.getResult();
        if (result == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            // Precondition: a code 0 reply carries a non-null data entity, because its fields are
            // read directly.
            ScoreBindPhoneHttpRst.DataEntity entity = result.getData();
            UserPreferences.saveCandidateWithName(entity.getStudentName(), entity.getIdentityType(), entity.getIdentity());
            // The activity's handleBindResult continues the flow, using the number captured when
            // the request was made.
            activity.handleBindResult(phoneNumber);
        } else if (result.code == 9907) {
            activity.showMessageDialog("该手机为家长预留手机，仅能用于家长注册，家长手机端应用将在之后推出。现在请到示例学堂网站www.gradesite.example进行注册");
        } else if (result.code == 9910
                || result.code == 9908) {
            activity.showMessageDialog("手机号已被注册");
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }

}
