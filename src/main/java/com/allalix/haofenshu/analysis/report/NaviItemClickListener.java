/*
 * Jumps the question list to the tapped navigation cell and closes the grid with its mask.
 * Navigation index i maps to list position i+1, the inverse of QuestionClickListener's step.
 */
package com.allalix.haofenshu.analysis.report;

import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;

class NaviItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final AnalysisListFragment owner;

    NaviItemClickListener(AnalysisListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        owner.questionList.scrollToPosition(position + 1);
        owner.hideView(owner.naviView);
    }
}
