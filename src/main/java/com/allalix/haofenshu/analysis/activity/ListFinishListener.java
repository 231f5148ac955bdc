/*
 * Back handler for the question-list title bar; a left click finishes the AnalysisListActivity
 * passed in.
 */
package com.allalix.haofenshu.analysis.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ListFinishListener implements TitleView.OnLeftClickListener {

	final AnalysisListActivity activity;

	ListFinishListener(AnalysisListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		activity.finish();
	}
}
