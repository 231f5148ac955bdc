/*
 * Hands the cookie JSON built in getWebCookie back to the page on the UI thread by calling
 * HFS.setWebCookie with the object inlined as its argument.
 */
package com.allalix.haofenshu.university.activity;

import org.json.JSONObject;

class SetCookieTask implements Runnable {

    final UniversityForecastActivity.NewWebviewOpenJsInterface jsInterface;
    final JSONObject cookie;

    SetCookieTask(UniversityForecastActivity.NewWebviewOpenJsInterface jsInterface, JSONObject cookie) {
        this.jsInterface = jsInterface;
        this.cookie = cookie;
    }

    @Override
    public void run() {
        // JSONObject.toString produces object literal syntax, such as
        // {"isUserLogin":true,"region":"..."}, which the script can read directly.
        jsInterface.activity.webView.loadUrl("javascript:HFS.setWebCookie("
                + cookie.toString() + ")");
    }
}
