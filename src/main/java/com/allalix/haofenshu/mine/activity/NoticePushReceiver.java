package com.allalix.haofenshu.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allalix.haofenshu.receiver.PushMsg;
import com.allalix.haofenshu.receiver.PushMsgReceiver;

/**
 * Adds a newly pushed message at the top of the open list, matching the newest-first order.
 */
class NoticePushReceiver extends BroadcastReceiver {
    final NoticeCenterActivity activity;

    NoticePushReceiver(NoticeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives null and is skipped. A value that is not a PushMsg fails the cast.
        PushMsg msg = (PushMsg) intent.getSerializableExtra(PushMsgReceiver.EXTRA_PUSH_MSG_DB_KEY);
        if (msg != null) {
            // Inserting at index 0 rather than appending keeps the list newest first.
            activity.adapter.insertItem(0, msg);
        }
    }
}
