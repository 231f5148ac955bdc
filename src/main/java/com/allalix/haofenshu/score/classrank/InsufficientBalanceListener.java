/*
 * Positive-button listener for the low-balance dialog built in BuySimulateResultHandler; its click
 * takes no action and the handler reference is never read.
 */
package com.allalix.haofenshu.score.classrank;

import android.content.DialogInterface;

class InsufficientBalanceListener implements DialogInterface.OnClickListener {
    final BuySimulateResultHandler handler;

    InsufficientBalanceListener(BuySimulateResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // nothing is required
    }
}
