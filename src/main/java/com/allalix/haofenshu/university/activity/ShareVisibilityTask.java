/*
 * Shows or hides the share button area when the page calls showShare. It runs through
 * titleView.post so that the view change happens on the UI thread.
 */
package com.allalix.haofenshu.university.activity;

import android.view.View;

class ShareVisibilityTask implements Runnable {
    final UniversityForecastActivity.NewWebviewOpenJsInterface jsInterface;
    final boolean visible;

    ShareVisibilityTask(UniversityForecastActivity.NewWebviewOpenJsInterface jsInterface, boolean visible) {
        this.jsInterface = jsInterface;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            jsInterface.activity.shareView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the area's layout space, so nearby views do not shift when sharing
            // is toggled.
            jsInterface.activity.shareView.setVisibility(View.INVISIBLE);
        }
    }
}
