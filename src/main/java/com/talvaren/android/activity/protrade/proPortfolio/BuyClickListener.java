/*
 * Handles taps on the buy button of a holding's detail screen. Each tap first logs a buy-click
 * analytics event carrying the screen name and the holding's symbol. The buy flow opens only when
 * the user config and its data are loaded and onboarding is complete. It then receives every piece
 * of holding information read from ActivityHoldingPortfolio's static accessors.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.rest_utility.ApplicationData;

public final class BuyClickListener extends DebouncedClickListener {
    /**
     * Activity whose holding fields supply the symbol, price and identifiers passed to the buy
     * flow.
     */
    final ActivityHoldingPortfolio holdingPortfolio;

    public BuyClickListener(ActivityHoldingPortfolio holdingPortfolio) {
        this.holdingPortfolio = holdingPortfolio;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Symbol read once for the analytics bundle; the launch below reads it again from the
        // activity.
        String symbol=ActivityHoldingPortfolio.getPortfolioSymbolTitle(holdingPortfolio);

        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsKeys.SCREEN_NAME, "Trades.HoldingPortfolio");
        bundle.putString(AnalyticsKeys.SELECTED_STOCK, symbol);
        AnalyticsLogger.logEventWithBundle(
                AnalyticsEventType.CLICK_VIEW,
                AnalyticsEvents.EVENT_HOLDING_PORTFOLIO_BUY_CLICK,
                bundle
        );
        // Analytics is logged before this check, so a tap by a user without loaded config or with
        // incomplete onboarding is still counted but opens no buy screen from this listener.
        if (ApplicationData.instance.getUserConfigResponse() != null &&
                ApplicationData.instance.getUserConfigResponse().getData() != null &&
                AppUtils.checkOnboardingComplete(holdingPortfolio)) {

            // Unlike the sell path, the holding's current stock price is passed through to the
            // order screen.
            ProOrderLauncher.openBuyActivity(
                    holdingPortfolio,
                    ActivityHoldingPortfolio.getPortfolioSymbolTitle(holdingPortfolio),
                    ActivityHoldingPortfolio.getPortfolioStockDescription(holdingPortfolio),
                    ActivityHoldingPortfolio.getPortfolioStockPrice(holdingPortfolio),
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
