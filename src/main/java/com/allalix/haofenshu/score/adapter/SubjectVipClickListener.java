/*
 * Same check as the total-row handler, but attached to subject rows. Both use className as the
 * dismissal key, so dismissing the dialog from either row silences both.
 */
package com.allalix.haofenshu.score.adapter;

import android.view.View;

import com.allalix.haofenshu.util.UserPreferences;

class SubjectVipClickListener implements View.OnClickListener {
    final ScoreDetailAdapter adapter;

    SubjectVipClickListener(ScoreDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!UserPreferences.isMemberTipShown(adapter.className)
                && !UserPreferences.isMember()) {
            adapter.showMemberDialog(adapter.className);
        }
    }
}
