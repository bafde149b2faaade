/*
 * Switches a StockDetailsActivity header between its expanded and collapsed layouts as the app bar
 * scrolls, writing straight to the activity's binding.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final StockDetailsActivity activity;

    public AppBarOffsetListener(StockDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is zero or negative, so its magnitude is compared: with a range of 300, an
        // offset of -300 counts as fully collapsed and shows only the toolbar row, while -299
        // keeps the order-type card and status row.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            activity.binding.cvOrderType.setVisibility(View.GONE);
            activity.binding.llToolbar.setVisibility(View.VISIBLE);
            activity.binding.llStockTypeStatus.setVisibility(View.GONE);
        } else {
            activity.binding.cvOrderType.setVisibility(View.VISIBLE);
            activity.binding.llToolbar.setVisibility(View.GONE);
            activity.binding.llStockTypeStatus.setVisibility(View.VISIBLE);
        }
    }
}
