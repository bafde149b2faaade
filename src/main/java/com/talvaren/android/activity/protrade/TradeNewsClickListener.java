package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * TradeNewsClickListener - Loads trade news for invested users in Pro Trade.
 * Simple click handler to fetch news data.
 *
 * Features:
 * - Analytics tracking for feature usage
 * - Triggers fetchNews() method
 */
public final class TradeNewsClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and data access.
     * Used for: fetching news
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public TradeNewsClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        // This calls logReloadClick with "TradeDashboard"/"News" and then the static fetchNews(fragment). It
        // is the ProTradeDashboardFragment2 counterpart of NewsSectionClickListener, which uses
        // "TradesDashboard" and loadNews().
        this.fragment = fragment;
    }

    /**
     * Handle trade news click event.
     * Fetches trade news for invested user.
     *
     * @param view View that was clicked
     */
    @Override
    public void onDebouncedClick(View view) {
        // Track analytics event for "Trade News" click (Invested Fragment)
        androidx.datastore.preferences.b_2.logReloadClick("TradeDashboard", "News");

        // Fetch trade news for invested user
        com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.fetchNews(fragment);
    }
}
