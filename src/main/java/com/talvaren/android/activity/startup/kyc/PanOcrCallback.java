/*
 * Handles both outcomes reported to a KycComponentManager listener for the PAN screen. On the
 * unavailable outcome, it hides the progress bar and shows a generic error toast. On the available
 * outcome, it stores the component id read from the config key PAN, hides the bar and submits the
 * PAN details.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

/**
 * KycComponentManager callback that resolves the PAN component id and submits the PAN details.
 */
public final class PanOcrCallback implements KycComponentManager.KycListener {

    final UploadPanCardActivity activity;

    public PanOcrCallback(UploadPanCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKycUnavailable() {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onKycAvailable() {
        // The id is stored before the submission so that it is already set on the activity when
        // submitPanDetails runs.
        UploadPanCardActivity.setComponentId(activity, DashboardNavigator.getConfigValue("PAN"));
        activity.progressBar.setVisibility(View.GONE);
        UploadPanCardActivity.submitPanDetails(activity);
    }
}
