/*
 * Dialog button handler on the registration screen that empties the phone-number field, whichever
 * button was clicked.
 */
package com.allalix.haofenshu.mine.register;

import android.content.DialogInterface;

class ClearRegisterNumDialogListener implements DialogInterface.OnClickListener {

    final UserRegisterActivity activity;

    ClearRegisterNumDialogListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.phoneNumberEdit.setText("");
    }
}
