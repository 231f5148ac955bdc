/*
 * Shows a short toast with the stored message, using the PushService as context; Toast needs it to
 * run on the main thread.
 */
package com.allalix.haofenshu.service;

import android.widget.Toast;

class ToastRunnable implements Runnable {

	final PushService service;
	final String message;

	ToastRunnable(PushService service, String message) {
		super();
		this.service = service;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
	}
}
