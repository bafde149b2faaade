/*
 * Pages GoalTransactionFragment's list: when its NestedScrollView hits bottom and the last
 * response holds data, the page counter goes up by one and the next page loads. Checked in order,
 * an applied filter reloads with the stored filter JSON, a non-empty query repeats the search, and
 * otherwise the plain list is fetched, each after showing the pagination progress bar.
 */
package com.talvaren.android.activity.all_transactions;

import android.view.View;
import androidx.core.widget.NestedScrollView;

import orders.OrderPage;

public final class GoalTransactionScrollListener implements NestedScrollView.OnScrollChangeListener {
    final GoalTransactionFragment fragment;

    public GoalTransactionScrollListener(GoalTransactionFragment goalTransactionFragment) {
        this.fragment = goalTransactionFragment;
    }

    /**
     * i is the new vertical offset; the bottom is child height minus view height, so a 2400 px
     * child in an 1800 px view matches only at exactly 600. The scroll view must have a child at
     * index 0.
     */
    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int i, int oldScrollX, int oldScrollY) {
        // Load the next page once the list has been scrolled to the bottom
        if (i == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
            OrderPage transactionResponse = this.fragment.transactionResponse;
            // With no earlier response, or one whose data is null, neither the page nor any view
            // changes.
            if (transactionResponse != null && transactionResponse.getData() != null) {
                GoalTransactionFragment goalTransactionFragment = this.fragment;
                GoalTransactionFragment.setPage(goalTransactionFragment, GoalTransactionFragment.getPage(goalTransactionFragment) + 1);
                if (GoalTransactionFragment.isFilter(this.fragment)) {
                    GoalTransactionFragment.getProgressBarPagination(this.fragment).setVisibility(View.VISIBLE);
                    GoalTransactionFragment.getLlNoDataOverlaySearch(this.fragment).setVisibility(View.GONE);
                    GoalTransactionFragment filteredFragment = this.fragment;
                    // jsonElement must hold a JsonObject, or this cast throws ClassCastException.
                    filteredFragment.fetchNextPage((com.google.gson.JsonObject) filteredFragment.jsonElement);
                } else if (!GoalTransactionFragment.getSearchStringGoal(this.fragment).equalsIgnoreCase("")) {
                    GoalTransactionFragment.getProgressBarPagination(this.fragment).setVisibility(View.VISIBLE);
                    this.fragment.searchTransactions();
                } else {
                    GoalTransactionFragment.getProgressBarPagination(this.fragment).setVisibility(View.VISIBLE);
                    GoalTransactionFragment.fetchTransactions(this.fragment);
                }
            }
        }
    }
}
