/*
 * Thread that calls PushService.sendConnectMessage with the device and user ids fixed at
 * construction, so the call runs off the caller's thread.
 */
package com.allalix.haofenshu.service;

class DelayedCallThread extends Thread {

	final PushService service;
	final String deviceId;
	final String userId;

	DelayedCallThread(final PushService service, final String deviceId,
			final String userId) {
		super();
		this.service = service;
		this.deviceId = deviceId;
		this.userId = userId;
	}

	@Override
	public void run() {
		service.sendConnectMessage(deviceId, userId);
	}
}
