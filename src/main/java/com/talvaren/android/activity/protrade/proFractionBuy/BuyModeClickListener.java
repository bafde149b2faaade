/*
 * Handles a debounced click by calling setTradeMode(false) on the held market-order fragment;
 * SellModeClickListener makes the same call with true.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BuyModeClickListener extends DebouncedClickListener {

    final NewTradesMarketOrderTypeFragment fragment;

    public BuyModeClickListener(NewTradesMarketOrderTypeFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onDebouncedClick(View view) {
        fragment.setTradeMode(false);
    }
}
