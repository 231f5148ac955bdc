/*
 * Click handler on the total row's grade average for non-members. It opens the member dialog
 * unless the user has become a member or has dismissed the dialog for className.
 */
package com.allalix.haofenshu.score.adapter;

import android.view.View;

import com.allalix.haofenshu.util.UserPreferences;

class ScoreVipClickListener implements View.OnClickListener {
    final ScoreDetailAdapter adapter;

    ScoreVipClickListener(ScoreDetailAdapter adapter) {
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
