/*
 * Click handler that empties the search box, resets the stored search string to empty and the page
 * number to 1, and then reloads open trades; both resets run before fetchOpenTrades is called.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

/**
 * Resets search and restores original holdings list.
 */
public final class ClearSearchClickListener implements View.OnClickListener {

    private final ProPortfolioFragment fragment;

    public ClearSearchClickListener(ProPortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ProPortfolioFragment.getEditTextSearchTrades(fragment).getText().clear();
        ProPortfolioFragment.setSearchStringPro(fragment, "");
        ProPortfolioFragment.setPage(fragment, 1);
        fragment.fetchOpenTrades();
    }
}
