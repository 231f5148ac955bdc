/*
 * Turns push payloads into stored notices and status-bar notifications, and handles the click on
 * such a notification. A push must pass a device filter, a duplicate check against PushMsgCache
 * and a notice-type switch before its JSON content becomes a PushMsg. Depending on its show type,
 * the message is inserted into the cache with an unread broadcast, shown in the status bar, or
 * both. The click intent given to the notification carries ACTION_PUSH_NOTICE_CLICK and the
 * PushMsg. The second branch of onReceive handles that action: it marks the message read and opens
 * the screen chosen by buildLaunchIntent.
 */
package com.allalix.haofenshu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnenia.android.IMsdk.protocol.MBProtocol;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.analysis.activity.AnalysisActivity;
import com.allalix.haofenshu.cache.PushMsgCache;
import com.allalix.haofenshu.error.activity.ErrorActivity;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.homepage.WebViewActivity;
import com.allalix.haofenshu.mine.activity.NoticeCenterActivity;
import com.allalix.haofenshu.score.activity.ScoreListActivity;
import com.allalix.haofenshu.util.Logger;
import com.allalix.haofenshu.util.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息通知广播
 */
public class PushMsgReceiver extends BroadcastReceiver {

	private static final boolean DEBUG = App.DEBUG;
	private static final String TAG = PushMsgReceiver.class.getSimpleName();
	public static String ACTION_PUSH_MESSAGE = "com.allalix.haofenshu.push.message";
	public static String ACTION_ADD_UNREAD_MSG = "com.allalix.haofenshu.add.unreadMsg";
	public static String ACTION_ADD_READ_MSG = "com.allalix.haofenshu.add.readMsg";
	public static String ACTION_PUSH_NOTICE_CLICK = "com.allalix.haofenshu.push.notice.click";
	public static String EXTRA_PUSH_MSG_KEY = "push_msg_key";
	public static String EXTRA_PUSH_MSG_DB_KEY = "push_msg_db_key";

