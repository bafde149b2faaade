/*
 * Runs one 60-second resend countdown that ticks each second. Its first tick spends an attempt and
 * calls viewCallback.onResendOtp. Later ticks only show the time left. onFinish sets resendEnabled
 * back to "true", so ResendClickListener accepts the next tap. All the state it changes lives on
 * the sheet, reached through listener.
 */
package app.consent;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.TimeUnit;

public final class ResendCountdownTimer extends CountDownTimer {
public final ResendClickListener listener;

public ResendCountdownTimer(ResendClickListener listener) {
super(60000, 1000);
this.listener = listener;
}

@Override
public final void onFinish() {
    // Setting resendEnabled here lets the next tap through and lets the first tick of the next
    // countdown charge an attempt.
    listener.sheet.resendEnabled = "true";
    listener.sheet.timerText.setText("Resend OTP");
    listener.sheet.resendText.setVisibility(View.GONE);
    listener.sheet.timerText.setTextColor(Color.parseColor("#2A7DC0"));
}

@Override
public final void onTick(long millisUntilFinished) {
    // Once attempts reach 0, the remaining ticks of this timer skip the whole block, and the
    // hidden texts stay hidden.
    if (listener.sheet.attemptsLeft > 0) {
        listener.sheet.timerText.setTextColor(Color.parseColor("#1D2929"));
        listener.sheet.resendText.setText("Resend OTP in");
        listener.sheet.timerText.setVisibility(View.VISIBLE);
        listener.sheet.resendText.setVisibility(View.VISIBLE);
        listener.sheet.timerText.setTextColor(Color.parseColor("#1D2929"));

        // Shows minutes and leftover seconds as mm:ss. 60000 ms gives 1 minute and 60−60=0
        // seconds, "01:00"; 59000 ms gives 0 minutes and 59 seconds, "00:59".
        listener.sheet.timerText.setText("" + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
        // resendEnabled is still "true" only on the first tick, because the tick below sets it to
        // "false". So each countdown takes exactly one attempt. At zero the timer texts are
        // hidden.
        if (listener.sheet.resendEnabled.equals("true")) {
            listener.sheet.attemptsLeft--;
            // Starting from 3 attempts, the first resend shows "2 attempts left" and the second "1
            // attempts left". The third resend reaches 0, shows the no-attempts text, hides the
            // timer texts and still asks for the OTP.
            if (listener.sheet.attemptsLeft == 0) {
                listener.sheet.attemptsText.setText("You have no attempts left");
                listener.sheet.timerText.setVisibility(View.GONE);
                listener.sheet.resendText.setVisibility(View.GONE);
                listener.sheet.viewCallback.onResendOtp();
            } else {
                listener.sheet.attemptsText.setText(listener.sheet.attemptsLeft + " attempts left");
                listener.sheet.viewCallback.onResendOtp();
            }
        }
        listener.sheet.resendEnabled = "false";
    }
}
}
