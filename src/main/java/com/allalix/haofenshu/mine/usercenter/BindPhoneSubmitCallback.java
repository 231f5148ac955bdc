/*
 * Handles the reply to submitting a phone binding from BindPhoneActivity. On code 0 it saves the
 * submitted number under "phonenum" and closes the screen. Codes 9910 and 9908 open the
 * already-registered dialog, a null result shows the network error, and any other code toasts the
 * server's message.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.util.UserPreferences;

class BindPhoneSubmitCallback implements Continuation {

    final BindPhoneActivity activity;
    final String phoneNumber;

    BindPhoneSubmitCallback(BindPhoneActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleSubmitResult(task);
    }

    public Task<HttpResult> handleSubmitResult(Task<HttpResult> task) throws Exception {
        activity.dismissLoadingDialog();
        HttpResult result = task.getResult();
        if (result == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            // The number saved is the one captured when the request was made, not a value read
            // back from the reply.
            UserPreferences.saveUserString("phonenum",phoneNumber);
            activity.finish();
        } else if (result.code == 9910 ||
                result.code == 9908) {
            activity.showMessageDialog("手机号已被注册");
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }

}
