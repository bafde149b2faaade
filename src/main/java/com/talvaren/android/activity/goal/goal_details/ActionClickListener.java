/*
 * Debounced click handler that ignores which view was clicked and calls
 * TransactionHistoryFragment.showTransactionsAndReload with the fragment given at construction.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ActionClickListener extends DebouncedClickListener {
    final TransactionHistoryFragment owner;

    public ActionClickListener(TransactionHistoryFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        TransactionHistoryFragment.showTransactionsAndReload(owner);
    }
}
