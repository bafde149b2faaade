/*
 * Toggles the tick image of one BasketSellAdapter row and reports the new state together with the
 * bound position.
 */
package com.talvaren.android.data_controls.byo;

import android.view.View;

public final class ByoImageSelectClickListener
    implements View.OnClickListener {

    public ByoImageSelectClickListener(BasketSellAdapter adapter, BasketSellAdapter.BasketSellViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A visible tick becomes gone and onTabReselected is called; a hidden tick becomes visible
        // and onTabUnselected is called. Only the view changes, not the item's selected flag.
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
