/*
 * Handles the "go to dashboard" action on KycErrorActivity. Only the error codes "10068", "10229"
 * and "10138" lead anywhere. For these it logs the action, opens either the Flutter-hosted home
 * dashboard or CommonOnBoardingActivity depending on a remote-config flag, and finishes the error
 * screen. Any other code makes the click do nothing, and a failure is logged to MixpanelEvents as
 * an error.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

import unnamed.BundleUtil;

public final class KycErrorDashboardClickListener extends DebouncedClickListener {
    final KycErrorActivity kycErrorActivity;

    public KycErrorDashboardClickListener(KycErrorActivity kycErrorActivity) {
        this.kycErrorActivity = kycErrorActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            String errorCode = this.kycErrorActivity.errorCode;
            // The hashCode comparison only narrows the candidates; equals then confirms the exact
            // string, so a different code with a colliding hash still yields -1.
            int hashCode = errorCode.hashCode();
            int option;
            if (hashCode != 46730355) {
                if (hashCode != 46731223) {
                    if (hashCode == 46732154 && errorCode.equals("10229")) {
                        option = 1;
                    } else {
                        option = -1;
                    }
                } else if (errorCode.equals("10138")) {
                    option = 2;
                } else {
                    option = -1;
                }
            } else if (errorCode.equals("10068")) {
                option = 0;
            } else {
                option = -1;
            }

            // option records which code matched, but all three take the same path; -1 falls
            // through with no event and no navigation.
            if (option == 0 || option == 1 || option == 2) {

                MixpanelEvents.trackSectionStatus(kycErrorActivity, "go to dashboard",
                        KycErrorActivity.class.getSimpleName(), true);

                boolean newDashboardEnabled = RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED);

                if (newDashboardEnabled) {
                    // Opens the Flutter entry activity with route "home_dashboard".
                    kycErrorActivity.startActivity(
                            new Intent(kycErrorActivity, FlutterSdkEntryMiniModuleActivity.class)
                                    .putExtra("route", "home_dashboard")
                                    .putExtra("component_name", kycErrorActivity.getIntent())
                    );
                    // Finishing removes the error screen, so Back does not return to it.
                    kycErrorActivity.finish();
                } else {
                    kycErrorActivity.startActivity(new Intent(kycErrorActivity, CommonOnBoardingActivity.class).putExtra("component_name", kycErrorActivity.getIntent()));
                    kycErrorActivity.finish();
                }
            }
        } catch (Exception e) {
            // A null errorCode throws at hashCode and ends up here; the event is labelled "retry"
            // and carries text from BundleUtil.errorMessage.
            e.printStackTrace();
            MixpanelEvents.trackError(kycErrorActivity, "retry", KycErrorActivity.class.getSimpleName(),
                    false, BundleUtil.errorMessage(e, ""));
        }
    }
}
