/*
 * Title-bar left-click handler that finishes the AboutActivity passed to its constructor, closing
 * that screen.
 */
package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class AboutFinishListener implements TitleView.OnLeftClickListener {
    final AboutActivity activity;

    AboutFinishListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }
}
