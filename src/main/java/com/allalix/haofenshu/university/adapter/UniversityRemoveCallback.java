/*
 * Handles the server's answer to removing a target university from a list adapter. A null result
 * shows the network error toast. Success removes the row from the adapter's data, the target cache
 * and the screen, then announces the change. Any other result shows the server's message.
 */
package com.allalix.haofenshu.university.adapter;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.cache.UniversityTargetCache;
import com.allalix.haofenshu.event.UniversityChangeEvent;

import org.greenrobot.eventbus.EventBus;

import bolts.Continuation;
import bolts.Task;

class UniversityRemoveCallback implements Continuation<HttpResult, Object> {

    final CancelConfirmListener holder;

    UniversityRemoveCallback(CancelConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public Object then(Task<HttpResult> task) throws Exception {
        HttpResult httpResult = task.getResult();
        if (httpResult == null) {
            Toast.makeText(holder.adapter.context, R.string.error_msg_network, Toast.LENGTH_SHORT)
                    .show();
        } else if (httpResult.isSuccess()) {
            // The row leaves the backing list before notifyItemRemoved, so the adapter's item
            // count already matches the removal it reports.
            holder.adapter.data.remove(holder.position);
            UniversityTargetCache.getInstance()
                    .deleteTarget(holder.info.getCollegeId());
            holder.adapter.notifyItemRemoved(holder.position);
            // UniversityListActivity subscribes to this event type and refreshes its pages
            // according to the page type carried in the event.
            EventBus.getDefault().post(new UniversityChangeEvent(3, false));
        } else {
            Toast.makeText(holder.adapter.context, httpResult.msg, Toast.LENGTH_SHORT).show();
        }

        return null;
    }
}
