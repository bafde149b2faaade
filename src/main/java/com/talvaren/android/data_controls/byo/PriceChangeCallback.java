/*
 * Quantity callback for one dashboard pick holder. A quantity above 0.0 shows the bottom quantity
 * row with the value formatted by NumberFormatUtils.formatPrice and hides extraView. Zero or a
 * negative value hides the row and shows extraView instead.
 */
package com.talvaren.android.data_controls.byo;

import android.view.View;

import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;

public final class PriceChangeCallback implements InstrumentQuantityManager.QuantityCallback {
    final DashboardPicksAdapter adapter;
    final DashboardPicksAdapter.DashboardViewHolder holder;

    public PriceChangeCallback(DashboardPicksAdapter adapter, DashboardPicksAdapter.DashboardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onQuantity(Double quantity) {
        // Unboxing the Double here throws NullPointerException for a null quantity. For example,
        // 2.5 takes the first branch and 0.0 the second.
        if (quantity > 0.0) {
            DashboardPicksAdapter.DashboardViewHolder.getConstraintBottomQuantity(holder).requestLayout();
            // Invalidate the layout to force a redraw
            DashboardPicksAdapter.DashboardViewHolder.getConstraintBottomQuantity(holder).invalidate();
            DashboardPicksAdapter.DashboardViewHolder.getConstraintBottomQuantity(holder).setVisibility(View.VISIBLE);
            holder.extraView.setVisibility(View.GONE);
            DashboardPicksAdapter.DashboardViewHolder.getTxvQty(holder).setText(NumberFormatUtils.formatPrice(quantity));
        } else {
            // Otherwise hide the constraint layout showing quantity
            DashboardPicksAdapter.DashboardViewHolder.getConstraintBottomQuantity(holder).requestLayout();
            // Invalidate the layout to force a redraw
            DashboardPicksAdapter.DashboardViewHolder.getConstraintBottomQuantity(holder).invalidate();
            DashboardPicksAdapter.DashboardViewHolder.getConstraintBottomQuantity(holder).setVisibility(View.GONE);
            holder.extraView.setVisibility(View.VISIBLE);
        }
    }
}
