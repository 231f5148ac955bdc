/*
 * Back button handler for the single-subject sample screen: tapping the left title button closes
 * SampleSubjectActivity.
 */
package com.allalix.haofenshu.analysis.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class SampleSubjectBackClickListener implements TitleView.OnLeftClickListener {

    final SampleSubjectActivity activity;

    SampleSubjectBackClickListener(SampleSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
