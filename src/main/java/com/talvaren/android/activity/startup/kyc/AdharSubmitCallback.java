/*
 * Resumes Aadhaar submission in Kyc2Activity after a KYC component check. When components are
 * available, it reads the Adhar config value as the component id, hides the progress bar and calls
 * uploadAadhaarImages again. When they are unavailable, it only hides the bar and shows the
 * generic error toast.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

public final class AdharSubmitCallback implements KycComponentManager.KycListener {

    final Kyc2Activity activity;

    public AdharSubmitCallback(Kyc2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onKycAvailable() {
        String newAdharId = DashboardNavigator.getConfigValue("Adhar");
        // The id is set before the upload runs, so the upload sees the fetched value.
        Kyc2Activity.setComponentId(activity, newAdharId);
        activity.progressBar.setVisibility(View.GONE);
        Kyc2Activity.uploadAadhaarImages(activity);
    }

    @Override
    public void onKycUnavailable() {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.something_wrong), Toast.LENGTH_SHORT)
                .show();
    }
}
