/*
 * Debounced click handler like the know-more one, but logged as "LabelInfo" and passing true to
 * showKnowMoreSheet, so one sheet serves both taps with a flag.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import androidx.datastore.preferences.b_2;

/**
 * Tracks the "LabelInfo" tap and shows the info sheet.
 */
public final class LabelInfoClickListener extends DebouncedClickListener {

    final NewTradesMarketOrderTypeFragment fragment;

    public LabelInfoClickListener(NewTradesMarketOrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        b_2.logInfoClick("TradesBuy/Sell", "LabelInfo");
        fragment.showKnowMoreSheet(true);
    }
}
