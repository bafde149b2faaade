/*
 * Sends the bound row position to the BasketSellAdapter listener's onTabSelected when the edit
 * icon is clicked.
 */
package com.talvaren.android.data_controls.byo;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Forwards edit clicks for the basket item at the given position.
 */
public final class ByoEditQualityClickListener extends DebouncedClickListener {
    public ByoEditQualityClickListener(BasketSellAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final BasketSellAdapter adapter;
/**
 * Captured at bind time and never refreshed, even if rows move.
 */
final int position;

    @Override
    public void onDebouncedClick(@NonNull View view) {
        adapter.selectedBasketInterface.onTabSelected(position);
    }
}
