/*
 * Long-running background service that keeps two alarms alive: a repeating broadcast about every
 * 30 seconds and a daily or weekly alarm that opens ErrorRemindActivity at the user's chosen time.
 * onCreate schedules both and registers RemindReceiver for the push, remind-change, clock, date,
 * login and logout broadcasts; onDestroy unregisters it. scheduleRemindAlarm reads the reminder
 * settings from UserPreferences each time it runs, so calling it again replaces the old reminder
 * with one built from the current preferences.
 */
package com.allalix.haofenshu.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.Toast;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.error.activity.ErrorRemindActivity;
import com.allalix.haofenshu.util.Logger;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class HaofenshuService extends Service
{
	
	public static final String ACTION_WRONG_REMIND_CHANGE = "com.allalix.haofenshu.wrong.remind.change";
	
	public static final String ACTION_INVOKE_PUSH_SERVICE = "com.allalix.haofenshu.invoke.pushService";
	
	private static final boolean DEBUG = App.DEBUG;
	private static final String TAG = HaofenshuService.class.getSimpleName();
	
	/**
	 * Used both as the first trigger time and as the repeat period of the push alarm, in
	 * milliseconds.
	 */
	private static final int INEXACT_INTERVAL_MS = 30 * 1000;
	
	private PendingIntent pushIntent = null;
	
	/**
	 * Built with this service as its argument; scheduleRemindAlarm is package-visible, so the
	 * receiver can call it.
	 */
	private final BroadcastReceiver receiver = new RemindReceiver(this);
	
	final void scheduleRemindAlarm() {
		// The same request code and target make this PendingIntent match the one from any earlier
		// run, so the cancel below removes the previous reminder before a new one is set.
		PendingIntent i = PendingIntent.getActivity(HaofenshuService.this, 1, new Intent(this,
				ErrorRemindActivity.class), 0);

		AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmMgr.cancel(i);

		// remind type: 0 = off, 2 = weekly, otherwise daily
		int wrong_remind_type = UserPreferences.getWrongRemindType();
		// When reminders are off or user info is incomplete nothing is rescheduled, so the cancel
		// above leaves no reminder at all.
		if (wrong_remind_type != 0 && App.isUserInfoComplete()) {

			int wrong_remind_hour = UserPreferences.getWrongRemindHour();
			int wrong_remind_minute = UserPreferences.getWrongRemindMinute();

			long firstTime = SystemClock.elapsedRealtime();
			Logger.debug(TAG, "first time = " + new Date(firstTime).toString());

			long systemTime = System.currentTimeMillis();
			Logger.debug(TAG, "system time = " + new Date(systemTime).toString());

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());

			// For weekly reminders the date moves to Saturday of the current week, which may
			// already be past; the check below then pushes it forward.
			if (wrong_remind_type == 2) {
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
			}
			// The user's hour and minute are applied after the calendar is switched to GMT+8, with
			// seconds and milliseconds cleared.
			calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			calendar.set(Calendar.MINUTE, wrong_remind_minute);
			calendar.set(Calendar.HOUR_OF_DAY, wrong_remind_hour);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			long selectTime = calendar.getTimeInMillis();
			Logger.debug(TAG, "select time = " + new Date(selectTime).toString());

			// Example, daily at 20:30: at 21:00 the target is already past, so it becomes 20:30
			// tomorrow; for a weekly reminder a passed Saturday moves to next Saturday.
			if (systemTime > selectTime) {
				if (wrong_remind_type == 2) {
					calendar.add(Calendar.DAY_OF_MONTH, 7);
				} else {
					calendar.add(Calendar.DAY_OF_MONTH, 1);
				}
				selectTime = calendar.getTimeInMillis();
			}

			Logger.debug(TAG, "final select time = " + new Date(selectTime).toString());

			// Converts the wall-clock target to the boot-relative clock that
			// ELAPSED_REALTIME_WAKEUP expects: a target 90 minutes ahead gives elapsedRealtime()
			// plus 5 400 000 ms.
			selectTime = selectTime - systemTime + firstTime;
			Logger.debug(TAG, "final first time = " + new Date(selectTime).toString());

			// Weekly reminders repeat every seven days; every other non-zero type repeats daily.
			if (wrong_remind_type == 2) {
				alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, selectTime,
						AlarmManager.INTERVAL_DAY * 7, i);
			} else {
				alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, selectTime,
						AlarmManager.INTERVAL_DAY, i);
			}
		}
	}
	
	private void registerActions() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_INVOKE_PUSH_SERVICE);
		filter.addAction(ACTION_WRONG_REMIND_CHANGE);
		// The reminder offset is fixed from the wall clock at scheduling time, so these broadcasts
		// let the receiver react when the device clock or date changes.
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		filter.addAction("com.allalix.haofenshu.login");
		filter.addAction("com.allalix.haofenshu.logout");
		
		registerReceiver(receiver, filter);
	}
	
	private void unregisterActions() {
		unregisterReceiver(receiver);
	}
	
	private void startPushAlarm() {
		AlarmManager alarmMgr = (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ACTION_INVOKE_PUSH_SERVICE);
		// PushService's heartbeat also uses request code 0, but its different action keeps the two
		// PendingIntents separate.
		pushIntent = PendingIntent.getBroadcast(App.getInstance(), 0, intent, 0);
		// A trigger of 30 000 ms on the RTC clock is already in the past, so the first broadcast
		// is due at once and then comes roughly every 30 s, batched by the system; its action is
		// in this service's own filter, so it reaches receiver.
		alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, INEXACT_INTERVAL_MS,
				INEXACT_INTERVAL_MS, pushIntent);
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		// Binding is not supported; the service is only started.
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		
		startPushAlarm();
		scheduleRemindAlarm();
		
		registerActions();
	}
	
	@Override
	public void onDestroy() {

		if (DEBUG) {
			Logger.debug(TAG, "PushService onDestroy");
		}
		
		unregisterActions();

		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Asks the system to recreate the service after it is killed, which reruns onCreate and so
		// rebuilds both alarms and the receiver registration.
		return START_STICKY;
	}
	
	public class AlarmToastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Shows a fixed long Toast for any broadcast this receiver gets, without reading the
			// intent.
			Toast.makeText(context, "闹钟响了, 可以做点事情了~~", Toast.LENGTH_LONG).show();
		}
		
	}

}
