/*
 * Starts countdown timers for OTP screens. The resend countdown writes a minutes:seconds label
 * into a TextView on each tick, and the shared countDownTimer field keeps only one of them
 * running. The two other helpers start their own timer classes with fixed durations.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;

public final class OtpTimerUtils {

    /**
     * Holds the resend countdown so cancelCountDown can stop it; the other timers below are not stored here.
     */
    public static CountDownTimer countDownTimer;


    /**
     * Does nothing if no countdown has been started yet, because the field is still null.
     */
    public static void cancelCountDown() {
        try {
            if (countDownTimer != null)
                countDownTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startTimerWithButton(TextView tv, ConstraintLayout clVerifyOptions, Button button) {
        new CountdownButtonTimer(121000, clVerifyOptions, button, tv).start();
    }

    public static void startResendCountdown(int time, final TextView textView, final Context c) {
        // Converts seconds to milliseconds and adds one extra second to the duration; the timer
        // ticks every 1000 ms.
        time *= 1000;
        CountDownTimer cdt = new CountDownTimer(time + 1000, 1000) {

            @Override
            public void onFinish() {
                textView.setText(c.getString(R.string.resend));
            }

            @Override
            public void onTick(long millis) {
                try {
                    // Example: 75000 ms left gives 75 seconds, which is 1 minute 15 seconds, shown
                    // as 01:15 after the timer prefix.
                    int seconds = (int) (millis / 1000);
                    int minutes = seconds / 60;
                    seconds = seconds % 60;

                    textView.setText(c.getString(R.string.otp_timer_in) + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
                    CharSequence changedText = textView.getText();
                    SpannableString spannable = new SpannableString(changedText);
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(spannable);

                    // Colours the first 14 characters. If the text is shorter than that, setSpan
                    // throws and the catch leaves the plain text showing.
                    spannableBuilder.setSpan(new ForegroundColorSpan(androidx.core.content.res.ResourcesCompat.getColor(c.getResources(), R.color.text_181636, null)), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableBuilder);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Stops any earlier resend countdown, so only the newest one keeps updating its view.
        cancelCountDown();
        countDownTimer = cdt;
        cdt.start();
    }

    public static void startTimerWithTextViews(TextView tvalternateOTP, TextView tvdidnotreceiveOtp, TextView tvOTPMedium) {


        new ResendOtpTimer(91000, tvalternateOTP, tvdidnotreceiveOtp, tvOTPMedium).start();
    }


}
