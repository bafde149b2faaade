/*
 * Opens ManageSettingActivity from the dashboard on each tap, with an intent that carries no
 * extras.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.fractions.ManageSettingActivity;

public final class ManageSettingClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    @Override
    public final void onClick(View view) {
        // Assumes the fragment is attached, since getActivity returns null after it is detached.
        Intent intent = new Intent(this.dashboard.getActivity(), ManageSettingActivity.class);
        this.dashboard.startActivity(intent);
    }

    public ManageSettingClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }
}
