/*
 * Dialog button handler that ends the registration screen with RESULT_OK and hands the typed phone
 * number back to the caller.
 */
package com.allalix.haofenshu.mine.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class RegisterNumResultDialogListener implements DialogInterface.OnClickListener {

    final UserRegisterActivity activity;

    RegisterNumResultDialogListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // The caller reads the number under the register_num extra key, as typed and without
        // trimming.
        intent.putExtra("register_num", activity.phoneNumberEdit.getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
