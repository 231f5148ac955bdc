/*
 * Reacts to the user picking a share target by showing a loading dialog and asking the page's
 * script for a screenshot.
 */
package com.allalix.haofenshu.university.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.haofenshu.university.share.ShareHelper;
import com.allalix.haofenshu.util.DeviceCompat;

class ShareMediaListener implements ShareHelper.ShareCallback {

    final ShareClickListener clickListener;

    ShareMediaListener(ShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onMediaSelected(SHARE_MEDIA shareMedia) {
        clickListener.activity.showLoadingDialog("");

        // Asks the page for a screenshot; it answers through setShareScreenShot
        if (DeviceCompat.isKitKatOrAbove()) {
            clickListener.activity.webView.evaluateJavascript("javascript:HFS" + ".getShareScreenShot()",
                    new ScreenShotCallback(this));
        } else {
            clickListener.activity.webView.loadUrl("javascript:HFS.getShareScreenShot()");
        }
    }
}
