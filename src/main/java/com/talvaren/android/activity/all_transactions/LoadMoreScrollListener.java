/*
 * Listens for nested scroll changes on the cash transaction list. At the bottom edge it advances
 * the fragment's page counter and fetches the next page, using the filtered request when a filter
 * is active and the plain request otherwise. Whether another page exists is read from the
 * fragment's last transactionResponse.
 */
package com.talvaren.android.activity.all_transactions;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Requests the next page of transactions once the scroll view reaches its bottom.
 */
public final class LoadMoreScrollListener implements NestedScrollView.OnScrollChangeListener {
    final CashTransactionFragment fragment;

    public LoadMoreScrollListener(CashTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom counts as reached when scrollY equals content height minus viewport height.
        // For example, a 2400 px child in a 1600 px view triggers only at scrollY 800, since exact
        // equality is required.
        if (scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
            // A null response or a null paging key means there is no further page, so the page
            // counter stays unchanged.
            if (fragment.transactionResponse == null || fragment.transactionResponse.getPagingKey() == null)
                return;

            CashTransactionFragment.setPage(fragment, CashTransactionFragment.getPage(fragment) + 1);
            if (CashTransactionFragment.isFilter(fragment)) {
                CashTransactionFragment.getProgressBarPagination(fragment).setVisibility(View.VISIBLE);
                CashTransactionFragment.getProgressBarOpenTrades(fragment).setVisibility(View.GONE);
                // Filtered paging replays the stored jsonElement cast to JsonObject, and it shows
                // the pagination spinner in place of the open-trades one.
                fragment.loadTransactions((com.google.gson.JsonObject) fragment.jsonElement);
            } else if (!CashTransactionFragment.getSearchStringGoal(fragment).equalsIgnoreCase("")) {
                CashTransactionFragment.getProgressBarPagination(fragment).setVisibility(View.VISIBLE);
                CashTransactionFragment.requestTransactions(fragment);
            } else {
                CashTransactionFragment.getProgressBarPagination(fragment).setVisibility(View.VISIBLE);
                CashTransactionFragment.requestTransactions(fragment);
            }
        }
    }
}
