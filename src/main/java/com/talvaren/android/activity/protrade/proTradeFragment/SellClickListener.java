package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener2;

/**
 * Sell button of the stock sheet; the checks and the sell screen are in onSellClicked.
 */
public final class SellClickListener extends DebouncedClickListener2 {
    final StockDetailsBottomSheet sheet;

    public SellClickListener(StockDetailsBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onSafeClick(View view) {
        StockDetailsBottomSheet.onSellClicked(sheet);
    }
}
