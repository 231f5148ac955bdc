/*
 * Positive button of the recharge dialog: it opens RechargeActivity with extra_page set to 0, the
 * same extra the fragment's pay button sends, so both paths start the activity the same way.
 */
package com.allalix.haofenshu.score.classrank;

import android.content.DialogInterface;
import android.content.Intent;

import com.allalix.haofenshu.membercenter.activity.RechargeActivity;

class RechargeClickListener implements DialogInterface.OnClickListener {
    final SimulateScoreFragment fragment;

    RechargeClickListener(SimulateScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(fragment.getActivity(), RechargeActivity.class);
        i.putExtra("extra_page", 0);
        fragment.startActivity(i);
    }
}
