/*
 * Shows an explanatory sheet about accumulated change deposits when its view is tapped, through
 * the debounced click path of DebouncedClickListener. It keeps the dashboard fragment it was built
 * with and hands it to the fragment's static showSecondMessageSheet helper, together with a fixed
 * title and body.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AccumulatedInfoClickListener extends DebouncedClickListener {

    public AccumulatedInfoClickListener(InvestedSummaryDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        InvestedSummaryDashboardFragment.showSecondMessageSheet(
                fragment,
                "Change accumulated",
                "This is the amount of change deposits collected so far. Once this reaches the minimum amount, we will automatically initiate transfer to your Brightleaf US account."
        );
    }

    // ── Local field that holds the outer InvestedSummaryDashboardFragment reference ──
    private final InvestedSummaryDashboardFragment fragment;
}
