/*
 * Debounced handler that logs a stock-details click with the activity's stock name through
 * b_2.logGoalBuyTradeStockDetailsClick and then opens the trade fragment; its body matches
 * ResetPreferencesClickListener line for line.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ClearPreferencesClickListener extends DebouncedClickListener {
    private final ProCommonBuyTradeActivity activity;

    public ClearPreferencesClickListener(ProCommonBuyTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {

        androidx.datastore.preferences.b_2.logGoalBuyTradeStockDetailsClick(ProCommonBuyTradeActivity.getStockName(activity));
        ProCommonBuyTradeActivity.openTradeFragment(activity);

    }
}
