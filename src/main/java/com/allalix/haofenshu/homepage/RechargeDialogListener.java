/*
 * Opens the recharge screen with extra_page set to 0 when a dialog button in the score trend page
 * is clicked, using the fragment's activity as the intent's context.
 */
package com.allalix.haofenshu.homepage;

import android.content.DialogInterface;
import android.content.Intent;

import com.allalix.haofenshu.membercenter.activity.RechargeActivity;

/**
 * 充值对话框的监听
 */
class RechargeDialogListener implements DialogInterface.OnClickListener {
    final ScoreTrendFragment homeFragment;

    RechargeDialogListener(ScoreTrendFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(homeFragment.getActivity(), RechargeActivity.class);
        intent.putExtra("extra_page", 0);
        homeFragment.startActivity(intent);
    }
}
