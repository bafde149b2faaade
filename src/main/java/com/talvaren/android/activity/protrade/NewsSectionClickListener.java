package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * NewsSectionClickListener - Debounced click listener for news section header.
 *
 * Features:
 * - Analytics tracking for feature usage
 * - Triggers loadNews()
 */
public final class NewsSectionClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and data access.
     * Used for: triggering news load
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public NewsSectionClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment fragment) {
        // This calls logReloadClick with "TradesDashboard"/"News" and then loadNews(). It opens no sheet.
        // ViewAllNewsClickListener sends the same string pair through logViewAllClick.
        this.fragment = fragment;
    }

    /**
     * Handle debounced click event.
     * Triggers loadNews().
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // Track analytics event for "News" section click
        androidx.datastore.preferences.b_2.logReloadClick("TradesDashboard", "News");

        // Load news section
        fragment.loadNews();
    }
}
