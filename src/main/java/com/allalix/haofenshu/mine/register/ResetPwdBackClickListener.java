/*
 * Title bar back-button handler for the password-reset screen; it only finishes the activity, with
 * no confirmation and no result set.
 */
package com.allalix.haofenshu.mine.register;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ResetPwdBackClickListener implements TitleView.OnLeftClickListener {

    final ResetPwdActivity activity;

    ResetPwdBackClickListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
