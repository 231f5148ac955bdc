/*
 * Handles the reply to a password change for ChangePwdActivity. It always dismisses the loading
 * dialog first. On code 0 it updates the cached account for the current user id with the new
 * password and closes the screen. A null result or an error code leads to a toast instead.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.cache.AccountCache;
import com.allalix.haofenshu.common.HttpResult;

class ChangePwdCallback implements Continuation {

    final ChangePwdActivity activity;
    final String password;

    ChangePwdCallback(ChangePwdActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleResult(task);
    }

    public HttpResult handleResult(Task<HttpResult> task) throws Exception {
        activity.dismissLoadingDialog();
        HttpResult result = task.getResult();
        if (result == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            // The password stored is the one captured in the constructor, so the cache holds what
            // was sent rather than anything from the reply.
            AccountCache.getInstance().updateAccount(UserPreferences.getUserId(), password);
            activity.finish();
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
