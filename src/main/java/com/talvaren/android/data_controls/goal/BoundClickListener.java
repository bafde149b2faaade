/*
 * Click handler fixed to one adapter and one payment item; each tap passes both to the adapter's
 * static openRedemptionDetails method, which does the work.
 */
package com.talvaren.android.data_controls.goal;

import android.view.View;

import app.payment3.PaymentDetails;

public final class BoundClickListener implements View.OnClickListener {
    public final CashTransactionAdapter owner;
    public final PaymentDetails item;

    public BoundClickListener(CashTransactionAdapter owner, PaymentDetails item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CashTransactionAdapter.openRedemptionDetails(owner, item);
    }
}
