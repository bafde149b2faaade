/*
 * Counts down in one-second steps, showing the constraint layout with an mm:ss label and hiding
 * the link button on each tick, then reversing both when time runs out.
 */
package com.talvaren.android.common_for_app;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CountdownButtonTimer extends CountDownTimer {
    final ConstraintLayout constraintLayout;
    final Button linkButton;
    final TextView textView;


    public CountdownButtonTimer(long millisInFuture, ConstraintLayout constraintLayout, Button linkButton, TextView textView) {
        super(millisInFuture, 1000L);
        this.constraintLayout = constraintLayout;
        this.linkButton = linkButton;
        this.textView = textView;
    }

    public final void onFinish() {
        constraintLayout.setVisibility(View.GONE);
        linkButton.setVisibility(View.VISIBLE);
    }

    public final void onTick(long millisUntilFinished) {
        try {
            constraintLayout.setVisibility(View.VISIBLE);
            linkButton.setVisibility(View.GONE);
            // Seconds are truncated: 125400 ms gives 125, so minutes 2 and secs 5, shown as
            // "02:05"; minutes never wrap, so 5400000 ms shows "90:00".
            int secs = (int) (millisUntilFinished / (long) 1000);
            int minutes = secs / 60;
            secs %= 60;
            textView.setText(String.format("%02d", minutes) + ":" + String.format("%02d", secs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