	/**
	 * 构建要打开的Activity
	 */
	private Intent buildLaunchIntent(Context context, String notifyCmdJson) {

		// 默认打开主页>首页
		Intent intent = new Intent();
		// This fallback target is kept when notifyCmdJson is empty or unparsable, when the mode is
		// unknown, or when mode 0 comes with an empty url.
		intent.setClass(context, MainActivity.class);
		intent.putExtra("launch_tab_key", 0);

		// 根据消息内容，动态构建Intent
		if (!TextUtils.isEmpty(notifyCmdJson)) {
			try {
				JSONObject object = new JSONObject(notifyCmdJson);
				// getInt throws JSONException when mode is missing, and the catch then leaves the
				// default intent. Example: {"mode":1,"data":2} yields MainActivity with
				// launch_tab_key 2, and {"mode":3} yields AnalysisActivity.
				int mode = object.getInt("mode");
				Intent target = new Intent();

				switch (mode) {
					case 1:// mode为1，data是要显示的tab的id
						// Only the tab extra changes here; if data is missing, the exception
						// leaves the tab 0 set above.
						intent.putExtra("launch_tab_key",
								object.getInt("data"));
						break;
					case 0:// mode为0，data是单纯要跳转的网页地址
						target.setClass(context, WebViewActivity.class);
						String url = object.getString("data");
						if (!TextUtils.isEmpty(url)) {
							target.putExtra("url", url);
							// target is a fresh Intent, so replacing intent drops the
							// launch_tab_key extra.
							intent = target;
						}
						break;
					case 2:
						target.setClass(context, ScoreListActivity.class);
						intent = target;
						break;
					case 3:
						target.setClass(context, AnalysisActivity.class);
						intent = target;
						break; // 打开分析界面
					case 4:
						target.setClass(context, ErrorActivity.class);
						intent = target;
						break; // 打开错题本界面
					case 5:
						target.setClass(context, NoticeCenterActivity.class);
						intent = target;
						break; // 打开消息中心
					default:
						break;
				}

			} catch (JSONException e) {

				if (DEBUG) {
					Logger.debug(TAG, e.getMessage());
				}
			}
		}
		return intent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();

		if (TextUtils.equals(intentAction, ACTION_PUSH_MESSAGE)) {

			// 收到推送消息，处理并显示
			MBProtocol.MsgData msgData = (MBProtocol.MsgData) intent
					.getSerializableExtra(EXTRA_PUSH_MSG_KEY);

			if (msgData != null) {

				// The extend field is optional. When present it must be JSON with accept_device
				// equal to 1; any other value, a missing key or a parse error drops the message.
				String msgExtend = msgData.getExtend();
				if (!TextUtils.isEmpty(msgExtend)) {
					try {
						JSONObject json = new JSONObject(msgExtend);
						boolean allow = json.getInt("accept_device") == 1;
						if (!allow) {
							return; // 消息不允许本设备接收
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						return;
					}
				}

				PushMsg localMsg = new PushMsg();
				String msgId = msgData.getMsgId();
				// A message whose id is already in the cache is ignored, so a repeated delivery of
				// the same push does nothing.
				if (PushMsgCache.getInstance().hasMsg(msgId)) {
					return;
				}

				localMsg.setMsgId(msgId);
				localMsg.setVersion(msgData.getVersion());

				String noticeType = msgData.getNoticeType();

				// Only NOTICE messages are handled; any other message type falls through without
				// being stored or shown.
				if (TextUtils.equals(msgData.getMsgType(), "NOTICE")) {

					// 0: 仅状态栏, 1: 仅应用内, 2: 两者都显示
					int showType;

					if (TextUtils.equals(noticeType, "notice_statusbar")) {
						showType = 0;
					} else if (TextUtils.equals(noticeType, "notice_appin")) {
						showType = 1;
					} else if (TextUtils.equals(noticeType, "notice_all")) {
						showType = 2;
					} else {
						return; // 客户端不支持的信息类型，直接丢弃
					}
					localMsg.setShowType(showType);
					localMsg.setRead(0); // 未读

					String jsonMsg = msgData.getMsgContent();
					String title;
					String tickerText;
					// title and time_stamp are required, because getString and getLong throw when
					// they are absent. tiker, url and notify_cmd default to an empty string
					// through optString. Missing content, bad JSON or an empty title drops the
					// message.
					if (!TextUtils.isEmpty(jsonMsg)) {
						try {
							JSONObject json = new JSONObject(jsonMsg);
							tickerText = json.optString("tiker");
							title = json.getString("title");
							String url = json.optString("url");
							long ts = json.getLong("time_stamp");
							String notifyCmd = json.optString("notify_cmd");

							if (TextUtils.isEmpty(title)) {
								return;
							}

							localMsg.setTitle(title);
							localMsg.setUrl(url);
							// time_stamp arrives in seconds; for example, 60 becomes 60000 ms.
							localMsg.setTs(ts * 1000); // 转换为毫秒
							localMsg.setNotifyCmd(notifyCmd);
						} catch (JSONException e) {

							if (DEBUG) {
								Logger.debug(TAG, e.getMessage());
							}
							return;
						}
					} else {
						return;
					}

					// Show types 1 and 2 are persisted and announced with ACTION_ADD_UNREAD_MSG,
					// which carries the PushMsg.
					if (showType == 1 || showType == 2) {
						PushMsgCache.getInstance().insert(localMsg);
						Intent addIntent = new Intent();
						addIntent.setAction(ACTION_ADD_UNREAD_MSG);
						addIntent.putExtra(EXTRA_PUSH_MSG_DB_KEY, localMsg);
						App.getInstance().sendBroadcast(addIntent);
					}

					// Show types 0 and 2 get a status-bar notification keyed by msgId and 100. The
					// same pair is passed to cancelNotification when the notice is opened.
					if (showType == 0 || showType == 2) {
						Intent clickIntent = new Intent(
								ACTION_PUSH_NOTICE_CLICK);
						clickIntent.putExtra(EXTRA_PUSH_MSG_DB_KEY, localMsg);
						clickIntent.putExtra("extra_ticker_text", tickerText);
						clickIntent.putExtra("extra_body_text", title);
						NotificationHelper.showBroadcastNotification(msgId,
								100, clickIntent);
					}
				}
			}

		} else if (TextUtils.equals(intentAction, ACTION_PUSH_NOTICE_CLICK)) {

			Logger.debug(TAG, ACTION_PUSH_NOTICE_CLICK);
			// This is the PushMsg that was put into the click intent when the notification was
			// built.
			PushMsg localMsg = (PushMsg) intent
					.getSerializableExtra(EXTRA_PUSH_MSG_DB_KEY);
			String notifyCmd = localMsg.getNotifyCmd();

			// 仅已存入DB的消息（非纯状态栏类型）需要标记为已读
			if (localMsg.getShowType() != 0) {

				// The read broadcast and the cancel happen only when markRead returns true; the
				// launch below runs either way.
				if (PushMsgCache.getInstance().markRead(localMsg.getMsgId())) {

					Intent readIntent = new Intent();
					readIntent.setAction(ACTION_ADD_READ_MSG);
					App.getInstance().sendBroadcast(readIntent);

					// 从状态栏清除
					NotificationHelper.cancelNotification(localMsg.getMsgId(),
							100);
				}
			}

			// 根据消息内容，动态构建Intent
			Intent launchIntent = buildLaunchIntent(context, notifyCmd);
			// NEW_TASK is required because startActivity is called from a receiver context, not
			// from an Activity.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launchIntent);
		}
	}
}
