/*
 * Handles the title bar's left button on the student-binding screen. It always finishes the
 * screen, and when the activity's fromUserCenter value is 0 it first starts MainActivity as the
 * root of a fresh, cleared task.
 */
package com.allalix.haofenshu.mine.register;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.view.TitleView;

class BindStudentBackClickListener implements TitleView.OnLeftClickListener {

    final RegisterBindStudentActivity activity;

    BindStudentBackClickListener(RegisterBindStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        // Only the value 0 starts MainActivity; any other value just finishes this activity.
        if (activity.fromUserCenter == 0) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
