/*
 * Back button handler for the score help screen; a tap on the title bar's left icon finishes the
 * activity.
 */
package com.allalix.haofenshu.score.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ScoreHelpBackListener implements TitleView.OnLeftClickListener {

    final ScoreHelpActivity activity;

    ScoreHelpBackListener(ScoreHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
