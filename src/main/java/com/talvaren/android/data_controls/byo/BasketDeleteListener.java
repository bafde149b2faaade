/*
 * Attached by BasketBuyAdapter to each row's txvDelete; on click it reports that row's current
 * adapter position through onTabReselected of the adapter's TabListener.
 */
package com.talvaren.android.data_controls.byo;

import android.view.View;

// Listener class for delete button
public final class BasketDeleteListener implements View.OnClickListener {
    final BasketBuyAdapter adapter;
    final BasketBuyAdapter.BasketBuyViewHolder holder;

    public BasketDeleteListener(BasketBuyAdapter adapter, BasketBuyAdapter.BasketBuyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectedBasketInterface.onTabReselected(holder.getAdapterPosition());
    }
}
