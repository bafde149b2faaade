/*
 * Debounced click handler that calls logConfirmClick with "TradesBuy/Sell" and then dismisses the
 * FilterBottomSheet2 it was built with.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

public final class TradesBuySellClickListener
        extends DebouncedClickListener {

    final FilterBottomSheet2 sheet;

    public TradesBuySellClickListener(FilterBottomSheet2 filterBottomSheet) {
        this.sheet = filterBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        androidx.datastore.preferences.b_2.logConfirmClick("TradesBuy/Sell");
        sheet.dismiss();
    }


}
