/*
 * Handles the retry button on the PAN/Aadhaar verification error screen. After the debounce, it
 * logs a "retry upload" section event and then chooses a destination from the fragment's
 * errorCode. One group of codes sends the onboarding host back to the PAN verification screen. A
 * second group logs a "go to dashboard" event and replaces the current activity with a dashboard,
 * picked by a remote-config flag. Any other code behaves like a back press, and any exception is
 * printed and reported through the fragment error logger.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public final class PanAadhaarErrorRetryClickListener extends DebouncedClickListener {
    final PanAadhaarVerifyErrorFragment fragment;

    public PanAadhaarErrorRetryClickListener(PanAadhaarVerifyErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            MixpanelEvents.trackSectionStatus(fragment.requireActivity(),
                    "retry upload", "PanAadhaarVerifyErrorFragment", true);

            // A switch on a String throws NullPointerException when errorCode is null, so that
            // case lands in the catch below instead of the default branch.
            switch (fragment.errorCode) {
                // The cast requires the fragment to be hosted by OnboardingMainActivity; any other
                // host throws ClassCastException, which the catch logs.
                case "DB021", "10008", "10009", "20003", "10004" -> ((OnboardingMainActivity) fragment.requireActivity()).navigateToScreen("pan_verification_screen", new Bundle());
                case "10023", "10021", "10046" -> {
                    MixpanelEvents.trackSectionStatus(fragment.requireActivity(),
                            "go to dashboard", "PanAadhaarVerifyErrorFragment", true);
                    if(RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)){
                        // The launching Intent of the current activity is passed whole as the
                        // component_name extra, together with the home_dashboard route.
                        fragment.startActivity(new Intent(fragment.requireActivity(), FlutterSdkEntryMiniModuleActivity.class)
                                .putExtra("route", "home_dashboard")
                                .putExtra("component_name", fragment.getActivity().getIntent()));
                        // Finishing after the start removes the error screen from the back stack,
                        // so going back from the dashboard does not reopen it.
                        fragment.requireActivity().finish();
                    } else {
                        fragment.startActivity(new Intent(fragment.requireActivity(), CommonOnBoardingActivity.class)
                                .putExtra("component_name", fragment.getActivity().getIntent()));
                        fragment.requireActivity().finish();
                    }
                }
                default -> fragment.requireActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();

            AppUtils.logFragmentError(fragment,"retry upload","PanAadhaarVerifyErrorFragment", e);
        }

    }
}
