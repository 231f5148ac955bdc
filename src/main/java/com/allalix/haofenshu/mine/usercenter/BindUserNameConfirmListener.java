/*
 * Runs when the user confirms the name dialog: it shows a loading dialog, then asks the user
 * repository to check the login name, and hands the reply to BindUserNameCallback.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.content.DialogInterface;

import bolts.Task;

import com.allalix.haofenshu.R;

class BindUserNameConfirmListener implements DialogInterface.OnClickListener {

    final BindUserNameActivity activity;
    final String loginName;

    BindUserNameConfirmListener(BindUserNameActivity activity,String loginName) {
        this.activity = activity;
        this.loginName = loginName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showLoadingDialog(activity.getString(R.string.progressloading));
        // The continuation runs on the UI thread executor because the callback shows toasts,
        // dismisses dialogs and finishes the activity.
        activity.userRepository.checkLoginName(loginName).continueWithTask(new BindUserNameCallback(this) , Task.UI_THREAD_EXECUTOR);
    }
}
