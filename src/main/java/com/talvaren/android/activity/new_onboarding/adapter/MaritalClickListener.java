/*
 * Routes a tap on a marital-status card to MaritalStatusAdapter's listener, reaching it through
 * the adapter's static accessors.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MaritalListResponse;

public final class MaritalClickListener extends DebouncedClickListener {
    final MaritalStatusAdapter maritalStatusAdapter;
    final int position;

    public MaritalClickListener(MaritalStatusAdapter maritalStatusAdapter, int position) {
        this.maritalStatusAdapter = maritalStatusAdapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Position 5 is treated as the view-more card and never maps to an item. Every other
        // position goes to onItemClicked, after a list lookup that throws if the position is past
        // the end of the list.
        if (position == 5) {
            MaritalStatusAdapter.getOnMaritalStatusClickListener(maritalStatusAdapter).onViewMoreClicked();
        } else {
            MaritalListResponse.DataItem item = MaritalStatusAdapter.getMaritalStatusList(maritalStatusAdapter).get(position);
            MaritalStatusAdapter.getOnMaritalStatusClickListener(maritalStatusAdapter).onItemClicked(position);
        }
    }
}
