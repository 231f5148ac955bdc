/*
 * Left title-bar click handler that finishes the AnalysisActivity passed to the constructor,
 * closing that screen.
 */
package com.allalix.haofenshu.analysis.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class FinishClickListener implements TitleView.OnLeftClickListener {

	final AnalysisActivity activity;

	FinishClickListener(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		activity.finish();
	}
}
