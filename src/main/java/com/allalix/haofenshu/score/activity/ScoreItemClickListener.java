/*
 * Opens the detail screen for a tapped exam in the score list. It logs an analytics event and
 * passes the adapter item at that position as the serialized exam extra that ScoreDetailActivity
 * requires.
 */
package com.allalix.haofenshu.score.activity;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.score.entity.ExamInfo;

class ScoreItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final ScoreListActivity activity;

    ScoreItemClickListener(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "click_query_score_detail");
        // The cast relies on the adapter holding ExamInfo items, as refreshList supplies.
        ExamInfo examInfo = (ExamInfo) activity.adapter.getItem(position);
        Intent intent = new Intent(activity, ScoreDetailActivity.class);
        intent.putExtra(ScoreDetailActivity.EXTRA_SCORE, examInfo);
        activity.startActivity(intent);
    }
}
