/*
 * Negative-button handler of the member reminder dialog. It stores the reminder key as shown,
 * which makes both VIP click listeners stop opening the dialog.
 */
package com.allalix.haofenshu.score.adapter;

import android.content.DialogInterface;

import com.allalix.haofenshu.util.UserPreferences;

class ReminderDismissListener implements DialogInterface.OnClickListener {
    final ScoreDetailAdapter adapter;
    final String reminderKey;

    ReminderDismissListener(ScoreDetailAdapter adapter, String reminderKey) {
        this.adapter = adapter;
        this.reminderKey = reminderKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 不再提醒
        UserPreferences.saveMemberTipShown(reminderKey, true);
    }

}
