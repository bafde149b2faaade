/*
 * Debounced click handler for the okay button of the confirmation sheet. It acts only when the
 * sheet has a callback, and then it dismisses the sheet before calling onAction.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ConfirmOkayClickListener extends DebouncedClickListener {
    final WithdrawConfirmBottomSheet sheet;

    public ConfirmOkayClickListener(WithdrawConfirmBottomSheet withdrawConfirmBottomSheet) {
        this.sheet = withdrawConfirmBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // With no callback set, the click is ignored and the sheet stays open.
        if (WithdrawConfirmBottomSheet.getConfirmationClickInterface(this.sheet) != null) {
            this.sheet.dismiss();
            WithdrawConfirmBottomSheet.getConfirmationClickInterface(this.sheet).onAction();
        }
    }
}
