/*
 * Click handler for one industry row: it reports the row's position and the NatureOfBusiness item
 * at that position to the adapter's ValueListener, logging any failure instead of throwing.
 */
package com.talvaren.android.data_controls.startup;

import android.view.View;

public final class IndustryItemClickListener implements View.OnClickListener {
    /**
     * Captured at bind time; the adapter makes a new listener on every bind, so it matches the
     * row's current position.
     */
    final int position;
    final IndustryTypeAdapter industryTypeAdapter;

    public IndustryItemClickListener(IndustryTypeAdapter industryTypeAdapter, int position) {
        this.industryTypeAdapter = industryTypeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            IndustryTypeAdapter.getOnSearchMoreListener(industryTypeAdapter).onValue(position,
                IndustryTypeAdapter.getTypeOfIndustryList(industryTypeAdapter).get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
