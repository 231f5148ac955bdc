package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

/**
 * Title bar back button for the medal wall screen; it closes it.
 */
class MedalWallBackListener implements TitleView.OnLeftClickListener {
    final MedalWallActivity activity;

    MedalWallBackListener(MedalWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        // The activity is finished with no result set.
        activity.finish();
    }
}
