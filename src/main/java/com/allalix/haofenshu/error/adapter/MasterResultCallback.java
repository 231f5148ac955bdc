/*
 * Handles the server reply to a mastered-state toggle on the UI thread. It closes the loading
 * dialog, then either reports an error or removes the row and announces the change through
 * EventBus.
 */
package com.allalix.haofenshu.error.adapter;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.event.MasterChangeEvent;
import com.allalix.haofenshu.util.Logger;

import org.greenrobot.eventbus.EventBus;

class MasterResultCallback implements Continuation<HttpResult, Object> {
    final MasterToggleListener listener;

    MasterResultCallback(MasterToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public Object then(Task<HttpResult> task) {
        ((BaseActivity)listener.adapter.context).dismissLoadingDialog();
        // A null result is treated as a network failure and shown with the generic network-error
        // message.
        HttpResult result = task.getResult();
        if (result == null) {
            Toast.makeText(listener.adapter.context, R.string.error_msg_network, Toast.LENGTH_SHORT)
                    .show();
        } else if (result.code == 0) {
            // Code 0 means success. The row is removed by the holder's current layout position
            // rather than the bind-time position, and a MasterChangeEvent carrying the adapter
            // mode is posted.
            Logger.debug("onBindViewHolder", "item i=" + listener.position);
            Logger.debug("onBindViewHolder", "item layout=" + listener.holder.getLayoutPosition());
            Logger.debug("onBindViewHolder", "item adapter=" + listener.holder.getAdapterPosition());
            Logger.debug("onBindViewHolder", "item old=" + listener.holder.getOldPosition());
            listener.adapter.removeItem(listener.holder.getLayoutPosition());
            listener.adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new MasterChangeEvent(listener.adapter.mode));
        } else {
            // Any other code shows the server's own message text.
            Toast.makeText(listener.adapter.context, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
