/*
 * Leaves the account-creation-failed screen for home. When its click handler runs, it picks the
 * destination from a remote config flag. It forwards the screen's own launch intent as the
 * component_name extra, starts the destination and finishes the screen.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public final class NavigateHomeClickListener extends DebouncedClickListener {

    private final AccountCreationFailedActivity activity;

    public NavigateHomeClickListener(AccountCreationFailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        Intent intent;
        // With the new home dashboard flag on, the Flutter entry activity opens at the
        // home_dashboard route. Otherwise CommonOnBoardingActivity opens with the same
        // component_name extra.
        if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
            intent = new Intent(activity, FlutterSdkEntryMiniModuleActivity.class)
                    .putExtra("route", "home_dashboard")
                    .putExtra("component_name", activity.getIntent());
        } else {
            intent = new Intent(activity, CommonOnBoardingActivity.class).putExtra("component_name", activity.getIntent());
        }
        activity.startActivity(intent);
        // Finishing after the start keeps Back from returning to the failed screen.
        activity.finish();

    }
}
