/*
 * Resumes a back-image action in Kyc2Activity after a KYC component check. When components are
 * available, it reads the Adhar config value, stores it as the activity's component id, hides the
 * progress bar and calls the back-image handler again. When they are not, it only hides the bar
 * and shows a short error toast.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

public final class AdharBackImageCallback implements KycComponentManager.KycListener {

    final Kyc2Activity activity;

    public AdharBackImageCallback(Kyc2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onKycAvailable() {
        String newAdharId = DashboardNavigator.getConfigValue("Adhar");
        // The id is stored before the handler runs again, so the repeated call sees the newly
        // fetched value.
        Kyc2Activity.setComponentId(activity, newAdharId);
        activity.progressBar.setVisibility(View.GONE);
        Kyc2Activity.onBackImageClicked(activity);
    }

    @Override
    public void onKycUnavailable() {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.something_wrong), Toast.LENGTH_SHORT)
                .show();
    }
}
