/*
 * Stores the account info fetched by StudentInfoActivity, then refreshes the name and school shown
 * on screen.
 */
package com.allalix.haofenshu.mine.usercenter;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.mine.entity.AccountInfoHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

class StudentInfoAccountCallback implements Continuation<AccountInfoHttpRst, Object> {

    final StudentInfoActivity activity;

    StudentInfoAccountCallback(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<AccountInfoHttpRst> task) {
        AccountInfoHttpRst mResult = task.getResult();
        // A null result or a nonzero code leaves both the preferences and the views unchanged, and
        // no error is shown.
        if (mResult != null && mResult.code == 0) {
            UserPreferences.saveAccountInfo(mResult.getData());
            activity.refreshStudentInfo();
        }
        return null;
    }
}
