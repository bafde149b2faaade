/*
 * Attached by BasketBuyAdapter to each row's txvStockDetails; on click it passes that row's
 * current adapter position to onTabUnselected of the adapter's TabListener.
 */
package com.talvaren.android.data_controls.byo;

import android.view.View;

// Listener class for stock details button
public final class BasketStockDetailsListener implements View.OnClickListener {
    final BasketBuyAdapter adapter;
    final BasketBuyAdapter.BasketBuyViewHolder holder;

    public BasketStockDetailsListener(BasketBuyAdapter adapter, BasketBuyAdapter.BasketBuyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectedBasketInterface.onTabUnselected(holder.getAdapterPosition());
    }
}
