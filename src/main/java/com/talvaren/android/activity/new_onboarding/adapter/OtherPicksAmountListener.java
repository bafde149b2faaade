/*
 * Reacts to quantity updates for one OtherPicksAdapter row. A positive quantity shows the quantity
 * bar with the formatted amount; any other value hides that bar and pads the row's bottom instead.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.util.TypedValue;
import android.view.View;

import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;

public final class OtherPicksAmountListener implements InstrumentQuantityManager.QuantityCallback {
    final OtherPicksAdapter adapter;
    final OtherPicksAdapter.OtherPickViewHolder holder;

    public OtherPicksAmountListener(final OtherPicksAdapter adapter, final OtherPicksAdapter.OtherPickViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onQuantity(final Double quantity) {
        // Zero, negative values and NaN all take the else branch, and a null quantity throws on
        // unboxing.
        if (quantity > 0) {
            holder.constraintChildOtherPicks.setPadding(0, 0, 0, 0);
            OtherPicksAdapter.OtherPickViewHolder.getConstraintBottomQuantity(holder).setVisibility(View.VISIBLE);
            OtherPicksAdapter.OtherPickViewHolder.getTxvQty(holder).setText(NumberFormatUtils.formatPrice(quantity));
        } else {
            OtherPicksAdapter.OtherPickViewHolder.getConstraintBottomQuantity(holder).setVisibility(View.GONE);
            // 14dp is converted to pixels and truncated by the cast: at density 2.0 this is 28px,
            // and at density 1.5 it is 21px.
            final int resIdBasket = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, OtherPicksAdapter.getContext(adapter).getResources().getDisplayMetrics());
            holder.constraintChildOtherPicks.setPadding(0, 0, 0, resIdBasket);
        }
    }
}
