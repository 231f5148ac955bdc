/*
 * Back button handler for the report title bar: tapping the left title button closes
 * AnalysisReportActivity.
 */
package com.allalix.haofenshu.analysis.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ReportBackClickListener implements TitleView.OnLeftClickListener {

    final AnalysisReportActivity activity;

    ReportBackClickListener(AnalysisReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
