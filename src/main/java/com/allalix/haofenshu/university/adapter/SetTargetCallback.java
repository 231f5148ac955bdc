/*
 * Handles the reply to the set-target request started by TargetToggleListener, on the UI thread. A
 * null result shows the network error toast and any other failure shows the server's message,
 * except result code 9923, which opens the adapter's target-full dialog.
 */
package com.allalix.haofenshu.university.adapter;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.event.UniversityChangeEvent;

import org.greenrobot.eventbus.EventBus;

import bolts.Continuation;
import bolts.Task;

class SetTargetCallback implements Continuation<HttpResult, Object> {
    final TargetToggleListener toggleListener;

    SetTargetCallback(TargetToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public Object then(Task<HttpResult> task) throws Exception {
        HttpResult result = task.getResult();
        if (result == null) {
            Toast.makeText(toggleListener.adapter.context, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else {
            // On success the college is marked as target, the holder's current row is rebound to
            // show 取消目标, and a UniversityChangeEvent is posted.
            if (result.isSuccess()) {
                toggleListener.info.setIsTarget(1);
                toggleListener.adapter.notifyItemChanged(toggleListener.holder.getLayoutPosition());
                EventBus.getDefault().post(new UniversityChangeEvent(2, true));
            } else if (result.code == 9923) {
                toggleListener.adapter.showTargetFullDialog();
            } else {
                Toast.makeText(toggleListener.adapter.context, result.msg, Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }
}
