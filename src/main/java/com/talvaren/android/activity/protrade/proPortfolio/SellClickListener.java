/*
 * Handles taps on the sell button of a holding's detail screen. When the user config and its data
 * are loaded and onboarding is complete, it records the sell action with two analytics trackers
 * and opens the sell flow with the holding's details. Otherwise this listener records and opens
 * nothing.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.rest_utility.ApplicationData;

public final class SellClickListener extends DebouncedClickListener {
    final ActivityHoldingPortfolio holdingPortfolio;

    public SellClickListener(ActivityHoldingPortfolio holdingPortfolio) {
        this.holdingPortfolio = holdingPortfolio;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Unlike the buy listener, analytics are sent only after these checks pass, so refused
        // taps leave no event.
        if (ApplicationData.instance.getUserConfigResponse() != null &&
                ApplicationData.instance.getUserConfigResponse().getData() != null &&
                AppUtils.checkOnboardingComplete(holdingPortfolio)) {
                MixpanelEvents.trackAssetAction(holdingPortfolio, "sell", "ActivityHoldingPortfolio",ActivityHoldingPortfolio.getPortfolioSymbolTitle(holdingPortfolio));
                AnalyticsTracker.sendAssetStatusEvent(holdingPortfolio, "sell", "ActivityHoldingPortfolio", true, "",ActivityHoldingPortfolio.getPortfolioSymbolTitle(holdingPortfolio));

            // The price argument is fixed at 0.0 rather than the holding's current price, so the
            // sell screen receives no price from this call.
            ProOrderLauncher.openSellActivity(
                    holdingPortfolio,
                    ActivityHoldingPortfolio.getPortfolioSymbolTitle(holdingPortfolio),
                    ActivityHoldingPortfolio.getPortfolioStockDescription(holdingPortfolio),
                    0.0,
                    ActivityHoldingPortfolio.getPortfolioTagDescription(holdingPortfolio),
                    ActivityHoldingPortfolio.getPortfolioStockPercentage(holdingPortfolio),
                    ActivityHoldingPortfolio.getPortfolioStockImage(holdingPortfolio),
                    ActivityHoldingPortfolio.getPortfolioRicSymbol(holdingPortfolio),
                    ActivityHoldingPortfolio.getPortfolioAppreciateId(holdingPortfolio),
                    ActivityHoldingPortfolio.getPortfolioMarketStatus(holdingPortfolio),
                    ActivityHoldingPortfolio.getPortfolioRic(holdingPortfolio),
                    ActivityHoldingPortfolio.getPortfolioStreamingRic(holdingPortfolio),
                    ActivityHoldingPortfolio.getPortfolioType(holdingPortfolio)
            );
        }
    }
}
