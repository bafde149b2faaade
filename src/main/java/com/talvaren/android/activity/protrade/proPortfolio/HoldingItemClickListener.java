/*
 * Routes a tap on a holding either to basket details or to stock details, depending on the
 * holding's symbol title.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class HoldingItemClickListener extends DebouncedClickListener {
    final ActivityHoldingPortfolio holdingPortfolio;

    public HoldingItemClickListener(ActivityHoldingPortfolio holdingPortfolio) {
        this.holdingPortfolio = holdingPortfolio;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A symbol title equal to the localized basket label marks a basket. The comparison is
        // exact and case-sensitive, and a null title throws here.
        if (ActivityHoldingPortfolio.getPortfolioSymbolTitle(holdingPortfolio).equals(holdingPortfolio.getResources().getString(R.string.label_caps_basket))) {
            ActivityHoldingPortfolio.openBasketDetails(holdingPortfolio);
        } else {
            // Only the stock branch logs an instrument-details click.
            androidx.datastore.preferences.b_2.logInstrumentDetailsClick("Trades.HoldingPortfolio",ActivityHoldingPortfolio.getPortfolioSymbolTitle(holdingPortfolio),"Stock details");
            ActivityHoldingPortfolio.openStockDetails(holdingPortfolio);
        }
    }
}
