/*
 * Click handler, via DebouncedClickListener's onDebouncedClick, that calls b_2.logConfirmClick
 * with "TradesBuy/Sell" and then dismisses the held filter bottom sheet.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import androidx.datastore.preferences.b_2;

public final class RemoveSocialClickListener extends DebouncedClickListener {
    final FilterBottomSheet2 filterBottomSheet;


    public RemoveSocialClickListener(FilterBottomSheet2 filterBottomSheet) {
        this.filterBottomSheet = filterBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View p) {
        b_2.logConfirmClick("TradesBuy/Sell");
        filterBottomSheet.dismiss();


    }
}
