package com.allalix.haofenshu.mine.activity;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.entity.QQGroupHttpRst;

import bolts.Continuation;
import bolts.Task;

/**
 * Completes the QQ group request; on success the feedback dialog shows the group number and joins
 * by the group key.
 */
class SettingQqGroupCallback implements Continuation<QQGroupHttpRst, Object> {
    final SettingActivity activity;

    SettingQqGroupCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<QQGroupHttpRst> task) {
        // The dialog is dismissed before branching, so every outcome closes it.
        activity.dismissLoadingDialog();
        QQGroupHttpRst rst = task.getResult();
        // A null result comes from a failed task and is shown as a network error.
        if (rst == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (rst.code == 0) {
            // The key comes first and the number second, the order showFeedbackDialog takes.
            activity.showFeedbackDialog(rst.getData().getGroupKey(), rst.getData().getGroupNumber());
        } else {
            // Any nonzero code shows the server's own message.
            Toast.makeText(activity, rst.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
