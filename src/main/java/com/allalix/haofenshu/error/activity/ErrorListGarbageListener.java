/*
 * Opens ErrorGarbageActivity from the right button of ErrorListActivity's title bar, passing the
 * list's subject name and semester along.
 */
package com.allalix.haofenshu.error.activity;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ErrorListGarbageListener implements TitleView.OnRightClickListener {
    final ErrorListActivity activity;

    ErrorListGarbageListener(ErrorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(activity, ErrorGarbageActivity.class);
        intent.putExtra("subject_name", activity.subjectName);
        // The extra is keyed semester_id but carries the semester's getName() value.
        intent.putExtra("semester_id", activity.semester.getName());
        activity.startActivity(intent);
    }
}
