/*
 * Title bar back-button handler for the registration screen; it only finishes the activity and
 * sets no result.
 */
package com.allalix.haofenshu.mine.register;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class UserRegisterBackClickListener implements TitleView.OnLeftClickListener {

    final UserRegisterActivity activity;

    UserRegisterBackClickListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
