/*
 * Handles the share icon on the score detail title bar. It logs an analytics event, creates the
 * activity's ShareHelper on first use and reuses it afterwards, then opens the share dialog, whose
 * selection callback shares the scroll view.
 */
package com.allalix.haofenshu.score.activity;

import android.view.View;

import com.allalix.haofenshu.university.share.ShareHelper;
import com.allalix.haofenshu.view.TitleView;

class ScoreDetailShareListener implements TitleView.OnRightClickListener {

    final ScoreDetailActivity activity;

    ScoreDetailShareListener(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "click_query_score_detail_share");
        if (activity.shareHelper == null) activity.shareHelper = new ShareHelper(activity);
        activity.shareHelper.showShareDialog(new ShareCallbackListener(this));
    }
}
