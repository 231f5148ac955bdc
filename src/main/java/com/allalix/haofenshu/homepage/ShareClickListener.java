/*
 * Handles the share button on the web page's title bar. It creates the activity's share helper on
 * the first tap and reuses it afterwards, then shows the share dialog with a callback that fills
 * in the content.
 */
package com.allalix.haofenshu.homepage;

import android.view.View;

import com.allalix.haofenshu.university.share.ShareHelper;
import com.allalix.haofenshu.view.TitleView;

/**
 * 分享的监听
 */
class ShareClickListener implements TitleView.OnRightClickListener {

    final WebViewActivity activity;


    ShareClickListener(WebViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRightClick(View view) {
        if (activity.shareController == null) {
            activity.shareController = new ShareHelper(activity);
        }
        activity.shareController.showShareDialog(new ShareMediaCallback(this));
    }
}
