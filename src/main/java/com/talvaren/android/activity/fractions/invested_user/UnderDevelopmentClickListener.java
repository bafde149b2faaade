/*
 * Click handler that shows a short "under development" toast in the activity of the dashboard
 * fragment it was built with, read at the moment of the click.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.view.View;
import android.widget.Toast;

public final class UnderDevelopmentClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboardFragment;

    public UnderDevelopmentClickListener(InvestedUserDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(dashboardFragment.getActivity(), "under development", Toast.LENGTH_SHORT).show();
    }
}
