/*
 * Builds the slide-style guide: getView inflates the guide layout, hides its view pager and fills
 * the slide container with three introduction pages. It then draws the page dots and wires three
 * listeners back to this page: snaps redraw the dots, the third page's start button skips, and a
 * view change past either end skips as well. getView returns null without a context and
 * re-inflates on each call, replacing the stored views.
 */
package com.allalix.haofenshu.start.guidepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;

public class SlideGuidePage extends GuidePage {
    private static final boolean DEBUG_ENABLED = App.DEBUG;
    private static final String SLIDE_GUIDE_PAGE_TAG = SlideGuidePage.class.getSimpleName();
    private View rootView;
    private boolean dotsVisible = true;
    /**
     * Package-visible so the snap, click and view-change listeners can read them.
     */
    SlideViewGroup slideGroup;
    ViewGroup dotsContainer;

    public SlideGuidePage(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        if (context == null) {
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.guide_page_layout, null, false);
        rootView.findViewById(R.id.viewpager).setVisibility(View.GONE);
        slideGroup = (SlideViewGroup) rootView.findViewById(R.id.guide_container);
        dotsContainer = (ViewGroup) rootView.findViewById(R.id.guide_point);
        if (!dotsVisible) {
            dotsContainer.setVisibility(View.GONE);
        }
        initPages(inflater);
        return rootView;
    }

    private void initPages(LayoutInflater inflater) {
        slideGroup.setCanExitOnRightEdge(false);

        View view1 = inflater.inflate(R.layout.introduction_item1, slideGroup, false);
        slideGroup.addView(view1);
        View view2 = inflater.inflate(R.layout.introduction_item2, slideGroup, false);
        slideGroup.addView(view2);
        View view3 = inflater.inflate(R.layout.introduction_item3, slideGroup, false);
        view3.findViewById(R.id.tv_start).setOnClickListener(new SkipClickListener(this));
        slideGroup.addView(view3);
        slideGroup.setCurrentScreen(0);
        int count = slideGroup.getChildCount();
        // Stays null when there is at most one page, in which case the snap listener's updateDots
        // calls use the default margin and dot drawables.
        Bundle updateDotsArgs = null;
        if (count > 1) {
            dotsContainer.setVisibility(View.VISIBLE);
            updateDotsArgs = new Bundle();
            updateDotsArgs.putInt(GuidePage.POINT_MARGIN_KEY, context.getResources().getDimensionPixelSize(R.dimen.user_guider_dot_margin));
            updateDotsArgs.putInt(GuidePage.DOT_RES_KEY, R.drawable.dot);
            updateDotsArgs.putInt(GuidePage.DOT_CURRENT_RES_KEY, R.drawable.dot_current);
            // Draws the initial dots with page 0 highlighted, matching setCurrentScreen(0) above.
            GuidePage.updateDots(dotsContainer, count, 0, updateDotsArgs);
        }
        slideGroup.setSnapListener(new DotSnapListener(this, updateDotsArgs));
        slideGroup.setOnViewChangedListener(new ViewChangeListener(this));
    }
}
