/*
 * Handles the two outcomes of a KYC component load for the nominee details fragment. Both outcomes
 * hide the progress overlay. A failure shows a short error toast. A success stores the
 * "nominee_details" config and then skips the nominee step.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

public final class NomineeDetailsLoadCallback implements KycComponentManager.KycListener {
    private final NomineeDetailsFragment2 fragment;

    public NomineeDetailsLoadCallback(NomineeDetailsFragment2 nomineeDetailsFragment2) {
        this.fragment = nomineeDetailsFragment2;
    }

    @Override // com.talvaren.android.common_for_app.manager.KycComponentManager.KycListener
    public final void onKycUnavailable() {
        NomineeDetailsFragment2.getViewBinding(this.fragment).layoutProgress.progressOverlay.setVisibility(View.GONE);
        // requireActivity throws IllegalStateException if the fragment has been detached by the
        // time this callback runs.
        Toast.makeText(this.fragment.requireActivity(), this.fragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override // com.talvaren.android.common_for_app.manager.KycComponentManager.KycListener
    public final void onKycAvailable() {
        NomineeDetailsFragment2.setScreenConfig(this.fragment, DashboardNavigator.getConfigValue("nominee_details"));
        NomineeDetailsFragment2.getViewBinding(this.fragment).layoutProgress.progressOverlay.setVisibility(View.GONE);
        // A success does not return to the form. It moves straight past the nominee step, after
        // the config has been set.
        NomineeDetailsFragment2.skipNomineeStep(this.fragment);
    }
}
