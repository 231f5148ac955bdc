/*
 * Full-screen alarm for reviewing wrong questions. It shows the saved reminder time and, as the
 * user's preferences allow, vibrates and plays the default ringtone. The review button opens
 * ErrorActivity flagged as launched from the reminder and closes this screen. onDestroy stops any
 * vibration or sound this screen started.
 */
package com.allalix.haofenshu.error.activity;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.util.UserPreferences;

public class ErrorRemindActivity extends BaseActivity implements View.OnClickListener {

    private TextView timeView;
    private Button reviewButton;
    private Vibrator vibrator;
    private Ringtone ringtone;

    private void initReminder() {
        int hour = UserPreferences.getWrongRemindHour();
        int minute = UserPreferences.getWrongRemindMinute();
        timeView = (TextView) findViewById(R.id.tv_time);
        // Zero-pads both parts, so hour 7 and minute 5 display as 07:05.
        timeView.setText(String.format("%1$02d:%2$02d", hour, minute));

        reviewButton = (Button) findViewById(R.id.btn_review);
        reviewButton.setOnClickListener(this);

        // init reminder fx.
        if (UserPreferences.isWrongRemindShake()) {
            // Off/on durations in ms: wait 100, vibrate 400, pause 100, vibrate 400; a repeat
            // index of -1 plays the pattern once.
            long[] pattern = { 100, 400, 100, 400 };

            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(pattern, -1);
        }

        if (UserPreferences.isWrongRemindRing()) {
            Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(getApplicationContext(), alert);
            ringtone.play();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_review:
                Intent intent = new Intent(this, ErrorActivity.class);
                    // This flag makes back in ErrorActivity go to MainActivity rather than return
                    // here.
                    intent.putExtra(ErrorActivity.KEY_IS_REMIND, true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_error_remind);

        initReminder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // vibrator and ringtone stay null when their preference was off, hence the null checks.
        if (vibrator != null)
            vibrator.cancel();

        if (ringtone != null)
            ringtone.stop();
    }
}
