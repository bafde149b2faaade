/*
 * Loads the next page of cash transactions when the NestedScrollView reaches its bottom, but only
 * if the fragment's last transaction response carries a paging key. In that case it raises the
 * page by one, shows the pagination progress bar and calls loadCashTransactions on the fragment.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class TransactionScrollListener implements NestedScrollView.OnScrollChangeListener {
    final ProPortfolioCashFragment fragment;

    public TransactionScrollListener(ProPortfolioCashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Load the next page once the bottom of the content is reached
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            // Reached only when scrollY equals the content height minus the view height; with
            // content 3000 px tall in a 1200 px view, that is scrollY 1800.
            if (fragment.transactionResponse != null) {
                // A null paging key stops paging, so no further page is requested.
                if (fragment.transactionResponse.getPagingKey() != null) {
                    ProPortfolioCashFragment.setPage(fragment, ProPortfolioCashFragment.getPage(fragment) + 1);
                    ProPortfolioCashFragment.getProgressBarPagination(fragment).setVisibility(View.VISIBLE);
                    ProPortfolioCashFragment.loadCashTransactions(fragment);
                }
            }
        }
    }
}
