/*
 * Handles the confirm button of the buy dialog: it shows a loading dialog, then starts the coin
 * purchase for the fragment's current exam.
 */
package com.allalix.haofenshu.score.classrank;

import android.content.DialogInterface;

class BuyConfirmListener implements DialogInterface.OnClickListener {
    final SimulateScoreFragment fragment;

    BuyConfirmListener(SimulateScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showLoadingDialog("");
        fragment.buySimulate(fragment.examInfo.getExamId());
    }
}
