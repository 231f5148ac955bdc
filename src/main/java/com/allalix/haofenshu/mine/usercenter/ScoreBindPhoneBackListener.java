/*
 * Closes the score bind-phone screen when the title bar's left icon is tapped, by finishing the
 * activity passed to the constructor.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ScoreBindPhoneBackListener implements TitleView.OnLeftClickListener {

    final ScoreBindPhoneActivity activity;

    ScoreBindPhoneBackListener(ScoreBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

}
