/*
 * Clear-button handler for the holdings search: empties the search field, requests a holdings
 * reload, and hides the list, the chart and the no-results overlay.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SearchClearClickListener extends DebouncedClickListener {
    final PortfolioHoldingsFragment fragment;

    public SearchClearClickListener(PortfolioHoldingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        PortfolioHoldingsFragment.getEdtSearchHolding(fragment).getText().clear();
        fragment.reloadHoldings();
        // The list and chart are hidden right after the reload request, so they stay hidden until
        // other code shows them again.
        PortfolioHoldingsFragment.getRecyclerPortfolio(fragment).setVisibility(View.GONE);
        PortfolioHoldingsFragment.getClChart(fragment).setVisibility(View.GONE);
        PortfolioHoldingsFragment.getLlNoDataOverlaySearch(fragment).setVisibility(View.GONE);
    }
}
