/*
 * Back button handler for the score list; tapping the title bar's left icon finishes the activity.
 */
package com.allalix.haofenshu.score.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ScoreListBackListener implements TitleView.OnLeftClickListener {

    final ScoreListActivity activity;

    ScoreListBackListener(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
