package com.allalix.haofenshu.mine.util;

import android.widget.TextView;

/**
 * The verification code countdown of the user-centre phone screens; it behaves as
 * CodeCountDownTimer.
 */
public class VerifyCodeTimer extends CodeCountDownTimer {

    /**
     * Adds nothing, so any change to CodeCountDownTimer changes this timer too.
     */
    public VerifyCodeTimer(long millisInFuture, long countDownInterval, TextView button,
                           String format, String finishText) {
        super(millisInFuture, countDownInterval, button, format, finishText);
    }
}
