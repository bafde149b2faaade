/*
 * Timer task that drives a minutes:seconds countdown on the payment status activity, using the
 * minutes and seconds fields held on that activity. Each run posts to the UI thread, shows the
 * current time padded to two digits between two string resources, then decrements seconds. When
 * seconds reaches zero it shows the time unpadded. It then either opens the timeout error screen
 * with fromScreen set to upi and finishes the activity, or rolls over to 59 seconds of the next
 * lower minute.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;

import com.talvaren.android.R;

import java.util.TimerTask;

public class CountdownTimerTask extends TimerTask {

     AccountFundingPaymentStatusActivity activity;

     public CountdownTimerTask(AccountFundingPaymentStatusActivity accountFundingPaymentStatusActivity) {
          activity = accountFundingPaymentStatusActivity;
     }

     @Override
     public void run() {
          // The TimerTask runs off the main thread, so the text change and the counter update are
          // posted to the UI thread.
          activity.runOnUiThread(() -> {
               StringBuilder sb = new StringBuilder();
               sb.append(activity.getResources().getString(R.string.payment_timer)).append(" ").append(activity.padTwoDigits(activity.minutes))
                         .append(":").append(activity.padTwoDigits(activity.seconds)).append(" ")
                         .append(activity.getResources().getString(R.string.payment_timer1));
               AccountFundingPaymentStatusActivity.getTxvApprovePayment(activity).setText(sb);
               activity.seconds--;
               // Example: minutes 1 and seconds 1 show 01:01, and seconds drops to 0. This branch
               // then shows 1:0 and sets 0 minutes and 59 seconds, so the next tick shows 00:59.
               if (activity.seconds == 0) {
                    sb = new StringBuilder();

                    sb.append(activity.getResources().getString(R.string.payment_timer)).append(" ").append(activity.minutes).append(":")
                              .append(activity.seconds).append(" ")
                              .append(activity.getResources().getString(R.string.payment_timer1));
                    AccountFundingPaymentStatusActivity.getTxvApprovePayment(activity).setText(sb);


                    // The timeout is reached only when seconds hits zero while minutes is already
                    // zero or below.
                    if (activity.minutes <= 0) {
                         try {
                              Intent intent = new Intent(activity, TimeOutErrorActivity.class);
                              intent.putExtra("fromScreen", "upi");
                              activity.startActivity(intent);
                              activity.finish();
                         } catch (Exception e) {
                              e.printStackTrace();
                         }
                    } else {
                         // The next tick displays 59 before decrementing, so each later minute
                         // shows 59 down to 0.
                         activity.seconds = 59;
                         activity.minutes = activity.minutes - 1;
                    }
               }
          });
     }
}
