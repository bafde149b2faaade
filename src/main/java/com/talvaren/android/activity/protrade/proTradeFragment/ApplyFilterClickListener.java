/*
 * Debounced handler that launches the buy order screen through ProOrderLauncher.openBuyActivity,
 * passing twelve stock values read from the fragment. It does nothing unless the shared user
 * config response and its data are loaded and AppUtils.checkOnboardingComplete passes for the
 * current activity.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.rest_utility.ApplicationData;

/**
 * Opens the order screen for the fragment's stock once the user config is loaded
 * and the onboarding check passes.
 */
public final class ApplyFilterClickListener extends DebouncedClickListener {

    private final ProTradeActivityFragment fragment;

    public ApplyFilterClickListener(ProTradeActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Both null checks guard the singleton's config; a click before it has loaded is ignored
        // without any message.
        if (ApplicationData.instance.getUserConfigResponse() != null &&
                ApplicationData.instance.getUserConfigResponse().getData() != null) {
            // requireActivity throws if the fragment is not attached, so this relies on the click
            // arriving while the fragment is attached.
            if (AppUtils.checkOnboardingComplete(fragment.requireActivity())) {
                // The stock values come from the fragment's static accessors at click time rather
                // than being captured when the listener is built.
                ProOrderLauncher.openBuyActivity(
                        fragment.requireActivity(),
                        ProTradeActivityFragment.getPortfolioSymbolName(fragment),
                        ProTradeActivityFragment.getStockDescription(fragment),
                        ProTradeActivityFragment.getStockPrice(fragment),
                        ProTradeActivityFragment.getStockTagInfo(fragment),
                        ProTradeActivityFragment.getStockPercentage(fragment),
                        ProTradeActivityFragment.getStockImage(fragment),
                        ProTradeActivityFragment.getRicSymbol(fragment),
                        ProTradeActivityFragment.getAppreciateID(fragment),
                        ProTradeActivityFragment.getMarketStatus(fragment),
                        ProTradeActivityFragment.getRic(fragment),
                        ProTradeActivityFragment.getStreamingRic(fragment),
                        ProTradeActivityFragment.getStockType(fragment)
                );
            }
        }
    }
}
