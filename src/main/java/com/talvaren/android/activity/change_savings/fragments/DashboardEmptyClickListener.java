/*
 * A debounced click listener bound to the invested-summary fragment whose click handler does
 * nothing; the stored fragment reference is never read here.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class DashboardEmptyClickListener extends DebouncedClickListener {
    final InvestedSummaryDashboardFragment fragment;

    public DashboardEmptyClickListener(InvestedSummaryDashboardFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onDebouncedClick(View view) {
        // no action on click
    }
}
