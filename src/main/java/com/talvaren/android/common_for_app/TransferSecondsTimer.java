/*
 * Counts down in one-second ticks, showing the remaining seconds in a text view and passing the
 * same number to the listener, which must be a MoneyTransferApprovedActivity for the cast in
 * onTick; finishing only calls cancel().
 */
package com.talvaren.android.common_for_app;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.activity.startup.yes_bank.MoneyTransferApprovedActivity;

public final class TransferSecondsTimer extends CountDownTimer {
    final TextView textView;
    final transfer.TransferProgressListener progressListener;


    public TransferSecondsTimer(long millisInFuture, AppCompatTextView textView, transfer.TransferProgressListener progressListener) {
        super(millisInFuture, 1000L);
        this.textView = textView;
        this.progressListener = progressListener;
    }

    public final void onTick(long millisUntilFinished) {
        // For 45000 ms left, 45000 / 1000 = 45 and 45 % 90 = 45, which is shown.
        long secs = millisUntilFinished / (long) 1000 % (long) 90;
        long minutes = millisUntilFinished / (long) 90000 % (long) 60;
        textView.setText(String.valueOf(secs));
        ((MoneyTransferApprovedActivity) progressListener).setTransferApprovedSeconds(secs);
    }

    public final void onFinish() {
        cancel();
    }

}
