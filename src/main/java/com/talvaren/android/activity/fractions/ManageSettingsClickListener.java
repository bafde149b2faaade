/*
 * Opens ManageSettingActivity from the dashboard fragment when clicked. If the fragment currently
 * has no activity, the click does nothing.
 */
package com.talvaren.android.activity.fractions;

import android.content.Intent;
import android.view.View;

/**
 * Click listener for "Manage Settings".
 */
public final class ManageSettingsClickListener implements View.OnClickListener {
    final FractionDashboardFragment fragment;

    public ManageSettingsClickListener(FractionDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), ManageSettingActivity.class);
            fragment.startActivity(intent);
        }
    }
}
