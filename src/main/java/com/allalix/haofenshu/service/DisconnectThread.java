/*
 * Sends a DISCONNECT message with QoS 1 and a new random message id on a background thread. Only
 * when the SDK returns a positive result does it ask PushService to send a connect message again.
 */
package com.allalix.haofenshu.service;

import com.zalnenia.android.IMsdk.protocol.IMProtocol;
import com.zalnenia.android.IMsdk.service.IMSdk;

import java.util.UUID;

class DisconnectThread extends Thread {

	final PushService service;
	final String deviceId;
	final String userId;

	DisconnectThread(final PushService service, final String deviceId,
			final String userId) {
		super();
		this.service = service;
		this.deviceId = deviceId;
		this.userId = userId;
	}

	@Override
	public void run() {
		long result = IMSdk.sendMsg(IMProtocol.IMMessage.newBuilder()
				.setMsgType(IMProtocol.MessageType.DISCONNECT)
				.setDeviceId(deviceId).setSender(userId)
				.setMsgId(UUID.randomUUID().toString()).setQos(1).build());
		// A result of zero or below ends the thread with no follow-up call.
		if (result > 0) {
			service.sendConnectMessage(userId, deviceId);
		}
	}
}
