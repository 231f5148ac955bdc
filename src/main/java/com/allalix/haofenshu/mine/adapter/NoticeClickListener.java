/*
 * Handles a tap on a notice row. An unread message is marked read in the push cache, a broadcast
 * is sent, its system notification is cancelled and the row is redrawn without the dot. Then any
 * URL opens in WebViewActivity.
 */
package com.allalix.haofenshu.mine.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.cache.PushMsgCache;
import com.allalix.haofenshu.homepage.WebViewActivity;
import com.allalix.haofenshu.receiver.PushMsg;
import com.allalix.haofenshu.receiver.PushMsgReceiver;
import com.allalix.haofenshu.util.NotificationHelper;

class NoticeClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final int read;
    final String msgId;
    final PushMsg msg;
    final String url;

    NoticeClickListener(NoticeAdapter adapter, int read, String msgId, PushMsg msg, String url) {
        this.adapter = adapter;
        this.read = read;
        this.msgId = msgId;
        this.msg = msg;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // markRead is called only for unread rows, and the side effects run only when it returns
        // true. If marking fails, the message and its dot stay unchanged.
        if (read == 0 && PushMsgCache.getInstance().markRead(msgId)) {

            Intent changeIntent = new Intent();
            changeIntent.setAction(PushMsgReceiver.ACTION_ADD_READ_MSG);
            App.getInstance().sendBroadcast(changeIntent);

            NotificationHelper.cancelNotification(msgId, 100);
            // Changes the PushMsg held in the adapter's list, so the redraw that follows hides the
            // dot.
            msg.setRead(1);
            adapter.notifyDataSetChanged();
        }
        // A null or empty url skips navigation, but the read marking above has already happened.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(adapter.context, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "通知详情");
            adapter.context.startActivity(intent);
        }
    }
}
