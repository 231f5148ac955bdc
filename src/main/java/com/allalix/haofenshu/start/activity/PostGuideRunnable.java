/*
 * Runs on the launcher's handler after the guide is skipped and moves on through enterNextScreen.
 */
package com.allalix.haofenshu.start.activity;

class PostGuideRunnable implements Runnable {

    final GuideCallback guideCallback;

    PostGuideRunnable(GuideCallback guideCallback) {
        this.guideCallback = guideCallback;
    }

    @Override
    public void run() {
        guideCallback.activity.enterNextScreen();
    }
}
