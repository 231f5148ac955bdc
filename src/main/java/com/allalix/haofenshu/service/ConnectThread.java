/*
 * Sends a CONNECT message to the IM SDK on its own thread, built from the stored device and user
 * ids, a new random message id and QoS 2; ImManager starts one when a heartbeat timeout should be
 * retried.
 */
package com.allalix.haofenshu.service;

import com.zalnenia.android.IMsdk.protocol.IMProtocol;
import com.zalnenia.android.IMsdk.service.IMSdk;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.UUID;

class ConnectThread extends Thread {

	final ImManager manager;

	ConnectThread(final ImManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void run() {
		// A new UUID for each attempt, so every retry goes out as a distinct message.
		final String msgId = UUID.randomUUID().toString();
		final String deviceId = UserPreferences.getDeviceId();
		final String userId = UserPreferences.getUserId();
		IMSdk.sendMsg(IMProtocol.IMMessage.newBuilder().setCookie("YOUR_IM_COOKIE").setMsgType(IMProtocol.MessageType.CONNECT)
					.setSender(userId)
					.setDeviceId(deviceId).setMsgId(msgId).setQos(2).build());
	}
}
