/*
 * Keeps the pager in step with tab taps on the recharge screen and logs one Umeng analytics event
 * per selection. Position 0 logs the VIP tab event, and any other position logs the study coin tab
 * event. Unselect and reselect do nothing.
 */
package com.allalix.haofenshu.membercenter.activity;

import android.support.design.widget.TabLayout;

class RechargeTabListener implements TabLayout.OnTabSelectedListener {
    final RechargeActivity activity;

    RechargeTabListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
        if (tab.getPosition() == 0) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "click_mine_vip_tabvip");
        } else {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "click_mine_vip_tabxuebi");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
