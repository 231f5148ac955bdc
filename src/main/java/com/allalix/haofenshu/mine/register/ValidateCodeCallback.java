/*
 * Finishes the code check that ForgetPwdActivity started, running on the UI thread. A null result
 * shows a network toast, and a non-zero code shows the server's message. On code 0 the returned
 * data is the phone token. An empty token brings up a failure alert; otherwise ResetPwdActivity
 * starts with the token and number and this screen finishes, so Back from the reset screen does
 * not return here.
 */
package com.allalix.haofenshu.mine.register;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.entity.ValidInfoHttpRst;

import bolts.Continuation;
import bolts.Task;

class ValidateCodeCallback implements Continuation {

    final String phoneNumber;
    final ForgetPwdActivity activity;

    ValidateCodeCallback(ForgetPwdActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleValidateResult(task);
    }

    public Task<ValidInfoHttpRst> handleValidateResult(Task<ValidInfoHttpRst> task) throws Exception {
        activity.dismissLoadingDialog();
        ValidInfoHttpRst result = task.getResult();
        if (result == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            Intent intent = new Intent(activity, ResetPwdActivity.class);
            String phoneToken = result.getData();
            // Code 0 alone is not enough; without a token ResetPwdActivity would have nothing to
            // pass to resetPassword.
            if (TextUtils.isEmpty(phoneToken)) {
                activity.showAlertDialog("验证失败");
            } else {
                intent.putExtra(ResetPwdActivity.EXTRA_PHONE_TOKEN, phoneToken);
                intent.putExtra(ResetPwdActivity.EXTRA_PHONE_NUMBER, phoneNumber);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
