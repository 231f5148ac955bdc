/*
 * Web view client for WebViewActivity that drives its progress bar from page load events and logs
 * loads and errors when debugging is on.
 */
package com.allalix.haofenshu.homepage;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allalix.haofenshu.util.Logger;

class WebPageClient extends WebViewClient {

  final WebViewActivity activity;

  WebPageClient(final WebViewActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    if (WebViewActivity.DEBUG) {
      Logger.debug(WebViewActivity.TAG9, "webview onPageFinished url : " + url);
    }
    super.onPageFinished(view, url);
    activity.progressBar.finishProgress();
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    if (WebViewActivity.DEBUG) {
      Logger.debug(WebViewActivity.TAG9, "webview onPageStarted url : " + url);
    }
    super.onPageStarted(view, url, favicon);
    // The bar is reset before it starts, so each new page load begins from an empty bar.
    activity.progressBar.resetProgress();
    activity.progressBar.startProgress();
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    if (WebViewActivity.DEBUG) {
      Logger.debug(WebViewActivity.TAG9, "errorCode: " + errorCode + " description: " + description + " failingUrl: " + failingUrl);
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (WebViewActivity.DEBUG) {
      Logger.debug(WebViewActivity.TAG9, "webview load url : " + url);
    }
    // Loads the URL in this same web view and returns false, so clicked links stay inside this web
    // view.
    view.loadUrl(url);
    return false;
  }
}
