/*
 * Keeps the tab row in step with the pager: when a page is selected, it checks the radio button at
 * the same index.
 */
package com.allalix.haofenshu.score.classrank;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MedalWallFragment fragment;

    PageChangeListener(MedalWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // The radio group's children must be the four buttons in page order. Checking one fires
        // MedalTabListener, which sets the pager to the page it is already on.
        RadioButton button = (RadioButton) fragment.radioGroup.getChildAt(index);
        button.setChecked(true);
    }

}
