package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

/**
 * Title bar back button for the study setting screen; it closes it.
 */
class StudySettingBackListener implements TitleView.OnLeftClickListener {
    final StudySettingActivity activity;

    StudySettingBackListener(StudySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        // Closing the activity returns the user to the screen that opened it.
        activity.finish();
    }
}
