package com.allalix.haofenshu.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.util.CommonUtils;

/**
 * Registered by HaofenshuService. The push alarm restarts PushService when it is not running;
 * every other action (reminder settings, time, date, login, logout) reschedules the reminder.
 */
class RemindReceiver extends BroadcastReceiver {

    final HaofenshuService service;

    RemindReceiver(HaofenshuService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (HaofenshuService.ACTION_INVOKE_PUSH_SERVICE.equals(intent.getAction())) {
            // A running PushService is left alone, so it gets no extra start command each time the
            // alarm fires.
            if (!CommonUtils.isServiceRunning(App.getInstance(), PushService.class.getCanonicalName())) {
                service.startService(new Intent(App.getInstance(), PushService.class));
            }
        } else {
            // Any other action reschedules, so every action this receiver registers for must want
            // a reschedule.
            service.scheduleRemindAlarm();
        }
    }
}
