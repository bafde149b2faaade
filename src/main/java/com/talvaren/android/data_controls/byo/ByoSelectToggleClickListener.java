/*
 * Attached to a whole BasketSellAdapter row, it flips that row's tick and reports the change with
 * the bound position, in the same way as ByoImageSelectClickListener.
 */
package com.talvaren.android.data_controls.byo;

import android.view.View;

public final class ByoSelectToggleClickListener
    implements View.OnClickListener {

    public ByoSelectToggleClickListener(BasketSellAdapter adapter, BasketSellAdapter.BasketSellViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Going from visible to gone calls onTabReselected, and going from hidden to visible calls
        // onTabUnselected; basketItem.selected is left unchanged.
        if(holder.imgSelected.getVisibility() == View.VISIBLE){
            holder.imgSelected.setVisibility(View.GONE);
            adapter.selectedBasketInterface.onTabReselected(position);
        }
        else{
            holder.imgSelected.setVisibility(View.VISIBLE);
            adapter.selectedBasketInterface.onTabUnselected(position);
        }
    }

    final BasketSellAdapter adapter;
final BasketSellAdapter.BasketSellViewHolder holder;
    final int position;
}
