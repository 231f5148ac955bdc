/*
 * Reports the outcome of a re-login on the UI thread: it reloads the forecast page on success and
 * shows the network error toast otherwise.
 */
package com.allalix.haofenshu.university.activity;

import android.widget.Toast;

import com.allalix.haofenshu.R;

class ReloadOrToastTask implements Runnable {
    final UniversityForecastActivity.NewWebviewOpenJsInterface jsInterface;
    final boolean loggedIn;

    ReloadOrToastTask(UniversityForecastActivity.NewWebviewOpenJsInterface jsInterface, boolean loggedIn) {
        this.jsInterface = jsInterface;
        this.loggedIn = loggedIn;
    }

    /**
     * Posted through titleView.post from reLogin, so the web view and the toast are touched on the
     * main thread.
     */
    @Override
    public void run() {
        if (loggedIn) {
            jsInterface.activity.webView.reload();
        } else {
            Toast.makeText(jsInterface.activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        }
    }
}
