package com.talvaren.android.activity.protrade;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.fractions.ManageSettingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * ManageSettingsClickListener2 - Navigates to Manage Settings page for Pro Trade users.
 * Simple navigation handler for settings button.
 *
 * Features:
 * - Launches ManageSettingActivity
 */
public final class ManageSettingsClickListener2 extends DebouncedClickListener {

    /**
     * Reference to parent fragment for navigation and activity context.
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public ManageSettingsClickListener2(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        // The fragment is fixed at construction.
        this.fragment = fragment;
    }

    /**
     * Handle Manage Settings button click event.
     * Launches ManageSettingActivity.
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // Check if activity is available
        if (fragment.getActivity() != null) {
            // new Intent with a null context would throw, so the null check on fragment.u0() must
            // come first. With a null result, the click does nothing.
            Intent intent = new Intent(fragment.getActivity(), ManageSettingActivity.class);
            // No extras are added, so ManageSettingActivity opens with an empty extras set.
            fragment.startActivity(intent);
        }
    }
}
