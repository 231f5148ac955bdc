/*
 * Closes the student-info screen when the title bar's left icon is tapped, by finishing the
 * activity passed to the constructor.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class StudentInfoBackListener implements TitleView.OnLeftClickListener {

    final StudentInfoActivity activity;

    StudentInfoBackListener(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
