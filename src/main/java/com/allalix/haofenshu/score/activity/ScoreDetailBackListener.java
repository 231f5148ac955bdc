/*
 * Back button handler for the score detail title bar; tapping the left icon just finishes the
 * activity.
 */
package com.allalix.haofenshu.score.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ScoreDetailBackListener implements TitleView.OnLeftClickListener {

    final ScoreDetailActivity activity;

    ScoreDetailBackListener(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
