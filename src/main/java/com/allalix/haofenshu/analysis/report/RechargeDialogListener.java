/*
 * Handles the recharge button of the insufficient-balance dialog: it logs an analytics event and
 * opens RechargeActivity with "extra_page" set to 1, whereas the member button in
 * SubjectBuyFragment uses 0.
 */
package com.allalix.haofenshu.analysis.report;

import android.content.DialogInterface;
import android.content.Intent;

import com.allalix.haofenshu.membercenter.activity.RechargeActivity;

class RechargeDialogListener implements DialogInterface.OnClickListener {

    final SubjectBuyFragment owner;

    RechargeDialogListener(SubjectBuyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        com.umeng.analytics.MobclickAgent.onEvent(owner.getActivity(), "click_analysis_report_single_pay");
        Intent intent = new Intent(owner.activity, RechargeActivity.class);
        intent.putExtra("extra_page", 1);
        owner.startActivity(intent);
    }
}
