/*
 * Back button handler for the X archive screen; tapping the title bar's left icon finishes the
 * activity.
 */
package com.allalix.haofenshu.score.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class XOtherClassBackListener implements TitleView.OnLeftClickListener {

    final XOtherClassIndexActivity activity;

    XOtherClassBackListener(XOtherClassIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
