/*
 * Click handler for a transaction-history row. It stores the adapter, symbols, order and
 * TransactionViewHolder given at construction, and on every click forwards them unchanged to
 * TransactionHistoryAdapter.openTransactionDetails; the clicked View argument is not used.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;

public final class ActivityStockItemClickListener implements View.OnClickListener {
    public final TradeOrder                       stock;
    public final String[]                         symbols;
    public final TransactionHistoryAdapter        adapter;
    public final TransactionHistoryAdapter.TransactionViewHolder viewHolder;

    public ActivityStockItemClickListener(TransactionHistoryAdapter adapter, String[] symbols, TradeOrder stock, TransactionHistoryAdapter.TransactionViewHolder viewHolder) {
        this.adapter    = adapter;
        this.symbols    = symbols;
        this.stock      = stock;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The target is a static method, so the adapter has to be passed in explicitly as the
        // first argument.
        TransactionHistoryAdapter.openTransactionDetails(this.adapter, this.symbols, this.stock,  this.viewHolder);
    }
}
