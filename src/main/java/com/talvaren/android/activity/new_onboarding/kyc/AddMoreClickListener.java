/*
 * Handles the tap on KycDoneFragment's proceed button. It logs a "proceed" section event, then
 * asks the hosting OnboardingMainActivity to show "quick_setup_screen" with empty arguments.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

/**
 * "Proceed to set up account" button of KycDoneFragment: KYC is done, so the account set-up step
 * ("quick_setup_screen") follows.
 */
public final class AddMoreClickListener extends DebouncedClickListener {
    private final KycDoneFragment fragment;

    public AddMoreClickListener(KycDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            // The event is logged before the cast. If the host is not OnboardingMainActivity, or
            // the fragment is detached, the exception is caught and printed and no navigation
            // happens.
            MixpanelEvents.trackSectionStatus(fragment.requireActivity(), "proceed", "KycDoneFragment", true);
            ((OnboardingMainActivity) fragment.requireActivity()).navigateToScreen("quick_setup_screen", new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
