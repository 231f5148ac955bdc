/*
 * Runs after the automatic login that follows a password reset. It hides the loading dialog and
 * restarts navigation in a fresh cleared task: at MainActivity when App reports the user info
 * complete, and at LoginActivity otherwise.
 */
package com.allalix.haofenshu.mine.register;

import android.content.Intent;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.start.activity.LoginActivity;
import com.allalix.haofenshu.start.entity.LoginInfoHttpRst;

import bolts.Continuation;
import bolts.Task;

class ResetPwdLoginContinuation implements Continuation {

    final ResetPwdContinuation parent;

    ResetPwdLoginContinuation(ResetPwdContinuation parent) {
        this.parent = parent;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleLoginResult(task);
    }

    public Task<LoginInfoHttpRst> handleLoginResult(Task<LoginInfoHttpRst> task) throws Exception {
        parent.activity.dismissLoadingDialog();

        // The login task's result is not read; the destination depends only on
        // App.isUserInfoComplete.
        if (App.isUserInfoComplete()) {
            Intent intent = new Intent(parent.activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            parent.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(parent.activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            parent.activity.startActivity(intent);
        }
        return null;
    }
}
