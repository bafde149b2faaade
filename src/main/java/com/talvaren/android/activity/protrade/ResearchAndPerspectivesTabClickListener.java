package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * ResearchAndPerspectivesTabClickListener - Loads research data when tab is clicked for invested users.
 * Simple click handler to fetch research data.
 *
 * Features:
 * - Analytics tracking for feature usage
 * - Triggers fetchResearchAndWhyPro() method
 */
public final class ResearchAndPerspectivesTabClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and data access.
     * Used for: fetching research
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public ResearchAndPerspectivesTabClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        // This is identical to ResearchAndPerspectivesClickListener. Changing the strings or the
        // fetch call here without changing them there makes the two entry points behave
        // differently.
        this.fragment = fragment;
    }

    /**
     * Handle research tab click event.
     * Fetches research data for invested user.
     *
     * @param view View that was clicked
     */
    @Override
    public void onDebouncedClick(View view) {
        // Track analytics event for "Research & Perspectives Tab" click
        androidx.datastore.preferences.b_2.logReloadClick("TradeDashboard", "ResearchAndPerspectives");

        // Fetch research and perspectives for invested user
        com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.fetchResearchAndWhyPro(fragment);
    }
}
