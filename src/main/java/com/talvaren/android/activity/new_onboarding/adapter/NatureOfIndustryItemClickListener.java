/*
 * Handles a debounced tap on a nature-of-industry card: position 2 goes to the host's view-more
 * callback, and any other position is reported as a selection, with the callback and list reached
 * through NatureOfIndustryAdapter's static getters.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import app.business.model.NatureOfBusiness;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class NatureOfIndustryItemClickListener extends DebouncedClickListener {
    private final NatureOfIndustryAdapter adapter;
    /**
     * Fixed at bind time and not updated if the list shifts.
     */
    private final int position;

    public NatureOfIndustryItemClickListener(NatureOfIndustryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // index 2 = 'view more' option
        if (position == 2) {
            NatureOfIndustryAdapter.getOnNatureOfIndustryClickListener(adapter)
                    .onViewMoreClicked();
        } else {
            NatureOfIndustryAdapter.OnNatureOfIndustryClickListener listener = NatureOfIndustryAdapter.getOnNatureOfIndustryClickListener(adapter);
            // Reading the entry here makes an out-of-range position throw before the host is told
            // of the selection.
            NatureOfBusiness selectedIndustry = NatureOfIndustryAdapter.getNatureOfIndustryList(adapter).get(position);
            listener.onNatureOfIndustrySelected(position);
        }
    }
}
