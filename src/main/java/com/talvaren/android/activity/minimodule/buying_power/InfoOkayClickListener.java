/*
 * The okay button of the info sheet behaves the same as its close icon. onDebouncedClick only
 * dismisses the held WithdrawInfoBottomSheet and passes on no callback or result.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class InfoOkayClickListener extends DebouncedClickListener {
    final WithdrawInfoBottomSheet sheet;

    public InfoOkayClickListener(WithdrawInfoBottomSheet withdrawInfoBottomSheet) {
        this.sheet = withdrawInfoBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.sheet.dismiss();
    }
}
