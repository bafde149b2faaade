package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * WhyTradeClickListener - Debounced click listener for Why Trade section header.
 *
 * Features:
 * - Analytics tracking for feature usage
 * - Triggers loadResearchAndWhyPro()
 */
public final class WhyTradeClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and data access.
     * Used for: triggering WhyTrade load
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public WhyTradeClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment fragment) {
        // This calls logReloadClick with "TradesDashboard"/"WhyTrade" and then loadResearchAndWhyPro().
        // ResearchSectionClickListener calls the same method, so a change to that method affects
        // both headers.
        this.fragment = fragment;
    }

    /**
     * Handle debounced click event.
     * Triggers loadResearchAndWhyPro().
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // Track analytics event for "WhyTrade" section click
        androidx.datastore.preferences.b_2.logReloadClick("TradesDashboard", "WhyTrade");

        // Load research and WhyTrade section
        fragment.loadResearchAndWhyPro();
    }
}
