package com.talvaren.android.activity.all_transactions;

import androidx.core.widget.NestedScrollView;

import orders.OrderPage;

/**
 * Pages the trade transaction list using the scroll offset reported by NestedScrollView.
 */
public final class TradeTransactionScrollListener implements NestedScrollView.OnScrollChangeListener {
    final TradeTransactionFragment fragment;

    public TradeTransactionScrollListener(TradeTransactionFragment tradeTransactionFragment) {
        this.fragment = tradeTransactionFragment;
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int i, int oldScrollX, int oldScrollY) {
        // Load the next page once the list has been scrolled to the bottom
        if (i == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
            OrderPage proPortfolioOpenTradesResponse = this.fragment.proPortfolioOpenTradesResponse;
            // Nothing is paged until a first response with data has arrived.
            if (proPortfolioOpenTradesResponse != null && proPortfolioOpenTradesResponse.getData() != null) {
                TradeTransactionFragment tradeTransactionFragment = this.fragment;
                // The page number is raised before any of the three requests below is made.
                TradeTransactionFragment.setPageNumber(tradeTransactionFragment, TradeTransactionFragment.getPageNumber(tradeTransactionFragment) + 1);
                // A filter takes precedence over a search query, and a search query over the plain
                // list.
                if (TradeTransactionFragment.isFilterApplied(this.fragment)) {
                    TradeTransactionFragment.getProgressLoadMore(this.fragment).setVisibility(0);
                    TradeTransactionFragment.getEmptyView(this.fragment).setVisibility(8);
                    TradeTransactionFragment filteredFragment = this.fragment;
                    filteredFragment.fetchFilteredTransactions((com.google.gson.JsonObject) filteredFragment.jsonElement);
                } else if (!TradeTransactionFragment.getSearchQuery(this.fragment).equalsIgnoreCase("")) {
                    TradeTransactionFragment.getProgressLoadMore(this.fragment).setVisibility(0);
                    this.fragment.searchTransactions();
                } else {
                    TradeTransactionFragment.getProgressLoadMore(this.fragment).setVisibility(0);
                    TradeTransactionFragment.fetchTransactions(this.fragment);
                }
            }
        }
    }
}
