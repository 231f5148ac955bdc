package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

/**
 * Title bar back button for the study section screen; it closes it.
 */
class StudySectionBackListener implements TitleView.OnLeftClickListener {
    final StudySectionActivity activity;

    StudySectionBackListener(StudySectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        // The activity is finished with no result set.
        activity.finish();
    }
}
