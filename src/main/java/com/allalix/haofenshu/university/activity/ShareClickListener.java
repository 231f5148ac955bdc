/*
 * Handles a tap on the share button: it creates the activity's share helper on first use, then
 * opens the share dialog with a listener that requests the page's screenshot.
 */
package com.allalix.haofenshu.university.activity;

import android.view.View;

import com.allalix.haofenshu.university.share.ShareHelper;

class ShareClickListener implements View.OnClickListener {

    final UniversityForecastActivity activity;

    ShareClickListener(UniversityForecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The helper is created lazily. setShareScreenShot and onActivityResult later read the
        // same field.
        if (activity.shareHelper == null) {
            activity.shareHelper = new ShareHelper(activity);
        }
        activity.shareHelper.showShareDialog(new ShareMediaListener(this));
    }

}
