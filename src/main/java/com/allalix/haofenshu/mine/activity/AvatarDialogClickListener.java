package com.allalix.haofenshu.mine.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the photo source dialog; the dialog dismisses itself after this call.
 */
class AvatarDialogClickListener implements DialogInterface.OnClickListener {
    final PersonalInfoActivity activity;

    AvatarDialogClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * There is nothing to do: the dialog closes after this call and the avatar stays unchanged.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
