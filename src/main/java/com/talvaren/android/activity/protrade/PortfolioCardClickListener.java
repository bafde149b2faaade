package com.talvaren.android.activity.protrade;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.protrade.proPortfolio.ActivityProPortfolio;
import com.talvaren.android.common_for_app.MixpanelEvents;

/**
 * PortfolioCardClickListener - Opens Pro Portfolios when user taps the portfolio card.
 * Simple navigation handler.
 *
 * Features:
 * - Tracks mixpanel analytics with portfolio card click event
 * - Launches ActivityProPortfolio with "pro" viewType
 * - No UI modifications
 */
public final class PortfolioCardClickListener implements View.OnClickListener {

    /**
     * Reference to parent fragment for navigation and activity context.
     * Used for: launching ProPortfolio activity, getting activity context, analytics
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public PortfolioCardClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        // This is a plain View.OnClickListener, not a DebouncedClickListener. Each tap, however
        // quick, runs the tracking and hands a new intent to n2.
        this.fragment = fragment;
    }

    /**
     * Handle portfolio card click event.
     * Tracks analytics and launches ProPortfolio activity.
     *
     * @param view View that was clicked
     */
    @Override
    public void onClick(View view) {
        // Track mixpanel analytics for portfolio card click
        MixpanelEvents.trackSectionStatus(
                fragment.requireActivity(),
                "Portfolio card click",
                "ProTradeDashboardInvestedUserFragment",
                true
        );

        // Launch Pro Portfolio activity
        Intent i = new Intent(fragment.getActivity(), ActivityProPortfolio.class);
        // This uses the same "viewPortfolio" extra as InvestedPortfolioClickListener. Only the
        // tracking differs: trackSectionStatus here, F0 there.
        i.putExtra("viewPortfolio", "pro");
        fragment.startActivity(i);
    }
}
