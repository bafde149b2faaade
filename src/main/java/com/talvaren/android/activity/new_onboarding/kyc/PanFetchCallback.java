/*
 * Resumes a PAN submission once KYC components finish loading. On success it stores the "PAN"
 * config value as the fragment's component ID, hides the progress overlay and resubmits with
 * location. On failure it hides the overlay and shows a short generic toast.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

public final class PanFetchCallback implements KycComponentManager.KycListener {
    /**
     * Both callbacks read this fragment's binding and context, and getString throws if the
     * fragment is no longer attached when the callback runs.
     */
    final PanVerificationFragment panFragment;

    //constructor
    public PanFetchCallback(PanVerificationFragment fragmentInstance) {
        this.panFragment = fragmentInstance;
    }

    @Override
    public void onKycUnavailable() {
        PanVerificationFragment.getBinding(panFragment).progressBar.progressOverlay.setVisibility(View.GONE);
        Toast.makeText(panFragment.getContext(), panFragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onKycAvailable() {
        // The ID is stored before submitPanWithLocation runs, so the resubmission sees the loaded
        // value.
        PanVerificationFragment.setComponentId(panFragment, DashboardNavigator.getConfigValue("PAN"));
        PanVerificationFragment.getBinding(panFragment).progressBar.progressOverlay.setVisibility(View.GONE);
        PanVerificationFragment.submitPanWithLocation(panFragment);
    }
}
