/*
 * Handles the two outcomes of a KYC component load for the VKYC status activity. Both outcomes
 * hide the progress overlay. A failure shows a short error toast. A success stores the "vkyc"
 * config on the activity and then starts the VKYC flow.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

public final class VkycLoadCallback implements KycComponentManager.KycListener {
    private final UpdateVKYCStausActivity activity;

    public VkycLoadCallback(UpdateVKYCStausActivity updateVKYCStausActivity) {
        this.activity = updateVKYCStausActivity;
    }

    @Override // com.talvaren.android.common_for_app.manager.KycComponentManager.KycListener
    public final void onKycUnavailable() {
        UpdateVKYCStausActivity.getBinding(this.activity).layoutProgress.progressOverlay.setVisibility(View.GONE);
        // The activity serves as the Context for both the string lookup and the toast, so no
        // fragment attachment check is involved.
        Context context = this.activity;
        Toast.makeText(context, context.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override // com.talvaren.android.common_for_app.manager.KycComponentManager.KycListener
    public final void onKycAvailable() {
        // The config is set before the overlay is hidden and before the flow starts.
        UpdateVKYCStausActivity.setScreenConfig(this.activity, DashboardNavigator.getConfigValue("vkyc"));
        UpdateVKYCStausActivity.getBinding(this.activity).layoutProgress.progressOverlay.setVisibility(View.GONE);
        UpdateVKYCStausActivity.startVkycFlow(this.activity);
    }
}
