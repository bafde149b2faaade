/*
 * Reacts to the KYC component's availability result for the nominee step. When it is available,
 * the listener records the component id from the nominee_details config entry and starts
 * submission. When it is not, it shows a short error toast. Both paths first hide the progress
 * overlay.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

/** KYC component callbacks for the nominee details. */
public final class NomineeKycListener implements KycComponentManager.KycListener {

    final NomineeDetailsFragment fragment;

    public NomineeKycListener(NomineeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKycAvailable() {
        // The component id is stored before startKycSubmission runs, so it is already set when
        // submission begins.
        NomineeDetailsFragment.setComponentNomineeId(
                fragment, DashboardNavigator.getConfigValue("nominee_details"));
        NomineeDetailsFragment.getBinding(fragment).layoutProgress.progressOverlay.setVisibility(View.GONE);
        NomineeDetailsFragment.startKycSubmission(fragment);
    }

    @Override
    public void onKycUnavailable() {
        NomineeDetailsFragment.getBinding(fragment).layoutProgress.progressOverlay.setVisibility(View.GONE);
        Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }
}
