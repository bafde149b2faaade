/*
 * Debounced refresh handler whose only action is the holdings fragment's static showEmptyState; it
 * starts no data request of its own.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RefreshClickListener extends DebouncedClickListener {

    private final PortfolioHoldingsFragment fragment;

    public RefreshClickListener(PortfolioHoldingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        PortfolioHoldingsFragment.showEmptyState(fragment);
    }
}
