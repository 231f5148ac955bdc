/*
 * Back-arrow handler for ForgetPwdActivity's title bar: a left click only finishes that activity
 * and returns to the screen that started it.
 */
package com.allalix.haofenshu.mine.register;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class NavBackListener implements TitleView.OnLeftClickListener {

    final ForgetPwdActivity activity;

    NavBackListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
