/*
 * Handles a tap on a bank row of PaymentModeAdapter: it stores the row's position as the adapter's
 * selected bank, marks the row's check image as selected, then has the adapter rebind every row.
 */
package com.talvaren.android.data_controls.protradeAdapter.buyMarkerOrderAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BankItemClickListener implements android.view.View.OnClickListener {

    public final PaymentModeAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public BankItemClickListener(PaymentModeAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PaymentModeAdapter adapter = this.adapter;
        // The position was captured when the row was bound, and the full rebind below moves the
        // visible check to it.
        adapter.selectedPositionBank = position;
        ((PaymentModeAdapter.BankViewHolder) holder).imgSelectedBank.setSelected(true);
        adapter.notifyDataSetChanged();
    }
}
