/*
 * Mirrors the page's own title into the title bar. Only a non-empty title is stored in
 * activity.title, but any title, even an empty one, goes to the title view.
 */
package com.allalix.haofenshu.homepage;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleChromeClient extends WebChromeClient {

  final WebViewActivity activity;

  WebTitleChromeClient(final WebViewActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    if (!TextUtils.isEmpty(title)) {
      activity.title = title;
    }
    activity.titleView.setTitle(title);
  }
}
