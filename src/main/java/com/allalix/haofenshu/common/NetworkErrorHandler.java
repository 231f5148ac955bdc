/*
 * Shared ErrorCallback that logs each failure with its address and then shows a short toast.
 * Server errors show the server's own message; the other three callbacks show fixed Chinese text.
 * The toast is posted to the main thread rather than shown directly.
 */
package com.allalix.haofenshu.common;

import android.os.Handler;
import android.os.Looper;

import com.allalix.haofenshu.util.Logger;

public class NetworkErrorHandler implements ErrorCallback {

    private static final String tag = NetworkErrorHandler.class.getSimpleName();
    public static final NetworkErrorHandler instance = new NetworkErrorHandler();

    /**
     * successCode and defaultCode are only read through their getters; nothing in this class
     * compares a code against them.
     */
    private int successCode = 200;
    private int defaultCode = 0;
    /**
     * Bound to the main looper when the object is built, so showToast may be called from any
     * thread and the toast is still created on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void showToast(String msg) {
        mainHandler.post(new ToastRunnable(msg));
    }

    public int getSuccessCode() {
        return successCode;
    }

    @Override
    public void onNetworkUnavailable(String url) {
        Logger.error(tag, "URL: " + url);
        showToast("网络连接不可用，请稍后重试");
    }

    @Override
    public void onHttpError(String url, int code) {
        Logger.error(tag, "URL: " + url + " status code: " + code);
        showToast("网络异常，请稍后再试");
    }

    @Override
    public void onServerError(String url, int code, String msg) {
        Logger.error(tag, "URL: " + url + " code: " + code + " msg: " + msg);
        showToast(msg);
    }

    @Override
    public void onDataError(String url, Throwable e) {
        Logger.error(tag, "URL: " + url + " e: " + e.getMessage(), e);
        showToast("数据异常，请稍后再试");
    }

    public int getDefaultCode() {
        return defaultCode;
    }
}
