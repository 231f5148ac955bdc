/*
 * Switch-tab handler for the question list. Each selection logs an analytics event, hides both tab
 * fragments, and shows the chosen one in a single committed transaction, creating it and adding it
 * under its tag on first use.
 */
package com.allalix.haofenshu.analysis.activity;

import android.support.v4.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.report.AnalysisListFragment;
import com.allalix.haofenshu.view.TitleView;

class ListTabSelectListener implements TitleView.OnSwitchListener {

	final AnalysisListActivity activity;

	ListTabSelectListener(AnalysisListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchSelected(int index) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// Indexes other than 0 and 1 leave the transaction uncommitted and change nothing.
		switch (index) {
		case 0:
			MobclickAgent.onEvent(activity, "click_analysis_questions_tab_all");
			activity.hideFragments(transaction);
			// The new fragment is stored on the activity, so later switches only show it; its tag
			// lets onCreate recover it after recreation.
			if (activity.allFragment == null) {
				// type 0: all questions
				activity.allFragment = AnalysisListFragment.newInstance(
						0, activity.subjectName,
						activity.examInfo.getExamId());
				transaction.add(R.id.fl_content, activity.allFragment, AnalysisListActivity.TAG_ALL);
			} else {
				transaction.show(activity.allFragment);
			}
			transaction.commit();
			break;
		case 1:
			MobclickAgent.onEvent(activity, "click_analysis_questions_tab_wrong");
			activity.hideFragments(transaction);
			if (activity.wrongFragment == null) {
				// type 1: wrong questions only
				activity.wrongFragment = AnalysisListFragment.newInstance(
						1,
						activity.subjectName, activity.examInfo.getExamId());
				transaction.add(R.id.fl_content, activity.wrongFragment, AnalysisListActivity.TAG_WRONG);
			} else {
				transaction.show(activity.wrongFragment);
			}
			transaction.commit();
			break;
		}
	}
}
