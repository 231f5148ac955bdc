/*
 * Applies the result of a relogin attempt on the UI thread: success reloads the web view, and
 * failure shows the network error toast.
 */
package com.allalix.haofenshu.homepage;

import android.widget.Toast;

import com.allalix.haofenshu.R;

class NetworkRetryRunnable implements Runnable {

  final WebViewActivity.NewWebviewOpenJsInterface outer;

  final boolean success;

  NetworkRetryRunnable(final WebViewActivity.NewWebviewOpenJsInterface outer, final boolean success) {
    this.outer = outer;
    this.success = success;
  }

  @Override
  public void run() {
    if (success) {
      outer.activity.webView.reload();
    } else {
      Toast
          .makeText(outer.activity, R.string.error_msg_network, Toast.LENGTH_SHORT)
          .show();
    }
  }
}
