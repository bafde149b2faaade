/*
 * Countdown that writes the remaining time as mm:ss into a text view each second; when it runs
 * out, it opens TimeOutErrorActivity with "fromScreen" set to "lrs" and finishes the current
 * activity.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.activity.startup.yes_bank.TimeOutErrorActivity;

public final class SessionTimeoutTimer extends CountDownTimer {

    final TextView timerView;
    final Activity activity;

    public SessionTimeoutTimer(long l, AppCompatTextView timerView, Activity activity) {
        // Ticks every 1000 ms, and l is the total duration in milliseconds.
        super(l, 1000L);
        this.timerView = timerView;
        this.activity = activity;
    }

    public void onFinish() {
        // Exceptions are logged and swallowed, so if startActivity throws, finish() is skipped and
        // the current screen stays open.
        try {
            Intent intent = new Intent(activity, TimeOutErrorActivity.class);
            intent.putExtra("fromScreen", "lrs");
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTick(long millisUntilFinished) {
        Object aobj[] = new Object[1];
        Object aobj1[] = new Object[1];
        // Same arithmetic as ResendOtpTimer: 59,999 ms gives 59 s and "00:59", and 3,600,000 ms
        // gives "60:00".
        int sec = (int) (millisUntilFinished / 1000L);
        int mins = sec / 60;
        sec %= 60;
        TextView learnmorebtn3 = timerView;
        aobj[0] = mins;
        StringBuilder stringbuilder = (new StringBuilder()).append(String.format("%02d", aobj)).append(":");
        aobj1[0] = sec;
        learnmorebtn3.setText(stringbuilder.append(String.format("%02d", aobj1)).toString());
    }
}
