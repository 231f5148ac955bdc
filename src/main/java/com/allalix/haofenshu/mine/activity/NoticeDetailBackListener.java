package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

/**
 * Title bar back button for the notice detail screen; it closes it.
 */
class NoticeDetailBackListener implements TitleView.OnLeftClickListener {
    final NoticeDetailActivity activity;

    NoticeDetailBackListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        // The activity is finished with no result set.
        activity.finish();
    }
}
