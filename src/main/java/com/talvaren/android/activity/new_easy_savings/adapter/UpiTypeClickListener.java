/*
 * Handles a tap on one UPI option card. It asks the hosting activity to select the holder's
 * adapter position as read at tap time, then clears the adapter's error flag, which rebinds every
 * row.
 */
package com.talvaren.android.activity.new_easy_savings.adapter;

import android.view.View;

import com.talvaren.android.activity.new_easy_savings.NewAddViaUpiActivity;

public final class UpiTypeClickListener implements View.OnClickListener {
    final UpiTypesAdapter.UpiTypeViewHolder holder;
    final UpiTypesAdapter upiTypesAdapter;

    public UpiTypeClickListener(final UpiTypesAdapter upiTypesAdapter, final UpiTypesAdapter.UpiTypeViewHolder holder) {
        this.upiTypesAdapter = upiTypesAdapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The registered listener is the hosting NewAddViaUpiActivity
        ((NewAddViaUpiActivity) upiTypesAdapter.onItemClickListener).selectVpaAt(holder.getAdapterPosition());
        upiTypesAdapter.setError(false);
    }
}
