/*
 * Handles a card tap after DebouncedClickListener's debounce. Position 5 goes to
 * onViewMoreClicked, and any other position goes to onAnnualIncomeSelected on the adapter's
 * callback.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AnnualIncomeListResponse;

public final class AnnualIncomeClickListener extends DebouncedClickListener {
    final int position;
    final AnnualIncomeAdapter adapter;

    public AnnualIncomeClickListener(AnnualIncomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Position 5 is the slot AnnualIncomeAdapter draws as view more, so the two constants must
        // change together.
        if (position == 5) {
            AnnualIncomeAdapter.getOnAnnualIncomeClickListener(adapter).onViewMoreClicked();
            return;
        }
        AnnualIncomeAdapter.AnnualIncomeClickCallback annualIncomeClickCallback = AnnualIncomeAdapter.getOnAnnualIncomeClickListener(adapter);
        int position = this.position;
        // The item is read at the bound position before the callback runs. If the list has shrunk
        // below that position, get throws and the callback is not reached.
        AnnualIncomeListResponse.DataItem item = (AnnualIncomeListResponse.DataItem) AnnualIncomeAdapter.getAnnualIncomeList(adapter).get(this.position);
        annualIncomeClickCallback.onAnnualIncomeSelected(position);
    }
}
