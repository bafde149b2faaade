/*
 * Resumes a front-image action in Kyc2Activity after a KYC component check. When components are
 * available, it reads the Adhar config value into the activity's component id, hides the progress
 * bar and calls the front-image handler again. Otherwise it hides the bar and shows the generic
 * error toast.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

public final class AdharFrontImageCallback implements KycComponentManager.KycListener {

    final Kyc2Activity activity;

    public AdharFrontImageCallback(Kyc2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onKycAvailable() {
        String newAdharId = DashboardNavigator.getConfigValue("Adhar");
        // Storing the id comes first, so the repeated front-image call runs with the fetched
        // value.
        Kyc2Activity.setComponentId(activity, newAdharId);
        activity.progressBar.setVisibility(View.GONE);
        Kyc2Activity.onFrontImageClicked(activity);
    }

    @Override
    public void onKycUnavailable() {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.something_wrong), Toast.LENGTH_SHORT)
                .show();
    }
}
