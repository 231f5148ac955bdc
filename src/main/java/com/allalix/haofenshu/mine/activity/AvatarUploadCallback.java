package com.allalix.haofenshu.mine.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.util.UserPreferences;

import bolts.Continuation;
import bolts.Task;

/**
 * Completes the avatar upload; a null or empty address means the upload failed.
 */
class AvatarUploadCallback implements Continuation<String, Object> {
    final PersonalInfoActivity activity;

    AvatarUploadCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<String> task) {
        // The loading dialog is hidden on success and on failure alike, before the result is
        // checked.
        activity.dismissLoadingDialog();
        String avatar = task.getResult();
        // Null and empty both count as failure. Only the network error toast is shown, and the
        // stored avatar is left untouched.
        if (TextUtils.isEmpty(avatar)) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else {
            // The address the server kept is stored, then the profile is shown again with it.
            UserPreferences.saveUserString("avatar", avatar);
            // The address is saved before reloading, so the reload already sees the new avatar.
            activity.loadUserInfo();
        }
        return null;
    }
}
