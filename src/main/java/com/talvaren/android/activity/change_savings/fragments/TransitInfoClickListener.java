/*
 * Shows an explanatory sheet about change whose transfer is in progress when its view is tapped,
 * through the debounced click path. The stored dashboard fragment is passed to the static
 * showSecondMessageSheet helper with a fixed title and body.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class TransitInfoClickListener extends DebouncedClickListener {

    public TransitInfoClickListener(InvestedSummaryDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        InvestedSummaryDashboardFragment.showSecondMessageSheet(
                fragment,
                "Change in transit",
                "This is how much cash you've initiated transfer for. It takes up to 1 week for money transfer from your bank to your Brightleaf US account."
        );
    }

    // ── Local field that holds the outer InvestedSummaryDashboardFragment reference ──
    private final InvestedSummaryDashboardFragment fragment;
}
