/*
 * Countdown that ticks each second, showing the "resend in" label and an mm:ss timer while hiding
 * the resend view, and on finish hides both and shows the resend view. The first constructor
 * argument is the total length in milliseconds, and start() must be called for any tick to run.
 */
package com.talvaren.android.common_for_app;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public final class ResendOtpTimer extends CountDownTimer {
    final TextView resendOtpInView;
    final TextView timerView;
    final TextView resendOtpView;

    public ResendOtpTimer(long l, TextView resendotpinview, TextView timerview, TextView resendotpview) {
        super(l, 1000L);
        this.resendOtpInView = resendotpinview;
        this.timerView = timerview;
        this.resendOtpView = resendotpview;
    }

    public void onFinish() {
        resendOtpInView.setVisibility(View.GONE);
        timerView.setVisibility(View.GONE);
        resendOtpView.setVisibility(View.VISIBLE);
    }

    public void onTick(long millisUntilFinished) {
        resendOtpInView.setVisibility(View.VISIBLE);
        timerView.setVisibility(View.VISIBLE);
        resendOtpView.setVisibility(View.GONE);
        try {
            // Truncates to whole seconds: 125,900 ms gives 125 s, which shows as "02:05"; minutes
            // are not capped at 59.
            int sec = (int) (millisUntilFinished / 1000);
            int mins = sec / 60;
            sec %= 60;
            timerView.setText((new StringBuilder()).append(String.format("%02d", new Object[]{mins})).append(":").append(String.format("%02d", new Object[]{sec})).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
