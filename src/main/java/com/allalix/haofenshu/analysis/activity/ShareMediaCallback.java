/*
 * Share callback that, once the user picks a share target, shares the scroll view with the title
 * and content held by the menu listener.
 */
package com.allalix.haofenshu.analysis.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.haofenshu.university.share.ShareHelper;

class ShareMediaCallback implements ShareHelper.ShareCallback {

    final ShareMenuClickListener host;

    ShareMediaCallback(ShareMenuClickListener host) {
        this.host = host;
    }

    @Override
    public void onMediaSelected(SHARE_MEDIA media) {
        host.activity.universityService.shareScrollView(host.shareTitle,
                host.shareContent, host.shareView);
    }
}
