/*
 * Click handler that fetches the dashboard's host activity on each tap and does nothing with it;
 * no other state changes.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    public RefreshClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        this.dashboard.getActivity();
    }
}
