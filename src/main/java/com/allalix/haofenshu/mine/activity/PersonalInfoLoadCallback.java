package com.allalix.haofenshu.mine.activity;

import com.allalix.haofenshu.mine.entity.AccountInfoHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

import bolts.Continuation;
import bolts.Task;

/**
 * Saves the fetched account info and shows it; a null or failed reply changes nothing.
 */
class PersonalInfoLoadCallback implements Continuation<AccountInfoHttpRst, Object> {
    final PersonalInfoActivity activity;

    PersonalInfoLoadCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<AccountInfoHttpRst> task) {
        // A faulted Bolts task has a null result, so failures fall through like a null body.
        AccountInfoHttpRst rst = task.getResult();
        if (rst != null && rst.code == 0) {
            // The data is stored first, then loadUserInfo redraws the screen.
            UserPreferences.saveAccountInfo(rst.getData());
            activity.loadUserInfo();
        }
        return null;
    }
}
