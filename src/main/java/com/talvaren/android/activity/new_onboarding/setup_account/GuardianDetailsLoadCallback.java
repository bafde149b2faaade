/*
 * Handles the two outcomes of a KYC component load for the nominee address fragment. Both outcomes
 * hide the progress overlay. A failure shows a short error toast and stops there. A success stores
 * the "nominee_details" config on the fragment and then continues the address flow.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

public final class GuardianDetailsLoadCallback implements KycComponentManager.KycListener {
    private final NomineeAddressFragment fragment;

    public GuardianDetailsLoadCallback(NomineeAddressFragment nomineeAddressFragment) {
        this.fragment = nomineeAddressFragment;
    }

    @Override // com.talvaren.android.common_for_app.manager.KycComponentManager.KycListener
    public final void onKycUnavailable() {
        NomineeAddressFragment.getBinding(this.fragment).layoutProgress.progressOverlay.setVisibility(View.GONE);
        // requireActivity throws IllegalStateException if the fragment is no longer attached, so a
        // callback arriving after detach fails at this line.
        Toast.makeText(this.fragment.requireActivity(), this.fragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override // com.talvaren.android.common_for_app.manager.KycComponentManager.KycListener
    public final void onKycAvailable() {
        // The config is stored first, ahead of the call that moves the flow on.
        NomineeAddressFragment.setScreenConfig(this.fragment, DashboardNavigator.getConfigValue("nominee_details"));
        NomineeAddressFragment.getBinding(this.fragment).layoutProgress.progressOverlay.setVisibility(View.GONE);
        NomineeAddressFragment.proceedWithLocationOrSubmit(this.fragment);
    }
}
