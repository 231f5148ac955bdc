package com.allalix.haofenshu.mine.activity;

import android.content.DialogInterface;

/**
 * "Join QQ group" button of the feedback dialog; opens QQ on the group given when it was built.
 */
class SettingLogoutDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final String groupId;

    SettingLogoutDialogListener(SettingActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This uses the groupId captured at construction. SettingQqGroupCallback supplies the
        // group key there.
        activity.openQqGroup(groupId);
    }
}
