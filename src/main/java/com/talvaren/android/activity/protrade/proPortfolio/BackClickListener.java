/*
 * Debounced back-button handler that closes nothing itself; it asks the owning
 * ProCommonBuyTradeActivity to reload its order details.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BackClickListener extends DebouncedClickListener {

    private final ProCommonBuyTradeActivity activity;

    public BackClickListener(ProCommonBuyTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.loadOrderDetails();
    }
}
