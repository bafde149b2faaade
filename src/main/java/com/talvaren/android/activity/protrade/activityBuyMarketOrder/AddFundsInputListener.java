/*
 * Text callback for the add-funds screen: each text change is saved on the activity through
 * setUpiName, and then the Next button is enabled or disabled by the activity's validateAmount
 * result.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import app.callback4.TextListener;

public final class AddFundsInputListener implements TextListener {
    final ActivityAddFunds activity;

    public AddFundsInputListener(ActivityAddFunds ActivityAddFunds) {
        this.activity = ActivityAddFunds;
    }

    @Override
    public final void onText(String s) {
        ActivityAddFunds.setUpiName(this.activity, s);
        ActivityAddFunds.getMaterialButtonNext(this.activity).setEnabled(this.activity.validateAmount());
    }
}
