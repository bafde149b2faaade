package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * ResearchAndPerspectivesClickListener - Loads research and why-pro perspectives for invested users.
 * Simple click handler to fetch both research and why-pro data.
 *
 * Features:
 * - Analytics tracking for feature usage
 * - Triggers fetchResearchAndWhyPro() method
 */
public final class ResearchAndPerspectivesClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and data access.
     * Used for: fetching research and why pro
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public ResearchAndPerspectivesClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        // The body is the same as ResearchAndPerspectivesTabClickListener's. Both call logReloadClick with
        // "TradeDashboard"/"ResearchAndPerspectives" and then fetchResearchAndWhyPro(fragment), so
        // the strings do not tell the two apart.
        this.fragment = fragment;
    }

    /**
     * Handle research and perspectives click event.
     * Fetches research and why-pro data for invested user.
     *
     * @param view View that was clicked
     */
    @Override
    public void onDebouncedClick(View view) {
        // Track analytics event for "Research & Perspectives" click (Invested Fragment)
        androidx.datastore.preferences.b_2.logReloadClick("TradeDashboard", "ResearchAndPerspectives");

        // Fetch both research and why-pro data for invested user
        com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.fetchResearchAndWhyPro(fragment);
    }
}
