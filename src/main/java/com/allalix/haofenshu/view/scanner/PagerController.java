/*
 * A contract for a page-change listener that is attached to a HackyViewPager and can select a page
 * there. It can also be reset and takes an extra page-change listener.
 */
package com.allalix.haofenshu.view.scanner;

import android.support.v4.view.ViewPager;

public interface PagerController extends ViewPager.OnPageChangeListener {
    public void setViewPager(HackyViewPager viewPager);
    public void setPagerItem(HackyViewPager viewPager, int selectedItem);
    public void reset();
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    public void setCurrentItem(int index);
}
