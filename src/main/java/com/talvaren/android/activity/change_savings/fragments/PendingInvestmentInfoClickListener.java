/*
 * Shows an explanatory sheet about change that is waiting to be invested when its view is tapped,
 * through the debounced click path. The stored dashboard fragment is passed to the static
 * showSecondMessageSheet helper together with a fixed title and body.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class PendingInvestmentInfoClickListener extends DebouncedClickListener {

    public PendingInvestmentInfoClickListener(InvestedSummaryDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        InvestedSummaryDashboardFragment.showSecondMessageSheet(
                fragment,
                "Change pending investment",
                "This is how much is in your Brightleaf US account. Once it reaches the minimum amount, we will automatically invest the money on your behalf."
        );
    }

    // ── Local field that holds the outer InvestedSummaryDashboardFragment reference ──
    private final InvestedSummaryDashboardFragment fragment;
}
