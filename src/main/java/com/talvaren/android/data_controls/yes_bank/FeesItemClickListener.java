/*
 * Info-icon handler for one FeesAdapter row: when clicked, it looks up the section at its stored
 * position and sends that section's header name to the adapter's OnFeeSelectedListener. It does
 * nothing if the adapter has no listener.
 */
package com.talvaren.android.data_controls.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.model.fees.FeesSection;

public final class FeesItemClickListener extends DebouncedClickListener {

    final FeesAdapter feesAdapter;
    final int position;

    public FeesItemClickListener(FeesAdapter feesAdapter, int position) {
        this.feesAdapter = feesAdapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (FeesAdapter.getOnFeesListListener(feesAdapter) != null) {
            FeesAdapter.getOnFeesListListener(feesAdapter).onFeeSelected(((FeesSection) FeesAdapter.getFeesDetails(feesAdapter).get(position)).getHeaderName());
        }
    }
}
