/*
 * Closes MemberCenterActivity when the title bar's left icon, which onCreate sets to the
 * back-button drawable, is tapped.
 */
package com.allalix.haofenshu.membercenter.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class MemberCenterBackListener implements TitleView.OnLeftClickListener {
    final MemberCenterActivity activity;

    MemberCenterBackListener(MemberCenterActivity memberCenterActivity) {
        this.activity = memberCenterActivity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
