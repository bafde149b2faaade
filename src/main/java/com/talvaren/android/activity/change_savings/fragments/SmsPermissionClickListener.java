package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SmsPermissionClickListener extends DebouncedClickListener {

    public SmsPermissionClickListener(InvestedSummaryDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The match ignores case but needs the exact wording that was set on
        // tvNoDataRecentActivity. Any change to that text must be made in both places.
        if (InvestedSummaryDashboardFragment.getTvNoDataRecentActivity(fragment).getText().toString().equalsIgnoreCase("Click to allow sms permission to show history")) {
            // No action is taken for the SMS permission prompt
            return;
        }
    }

    // ── Local field that holds the outer InvestedSummaryDashboardFragment reference ──
    private final InvestedSummaryDashboardFragment fragment;
}
