/*
 * When the panel's hide transition ends, switches the fold button to the down arrow so it offers
 * unfolding again; attached in AnalysisListFragment.setupPanelTransition.
 */
package com.allalix.haofenshu.analysis.report;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.allalix.haofenshu.R;

class FoldHideListener extends AnimatorListenerAdapter {

    final AnalysisListFragment owner;

    FoldHideListener(AnalysisListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.foldButton.setImageResource(R.drawable.down_button);
    }
}
