/*
 * Once a share target is picked, sets the share content from the web page activity: a string
 * resource as text, the page title, the badge URL, and the URL the web view is showing at that
 * moment.
 */
package com.allalix.haofenshu.homepage;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.university.share.ShareHelper;

/**
 * 选择分享的回调
 */
class ShareMediaCallback implements ShareHelper.ShareCallback {

    final ShareClickListener shareListener;

    ShareMediaCallback(ShareClickListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onMediaSelected(SHARE_MEDIA shareMedia) {
        shareListener.activity.shareController.setShareContent(shareListener.activity.getString(R.string.share_content_university_detail),
                shareListener.activity.title, shareListener.activity.shareBadgeUrl,
                shareListener.activity.webView.getUrl());
    }
}
