/*
 * Shows one short toast using the application context when run. Toast needs a looper thread, which
 * is why NetworkErrorHandler posts it to the main handler.
 */
package com.allalix.haofenshu.common;

import android.widget.Toast;

import com.allalix.haofenshu.App;

class ToastRunnable implements Runnable {
    final String msg;

    ToastRunnable(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(App.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
