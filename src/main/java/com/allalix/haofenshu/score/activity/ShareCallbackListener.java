/*
 * After the user picks a share target in the dialog, shares the detail activity's scroll view with
 * fixed text and title. It reaches the activity through the listener that opened the dialog.
 */
package com.allalix.haofenshu.score.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.haofenshu.university.share.ShareHelper;

class ShareCallbackListener implements ShareHelper.ShareCallback {

    final ScoreDetailShareListener parent;

    ShareCallbackListener(ScoreDetailShareListener parent) {
        this.parent = parent;
    }

    @Override
    public void onMediaSelected(SHARE_MEDIA media) {
        parent.activity.shareHelper.shareScrollView("一分耕耘一分收获，快来看看我努力的成果吧。",
                "我的专属成绩单", parent.activity.scrollView);
    }
}
