package com.allalix.haofenshu.mine.activity;

import android.view.View;

/**
 * Camera entry of the photo source dialog: closes the dialog and opens the camera.
 */
class AvatarCameraListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    AvatarCameraListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first, so it is gone when the camera screen returns.
        activity.dialog.dismiss();
        activity.openCamera();
    }
}
