/*
 * Routes a tap on an occupation card to OccupationTypeAdapter's OccupationSelectionListener, but
 * only while the adapter is not disabled.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem;

public final class OccupationItemClickListener extends DebouncedClickListener {
    final OccupationTypeAdapter occupationTypeAdapter;
    final int position;

    public OccupationItemClickListener(OccupationTypeAdapter occupationTypeAdapter, int position) {
        this.occupationTypeAdapter = occupationTypeAdapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // The disabled flag is read at tap time, so setOccupationTypeDisabled also takes effect
        // for cards that are already bound.
        if (!OccupationTypeAdapter.isOccupationTypeDisabled(occupationTypeAdapter)) {
            // Position 5 matches the adapter's view-more card. Other positions go to
            // onOccupationSelected after a list lookup that throws past the end of the list.
            if (position == 5) {
                OccupationTypeAdapter.getOnLivingClickListener(occupationTypeAdapter).onViewMoreClicked();
            } else {
                DataItem item = (DataItem) OccupationTypeAdapter.getOccupationTypeList(occupationTypeAdapter).get(position);
                OccupationTypeAdapter.getOnLivingClickListener(occupationTypeAdapter).onOccupationSelected(position);
            }
        }
    }
}
