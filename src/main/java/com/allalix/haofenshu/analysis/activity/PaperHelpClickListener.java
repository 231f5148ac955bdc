/*
 * A right title-bar click on the detail screen opens WebViewActivity with a fixed help-page
 * address passed in the "url" extra.
 */
package com.allalix.haofenshu.analysis.activity;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.homepage.WebViewActivity;
import com.allalix.haofenshu.view.TitleView;

class PaperHelpClickListener implements TitleView.OnRightClickListener {

	final AnalysisDetailActivity activity;

	PaperHelpClickListener(AnalysisDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url",
				"http://m.exam-portal.example/#/paperHelp");
		activity.startActivity(intent);
	}
}
