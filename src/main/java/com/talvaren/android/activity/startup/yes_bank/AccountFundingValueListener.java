/*
 * Takes text from the TextListener callback, stores it as the UPI name on the funding activity,
 * reads the name back, then enables Pay Now only when the activity reports the amount as valid.
 */
package com.talvaren.android.activity.startup.yes_bank;

import app.callback4.TextListener;

public final class AccountFundingValueListener implements TextListener {

     public final AccountFundingActivity activity;

     public AccountFundingValueListener(AccountFundingActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onText(String name) {

          AccountFundingActivity.setUpiName(activity, name);
          AccountFundingActivity.readUpiName(activity);
          AccountFundingActivity.getPayNowButton(activity).setEnabled(activity.isAmountValid());
     }
}
