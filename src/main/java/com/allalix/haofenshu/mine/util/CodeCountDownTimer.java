package com.allalix.haofenshu.mine.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Keeps a button disabled while it counts down, showing the seconds left through format (for
 * example "%1$s秒"), then enables it again with finishText.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final TextView button;
    private final String format;
    private final String finishText;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView button,
                              String format, String finishText) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.format = format;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on each tick rather than in the constructor, so the button stays usable until
        // start() is called.
        button.setEnabled(false);
        // Whole seconds rounded down: 59,999 ms shows 59.
        button.setText(String.format(format, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(finishText);
    }
}
