package com.talvaren.android.activity.protrade;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.protrade.proPortfolio.ActivityProPortfolio;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * InvestedPortfolioClickListener - Debounced click listener for portfolio card.
 *
 * Features:
 * - Analytics tracking for feature usage
 * - Launches ActivityProPortfolio with viewType parameter
 */
public final class InvestedPortfolioClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and navigation.
     * Used for: launching portfolio activity, getting activity context
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public InvestedPortfolioClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        // The fragment is fixed at construction. The intent below is built from its u0() with no
        // null check.
        this.fragment = fragment;
    }

    /**
     * Handle debounced click event.
     * Opens the Pro Portfolio view activity.
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // Track analytics event
        androidx.datastore.preferences.b_2.logViewInvestmentClick("TradeDashboard");

        // Launch portfolio activity with viewType parameter
        Intent i = new Intent(fragment.getActivity(), ActivityProPortfolio.class);
        // "viewPortfolio" = "pro" is the same extra PortfolioCardClickListener sends, so both
        // entry points open ActivityProPortfolio alike.
        i.putExtra("viewPortfolio", "pro");
        // The intent is handed to fragment.n2. Above, logViewInvestmentClick takes only the screen string
        // "TradeDashboard", with no section name.
        fragment.startActivity(i);
    }
}
