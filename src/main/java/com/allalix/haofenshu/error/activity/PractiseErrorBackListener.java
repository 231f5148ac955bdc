/*
 * Closes PractiseErrorActivity when its title bar's left button is tapped, by finishing the
 * activity it was built with.
 */
package com.allalix.haofenshu.error.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class PractiseErrorBackListener implements TitleView.OnLeftClickListener {
    final PractiseErrorActivity activity;

    PractiseErrorBackListener(PractiseErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }
}
