/*
 * Sends a click on a mother-title card to the adapter's MotherTitleSelectListener. Position 5, the
 * adapter's "view more" card, calls onViewMoreClicked. Any other position calls onItemClicked with
 * the position captured when the row was bound. The salutation read from the list is not passed
 * on.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.accounts.Account2;

public final class MotherTitleClickListener extends DebouncedClickListener {
    final MotherTitleAdapter adapter;
    final int position;

    public MotherTitleClickListener(MotherTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // The 5 matches the adapter's six-row cap, whose last row is the "view more" card.
        if (position == 5) {
            MotherTitleAdapter.getOnMotherTitleClickListener(adapter).onViewMoreClicked();
        } else {
            MotherTitleAdapter.MotherTitleSelectListener listener = MotherTitleAdapter.getOnMotherTitleClickListener(adapter);
            Account2 salutation = MotherTitleAdapter.getMotherSalutationList(adapter).get(position);
            listener.onItemClicked(position);
        }
    }
}
