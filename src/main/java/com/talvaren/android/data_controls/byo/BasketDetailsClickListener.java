/*
 * Attached by BasketBuyAdapter to each row's editQuality icon; its onDebouncedClick passes the
 * row's current adapter position to onTabSelected of the adapter's TabListener.
 */
package com.talvaren.android.data_controls.byo;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BasketDetailsClickListener extends DebouncedClickListener {
    public BasketDetailsClickListener(BasketBuyAdapter adapter, BasketBuyAdapter.BasketBuyViewHolder holder)  {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    final BasketBuyAdapter adapter;
    final BasketBuyAdapter.BasketBuyViewHolder holder;

    @Override
    public final void onDebouncedClick(View v) {
        adapter.selectedBasketInterface.onTabSelected(holder.getAdapterPosition());
    }
}
