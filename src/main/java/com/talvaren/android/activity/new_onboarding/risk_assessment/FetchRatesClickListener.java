/*
 * Debounced click handler that calls fetchRates on the AssetAllocationDetailsFragment it was built
 * with, so quick repeated taps do not each start a fetch.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class FetchRatesClickListener extends  DebouncedClickListener {
    final AssetAllocationDetailsFragment fragment;

    public FetchRatesClickListener(AssetAllocationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.fetchRates();
    }
}
