/*
 * On a debounced tap, reads the item at the stored position from the adapter's current list and
 * hands that item's id to the adapter listener's onError. The position is fixed at construction
 * and is not re-read from the view.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BankSourceItemClickListener extends DebouncedClickListener {
    final CardsWalletsAccountsAdapter adapter;
    final int position;

    public BankSourceItemClickListener(CardsWalletsAccountsAdapter adapter ,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.adapter.getListener().onError(
                this.adapter.getArrayList().get(this.position).getId()
        );
    }
}
