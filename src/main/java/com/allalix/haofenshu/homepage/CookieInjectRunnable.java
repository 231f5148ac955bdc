/*
 * Pushes a JSON object holding login state and region into the loaded page by running the page's
 * HFS.setWebCookie function through a javascript: URL on the web view.
 */
package com.allalix.haofenshu.homepage;

import org.json.JSONObject;

class CookieInjectRunnable implements Runnable {

  final WebViewActivity.NewWebviewOpenJsInterface outer;

  final JSONObject cookieJson;

  CookieInjectRunnable(final WebViewActivity.NewWebviewOpenJsInterface outer,
  final JSONObject jsonObject) {
    this.outer = outer;
    this.cookieJson = jsonObject;
  }

  @Override
  public void run() {
    outer
        .activity.webView
        .loadUrl("javascript:HFS.setWebCookie(" + cookieJson.toString()
            + ")");
  }
}
