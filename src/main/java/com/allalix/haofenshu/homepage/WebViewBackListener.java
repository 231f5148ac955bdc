/*
 * Handles the title bar's back button: in back mode it closes the page at once, and otherwise it
 * steps back through web history, closing only when there is no history left.
 */
package com.allalix.haofenshu.homepage;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

/**
 * 网页中点返回的监听
 */
class WebViewBackListener implements TitleView.OnLeftClickListener {

    final WebViewActivity activity;

    WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        if (activity.backMode) {
            activity.finish();
        } else if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
