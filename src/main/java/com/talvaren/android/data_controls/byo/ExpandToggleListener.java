package com.talvaren.android.data_controls.byo;

import android.view.View;

// Listener: toggle child expansion
public final class ExpandToggleListener implements View.OnClickListener {
    final BasketBuyAdapter adapter;
    final BasketBuyAdapter.BasketBuyViewHolder holder;

    public ExpandToggleListener(BasketBuyAdapter adapter, BasketBuyAdapter.BasketBuyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // INVISIBLE counts as shown, so a click on it
        // makes the area GONE.
        if (holder.constraintExpand.getVisibility() == View.GONE)
            holder.constraintExpand.setVisibility(View.VISIBLE);
            else
                holder.constraintExpand.setVisibility(View.GONE);
    }
}
