/*
 * Closes PayTypeActivity when the title bar's left icon is tapped. No result is set, so the caller
 * receives Android's default canceled result.
 */
package com.allalix.haofenshu.membercenter.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class PayTypeBackListener implements TitleView.OnLeftClickListener {
     final PayTypeActivity activity;

     PayTypeBackListener(PayTypeActivity payTypeActivity) {
        this.activity = payTypeActivity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
