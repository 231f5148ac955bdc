package com.allalix.haofenshu.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.allalix.haofenshu.cache.PushMsgCache;
import com.allalix.haofenshu.receiver.BootReceiver;
import com.allalix.haofenshu.receiver.PushMsgReceiver;

/**
 * 广播接收器
 */
class HomeReceiver extends BroadcastReceiver {

    final MainActivity activity;

    HomeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 网络连接时，重新加载数据
        if (TextUtils.equals(intent.getAction(), BootReceiver.NETWORK_CONNECTED_ACTION)) {
            if (activity.universityFragment != null && activity.universityFragment.isAdded()) {
                activity.universityFragment.loadTargets();
            }
            if (activity.scoreFragment != null && activity.scoreFragment.isAdded()) {
                activity.scoreFragment.loadChartData(true);
            }
            if (activity.myFragment != null && activity.myFragment.isAdded()) {
                activity.myFragment.loadAccountInfo();
            }
        }
        // 有新消息时，更新未读消息数目
        else if (TextUtils.equals(intent.getAction(), PushMsgReceiver.ACTION_ADD_UNREAD_MSG)
                || TextUtils.equals(intent.getAction(), PushMsgReceiver.ACTION_ADD_READ_MSG)) {
            long unreadCount = PushMsgCache.getInstance().getUnreadCount();
            activity.setBadgeVisible(unreadCount > 0);
            if (activity.myFragment != null && activity.myFragment.isAdded()) {
                activity.myFragment.showUnreadCount(unreadCount);
            }
        }
    }
}
