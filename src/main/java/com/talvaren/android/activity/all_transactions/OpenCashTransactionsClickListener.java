/*
 * Handles a tap on the cash transactions reload control through DebouncedClickListener's
 * onDebouncedClick hook. It passes the "AllTransactions" and "CashTransaction" labels to
 * logReloadClick, then asks the fragment to retry loading.
 */
package com.talvaren.android.activity.all_transactions;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OpenCashTransactionsClickListener extends DebouncedClickListener {
    final CashTransactionFragment fragment;

    public OpenCashTransactionsClickListener(CashTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        androidx.datastore.preferences.b_2.logReloadClick("AllTransactions", "CashTransaction");
        CashTransactionFragment.retryLoad(fragment);
    }
}
