/*
 * Handles a debounced tap on the portfolio fragment's buy-now control. Each tap first logs two
 * analytics events using the fragment's symbol name. It then opens the buy screen through
 * ProOrderLauncher, passing the stock fields stored on the fragment, but only when the user config
 * and its data are loaded and the onboarding check passes. Otherwise the tap only logs.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.rest_utility.ApplicationData;

public final class BuyNowClickListener extends DebouncedClickListener2 {

    final ProTradePortfolioFragment fragment;

    public BuyNowClickListener(ProTradePortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSafeClick(View v) {
        try {
            androidx.datastore.preferences.b_2.logStocksBuyNowClick(fragment.portfolioSymbolName);
            AppUtils.logScreenEvent(fragment.getActivity(), "Stocks_buy_now_click", "StockDetails");

            // Both getUserConfigResponse() calls must return non-null. Any exception from logging
            // or launching is printed and swallowed, so a failing tap leaves the screen as it was.
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (AppUtils.checkOnboardingComplete(fragment.requireActivity())) {
                    ProOrderLauncher.openBuyActivity(fragment.requireActivity(), fragment.portfolioSymbolName, fragment.stockDescription,
                            fragment.stockPrice, fragment.stockTagInfo, fragment.stockPercentage,
                            fragment.stockImage, fragment.ricSymbol, fragment.appreciateID,
                            fragment.marketStatus, fragment.ric, fragment.streamingRic, fragment.stockType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
