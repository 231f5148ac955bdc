/*
 * Handles the reply to the request made by CancelTargetDialogListener, on the UI thread. A null
 * result shows the network error toast; a failed result shows the server's message.
 */
package com.allalix.haofenshu.university.adapter;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.event.UniversityChangeEvent;

import org.greenrobot.eventbus.EventBus;

import bolts.Continuation;
import bolts.Task;

class CancelTargetCallback implements Continuation<HttpResult, Object> {
    final CancelTargetDialogListener dialogListener;

    CancelTargetCallback(CancelTargetDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public Object then(Task<HttpResult> task) throws Exception {
        HttpResult result = task.getResult();
        if (result == null) {
            Toast.makeText(dialogListener.adapter.context, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else {
            // On success the college is marked non-target, the row at the position captured when
            // the dialog opened is rebound so its button reads 设为目标, and a UniversityChangeEvent
            // is posted for other subscribers.
            if (result.isSuccess()) {
                dialogListener.info.setIsTarget(0);
                dialogListener.adapter.notifyItemChanged(dialogListener.position);
                EventBus.getDefault().post(new UniversityChangeEvent(2, false));
            } else {
                Toast.makeText(dialogListener.adapter.context, result.msg, Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }
}
