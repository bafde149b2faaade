/*
 * Handles a tap on an order type row by storing its index in the adapter and passing the same
 * index to the adapter's onIssueSelection listener. It makes no notify call itself.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OrderTypeClickListener extends DebouncedClickListener {

    final OrderTypeAdapter adapter;
    final int position;

    public OrderTypeClickListener(OrderTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        adapter.setSelectedItem(position);
        adapter.onIssueSelection.onItemSelected(position);
    }
}
