/*
 * Debounced click handler that logs a reload click for the holding screen and then calls
 * ActivityHoldingPortfolio.reloadPortfolioData for the activity it was built with.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class HoldingBackClickListener extends DebouncedClickListener {
    final ActivityHoldingPortfolio holdingPortfolio;

    public HoldingBackClickListener(ActivityHoldingPortfolio holdingPortfolio) {
        this.holdingPortfolio = holdingPortfolio;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Logged before the reload call, so the event is recorded even if reloading fails.
        androidx.datastore.preferences.b_2.logReloadClick("Trades.HoldingPortfolio","Trade");
        ActivityHoldingPortfolio.reloadPortfolioData(holdingPortfolio);

    }
}
