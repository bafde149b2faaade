/*
 * Runs the first 60-second countdown, which onCreateView starts and keeps in resendTimer. Each
 * tick shows the time left as mm:ss and holds resendEnabled at "false", so taps on timerText are
 * ignored. onFinish sets it to "true" and shows "Resend OTP". This countdown spends no attempt and
 * makes no resend call.
 */
package app.consent;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.TimeUnit;

public final class ResendTimer extends CountDownTimer {
public final SetMpinBottomSheet sheet;

public ResendTimer(SetMpinBottomSheet sheet) {
super(60000, 1000);
this.sheet = sheet;
}

@Override
public final void onFinish() {
    sheet.resendEnabled = "true";
    sheet.timerText.setText("Resend OTP");
    sheet.resendText.setVisibility(View.GONE);
    sheet.timerText.setTextColor(Color.parseColor("#2A7DC0"));
}

@Override
public final void onTick(long millisUntilFinished) {
    long seconds = (millisUntilFinished / 1000);
    String stref = String.valueOf(seconds);
    sheet.resendText.setText("Resend OTP in");
    sheet.timerText.setText("" + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    sheet.resendEnabled = "false";
}
}
