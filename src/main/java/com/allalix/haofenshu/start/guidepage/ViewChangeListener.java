/*
 * Reports a skip to the page's skip listener, if set, when the slide container reports an index
 * below 0 or at or past its child count.
 */
package com.allalix.haofenshu.start.guidepage;

class ViewChangeListener implements SlideViewGroup.ViewChangedListener {
    final SlideGuidePage page;

    ViewChangeListener(SlideGuidePage page) {
        this.page = page;
    }

    @Override
    public void onViewChanged(int index) {
        if (index < 0 || index >= page.slideGroup.getChildCount()) {
            if (page.skipListener != null) {
                page.skipListener.onSkip(page.slideGroup);
            }
        }
    }
}
