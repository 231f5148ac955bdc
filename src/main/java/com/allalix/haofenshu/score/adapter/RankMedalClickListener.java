/*
 * Click handler for the rank medal icon of a score-detail row. It opens the score medal dialog
 * only when the adapter's context is an Activity, because the helper requires one.
 */
package com.allalix.haofenshu.score.adapter;

import android.app.Activity;
import android.view.View;

import com.allalix.haofenshu.util.CommonUtils;

class RankMedalClickListener implements View.OnClickListener {
    final ScoreDetailAdapter.ScoreDetailHolder holder;
    final ScoreDetailAdapter adapter;

    RankMedalClickListener(ScoreDetailAdapter.ScoreDetailHolder holder, ScoreDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        if (adapter.context instanceof Activity) {
            CommonUtils.showScoreMedalDialog((Activity) adapter.context);
        }
    }
}
