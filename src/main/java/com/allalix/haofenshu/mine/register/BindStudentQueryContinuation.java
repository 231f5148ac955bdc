/*
 * Handles the student-lookup response on the binding screen. After the loading dialog is hidden, a
 * null result or a non-zero code shows a toast. A single match is submitted right away, and any
 * other number of matches is shown as a school list to pick from.
 */
package com.allalix.haofenshu.mine.register;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.entity.BindStudentHttpRst;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

class BindStudentQueryContinuation implements Continuation {

    final RegisterBindStudentActivity activity;

    BindStudentQueryContinuation(RegisterBindStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleQueryResult(task);
    }

    public Task<BindStudentHttpRst> handleQueryResult(Task<BindStudentHttpRst> task) throws Exception {
        BindStudentHttpRst result = task.getResult();
        activity.dismissLoadingDialog();
        if (result == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            // With exactly one match the selection list is skipped: its studentId is sent with the
            // typed certificate, and BindStudentSubmitContinuation handles the reply on the UI
            // thread.
            if (result.getData().size() == 1) {
                activity.accountApi
                        .unbindStudent(result.getData().get(0).studentId, activity.certificateType,
                                activity.certificateNumberEdit.getText().toString())
                        .continueWith(new BindStudentSubmitContinuation(this), Task.UI_THREAD_EXECUTOR);
            } else {
                // Zero matches also take this branch, so showSchoolList can receive an empty list.
                List<BindStudentHttpRst.StudentInfo> list = result.getData();
                activity.showSchoolList(list);
            }
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
