/*
 * Shows or hides the right-hand container of the web screen's title bar, run on the UI thread for
 * the page's showShare bridge call.
 */
package com.allalix.haofenshu.homepage;

class TitleToggleRunnable implements Runnable  {

    final WebViewActivity.NewWebviewOpenJsInterface outer;

    final boolean visible;

    TitleToggleRunnable(final WebViewActivity.NewWebviewOpenJsInterface outer, final boolean visible) {
        this.outer = outer;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            outer.activity.titleView.showRightContainer();
        } else {
            outer.activity.titleView.hideRightContainer();
        }
    }
}
