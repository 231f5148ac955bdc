/*
 * When the panel's show transition starts, switches the fold button to the up arrow, so the icon
 * changes as the navigation grid begins to unfold rather than after.
 */
package com.allalix.haofenshu.analysis.report;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.allalix.haofenshu.R;

class FoldShowListener extends AnimatorListenerAdapter {

    final AnalysisListFragment owner;

    FoldShowListener(AnalysisListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.foldButton.setImageResource(R.drawable.up_button);
    }
}
