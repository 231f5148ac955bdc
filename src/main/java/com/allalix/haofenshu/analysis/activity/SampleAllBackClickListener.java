/*
 * Back button handler for the full sample report screen: tapping the left title button closes
 * SampleAllActivity.
 */
package com.allalix.haofenshu.analysis.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class SampleAllBackClickListener implements TitleView.OnLeftClickListener {

    final SampleAllActivity activity;

    SampleAllBackClickListener(SampleAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
