/*
 * Closes the school-choosing screen when the title bar's left button is tapped.
 */
package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ChooseSchoolBackListener implements TitleView.OnLeftClickListener {
    final ChooseSchoolActivity activity;

    ChooseSchoolBackListener(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
