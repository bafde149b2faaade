/*
 * Handles a debounced tap on one gender card. Position 5 goes to onViewMoreClicked, and any other
 * position goes to onItemClicked with that position.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GenderListResponse.Gender;

public final class GenderItemClickListener extends DebouncedClickListener {
    final GenderAdapter adapter;
    final int position;

    public GenderItemClickListener(GenderAdapter genderAdapter, int position) {
        this.adapter = genderAdapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The position is fixed when the adapter binds the card. 5 matches the adapter's view-more
        // card.
        if (this.position == 5) {
            GenderAdapter.getOnGenderClickListener(this.adapter).onViewMoreClicked();
        } else {
            GenderAdapter.OnGenderClickListener onGenderClickListener = GenderAdapter.getOnGenderClickListener(this.adapter);
            Gender gender = (Gender) GenderAdapter.getGenderList(this.adapter).get(this.position);
            // Only the index is passed on, so the receiver reads the item from the adapter's list.
            onGenderClickListener.onItemClicked(this.position);
        }
    }
}
