/*
 * Pages ProOpenTradesFragment's list: when its NestedScrollView hits bottom and the last
 * open-trades response holds data, the page counter goes up by one and the next page loads.
 * Checked in order, an applied filter reloads with the stored filter JSON, a non-empty query
 * repeats the search, and otherwise the plain order list is loaded, each after showing the
 * pagination progress bar.
 */
package com.talvaren.android.activity.all_transactions;

import android.view.View;
import androidx.core.widget.NestedScrollView;

import orders.OrderPage;

public final class TradeTransactionScrollListener implements NestedScrollView.OnScrollChangeListener {
    final ProOpenTradesFragment fragment;

    public TradeTransactionScrollListener(ProOpenTradesFragment tradeTransactionFragment) {
        this.fragment = tradeTransactionFragment;
    }

    /**
     * i is the new vertical offset; the bottom is child height minus view height, so a 3000 px
     * child in a 2000 px view matches only at exactly 1000. The scroll view must have a child at
     * index 0.
     */
    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int i, int oldScrollX, int oldScrollY) {
        // Load the next page once the list has been scrolled to the bottom
        if (i == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
            OrderPage proPortfolioOpenTradesResponse = this.fragment.proPortfolioOpenTradesResponse;
            // With no earlier response, or one whose data is null, neither the page nor any view
            // changes.
            if (proPortfolioOpenTradesResponse != null && proPortfolioOpenTradesResponse.getData() != null) {
                ProOpenTradesFragment tradeTransactionFragment = this.fragment;
                ProOpenTradesFragment.setPage(tradeTransactionFragment, ProOpenTradesFragment.getPage(tradeTransactionFragment) + 1);
                if (ProOpenTradesFragment.isFilterApplied(this.fragment)) {
                    ProOpenTradesFragment.getProgressBarPagination(this.fragment).setVisibility(View.VISIBLE);
                    ProOpenTradesFragment.getLlNoDataOverlaySearch(this.fragment).setVisibility(View.GONE);
                    ProOpenTradesFragment filteredFragment = this.fragment;
                    // jsonElement must hold a JsonObject, or this cast throws ClassCastException.
                    filteredFragment.loadPage((com.google.gson.JsonObject) filteredFragment.jsonElement);
                } else if (!ProOpenTradesFragment.getSearchStringPro(this.fragment).equalsIgnoreCase("")) {
                    ProOpenTradesFragment.getProgressBarPagination(this.fragment).setVisibility(View.VISIBLE);
                    this.fragment.fetchSearchResults();
                } else {
                    ProOpenTradesFragment.getProgressBarPagination(this.fragment).setVisibility(View.VISIBLE);
                    ProOpenTradesFragment.loadOrderList(this.fragment);
                }
            }
        }
    }
}
