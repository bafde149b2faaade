/*
 * Routes a row click to a static handler on one of three adapters, picked by an integer type fixed
 * when the listener is built. The position is also fixed at construction, so it is the row index
 * at bind time rather than at click time.
 */
package com.talvaren.android.data_controls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.data_controls.protradeAdapter.SearchAdapter;
import com.talvaren.android.data_controls.protradeAdapter.IncompleteRemittanceAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int type;

    public AdapterClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        // MoreOptionsAdapter passes type 0, and 1 selects the remittance handler. Any other value
        // goes to the search adapter, which also receives the clicked view. The adapter must be of
        // the class that matches its type, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                MoreOptionsAdapter.notifyMoreInfoClick((MoreOptionsAdapter) adapter, position);
                return;
            case 1:
                IncompleteRemittanceAdapter.onRemittanceCardClick((IncompleteRemittanceAdapter) adapter, position);
                return;
            default:
                SearchAdapter.addToWishlist((SearchAdapter) adapter, position, view);
                return;
        }
    }
}
