/*
 * Keeps the logged-in user's connection to the IM server alive. onCreate starts a repeating
 * broadcast about every 30 seconds and registers ServiceActionReceiver for it and for login and
 * logout broadcasts; onStartCommand connects or disconnects according to the intent's action.
 * connectIfLoggedIn chooses between doing nothing, starting DisconnectThread when a session
 * belongs to another user, or starting DelayedCallThread when there is no connection; disconnect
 * hands off to ShutdownThread, so callers are not blocked.
 */
package com.allalix.haofenshu.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.zalnenia.android.IMsdk.protocol.IMProtocol;
import com.zalnenia.android.IMsdk.service.IMSdk;
import com.zalnenia.android.IMsdk.service.NameService;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.util.Logger;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.UUID;

public class PushService extends Service
{
	public static final String ACTION_START_PUSH_SERVICE = "com.allalix.haofenshu.start.pushservice";
	public static final String ACTION_STOP_PUSH_SERVICE = "com.allalix.haofenshu.stop.pushservice";
	
	public static final String ACTION_INVOKE_HAOFENSHU_SERVICE = "com.allalix.haofenshu.invoke.haofenshuservice";
	
	/**
	 * Sent as the cookie on every connect message.
	 */
	public static final String IM_COOKIE = "YOUR_IM_COOKIE";
	
	private static final int QOS_LEVEL = 2;
	
	private static final int INEXACT_INTERVAL_MS = 30 * 1000;
	
	final static boolean DEBUG = App.DEBUG;
	final static String TAG = PushService.class.getSimpleName();
	
	final int sendConnectMessage(String userId, String deviceId){
		
		// Overwrites a static field shared by the whole IM SDK with ImManager.serverUrl before the
		// message is sent.
		NameService.NameServiceAddr = ImManager.serverUrl;
		// A fresh random UUID gives each connect message its own msgId.
		String uuid = UUID.randomUUID().toString();
		IMProtocol.IMMessage connectMessage = IMProtocol.IMMessage.newBuilder().setCookie(IM_COOKIE)
				.setMsgType(IMProtocol.MessageType.CONNECT).setSender(userId).setDeviceId(deviceId)
				.setMsgId(uuid).setQos(QOS_LEVEL).build();
		// The SDK's status code is returned unchanged.
		int ret = IMSdk.sendMsg(connectMessage);
		return ret;
	}
	
	private Handler handler;
	
	private void runOnHandler(String toast) {
		// handler is created only in onCreate, so toasts requested before then are dropped; once
		// set, ToastRunnable runs on the main thread, where onCreate created the Handler.
		if (handler != null) {
			handler.post(new ToastRunnable(this, toast));
		}
	}
	
	private PendingIntent heartbeatIntent = null;
	private void scheduleHeartbeat() {
		AlarmManager alarmMgr = (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ACTION_INVOKE_HAOFENSHU_SERVICE);
		// The broadcast action is one registerActions adds to this service's own receiver, so the
		// alarm wakes this service roughly every 30 s; the reference is kept so onDestroy can
		// cancel it.
		heartbeatIntent = PendingIntent.getBroadcast(App.getInstance(), 0, intent, 0);
		alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, INEXACT_INTERVAL_MS,
				INEXACT_INTERVAL_MS, heartbeatIntent);
	}
	
	private final BroadcastReceiver stateReceiver = new ServiceActionReceiver(this);
	
	private void registerActions() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_INVOKE_HAOFENSHU_SERVICE);
		filter.addAction("com.allalix.haofenshu.login");
		filter.addAction("com.allalix.haofenshu.logout");
		
		registerReceiver(stateReceiver, filter);
	}
	
	private void unregisterActions() {
		unregisterReceiver(stateReceiver);
	}
	
	/**
	 * Counts checks that found incomplete user info or no connection; it is reset to 0 only after
	 * a live connection for the current user is confirmed.
	 */
	int failCount = 0;
	
	/**
	 * Synchronized so overlapping calls from the receiver and onStartCommand cannot interleave
	 * their checks and updates of failCount.
	 */
	final synchronized void connectIfLoggedIn() {
		if (!App.isUserInfoComplete()) {
			++failCount;
			return;
		}
		
		if (DEBUG) {
			Logger.debug(TAG, "deviceId: " + UserPreferences.getDeviceId());
		}
		App app = App.getInstance();
		// Registers ImManager as the SDK callback only if none is registered yet, so repeated
		// calls do not register it again.
		if (!IMSdk.checkCBInstance()) { // not registered
			IMSdk.registerCallback(ImManager.getInstance(app));
		}
		
		String deviceId = UserPreferences.getDeviceId();
		String userId = UserPreferences.getUserId();
		if (IMSdk.checkConn()) {
			// A live connection whose SDK user id is null or differs from the stored user id goes
			// to DisconnectThread, which receives deviceId first and userId second.
			if( IMSdk.getUserId() != null && TextUtils.equals(IMSdk.getUserId(), userId)) {
				failCount = 0;
				 ImManager.getInstance(App.getInstance()).resetReconnectCount();
			}else{
				new DisconnectThread(PushService.this, deviceId,userId).start();
			}
		} else {
			++failCount;
			// Arguments go in the order userId, deviceId here, the reverse of DisconnectThread's
			// constructor above.
			new DelayedCallThread(this,userId, deviceId).start();
		}
	}
	
	final void disconnect() {
		// Runs on its own thread, so the caller returns at once.
		new ShutdownThread(this).start();
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		
		if (DEBUG) {
			Logger.debug(TAG, "PushServie onCreate");
		}
		
		scheduleHeartbeat();
		registerActions();
		
		handler = new Handler();
	}
	
	@Override
	public void onDestroy() {

		if (DEBUG) {
			Logger.debug(TAG, "PushService onDestroy");
		}
		
		// unregisterReceiver throws when the receiver is not registered; the try logs such errors
		// so stopForeground and super.onDestroy still run.
		try {
			unregisterActions();
			AlarmManager alarmMgr = (AlarmManager) App.getInstance()
					.getSystemService(Context.ALARM_SERVICE);
			alarmMgr.cancel(heartbeatIntent);
		} catch (Exception e) {
			Logger.error(TAG, "PushService onDestroy error: ", e.getMessage());
		}
		
		// Mirrors onStartCommand, which calls startForeground only on API levels below 18.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			stopForeground(true);  // Release foreground
		}

		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent arrives when the system restarts this sticky service; that case and an
		// incomplete login both lead to disconnect.
		if (intent == null || !App.isUserInfoComplete()) {
			disconnect();
		} else {
			if (DEBUG) {
				Logger.debug(TAG, "PushServie onStartCommand : " + intent);
			}
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// On those older versions the service is put in the foreground with an empty
				// Notification.
				startForeground(1, new Notification());
			}
			
			// TextUtils.equals handles a null action, so intents with no action or another action
			// match neither branch and only get the foreground step.
			if (TextUtils.equals(ACTION_START_PUSH_SERVICE,intent.getAction())) {
				connectIfLoggedIn();
			} else if (TextUtils.equals(ACTION_STOP_PUSH_SERVICE,intent.getAction())) {
				disconnect();
			}
		}
		return START_STICKY;
	}
}
