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
        // 8 is View.GONE and 0 is View.VISIBLE. INVISIBLE (4) counts as shown, so a click on it
        // makes the area GONE.
        if (holder.constraintExpand.getVisibility() == 8)
            holder.constraintExpand.setVisibility(0);
            else
                holder.constraintExpand.setVisibility(8);
    }
}
