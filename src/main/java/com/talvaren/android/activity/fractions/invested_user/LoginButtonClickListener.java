/*
 * Forwards a tap on this view to the dashboard's loginButton by calling performClick, so that
 * button's own click handling runs.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.view.View;

public final class LoginButtonClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    public LoginButtonClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        dashboard.loginButton.performClick();
    }
}
