/*
 * Closes the clear-cache screen when the title bar's left button is tapped.
 */
package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ClearCacheBackListener implements TitleView.OnLeftClickListener {
    final ClearCacheActivity activity;

    ClearCacheBackListener(ClearCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
