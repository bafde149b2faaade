/*
 * Click handler for a cash transaction row. It keeps the adapter, the bound PaymentDetails and the
 * row's holder from construction time, and on click hands them to the static
 * CashTransactionsAdapter.openTransactionDetails.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

import app.payment3.PaymentDetails;

public final class ActionDelegateClickListener implements View.OnClickListener {
    public final CashTransactionsAdapter owner;
    public final PaymentDetails item;
    public final CashTransactionsAdapter.CashViewHolder holder;

    public ActionDelegateClickListener(CashTransactionsAdapter cashTransactionsAdapter, PaymentDetails paymentDetails, CashTransactionsAdapter.CashViewHolder cashViewHolder) {
        this.owner = cashTransactionsAdapter;
        this.item = paymentDetails;
        this.holder = cashViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CashTransactionsAdapter.CashViewHolder cashViewHolder = this.holder;
        // Only the stored values are used here, and the clicked view is ignored.
        CashTransactionsAdapter.openTransactionDetails(this.owner, this.item, cashViewHolder);
    }
}
