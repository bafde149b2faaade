/*
 * Click handler that ignores every tap; it keeps a reference to the dashboard but never reads it.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    @Override
    public final void onClick(View view) {
        // no-op
    }

    public EmptyClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }
}
