/*
 * Opens ErrorSettingActivity from the right button of ErrorActivity's title bar; ErrorActivity is
 * not finished and stays underneath.
 */
package com.allalix.haofenshu.error.activity;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ErrorSettingClickListener implements TitleView.OnRightClickListener {
    final ErrorActivity activity;

    ErrorSettingClickListener(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        activity.startActivity(new Intent(activity, ErrorSettingActivity.class));
    }
}
