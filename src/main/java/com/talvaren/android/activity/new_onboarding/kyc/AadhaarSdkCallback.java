/*
 * Receives the KYC component availability result for the Aadhaar screen and either reports a
 * generic failure or records the component id and moves on to uploading the images. Both outcomes
 * hide the progress overlay.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

public final class AadhaarSdkCallback implements KycComponentManager.KycListener {

    @NonNull
    private final AadhaarVerificationFragment fragment;

    public AadhaarSdkCallback(@NonNull AadhaarVerificationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onKycUnavailable() {
        // Hiding the overlay comes first, so the screen is usable again even though nothing is
        // retried here.
        fragment.binding.progressBar.progressOverlay.setVisibility(View.GONE);
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onKycAvailable() {
        // The id, read from the config key "Adhar", is stored before the upload call so it is
        // already in place when uploading starts.
        AadhaarVerificationFragment.setComponentId(fragment, DashboardNavigator.getConfigValue("Adhar"));
        fragment.binding.progressBar.progressOverlay.setVisibility(View.GONE);
        AadhaarVerificationFragment.uploadAadhaarImages(fragment);
    }
}
