/*
 * Edits the wrong-question reminder settings: type (silent, daily or weekly), ring, shake and
 * time. initViews copies the saved preferences into fields and views. Each click writes its change
 * straight back to UserPreferences, and a type change also sends a broadcast with a fixed action.
 * The time is picked in a custom dialog whose change and confirm listeners receive this activity;
 * hour, minute and remindTimeView are package-visible, so those listeners can reach them.
 */
package com.allalix.haofenshu.error.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

import java.util.Calendar;
import java.util.TimeZone;

public class ErrorSettingActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = ErrorSettingActivity.class.getSimpleName();

    /**
     * Stored reminder type values; initViews maps each one to a radio button.
     */
    public static final int TYPE_SILENT = 0;
    public static final int TYPE_EVERYDAY = 1;
    public static final int TYPE_EVERYWEEK = 2;

    private TitleView titleView;

    TextView remindTimeView;
    private RadioGroup remindTypeGroup;
    private LinearLayout remindTypeLayout;
    private CheckBox ringCheckBox;
    private CheckBox shakeCheckBox;

    private int remindType;
    private boolean ringEnabled;
    private boolean shakeEnabled;

    /**
     * Time currently shown in the picker, loaded from preferences; showTimePicker treats -1 in
     * both fields as no time chosen yet.
     */
    int hour;
    int minute;

    private void showTimePicker(String title) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setTitle(title);

        Calendar cal = Calendar.getInstance();
        // The fallback time comes from a fixed UTC+8 clock, not the device's time zone.
        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        cal.setTimeZone(tz);

        // Init time.
        if (hour == -1 && minute == -1) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
            minute = cal.get(Calendar.MINUTE);
        }

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_remind_time, null);
        TimePicker timePicker = (TimePicker) v.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        // Time changes and the OK button go to listeners that receive this activity; the cancel
        // button has no listener.
        timePicker.setOnTimeChangedListener(new ErrorSettingTimeListener(this));

        builder.setCustomView(v);
        builder.setPositiveButton(android.R.string.ok, new ErrorSettingConfirmListener(this))
               .setNegativeButton(android.R.string.cancel, null);

        builder.create().show();
    }

    private void initViews() {
        hour = UserPreferences.getWrongRemindHour();
        minute = UserPreferences.getWrongRemindMinute();
        remindType = UserPreferences.getWrongRemindType();
        ringEnabled = UserPreferences.isWrongRemindRing();
        shakeEnabled = UserPreferences.isWrongRemindShake();

        findViewById(R.id.rl_remind_everyday).setOnClickListener(this);
        findViewById(R.id.rl_remind_everyweek).setOnClickListener(this);
        findViewById(R.id.rl_remind_silent).setOnClickListener(this);
        findViewById(R.id.rl_ring).setOnClickListener(this);
        findViewById(R.id.rl_shake).setOnClickListener(this);
        findViewById(R.id.rl_remind_time).setOnClickListener(this);

        remindTypeLayout = (LinearLayout) findViewById(R.id.ll_remind_type);
        remindTypeGroup = (RadioGroup) findViewById(R.id.rg_remind);
        // Silent also hides the type layout; a stored value outside 0 to 2 checks no radio button.
        switch (remindType) {
            case TYPE_SILENT: // Silent.
                remindTypeGroup.check(R.id.rb_silent);
                remindTypeLayout.setVisibility(View.GONE);
                break;
            case TYPE_EVERYDAY: // Everyday.
                remindTypeGroup.check(R.id.rb_everyday);
                break;
            case TYPE_EVERYWEEK: // Everyweek.
                remindTypeGroup.check(R.id.rb_everyweek);
                break;
        }

        ringCheckBox = (CheckBox) findViewById(R.id.cb_ring);
        ringCheckBox.setChecked(ringEnabled);

        shakeCheckBox = (CheckBox) findViewById(R.id.cb_shake);
        shakeCheckBox.setChecked(shakeEnabled);

        remindTimeView = (TextView) findViewById(R.id.tv_remind_time);
        remindTimeView.setText(String.format("%1$02d:%2$02d", hour, minute));
    }

    @Override
    public void onClick(View view) {
        // An intent is built on every click but sent only for the three type rows; ring, shake and
        // time changes send no broadcast.
        Intent intent = new Intent("com.allalix.haofenshu.wrong.remind.change");

        switch (view.getId()) {
            case R.id.rl_remind_everyday:
                remindTypeLayout.setVisibility(View.VISIBLE);
                remindTypeGroup.check(R.id.rb_everyday);

                // Notify modification.
                UserPreferences.setWrongRemindType(TYPE_EVERYDAY);
                sendBroadcast(intent);
                break;
            case R.id.rl_remind_everyweek:
                remindTypeLayout.setVisibility(View.VISIBLE);
                remindTypeGroup.check(R.id.rb_everyweek);

                // Notify modification.
                UserPreferences.setWrongRemindType(TYPE_EVERYWEEK);
                sendBroadcast(intent);
                break;
            case R.id.rl_remind_silent:
                remindTypeLayout.setVisibility(View.GONE);
                remindTypeGroup.check(R.id.rb_silent);

                // Notify modification.
                UserPreferences.setWrongRemindType(TYPE_SILENT);
                sendBroadcast(intent);
                break;
            case R.id.rl_ring:
                // The box is toggled first and its new checked state is then saved, so the stored
                // preference matches the box.
                ringCheckBox.toggle();

                // Save modification.
                UserPreferences.setWrongRemindRing(ringCheckBox.isChecked());
                break;
            case R.id.rl_shake:
                shakeCheckBox.toggle();

                // Save modification.
                UserPreferences.setWrongRemindShake(shakeCheckBox.isChecked());
                break;
            case R.id.rl_remind_time:
                // Opens the time dialog with this title; the time shown comes from the hour and
                // minute fields.
                showTimePicker("请选择提醒时间");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_setting);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ErrorSettingBackListener(this));
        titleView.setStyle(1);
        titleView.setTitle(R.string.error_setting);

        initViews();
    }
}
