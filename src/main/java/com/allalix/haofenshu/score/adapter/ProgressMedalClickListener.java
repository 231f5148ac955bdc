/*
 * Click handler for the progress medal icon of a score-detail row. It calls
 * showProgressMedalDialog only when the adapter's context is an Activity, because the helper takes
 * one; otherwise the click does nothing.
 */
package com.allalix.haofenshu.score.adapter;

import android.app.Activity;
import android.view.View;

import com.allalix.haofenshu.util.CommonUtils;

class ProgressMedalClickListener implements View.OnClickListener {
    final ScoreDetailAdapter.ScoreDetailHolder holder;
    final ScoreDetailAdapter adapter;

    ProgressMedalClickListener(ScoreDetailAdapter.ScoreDetailHolder holder, ScoreDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.context instanceof Activity) {
            CommonUtils.showProgressMedalDialog((Activity) adapter.context);
        }
    }
}
