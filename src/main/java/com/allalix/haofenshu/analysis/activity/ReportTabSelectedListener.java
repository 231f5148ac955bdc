/*
 * Keeps the report pager in step with the tab strip: selecting a tab first moves the pager, then
 * lets the activity react. Unselect and reselect do nothing.
 */
package com.allalix.haofenshu.analysis.activity;

import android.support.design.widget.TabLayout;

class ReportTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final AnalysisReportActivity activity;

    ReportTabSelectedListener(AnalysisReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
        activity.handleTabSelected(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
