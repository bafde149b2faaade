package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * ResearchSectionClickListener - Debounced click listener for research section header.
 *
 * Features:
 * - Analytics tracking for feature usage
 * - Triggers loadResearchAndWhyPro()
 */
public final class ResearchSectionClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and data access.
     * Used for: triggering research load
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public ResearchSectionClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment fragment) {
        // This calls logReloadClick with "TradesDashboard"/"Research" and then loadResearchAndWhyPro().
        // WhyTradeClickListener calls the same loader, so only the second string differs between
        // them.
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
        // Track analytics event for "Research" section click
        androidx.datastore.preferences.b_2.logReloadClick("TradesDashboard", "Research");

        // Load research section
        fragment.loadResearchAndWhyPro();
    }
}
