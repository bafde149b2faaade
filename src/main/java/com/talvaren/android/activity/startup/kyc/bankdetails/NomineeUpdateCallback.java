/*
 * Handles the result of the KYC component lookup for the nominee screen. On failure it hides the
 * progress overlay and shows a generic error toast. On success it stores the "nominee_details"
 * component id on the activity, hides the overlay and submits the nominee details.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

public final class NomineeUpdateCallback implements KycComponentManager.KycListener {
    final NomineeDetailsActivity activity;
    public NomineeUpdateCallback(NomineeDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onKycUnavailable() {
        this.activity.progress_bar.setVisibility(View.GONE);
        Toast.makeText(this.activity, this.activity.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onKycAvailable() {
        // The id is set before submitNomineeDetails is called, so it is already on the activity
        // when the submit starts.
        NomineeDetailsActivity.setComponentNomineeId(this.activity, DashboardNavigator.getConfigValue("nominee_details"));
        this.activity.progress_bar.setVisibility(View.GONE);
        NomineeDetailsActivity.submitNomineeDetails(this.activity);
    }
}
