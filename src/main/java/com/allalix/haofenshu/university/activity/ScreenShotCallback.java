/*
 * Receives the value returned by the screenshot script run with evaluateJavascript and, when
 * debugging, logs that it arrived. The screenshot itself reaches the activity through the
 * setShareScreenShot bridge method.
 */
package com.allalix.haofenshu.university.activity;

import android.webkit.ValueCallback;

import com.allalix.haofenshu.util.Logger;

class ScreenShotCallback implements ValueCallback {
    final ShareMediaListener shareListener;

    ScreenShotCallback(ShareMediaListener shareListener) {
        this.shareListener = shareListener;

    }
    public void logReceivedValue(String value) {
        if (UniversityForecastActivity.DEBUG) {
            Logger.debug(UniversityForecastActivity.TAG, "onReceiveValue  : ");
        }
    }

    @Override
    public void onReceiveValue(Object value) {
        // The callback is a raw ValueCallback, so the value is cast to String here.
        logReceivedValue((String) value);
    }
}
