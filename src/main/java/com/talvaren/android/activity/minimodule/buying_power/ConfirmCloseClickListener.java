/*
 * Debounced click handler for the close icon of the withdraw confirmation sheet. When
 * onDebouncedClick fires, it only dismisses the held sheet and never invokes the sheet's
 * confirmation callback.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ConfirmCloseClickListener extends DebouncedClickListener {
    final WithdrawConfirmBottomSheet sheet;

    public ConfirmCloseClickListener(WithdrawConfirmBottomSheet withdrawConfirmBottomSheet) {
        this.sheet = withdrawConfirmBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.sheet.dismiss();
    }
}
