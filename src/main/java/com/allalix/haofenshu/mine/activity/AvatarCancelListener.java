package com.allalix.haofenshu.mine.activity;

import android.content.DialogInterface;

/**
 * Cancel (back key) on the photo source dialog; the dialog closes itself and nothing is picked.
 */
class AvatarCancelListener implements DialogInterface.OnCancelListener {
    final PersonalInfoActivity activity;

    AvatarCancelListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * There is nothing to undo: no photo source was chosen, and the dialog has already closed.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
