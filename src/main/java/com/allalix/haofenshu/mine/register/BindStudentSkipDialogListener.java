/*
 * Dialog button handler for skipping student binding. It starts MainActivity with the NEW_TASK and
 * CLEAR_TASK flags so that it becomes the root of a fresh task, whichever button was pressed.
 */
package com.allalix.haofenshu.mine.register;

import android.content.DialogInterface;
import android.content.Intent;

import com.allalix.haofenshu.homepage.MainActivity;

class BindStudentSkipDialogListener implements DialogInterface.OnClickListener {

    final RegisterBindStudentActivity activity;

    BindStudentSkipDialogListener(RegisterBindStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
