/*
 * Redraws the slide guide's page dots whenever its slide container snaps to a page, passing the
 * container's child count and the snapped index to GuidePage.updateDots.
 */
package com.allalix.haofenshu.start.guidepage;

import android.os.Bundle;

class DotSnapListener implements SlideViewGroup.SnapListener {
    final SlideGuidePage page;
    final Bundle bundle;

    DotSnapListener(SlideGuidePage page, Bundle bundle) {
        this.page = page;
        this.bundle = bundle;
    }

    @Override
    public void onSnap(SlideViewGroup container, int target) {
        GuidePage.updateDots(page.dotsContainer, container.getChildCount(), target, bundle);
    }
}
