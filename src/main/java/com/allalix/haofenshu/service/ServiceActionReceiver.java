/*
 * Broadcast receiver owned by a PushService that maps three actions to connection work. The invoke
 * action reconnects while failCount is below 2 and the network is up, then starts HaofenshuService
 * if it is not running. Login connects if a user is logged in, and logout disconnects. Any other
 * action is ignored.
 */
package com.allalix.haofenshu.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.Logger;

class ServiceActionReceiver extends BroadcastReceiver {

	final PushService pushService;

	ServiceActionReceiver(final PushService pushService) {
		super();
		this.pushService = pushService;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {

		if (PushService.DEBUG) {
			Logger.debug(PushService.TAG,
					"mReconnectCount: " + pushService.failCount);
		}
		String action = intent.getAction();
		if (TextUtils.equals(action, "com.allalix.haofenshu.invoke.haofenshuservice")) {
			if (pushService.failCount < 2) {
				if (CommonUtils.isNetworkAvailable(context)) {
					pushService.connectIfLoggedIn();
				}
			}

			// This check runs on every invoke broadcast, whatever the failCount branch above did,
			// so the service is still restarted after repeated failures.
			if (!CommonUtils.isServiceRunning(App.getInstance(),
					HaofenshuService.class.getCanonicalName())) {
				pushService.startService(new Intent(App.getInstance(),
						HaofenshuService.class));
			}
		} else if (TextUtils.equals(action, "com.allalix.haofenshu.login")) {
			pushService.connectIfLoggedIn();
		} else if (TextUtils.equals(action, "com.allalix.haofenshu.logout")) {
			pushService.disconnect();
		}
	}
}
