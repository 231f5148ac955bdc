/*
 * Handles the exam-list response on the analysis screen: hides progress, reloads the exams from
 * AnalysisExamCache on success, and otherwise shows an empty state or a bind prompt.
 */
package com.allalix.haofenshu.analysis.activity;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.analysis.entity.AnalysisListHttpRst;
import com.allalix.haofenshu.cache.AnalysisExamCache;
import com.allalix.haofenshu.score.util.ScoreUtils;

class AnalysisListCallback implements Continuation<AnalysisListHttpRst, Object> {

	final AnalysisActivity activity;

	AnalysisListCallback(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object then(Task<AnalysisListHttpRst> task) throws Exception {
		activity.showProgress(false);
		AnalysisListHttpRst rst = task.getResult();
		if (rst == null) {
			if (activity.exams == null || activity.exams.size() == 0) {
				activity.showEmptyState(0);
			}
		} else {
			if (rst.isSuccess()) {
				// On success the exams are read from the cache, not from the response object.
				activity.exams = AnalysisExamCache.getInstance().getExams();
				if (activity.exams != null && activity.exams.size() > 0) {
					activity.refreshAdapter();
				} else {
					activity.showEmptyState(1);
				}
			} else if (rst.code == 10 || rst.code == 11) {
				ScoreUtils.showBindRequiredAndNavigate(activity, rst);
			} else {
				if (activity.exams == null || activity.exams.size() == 0) {
					activity.showEmptyState(0);
				}
			}
		}
		return null;
	}
}
