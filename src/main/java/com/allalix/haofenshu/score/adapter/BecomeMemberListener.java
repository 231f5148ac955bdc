/*
 * Positive-button handler of the member reminder dialog built by ScoreDetailAdapter. It opens
 * RechargeActivity from the adapter's context with extra_page set to 0.
 */
package com.allalix.haofenshu.score.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.allalix.haofenshu.membercenter.activity.RechargeActivity;

class BecomeMemberListener implements DialogInterface.OnClickListener {
    final ScoreDetailAdapter adapter;

    BecomeMemberListener(ScoreDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // 跳转到会员充值页面
        Intent intent = new Intent(adapter.context, RechargeActivity.class);
        intent.putExtra("extra_page", 0);
        adapter.context.startActivity(intent);

    }

}
