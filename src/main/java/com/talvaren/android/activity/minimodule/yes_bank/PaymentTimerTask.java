/*
 * Drives the countdown shown on the UPI payment status screen. On each timer tick, run posts work
 * to the UI thread. updateTimer writes the activity's minutes and seconds fields into a label with
 * the time part styled bold, then counts down one second. The count is kept on the activity, so
 * the activity and this task share it. When the count runs out, the timeout screen opens and the
 * payment screen finishes.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import androidx.activity.c0_2;
import androidx.appcompat.widget.x0_2;
import androidx.core.content.res.g_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.yes_bank.TimeOutErrorActivity;

import java.util.TimerTask;

public final class PaymentTimerTask extends TimerTask {
    final PaymentUpiStatusActivity activity;
    public PaymentTimerTask(PaymentUpiStatusActivity activity) {
        this.activity = activity;
    }

    // Shows the remaining time and counts down one second; opens the timeout screen when time runs out.
    public static void updateTimer(PaymentTimerTask timerTask) {
        PaymentUpiStatusActivity activity = timerTask.activity;
        String txtTimer;
        try {
            Typeface boldTypeFace = Typeface.create(g_2.getFont(R.font.manrope_bold, activity), Typeface.BOLD);
            txtTimer = activity.getResources().getString(R.string.payment_timer);
            // Each part is zero-padded to two digits, so minutes 5 and seconds 7 give " 05:07
            // mins".
            String timerValue = " " + (activity.minutes >= 10 ? String.valueOf(activity.minutes) : "0" + activity.minutes) + ":" + (activity.seconds >= 10 ? String.valueOf(activity.seconds) : "0" + activity.seconds) + " mins";
            SpannableString timerString = new SpannableString(txtTimer + timerValue);
            // From Android P, the span over the time part is built from the bundled bold font.
            // Earlier versions use a bold StyleSpan over the same range, from the end of the label
            // text to the end of the string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                androidx.appcompat.widget.k_2.noOp();
                timerString.setSpan(c0_2.newTypefaceSpan(boldTypeFace), txtTimer.length(), timerString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                timerString.setSpan(new StyleSpan(Typeface.BOLD), txtTimer.length(), timerString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            activity.binding.txvPaymentTimer.setText(timerString);
            // The value just shown is decremented after it is drawn. Trace minutes 1, seconds 0:
            // the label shows 01:00, seconds become -1 and roll over to 59 with minutes 0. Trace
            // minutes 0, seconds 1: the label shows 00:01, seconds become 0 and the timeout branch
            // runs.
            --activity.seconds;
            if ((activity.seconds < 0 && activity.minutes > 0) || (activity.seconds == 0 && activity.minutes == 0)) {
                if (activity.minutes > 0) {
                    activity.seconds = 59;
                    --activity.minutes;
                } else {
                    Intent intent = new Intent(activity, TimeOutErrorActivity.class);
                    intent.putExtra("fromScreen", "upi");
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // Views may only be changed on the UI thread, so each tick's work is posted there with
        // runOnUiThread.
        activity.runOnUiThread(new x0_2(this, 14));
    }
}
