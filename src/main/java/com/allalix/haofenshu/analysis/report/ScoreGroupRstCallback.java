/*
 * Applies a network score group response to ExamReportFragment. Success updates the group and
 * same-level reports, while a missing result or a non-zero code shows a toast.
 */
package com.allalix.haofenshu.analysis.report;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.ScoreGroupHttpRst;

import bolts.Continuation;
import bolts.Task;

class ScoreGroupRstCallback implements Continuation<ScoreGroupHttpRst, Object> {

    final ExamReportFragment fragment;

    ScoreGroupRstCallback(ExamReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<ScoreGroupHttpRst> task) throws Exception {
        ScoreGroupHttpRst rst = task.getResult();
        // Null stands for a failed request and shows the generic network error string.
        if (null == rst) {
            // 显示失败
            Toast.makeText(fragment.activity, R.string.error_msg_network, Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (rst.code == 0) {
                ScoreGroupHttpRst.ScoreGroup scoreGroup = rst.getData();
                if (null != scoreGroup) {
                    fragment.updateGroupReport(scoreGroup);
                    fragment.updateSameLevelReport(scoreGroup);
                }
                // Summaries render on any success, including one with no data, unlike the cache
                // path, which skips them.
                fragment.renderSummaries();
            } else {
                Toast.makeText(fragment.activity, rst.msg, Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }
}
