/*
 * Background shutdown for PushService: it sends a DISCONNECT with QoS 1, clears the ImManager
 * singleton, stops the service and requests garbage collection.
 */
package com.allalix.haofenshu.service;

import com.zalnenia.android.IMsdk.protocol.IMProtocol;
import com.zalnenia.android.IMsdk.service.IMSdk;
import com.allalix.haofenshu.util.Logger;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.UUID;

class ShutdownThread extends Thread {

	final PushService service;

	ShutdownThread(PushService service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		// A NullPointerException while building or sending the message is only logged, so the
		// clean-up steps below still run.
		try {
			final String deviceId = UserPreferences.getDeviceId();
			IMSdk.sendMsg(IMProtocol.IMMessage.newBuilder()
					.setMsgType(IMProtocol.MessageType.DISCONNECT)
					.setDeviceId(deviceId).setSender(IMSdk.getUserId())
					.setMsgId(UUID.randomUUID().toString()).setQos(1).build());
		} catch (NullPointerException e) {
			Logger.error(PushService.TAG, e.getMessage());
		}
		ImManager.clearInstance();
		service.stopSelf();
		System.gc();
	}
}
