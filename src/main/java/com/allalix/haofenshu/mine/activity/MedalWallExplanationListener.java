/*
 * Connects the medal wall's title-bar right button to the shared medal explanation dialog, handing
 * CommonUtils the held activity on each tap.
 */
package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.view.TitleView;

/**
 * Title bar "explanation" button; it shows the medal explanation dialog.
 */
class MedalWallExplanationListener implements TitleView.OnRightClickListener {
    /**
     * Set once at construction; every tap passes this same activity.
     */
    final MedalWallActivity activity;

    MedalWallExplanationListener(MedalWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
        CommonUtils.showMedalExplanationDialog(activity);
    }
}
