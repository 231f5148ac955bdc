/*
 * Handles the OK button of a dialog shown by RechargeActivity. It finishes that activity only when
 * finishOnClose was set; otherwise the click does nothing here.
 */
package com.allalix.haofenshu.membercenter.activity;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {
    final RechargeActivity activity;
    final boolean finishOnClose;

    DialogCloseListener(RechargeActivity rechargeActivity, boolean finishOnClose) {
        this.activity = rechargeActivity;
        this.finishOnClose = finishOnClose;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (finishOnClose) {
            activity.finish();
        }
    }
}
