/*
 * Handles the debounced "go to dashboard" tap on AccountSetActivity. It logs the tap, then picks
 * the next screen from a remote-config feature flag. Both branches finish the current activity, so
 * back navigation does not return to it.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public final class DashboardClickListener extends DebouncedClickListener {
    public DashboardClickListener(AccountSetActivity activity){this.activity=activity;}

    final AccountSetActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(activity, "go to dashboard", "AccountSetActivity", true);
        // When the flag is on, the mini-module entry activity opens with route "home_dashboard".
        // Otherwise CommonOnBoardingActivity opens. Both receive the current activity's launching
        // Intent as the "component_name" extra.
        boolean isEnabled = RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED);

        if (isEnabled) {
            activity.startActivity(new Intent(activity, FlutterSdkEntryMiniModuleActivity.class)
                    .putExtra("route", "home_dashboard")
                    .putExtra("component_name", activity.getIntent())
            );
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, CommonOnBoardingActivity.class)
                    .putExtra("component_name", activity.getIntent())
            );
            activity.finish();
        }
    }
}
