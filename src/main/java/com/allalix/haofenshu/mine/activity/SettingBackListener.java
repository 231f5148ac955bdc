package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

/**
 * Title bar back button for the settings screen; it closes it.
 */
class SettingBackListener implements TitleView.OnLeftClickListener {
    final SettingActivity activity;

    SettingBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        // The activity is finished with no result set.
        activity.finish();
    }
}
