/*
 * Handles the help text on the score list title bar by logging an analytics event and starting the
 * score help screen.
 */
package com.allalix.haofenshu.score.activity;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ScoreListHelpListener implements TitleView.OnRightClickListener {

    final ScoreListActivity activity;

    ScoreListHelpListener(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "click_query_score_faq");
        activity.startActivity(new Intent(activity, ScoreHelpActivity.class));
    }
}
