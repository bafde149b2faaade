package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Debounced click listener that forwards the click to the portfolio fragment.
 */
public final class PortfolioClickListener extends DebouncedClickListener {

    final ProPortfolioFragment fragment;

    public PortfolioClickListener(ProPortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Each debounced click goes to ProPortfolioFragment.handleClick. The listener keeps no
        // state besides the fragment.
        ProPortfolioFragment.reloadTrades(fragment);
    }
}
