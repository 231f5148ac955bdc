/*
 * Handles the button of the school-selection dialog. It reads the adapter's selected student and
 * sends the bind request with the typed certificate details, passing the reply to
 * BindStudentConfirmContinuation on the UI thread.
 */
package com.allalix.haofenshu.mine.register;

import android.content.DialogInterface;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.entity.BindStudentHttpRst;

import bolts.Task;

class UniversitySelectDialogListener implements DialogInterface.OnClickListener {

    final RegisterBindStudentActivity activity;
    final UniversityListAdapter adapter;

    UniversitySelectDialogListener(RegisterBindStudentActivity activity, UniversityListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BindStudentHttpRst.StudentInfo info = adapter.getSelectedStudent();
        // With no row ticked, an alert asks the user to pick a school and no request is sent.
        if (info == null) {
            activity.showAlertDialog("请勾选学校");
        } else {
            // The dialog is closed and the loading dialog is shown before the request;
            // BindStudentConfirmContinuation hides the loading dialog when the reply arrives.
            dialog.dismiss();
            activity.showLoadingDialog(activity.getString(R.string.progressloading));
            activity.accountApi
                    .unbindStudent(info.studentId, activity.certificateType,
                            activity.certificateNumberEdit.getText().toString())
                    .continueWith(new BindStudentConfirmContinuation(this), Task.UI_THREAD_EXECUTOR);
        }
    }
}
