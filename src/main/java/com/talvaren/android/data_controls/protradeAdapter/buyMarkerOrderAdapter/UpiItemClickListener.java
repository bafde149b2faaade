/*
 * Handles a tap on a UPI row by passing its adapter, bound position and holder to
 * PaymentModeAdapter.selectUpiPayment, which reports the name, updates the selection and rebinds
 * all rows.
 */
package com.talvaren.android.data_controls.protradeAdapter.buyMarkerOrderAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class UpiItemClickListener implements android.view.View.OnClickListener {

    public final PaymentModeAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public UpiItemClickListener(PaymentModeAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PaymentModeAdapter.selectUpiPayment(adapter, position, this.holder);
    }
}
