/*
 * Keeps ErrorActivity's ViewPager in step with its subject tabs: selecting a tab moves the pager
 * to the same position and records an analytics event with the tab's text as the subject.
 * Reselecting or leaving a tab does nothing.
 */
package com.allalix.haofenshu.error.activity;

import android.support.design.widget.TabLayout;

import java.util.HashMap;
import java.util.Map;

class SubjectTabSelectedListener implements TabLayout.OnTabSelectedListener {

	final ErrorActivity activity;

	SubjectTabSelectedListener(ErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		activity.viewPager.setCurrentItem(tab.getPosition());
		Map<String, String> map = new HashMap<String, String>();
		// String.valueOf turns a tab without text into the string "null" instead of failing.
		map.put("subject", String.valueOf(tab.getText()));
		com.umeng.analytics.MobclickAgent.onEvent(activity, "switch_subject_wrong_question", map);
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}
}
