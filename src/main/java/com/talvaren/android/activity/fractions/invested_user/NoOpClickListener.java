/*
 * Debounced click handler whose click callback does nothing; it holds the dashboard without using
 * it, so taps on its view are swallowed.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class NoOpClickListener extends DebouncedClickListener {
    final InvestedUserDashboardFragment dashboard;
    public NoOpClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // no-op
    }
}
