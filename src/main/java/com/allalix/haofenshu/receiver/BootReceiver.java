/*
 * Drives PushService through intents carrying a start or stop action, chosen by the system
 * broadcast received. Boot schedules a one-shot alarm that starts the service, and shutdown sends
 * the stop action. A connectivity change starts the service and rebroadcasts
 * NETWORK_CONNECTED_ACTION, but only when the network is available. Any other action starts the
 * service directly.
 */
package com.allalix.haofenshu.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.allalix.haofenshu.service.PushService;
import com.allalix.haofenshu.util.CommonUtils;

/**
 * 监听系统广播，在开机启动和关机时通知推送服务
 */
public class BootReceiver extends BroadcastReceiver {

	/**
	 * Alarm trigger time in milliseconds: 60 * 1000 = 60000, one minute.
	 */
	private static final long PUSH_CHECK_INTERVAL = 60 * 1000;
	public static String NETWORK_CONNECTED_ACTION = "com.allalix.haofenshu.network_connected";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			Intent intentService = new Intent(context, PushService.class);
			intentService.setAction("com.allalix.haofenshu.start.pushservice");
			intentService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent alarmService = PendingIntent.getService(context, 0,
					intentService, 0);
			// With ELAPSED_REALTIME_WAKEUP the trigger time counts from boot, so 60000 fires about
			// one minute after startup and wakes the device if it is asleep; set() fires once and
			// does not repeat.
			am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, PUSH_CHECK_INTERVAL,
					alarmService);
		} else if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
			Intent i = new Intent(context, PushService.class);
			i.setAction("com.allalix.haofenshu.stop.pushservice");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startService(i);
		} else if (intent.getAction().equals(
				ConnectivityManager.CONNECTIVITY_ACTION)) {

			// When no network is available the change is ignored, and neither the service start
			// nor the broadcast happens.
			if (CommonUtils.isNetworkAvailable(context)) {
				// netWork_changed
				Intent i = new Intent(context, PushService.class);
				i.setAction("com.allalix.haofenshu.start.pushservice");
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startService(i);

				// This implicit broadcast has no extras, and it is sent only after the service
				// start request.
				Intent intentNetWorkConnected = new Intent();
				intentNetWorkConnected.setAction(NETWORK_CONNECTED_ACTION);
				context.sendBroadcast(intentNetWorkConnected);
			}
		} else {
			Intent i = new Intent(context, PushService.class);
			i.setAction("com.allalix.haofenshu.start.pushservice");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startService(i);
		}
	}
}
