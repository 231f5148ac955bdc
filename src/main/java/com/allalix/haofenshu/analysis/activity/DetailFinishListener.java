/*
 * Title-bar back handler for the detail screen; a left-icon click finishes the
 * AnalysisDetailActivity it was built with.
 */
package com.allalix.haofenshu.analysis.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class DetailFinishListener implements TitleView.OnLeftClickListener {

	final AnalysisDetailActivity activity;

	DetailFinishListener(AnalysisDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		activity.finish();
	}

}
