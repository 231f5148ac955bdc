/*
 * Singleton callback handed to the IM SDK. It points the SDK's name service at the IM server URL
 * and keeps the SDK's key/value pairs in a private SharedPreferences file. In debug builds it
 * passes the SDK's log calls to Logger. Each received sync message with a non-empty id becomes a
 * broadcast for PushMsgReceiver. On disconnect it counts heartbeat timeouts; for the first two it
 * re-registers itself if needed and starts a ConnectThread when the network is up and the SDK
 * reports no connection, and resetReconnectCount turns retries back on.
 */
package com.allalix.haofenshu.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnenia.android.IMsdk.handler.ICallback;
import com.zalnenia.android.IMsdk.protocol.IMProtocol;
import com.zalnenia.android.IMsdk.protocol.MBProtocol;
import com.zalnenia.android.IMsdk.service.IMSdk;
import com.zalnenia.android.IMsdk.service.NameService;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.receiver.PushMsgReceiver;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.Logger;

public class ImManager extends ICallback {

	private static final boolean DEBUG = App.DEBUG;
	private static final String TAG = ImManager.class.getSimpleName();
	private Context context;
	/**
	 * Created lazily in getInstance; clearInstance sets it back to null, so the next getInstance
	 * builds a fresh one.
	 */
	private static ImManager instance = null;
	/**
	 * Number of onDisconnect calls since the last reset; retries stop once it is above 2.
	 */
	private int reconnectCount = 0;
	private static final String PREFS_NAME = "IM_ID_KEY";
	/**
	 * Computed once when the class loads; the constructor and EnvToggleListener copy it into
	 * NameService.NameServiceAddr.
	 */
	public static final String serverUrl = HttpClientHelper.buildUrl(YXServerAPI.URLTYPE.IM, "");

	private ImManager(final Context context) {
		super();
		this.context = context;
		NameService.NameServiceAddr = serverUrl;
	}

	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner check stops two threads that both saw null from building two instances. The context
	 * given on later calls is ignored.
	 */
	public static ImManager getInstance(final Context context) {
		if (null == instance) {
			synchronized (ImManager.class) {
				if (null == instance) {
					instance = new ImManager(context);
				}
			}
		}
		return instance;
	}

	public static void clearInstance() {
		instance = null;
	}

	public void resetReconnectCount(){
		this.reconnectCount=0;
	}

	@Override
	public void errorLogger(final String msg) {
		if (DEBUG) {
			Logger.error(TAG, msg);
		}
	}

	@Override
	public String getter(final String key) {
		if (DEBUG) {
			Logger.debug(TAG, "登录用户到key：" + key);
		}
		// A key that was never stored returns an empty string, not null.
		return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString(key, "");
	}

	@Override
	public void infoLogger(final String msg) {
		if (DEBUG) {
			Logger.info(TAG, msg);
		}
	}

	@Override
	public void onDisconnect() {
		// 心跳超时，
		reconnectCount++;
		// Example: the first and second timeouts take the else branch and may reconnect; the third
		// raises the count to 3 and only logs.
		if (reconnectCount > 2) {
			// 心跳超时次数过多，不重连
			if (DEBUG) {
				Logger.debug(TAG, "onDisconnect超过次数");
			}
		} else {
			if(!IMSdk.checkCBInstance()){
				IMSdk.registerCallback(ImManager.getInstance(App.getInstance()));
			}
			if (context != null) {
				if (CommonUtils.isNetworkAvailable(context)) {
					// 有网络，尝试重连.不在主线程做连接操作。
					if (!IMSdk.checkConn()) {
						new ConnectThread(this).start();
					}
				}
			}
			if (DEBUG) {
				Logger.debug(TAG, "心跳超时，断开链接");
			}
		}
	}

	@Override
	public void onLogout(final IMProtocol.IMMessage msg) {
		if (DEBUG) {
			Logger.debug(TAG, "被服务端踢出链接队列：" + msg.toString());
		}
	}

	@Override
	public void onRecved(MBProtocol.SyncMsgResponse response) {
		if (DEBUG) {
			Logger.debug(TAG, "收到消息：" + response.toString());
		}
		// Messages with an empty id are skipped and send no broadcast.
		if (response != null && response.getDataCount() != 0) {
			for (MBProtocol.MsgData data : response.getDataList()) {
				if (!TextUtils.isEmpty(data.getMsgId())) {
					Intent intent = new Intent();
					intent.setAction(PushMsgReceiver.ACTION_PUSH_MESSAGE);
					intent.putExtra(PushMsgReceiver.EXTRA_PUSH_MSG_KEY, data);
					App.getInstance().sendBroadcast(intent);
				}
			}
		}
	}

	@Override
	public void setter(final String key, final String value) {
		if (DEBUG) {
			Logger.debug(TAG, "登录用户的KV：key: " + key + " value: " + value);
		}
		App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	@Override
	public void warnLogger(final String msg) {
		if (DEBUG) {
			Logger.warn(TAG, msg);
		}
	}

}
