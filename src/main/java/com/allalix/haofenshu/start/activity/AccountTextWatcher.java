package com.allalix.haofenshu.start.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A saved password belongs to the account it was saved with, so editing the account clears it.
 */
class AccountTextWatcher implements TextWatcher {
    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change, including setText on the account field, so a restored account
        // must get its password set afterwards.
        activity.pwdInput.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
