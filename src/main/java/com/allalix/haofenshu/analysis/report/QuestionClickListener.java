/*
 * Opens the detail screen for a tapped question, passing the subject name, the whole question list
 * and the tapped question's index. List position 0 is ignored, and position p maps to index p-1.
 */
package com.allalix.haofenshu.analysis.report;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.analysis.activity.AnalysisDetailActivity;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;

import java.io.Serializable;

class QuestionClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final AnalysisListFragment owner;

    QuestionClickListener(AnalysisListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position > 0) {
            com.umeng.analytics.MobclickAgent.onEvent(owner.activity, "click_analysis_questions_question_detail");
            Intent intent = new Intent(owner.activity, AnalysisDetailActivity.class);
            intent.putExtra(AnalysisDetailActivity.EXTRA_TITLE_NAME, owner.subjectName);
            // The cast succeeds only when the list object itself implements Serializable.
            intent.putExtra(AnalysisDetailActivity.EXTRA_LIST, (Serializable) owner.questions);
            intent.putExtra(AnalysisDetailActivity.EXTRA_INDEX, position - 1);
            owner.startActivity(intent);
        }
    }
}
