/*
 * Forwards a debounced tap on one ProfessionAdapter row to its ProfessionClickListener, using the
 * row index captured when the row was bound.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.banks.Bank;

public final class ProfessionItemClickListener extends DebouncedClickListener {
    final ProfessionAdapter adapter;
    final int position;

    public ProfessionItemClickListener(final ProfessionAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(final View v) {
        // Index 5 is the adapter's view-more row. Other indexes look up their Bank entry first, so
        // an index past the list's end throws before onProfessionSelected runs.
        if (position == 5) {
            ProfessionAdapter.getOnProfessionClickListener(adapter).onViewMoreClicked();
        } else {
            Bank item = (Bank) ProfessionAdapter.getProfessionList(adapter).get(position);
            ProfessionAdapter.getOnProfessionClickListener(adapter).onProfessionSelected(position);
        }
    }
}
