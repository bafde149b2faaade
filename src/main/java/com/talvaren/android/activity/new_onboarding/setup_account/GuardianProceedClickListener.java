/*
 * Handles the proceed tap on the guardian address form, passed through the debouncing base class.
 * When the form passes validation, it records an analytics event and continues to the location or
 * submit step.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class GuardianProceedClickListener extends DebouncedClickListener {

    private final NomineeAddressFragment fragment;

    public GuardianProceedClickListener(NomineeAddressFragment nomineeAddressFragment) {
        this.fragment = nomineeAddressFragment;
    }

    @Override // com.talvaren.android.common_for_app.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        NomineeAddressFragment nomineeAddressFragment = this.fragment;
        // Validation gates both the event and the next step. A rejected tap tracks nothing and
        // leaves the screen as it is.
        if (nomineeAddressFragment.validateNomineeForm()) {
            MixpanelEvents.trackSectionStatus(nomineeAddressFragment.requireActivity(), "click proceed", "OtherGuardianDetailsFragment", true);
            NomineeAddressFragment.proceedWithLocationOrSubmit(nomineeAddressFragment);
        }
    }
}
