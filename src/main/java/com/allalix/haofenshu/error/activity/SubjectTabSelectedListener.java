package com.allalix.haofenshu.error.activity;

import android.support.design.widget.TabLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab listener that moves the pager to the selected subject tab and reports the switch to
 * analytics. The other two callbacks do nothing.
 */
class SubjectTabSelectedListener implements TabLayout.b {

	final ErrorActivity activity;

	SubjectTabSelectedListener(ErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(TabLayout.d tab) {
		activity.viewPager.setCurrentItem(tab.d());
		Map<String, String> map = new HashMap<String, String>();
		map.put("subject", String.valueOf(tab.e()));
		com.umeng.analytics.c.a(activity, "switch_subject_wrong_question", map);
	}

	@Override
	public void c(TabLayout.d tab) {
	}

	@Override
	public void b(TabLayout.d tab) {
	}
}
