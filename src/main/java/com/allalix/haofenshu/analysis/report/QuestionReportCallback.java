/*
 * Handles the question report request for SingleSubjectReportFragment2. A network failure or
 * server error is shown as a short toast, and success loads the trend data.
 */
package com.allalix.haofenshu.analysis.report;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.QuestionReportHttpRst;

import bolts.Continuation;
import bolts.Task;

class QuestionReportCallback implements Continuation<QuestionReportHttpRst, Object> {

    final SingleSubjectReportFragment2 fragment;

    QuestionReportCallback(SingleSubjectReportFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<QuestionReportHttpRst> task) throws Exception {
        QuestionReportHttpRst rst = task.getResult();
        // A null result is reported with the generic network error string, while a non-zero code
        // shows the server's own message.
        if (null == rst) {
            Toast.makeText(fragment.mActivity, R.string.error_msg_network, Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (rst.code == 0) {
                fragment.loadTrendData();
            } else {
                Toast.makeText(fragment.mActivity, rst.msg, Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }
}
