/*
 * Handles the title bar's right button on the student-binding screen by opening the activity's
 * skip-binding dialog with a fixed explanatory message.
 */
package com.allalix.haofenshu.mine.register;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class BindStudentHintClickListener implements TitleView.OnRightClickListener {

    final RegisterBindStudentActivity activity;

    BindStudentHintClickListener(RegisterBindStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
        activity.showSkipBindDialog("绑定学生才可以查看考试成绩，如果不知道学号/准考证号，可以先跳过，查到证件号后，在个人中心绑定。");
    }
}
