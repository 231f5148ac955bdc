/*
 * Runs on the UI thread after the bind request from the school-selection dialog completes. It
 * hides the loading dialog, then either shows an error toast or saves the entered candidate
 * details and reloads the schools.
 */
package com.allalix.haofenshu.mine.register;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.util.UserPreferences;

import bolts.Continuation;
import bolts.Task;

class BindStudentConfirmContinuation implements Continuation {

    final UniversitySelectDialogListener parent;

    BindStudentConfirmContinuation(UniversitySelectDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleBindResult(task);
    }

    /**
     * Always returns null. A null result counts as a network failure, code 0 as success, and any
     * other code shows the server's msg text.
     */
    public Task<HttpResult> handleBindResult(Task<HttpResult> task) throws Exception {
        parent.activity.dismissLoadingDialog();

        HttpResult result = task.getResult();
        if (result == null) {
            Toast.makeText(parent.activity, R.string.error_msg_network,
                    Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            // The name and certificate number are read from the edit fields when the reply
            // arrives, not when the request was sent.
            UserPreferences
                    .saveCandidateWithName(parent.activity.realNameEdit.getText().toString(),
                            parent.activity.certificateType,
                            parent.activity.certificateNumberEdit.getText().toString());
            parent.activity.loadSchools();
        } else {
            Toast.makeText(parent.activity, result.msg, Toast.LENGTH_SHORT)
                    .show();
        }
        return null;
    }
}
