/*
 * Passes a debounced click to the host activity's back handling; when the dashboard fragment is
 * not attached, getActivity is null and nothing happens.
 */
package com.talvaren.android.activity.goal.invested_user;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Back button click listener.
 */
public final class BackClickListener extends DebouncedClickListener {

    private final InvestedUserDashboardFragment dashboard;

    public BackClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (dashboard.getActivity() != null) dashboard.getActivity().onBackPressed();
    }
}
