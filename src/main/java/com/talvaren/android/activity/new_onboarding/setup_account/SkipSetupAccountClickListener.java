/*
 * Leaves quick account setup for the home dashboard when the user skips. It records the choice in
 * both analytics trackers, then starts the Flutter home route or CommonOnBoardingActivity,
 * depending on a remote-config flag. In both cases the host's launching intent is passed as
 * 'component_name'.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public final class SkipSetupAccountClickListener extends DebouncedClickListener {
    final QuickSetupAccountFragment fragment;

    public SkipSetupAccountClickListener(QuickSetupAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        AnalyticsTracker.sendStatusEvent(fragment.requireActivity(), "skip for now", "QuickSetupAccountFragment", true, "");
        MixpanelEvents.trackSectionStatus(fragment.requireActivity(), "skip for now", "QuickSetupAccountFragment", true);

        // New home dashboard feature toggle
        Intent intent;
        // Unlike the consent screen's dashboard button, this path does not finish the host
        // activity; only the CLEAR_TOP and NEW_TASK flags affect what stays in the back stack.
        if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
            intent = new Intent(fragment.getActivity(), FlutterSdkEntryMiniModuleActivity.class);
            intent.putExtra("route", "home_dashboard");
            intent.putExtra("component_name", fragment.getActivity().getIntent());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        } else {
            intent = new Intent(fragment.getActivity(), CommonOnBoardingActivity.class);
            intent.putExtra("component_name", fragment.getActivity().getIntent());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }
}
