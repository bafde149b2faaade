/*
 * Retries loading open trades when the reload control is tapped, acting through
 * DebouncedClickListener's onDebouncedClick hook rather than a plain onClick.
 */
package com.talvaren.android.activity.all_transactions;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class TradeTransactionClickListener extends DebouncedClickListener {
    final ProOpenTradesFragment fragment;

    public TradeTransactionClickListener(ProOpenTradesFragment tradeTransactionFragment) {
        this.fragment = tradeTransactionFragment;
    }

    @Override // com.talvaren.android.common_for_app.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        // Passes "AllTransactions" and "TradeTransaction" to b_2.logReloadClick before the retry
        // starts.
        b_2.logReloadClick("AllTransactions", "TradeTransaction");
        ProOpenTradesFragment.retryLoad(this.fragment);
    }
}
