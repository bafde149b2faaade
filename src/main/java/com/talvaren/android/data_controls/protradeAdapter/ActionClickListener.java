/*
 * Click handler for a cash transaction row. It holds the adapter, the bound PaymentDetails and the
 * row's holder, all captured when the listener is built. On click it passes all three to the
 * static CashTransactionsAdapter.openOrderDetails.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

import app.payment3.PaymentDetails;

public final class ActionClickListener implements View.OnClickListener {
    public final CashTransactionsAdapter owner;
    public final PaymentDetails item;
    public final CashTransactionsAdapter.CashViewHolder holder;

    public ActionClickListener(CashTransactionsAdapter cashTransactionsAdapter, PaymentDetails paymentDetails, CashTransactionsAdapter.CashViewHolder cashViewHolder) {
        this.owner = cashTransactionsAdapter;
        this.item = paymentDetails;
        this.holder = cashViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CashTransactionsAdapter.CashViewHolder cashViewHolder = this.holder;
        // Only the stored values are passed on; the clicked view is not.
        CashTransactionsAdapter.openOrderDetails(this.owner, this.item, cashViewHolder);
    }
}
