package com.allalix.haofenshu.mine.activity;

import android.view.View;

/**
 * Gallery entry of the photo source dialog: closes the dialog and opens the gallery.
 */
class AvatarGalleryListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    AvatarGalleryListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first, as for the camera entry, so it is gone when the gallery
        // returns.
        activity.dialog.dismiss();
        activity.openGallery();
    }
}
