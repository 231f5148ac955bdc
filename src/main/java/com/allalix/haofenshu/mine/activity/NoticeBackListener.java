package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

/**
 * Title bar back button for the notice screen; it closes it.
 */
class NoticeBackListener implements TitleView.OnLeftClickListener {
    final NoticeCenterActivity activity;

    NoticeBackListener(NoticeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        // The activity is finished with no result set.
        activity.finish();
    }
}
