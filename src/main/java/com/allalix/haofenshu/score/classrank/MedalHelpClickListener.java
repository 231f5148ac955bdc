/*
 * Click listener that setScoreMedalIcon attaches to each score-medal icon; a tap opens
 * CommonUtils.showScoreMedalDialog for the fragment's activity.
 */
package com.allalix.haofenshu.score.classrank;

import android.view.View;

import com.allalix.haofenshu.util.CommonUtils;

class MedalHelpClickListener implements View.OnClickListener {

    final MedalWallFragment fragment;

    MedalHelpClickListener(MedalWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.showScoreMedalDialog(fragment.getActivity());
    }
}
