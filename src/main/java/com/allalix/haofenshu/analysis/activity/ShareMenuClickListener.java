/*
 * Share action for the right button of the report title bar. It holds the title, content and
 * scroll view to share, and opens the share dialog, whose callback performs the share.
 */
package com.allalix.haofenshu.analysis.activity;

import android.view.View;
import android.widget.ScrollView;

import com.allalix.haofenshu.university.share.ShareHelper;
import com.allalix.haofenshu.view.TitleView;

class ShareMenuClickListener implements TitleView.OnRightClickListener {

    final AnalysisReportActivity activity;
    final String shareTitle;
    final String shareContent;
    final ScrollView shareView;

    ShareMenuClickListener(AnalysisReportActivity activity, String shareTitle, String shareContent,
                           ScrollView shareView) {
        this.activity = activity;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareView = shareView;
    }

    @Override
    public void onRightClick(View v) {
        // The share helper is created on the first click and kept on the activity for later
        // clicks.
        if (null == activity.universityService) {
            activity.universityService = new ShareHelper(activity);
        }
        activity.universityService.showShareDialog(new ShareMediaCallback(this));
    }
}
