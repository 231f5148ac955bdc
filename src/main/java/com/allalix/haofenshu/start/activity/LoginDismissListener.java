/*
 * Resets the login activity's popup arrow to its default down icon whenever the popup window this
 * listener is attached to closes.
 */
package com.allalix.haofenshu.start.activity;

import android.widget.PopupWindow;

import com.allalix.haofenshu.R;

class LoginDismissListener implements PopupWindow.OnDismissListener {
    final LoginActivity activity;

    LoginDismissListener(LoginActivity loginActivity1)
    {
        activity = loginActivity1;
    }

    @Override
    public void onDismiss()
    {
        activity.popupArrow.setImageResource(R.drawable.down_icon_default);
    }
}
