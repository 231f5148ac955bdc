/*
 * Closes RechargeActivity when the title bar's left icon, which onCreate sets to the back-button
 * drawable, is tapped.
 */
package com.allalix.haofenshu.membercenter.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class RechargeBackListener implements TitleView.OnLeftClickListener {
    final RechargeActivity activity;

    RechargeBackListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
