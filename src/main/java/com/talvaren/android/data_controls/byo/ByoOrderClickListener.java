/*
 * Click handler that routes on the from-view string of its ByoBasketAdapter, read through
 * ByoBasketAdapter.getFromView. For "MyByoList" and "OrderByoPlacedActivity", it casts the shared
 * selected-basket interface to OrderByoPlacedActivity and calls openBuyBasket with the holder's
 * current position. In those two modes that interface must be that activity, or a
 * ClassCastException is thrown. A string that matches no case leaves the switch with no action,
 * and a null string throws NullPointerException.
 */
package com.talvaren.android.data_controls.byo;

import android.view.View;

import com.talvaren.android.activity.byo.OrderByoPlacedActivity;

public final class ByoOrderClickListener implements View.OnClickListener {
    final ByoBasketAdapter adapter;
    final ByoBasketAdapter.ByoBasketViewHolder holder;

    public ByoOrderClickListener(ByoBasketAdapter adapter, ByoBasketAdapter.ByoBasketViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String from = ByoBasketAdapter.getFromView(adapter);

        switch (from) {
            case "IndustryList": {
                ByoBasketAdapter.getByoSelectedBasketInterface().getClass();
                holder.getAdapterPosition();
                break;
            }
            case "FreshDataList": {
                ByoBasketAdapter.getByoSelectedBasketInterface().getClass();
                holder.getAdapterPosition();
                break;
            }
            case "MyByoList": {
                ((OrderByoPlacedActivity) ByoBasketAdapter.getByoSelectedBasketInterface()).openBuyBasket(holder.getAdapterPosition());
                break;
            }
            case "OrderByoPlacedActivity": {
                ((OrderByoPlacedActivity) ByoBasketAdapter.getByoSelectedBasketInterface()).openBuyBasket(holder.getAdapterPosition());
                break;

            }
        }
    }
}
