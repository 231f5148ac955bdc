/*
 * Continuation for the detail request: hides progress, then binds successful data or shows an
 * empty state, keeping any detail already on screen when the request fails.
 */
package com.allalix.haofenshu.analysis.activity;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.analysis.entity.AnalysisDetailHttpRst;

class AnalysisDetailCallback implements Continuation<AnalysisDetailHttpRst, Object> {

	final AnalysisDetailActivity activity;

	AnalysisDetailCallback(AnalysisDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object then(Task<AnalysisDetailHttpRst> task) throws Exception {
		activity.showProgress(false);
		AnalysisDetailHttpRst rst = task.getResult();
		if (rst != null && rst.isSuccess()) {
			activity.detail = rst.getData();
			if (activity.detail != null) {
				activity.bindDetail();
			} else {
				activity.showEmptyState(1);
			}
		} else if (activity.detail == null) {
			// Status 0 is the no-network view, and status 1 above means success without data.
			activity.showEmptyState(0);
		}
		return null;
	}
}
