/*
 * Commits the reminder time when the time dialog's button is pressed: it shows the time, saves it
 * to UserPreferences and announces the change by broadcast.
 */
package com.allalix.haofenshu.error.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.allalix.haofenshu.util.UserPreferences;

class ErrorSettingConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    final ErrorSettingActivity activity;

    ErrorSettingConfirmListener(ErrorSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Pads both fields to two digits, so hour 7 and minute 5 show as 07:05.
        activity.remindTimeView.setText(String.format("%1$02d:%2$02d",
                new Object[]{Integer.valueOf(activity.hour),
                        Integer.valueOf(activity.minute)}));
        UserPreferences.setWrongRemindHour(activity.hour);
        UserPreferences.setWrongRemindMinute(activity.minute);
        // Sent after both values are saved, so a receiver that reads the preferences sees the new
        // time.
        activity.sendBroadcast(new Intent("com.allalix.haofenshu.wrong.remind.change"));
    }
}
