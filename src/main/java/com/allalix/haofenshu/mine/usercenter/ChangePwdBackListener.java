/*
 * Closes the change-password screen when the title bar's left icon is tapped, by finishing the
 * activity passed to the constructor.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ChangePwdBackListener implements TitleView.OnLeftClickListener{

    final ChangePwdActivity activity;

    ChangePwdBackListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
