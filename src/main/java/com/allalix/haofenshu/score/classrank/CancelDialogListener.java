/*
 * Negative-button listener for the score input dialog; it takes no action and never reads the
 * fragment reference it keeps.
 */
package com.allalix.haofenshu.score.classrank;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SimulateScoreFragment fragment;

    CancelDialogListener(SimulateScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // nothing is required
    }
}
