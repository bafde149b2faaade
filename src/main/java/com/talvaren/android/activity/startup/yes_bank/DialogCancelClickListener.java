/*
 * Dismisses the DepositAmountInfoSheet it was built with when its view is clicked, with the click
 * arriving through the onDebouncedClick hook of DebouncedClickListener.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class DialogCancelClickListener extends DebouncedClickListener {
    final DepositAmountInfoSheet sheet;

    public DialogCancelClickListener(DepositAmountInfoSheet depositAmountInfoSheet) {
        this.sheet = depositAmountInfoSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        sheet.dismiss();
    }
}
