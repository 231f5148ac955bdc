/*
 * Skip listener for the guide pages: on skip it posts a PostGuideRunnable to the LauncherActivity
 * handler, which then leaves the launcher for the next screen.
 */
package com.allalix.haofenshu.start.activity;

import android.view.View;

import com.allalix.haofenshu.start.guidepage.GuidePage;

class GuideCallback implements GuidePage.OnSkipListener {

    final LauncherActivity activity;

    GuideCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkip(View view) {
        activity.handler.post(new PostGuideRunnable(this));
    }
}
