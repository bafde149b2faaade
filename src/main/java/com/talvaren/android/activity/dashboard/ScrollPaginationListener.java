/*
 * Loads the next page of IncompleteRemittanceFragment's list when a NestedScrollView reaches its
 * bottom. It checks the fragment's last OrderPage for a paging key, increments the fragment's page
 * counter, shows the pagination progress bar and calls loadNextPage.
 */
package com.talvaren.android.activity.dashboard;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import orders.OrderPage;

public final class ScrollPaginationListener implements NestedScrollView.OnScrollChangeListener {
    final IncompleteRemittanceFragment fragment;

    public ScrollPaginationListener(IncompleteRemittanceFragment incompleteRemittanceFragment) {
        this.fragment = incompleteRemittanceFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int i, int oldScrollX, int oldScrollY) {
        // The bottom is the first child's height minus the viewport height, and the test needs
        // exact equality. For example, a 3000 px child in an 1800 px view triggers only at scrollY
        // 1200.
        if (i == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
            try {
                OrderPage orderPage = this.fragment.transactionResponse;
                // A null page or a null paging key means there is no further page, so the counter
                // does not change.
                if (orderPage != null && orderPage.getPagingKey() != null) {
                    IncompleteRemittanceFragment.setPage(this.fragment, IncompleteRemittanceFragment.getPage(this.fragment) + 1);
                    IncompleteRemittanceFragment.getProgressBarPagination(this.fragment).setVisibility(View.VISIBLE);
                    IncompleteRemittanceFragment.loadNextPage(this.fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
