/*
 * Closes the conversation detail screen when the title bar's left button is tapped.
 */
package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.view.TitleView;

class ConversationBackListener implements TitleView.OnLeftClickListener {
    final ConversationDetailActivity activity;

    ConversationBackListener(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
