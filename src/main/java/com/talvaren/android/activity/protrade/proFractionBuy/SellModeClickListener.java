/*
 * Handles a debounced click by calling setTradeMode(true) on the held market-order fragment, the
 * counterpart of BuyModeClickListener's false.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SellModeClickListener extends DebouncedClickListener {

    final NewTradesMarketOrderTypeFragment fragment;

    public SellModeClickListener(NewTradesMarketOrderTypeFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onDebouncedClick(View view) {
        fragment.setTradeMode(true);
    }


}
