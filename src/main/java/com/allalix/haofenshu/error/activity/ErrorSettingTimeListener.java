/*
 * Copies each TimePicker change into ErrorSettingActivity's hour and minute fields, where
 * ErrorSettingConfirmListener later reads them.
 */
package com.allalix.haofenshu.error.activity;

import android.widget.TimePicker;

class ErrorSettingTimeListener implements TimePicker.OnTimeChangedListener {
    final ErrorSettingActivity activity;

    ErrorSettingTimeListener(ErrorSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker timepicker, int i, int j) {
        activity.hour = i;
        activity.minute = j;
    }
}
