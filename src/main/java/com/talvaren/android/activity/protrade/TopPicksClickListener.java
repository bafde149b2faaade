package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * TopPicksClickListener - Debounced click listener for top picks section header.
 *
 * Features:
 * - Analytics tracking for feature usage
 * - Triggers showTopPicksContent()
 */
public final class TopPicksClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and data access.
     * Used for: showing top picks content
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public TopPicksClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment fragment) {
        // Unlike the View All listeners, this calls logReloadClick rather than logViewAllClick and opens no sheet. It
        // passes "TradesDashboard"/"TopiPicks" and then defers to showTopPicksContent.
        this.fragment = fragment;
    }

    /**
     * Handle debounced click event.
     * Triggers showTopPicksContent() which displays the top picks section.
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // Track analytics event for "Top Picks" section click
        androidx.datastore.preferences.b_2.logReloadClick("TradesDashboard", "TopiPicks");

        // Display top picks content
        fragment.showTopPicksContent();
    }
}
