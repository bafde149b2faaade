/*
 * Handles a debounced tap on a source-of-funds card. It does nothing while the adapter is
 * disabled, sends position 5 to the host's view-more callback, and reports any other position as a
 * selection.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import app.funds.FundSource;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SourceOfFundsItemClickListener extends DebouncedClickListener {
    private final SourceOfFundsAdapter adapter;
    private final int position;

    public SourceOfFundsItemClickListener(SourceOfFundsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The disabled flag is read at tap time, so toggling it on the adapter applies to
        // listeners already attached.
        if (!SourceOfFundsAdapter.isSourceOfFundsDisabled(adapter)) {
            if (position == 5) { // index 5 represents 'View More' in the item list
                SourceOfFundsAdapter.getOnSourceOfFundsClickListener(adapter)
                        .onViewMoreClicked();
            } else {
                SourceOfFundsAdapter.OnSourceOfFundsClickListener listener = SourceOfFundsAdapter.getOnSourceOfFundsClickListener(adapter);
                // Fetching the entry throws for a position beyond the list, before the host
                // callback is reached.
                FundSource selectedSource = SourceOfFundsAdapter.getSourceOfFundsList(adapter).get(position);
                listener.onSourceOfFundsSelected(position);
            }
        }
    }
}
