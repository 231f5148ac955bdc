/*
 * Clears the notice center when its confirm dialog is accepted: the cached push messages are
 * removed, the screen's adapter is emptied, and an app-wide broadcast lets listeners for read
 * messages recount.
 */
package com.allalix.haofenshu.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.cache.PushMsgCache;
import com.allalix.haofenshu.receiver.PushMsgReceiver;

/**
 * Confirms clearing: deletes every cached message, empties the list and announces the changed
 * unread count.
 */
class NoticeClearDialogListener implements DialogInterface.OnClickListener {
    final NoticeCenterActivity activity;

    NoticeClearDialogListener(NoticeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cache is cleared before the list, so the store and the shown rows agree once the
        // broadcast goes out.
        PushMsgCache.getInstance().clear();
        activity.adapter.clearData();
        // Sent through the App instance, so the broadcast does not depend on this activity's
        // context.
        App.getInstance().sendBroadcast(new Intent(PushMsgReceiver.ACTION_ADD_READ_MSG));
    }
}
