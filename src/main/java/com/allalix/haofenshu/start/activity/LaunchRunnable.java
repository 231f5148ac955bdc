/*
 * Runs after the launcher's delay and chooses the start path. A launch with the main action whose
 * state for this version is still 0 clears data if the manifest asks, shows the custom guide and
 * records state 1; anything else goes straight to the next screen.
 */
package com.allalix.haofenshu.start.activity;

import android.content.Intent;

import com.allalix.haofenshu.start.guidepage.GuideManager;

class LaunchRunnable implements Runnable {

    final LauncherActivity activity;

    LaunchRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Intent.ACTION_MAIN.equals(activity.getIntent().getAction()) && activity.getLaunchState() == 0) {
            activity.reloginIfNeeded();
            GuideManager.show(activity, GuideManager.GUIDE_TYPE.CUSTOM, activity.guideListener);
            activity.saveLaunchState(1);
        } else {
            activity.enterNextScreen();
        }
    }
}
