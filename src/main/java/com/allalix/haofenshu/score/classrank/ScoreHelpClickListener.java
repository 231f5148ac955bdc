/*
 * Click listener that setProgressMedalIcon attaches to each progress-medal icon; a tap opens
 * CommonUtils.showProgressMedalDialog for the fragment's activity.
 */
package com.allalix.haofenshu.score.classrank;

import android.view.View;

import com.allalix.haofenshu.util.CommonUtils;

class ScoreHelpClickListener implements View.OnClickListener {

    final MedalWallFragment fragment;

    ScoreHelpClickListener(MedalWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.showProgressMedalDialog(fragment.getActivity());
    }
}
