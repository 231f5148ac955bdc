/*
 * Closes the exam region screen when the title bar's left button is tapped.
 */
package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ExamRegionBackListener implements TitleView.OnLeftClickListener {
    final ExamRegionTypeActivity activity;

    ExamRegionBackListener(ExamRegionTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
