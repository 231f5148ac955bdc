/*
 * Click handler that steps through a list of answer image URLs, loading each into the detail
 * activity's rounded answer image with the color from colorRes, and wraps to the first after the
 * last.
 */
package com.allalix.haofenshu.analysis.activity;

import android.view.View;
import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.util.ImageLoader;

import java.util.List;

class ImageCycleClickListener implements View.OnClickListener {

	final AnalysisDetailActivity activity;
	final List answers;
	final int colorRes;

	ImageCycleClickListener(AnalysisDetailActivity activity, List answers,
			int colorRes) {
		this.activity = activity;
		this.answers = answers;
		this.colorRes = colorRes;
	}

	@Override
	public void onClick(View v) {
		// A single answer leaves nothing to cycle, so a toast is shown instead.
		if (answers.size() == 1) {
			Toast.makeText(activity, "没有别的答案了", Toast.LENGTH_SHORT).show();
		} else {
			if (answers.size() - 1 > activity.answerIndex) {
				activity.answerIndex++;
				ImageLoader.loadRoundedImage(activity,
						(String) answers.get(activity.answerIndex),
						activity.getResources().getColor(colorRes),
						R.drawable.placeholder_score, activity.rightAnswerImage);

			} else {
				// Wraps around: with 3 answers, successive clicks show indexes 1, 2, then 0.
				activity.answerIndex = 0;
				ImageLoader.loadRoundedImage(activity,
						(String) answers.get(activity.answerIndex),
						activity.getResources().getColor(colorRes),
						R.drawable.placeholder_score, activity.rightAnswerImage);

			}
		}
	}

}
