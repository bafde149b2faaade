/*
 * Handles the "verify with email" button of GoogleEmailVerifyFragment. After the debounce it logs
 * the choice to AnalyticsTracker and MixpanelEvents under the same label and screen name. It then
 * has the hosting OnboardingMainActivity open "verify_email_enter_screen" with the fragment's
 * flowType as the only argument.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class EmailVerifyClickListener extends DebouncedClickListener {
    final GoogleEmailVerifyFragment fragment;

    public EmailVerifyClickListener(GoogleEmailVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            AnalyticsTracker.sendStatusEvent(this.fragment.requireActivity(), "verify with email", "VerifyEmailGoogleFragment", true, "");
            MixpanelEvents.trackErrorDetails(this.fragment.requireActivity(), "verify with email", "VerifyEmailGoogleFragment", true, "", "");
            Bundle args = new Bundle();
            // The next screen receives the fragment's flowType under the key "flowType"; a null
            // flowType is stored as null.
            args.putString("flowType", this.fragment.flowType);
            ((OnboardingMainActivity) this.fragment.requireActivity()).navigateToScreen("verify_email_enter_screen", args);
        } catch (Exception e) {
            // Catches IllegalStateException from requireActivity when the fragment is detached,
            // and ClassCastException when the host is not OnboardingMainActivity; in both cases
            // navigation is skipped.
            e.printStackTrace();
        }
    }
}
