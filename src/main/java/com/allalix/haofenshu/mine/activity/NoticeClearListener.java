package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

/**
 * Title bar "clear" button; it asks for confirmation first.
 */
class NoticeClearListener implements TitleView.OnRightClickListener {
    final NoticeCenterActivity activity;

    NoticeClearListener(NoticeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
        // This only shows the dialog. Nothing is deleted on this tap.
        activity.showClearCacheDialog();
    }
}
