/*
 * Handles the result of the KYC component lookup for the personal info screen. On failure it hides
 * the progress overlay and shows a generic error toast. On success it stores the
 * "additional_info_update" component id, hides the overlay and submits the details.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

public final class PersonalInfoUpdateCallback implements KycComponentManager.KycListener {
    final PersonalInfoActivity activity;
    public PersonalInfoUpdateCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onKycUnavailable() {
        PersonalInfoActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        Toast.makeText(this.activity, this.activity.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onKycAvailable() {
        // The component id is stored before submitDetails runs, so it is already on the activity
        // when the submit starts.
        PersonalInfoActivity.setComponentId(this.activity, DashboardNavigator.getConfigValue("additional_info_update"));
        PersonalInfoActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        PersonalInfoActivity.submitDetails(this.activity);
    }
}
