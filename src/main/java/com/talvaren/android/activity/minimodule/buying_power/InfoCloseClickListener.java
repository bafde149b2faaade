/*
 * Debounced click handler for the close icon of the info sheet. When onDebouncedClick fires, it
 * only dismisses the held WithdrawInfoBottomSheet, and nothing else is read or changed.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class InfoCloseClickListener extends DebouncedClickListener {
    final WithdrawInfoBottomSheet sheet;

    public InfoCloseClickListener(WithdrawInfoBottomSheet withdrawInfoBottomSheet) {
        this.sheet = withdrawInfoBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.sheet.dismiss();
    }
}
