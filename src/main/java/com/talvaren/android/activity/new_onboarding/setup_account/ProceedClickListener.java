/*
 * Handles a debounced proceed tap on the nominee form. Once validation passes, it logs a click
 * event and branches on the nominee's age check. One branch starts KYC submission directly; the
 * other builds the nominee request and hands it to the guardian screen.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

/** Validates the nominee form, then either opens the guardian screen or submits directly. */
public final class ProceedClickListener extends DebouncedClickListener {

    final NomineeDetailsFragment fragment;

    public ProceedClickListener(NomineeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Invalid input returns before tracking, so a rejected tap logs no event.
        if (!fragment.validateInputs()) return;
        MixpanelEvents.trackSectionStatus(fragment.requireActivity(), "click proceed",
                "OtherNomineeDetailsFragment", true);

        if (NomineeDetailsFragment.isNomineeOlderThan18(fragment)) {
            NomineeDetailsFragment.startKycSubmission(fragment);
        } else {
            fragment.buildNomineeRequest(false);
            // The host activity must be an OnboardingMainActivity or the cast below throws. The
            // nominee details travel in the bundle under the nominee_data key.
            Bundle bundle = new Bundle();
            bundle.putSerializable("nominee_data", NomineeDetailsFragment.getYesBankNomineeDetailsUpdate(fragment));
            ((OnboardingMainActivity) fragment.requireActivity()).navigateToScreen("guardian_screen", bundle);
        }
    }
}
