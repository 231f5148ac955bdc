/*
 * Keeps ImagePagerScannerActivity in step with the pager. On each selected page it stores the
 * position in currentIndex and shows that page's title.
 */
package com.allalix.haofenshu.homepage;

import android.support.v4.view.ViewPager;

import com.allalix.haofenshu.util.Logger;

class PageChangeListener implements ViewPager.OnPageChangeListener {

  final ImagePagerScannerActivity activity;

  PageChangeListener(final ImagePagerScannerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(final int state) {
  }

  @Override
  public void onPageScrolled(final int position, final float positionOffset, 
                             final int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(final int position) {
    activity.currentIndex = position;
    Logger.error(ImagePagerScannerActivity.TAG, "\u5f53\u524dindex\u4e3a" + activity.currentIndex);
    // Positions beyond the title array leave the previous title on screen.
    if (activity.imageTitles != null && activity.imageTitles.length > activity.currentIndex) {
      activity.titleView.setText(activity.imageTitles[activity.currentIndex]);
    }
  }

}
