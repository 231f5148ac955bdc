/*
 * Click handler for the guide's start button that reports a skip, passing the slide container, if
 * the page has a skip listener set.
 */
package com.allalix.haofenshu.start.guidepage;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final SlideGuidePage page;

    SkipClickListener(SlideGuidePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.skipListener != null) {
            page.skipListener.onSkip(page.slideGroup);
        }
    }
}
