/*
 * Handles the positive button of the purchase confirmation dialog: it logs an analytics event,
 * then starts the purchase through SubjectBuyFragment.buyReport.
 */
package com.allalix.haofenshu.analysis.report;

import android.content.DialogInterface;

class BuyConfirmListener implements DialogInterface.OnClickListener {

    final SubjectBuyFragment owner;

    BuyConfirmListener(SubjectBuyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        com.umeng.analytics.MobclickAgent.onEvent(owner.getActivity(), "click_analysis_report_single_buy");
        owner.buyReport();
    }
}
