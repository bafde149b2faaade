/*
 * Adjusts a top-stock row once the held quantity for its instrument is known. A positive quantity
 * shows the bottom quantity strip with the formatted amount and removes all padding. Zero or less
 * hides the strip and gives the child layout 14dp of bottom padding instead. Every change goes to
 * the holder the callback was created with.
 */
package com.talvaren.android.activity.search.adapter;

import android.util.TypedValue;
import android.view.View;

import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;

public final class OtherPicksPaddingCallback implements InstrumentQuantityManager.QuantityCallback {
    final TopStockAdapter adapter;

    final TopStockAdapter.TopStockViewHolder holder;

    public OtherPicksPaddingCallback(TopStockAdapter paramTopStockAdapter, TopStockAdapter.TopStockViewHolder paramTopStockViewHolder) {
        this.adapter = paramTopStockAdapter;
        this.holder = paramTopStockViewHolder;
    }

    @Override
    public final void onQuantity(Double paramDouble) {
        // A null quantity throws NullPointerException when it is unboxed for this comparison.
        if (paramDouble > 0.0D) {
            // Padding is reset because a recycled holder may still carry the bottom padding set by
            // the other branch.
            this.holder.constraintChildOtherPicks.setPadding(0, 0, 0, 0);
            TopStockAdapter.TopStockViewHolder.getBottomQuantityLayout(this.holder).setVisibility(View.VISIBLE);
            TopStockAdapter.TopStockViewHolder.getQuantityText(this.holder).setText(NumberFormatUtils.formatPrice(paramDouble));
        } else {
            TopStockAdapter.TopStockViewHolder.getBottomQuantityLayout(this.holder).setVisibility(View.GONE);
            // 14dp becomes pixels and the int cast drops the
            // fraction. For example, density 2.0 gives 28 px and 2.625 gives 36.75, stored as 36.
            int i = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, TopStockAdapter.getContext(this.adapter).getResources().getDisplayMetrics());
            this.holder.constraintChildOtherPicks.setPadding(0, 0, 0, i);
        }
    }
}
