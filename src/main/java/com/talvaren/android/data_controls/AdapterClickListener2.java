/*
 * Listener for one clicked row that holds an adapter, a row position and a viewType, and hands
 * them to a static notifier on click. A viewType of 0 sends the position to MoreInfoAdapter, and
 * any other value sends it to ProPortfolioAdapter together with the clicked view.
 */
package com.talvaren.android.data_controls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.data_controls.protradeAdapter.ProPortfolioAdapter;

public final class AdapterClickListener2 implements View.OnClickListener {
    public final int viewType;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public AdapterClickListener2(RecyclerView.Adapter adapter, int position, int viewType) {
        this.viewType = viewType;
        this.adapter = adapter;
        this.position = position;
    }

    // viewType selects which adapter the click is forwarded to
    @Override public final void onClick(View v) {
        int currentPosition = position;
        RecyclerView.Adapter currentAdapter = adapter;

        switch (viewType) {
            case 0:
                MoreInfoAdapter.notifyMoreInfoClicked((MoreInfoAdapter)currentAdapter, currentPosition);
                break;
            default:
                // The cast must agree with viewType, so a MoreInfoAdapter passed with a nonzero
                // viewType throws ClassCastException here.
                ProPortfolioAdapter.notifyBuyNowClick((ProPortfolioAdapter)currentAdapter, currentPosition, v);
                break;
        }
    }
}
