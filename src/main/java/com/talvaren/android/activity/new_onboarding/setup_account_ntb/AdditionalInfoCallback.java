/*
 * Reacts to the KYC component's availability result for the additional-info step. When it is
 * available, the listener records the component id from the additional_info_update config entry
 * and submits the address details. When it is not, it shows a short error toast. Both paths first
 * hide the progress overlay.
 */
package com.talvaren.android.activity.new_onboarding.setup_account_ntb;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

/** KYC component callbacks for the additional info update. */
public final class AdditionalInfoCallback implements KycComponentManager.KycListener {

    final AddressDetailsFragment fragment;

    public AdditionalInfoCallback(AddressDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKycAvailable() {
        // The id is stored before submitAddressDetails runs, so it is already set when submission
        // begins.
        AddressDetailsFragment.setComponentId(fragment, DashboardNavigator.getConfigValue("additional_info_update"));
        AddressDetailsFragment.getBinding(fragment).layoutProgress.progressOverlay.setVisibility(View.GONE);
        AddressDetailsFragment.submitAddressDetails(fragment);
    }

    @Override
    public void onKycUnavailable() {
        AddressDetailsFragment.getBinding(fragment).layoutProgress.progressOverlay.setVisibility(View.GONE);
        Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }
}
