/*
 * Dismisses the asset allocation sheet it was built with, once the debounced base listener passes
 * a tap on to onDebouncedClick.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseSheetClickListener extends DebouncedClickListener {
    private final ChangeAssetAllocationSheet sheet;

    public CloseSheetClickListener(ChangeAssetAllocationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        sheet.dismiss();
    }
}
