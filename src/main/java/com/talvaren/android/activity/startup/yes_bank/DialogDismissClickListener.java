/*
 * Calls dismiss on the DepositAmountInfoSheet given at construction whenever
 * DebouncedClickListener hands a click to onDebouncedClick.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class DialogDismissClickListener extends DebouncedClickListener {
    final DepositAmountInfoSheet sheet;

    public DialogDismissClickListener(DepositAmountInfoSheet depositAmountInfoSheet) {
        this.sheet = depositAmountInfoSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        sheet.dismiss();
    }
}
