/*
 * Debounced handler that logs a stock-details click with the activity's stock name and then opens
 * the trade fragment, doing exactly what ClearPreferencesClickListener does.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ResetPreferencesClickListener extends DebouncedClickListener {
    private final ProCommonBuyTradeActivity activity;
    public ResetPreferencesClickListener(ProCommonBuyTradeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDebouncedClick(View v) {
        androidx.datastore.preferences.b_2.logGoalBuyTradeStockDetailsClick(ProCommonBuyTradeActivity.getStockName(activity));
        ProCommonBuyTradeActivity.openTradeFragment(activity);

    }
}
