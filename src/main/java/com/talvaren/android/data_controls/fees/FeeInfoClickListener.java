/*
 * Click listener for a fee row's info icon; through its base class's onDebouncedClick callback, it
 * asks the adapter to show the item's display text as the header and its note as the body.
 */
package com.talvaren.android.data_controls.fees;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.remit.fee.FeeItem;

public final class FeeInfoClickListener extends DebouncedClickListener {
    final FeesAdapter adapter;
    final FeeItem feeItem;

    public FeeInfoClickListener(FeesAdapter requestUSAdapter, FeeItem model) {
        this.adapter = requestUSAdapter;
        this.feeItem = model;
    }

    @Override
    public void onDebouncedClick(View v) {
        adapter.showDisplayMessage(feeItem.getDisplayText(), feeItem.getNote());
    }
}
