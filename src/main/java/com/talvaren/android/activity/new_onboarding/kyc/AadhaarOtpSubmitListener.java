/*
 * Click handler for KycOtpFragment's OTP submit. It acts only when the fragment's OTP check passes
 * and its Aadhaar helper is non-null. It then records an analytics event, shows the progress
 * overlay and passes the typed OTP to the helper's verifyOtp.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.AnalyticsTracker;

public final class AadhaarOtpSubmitListener extends DebouncedClickListener {

    private final KycOtpFragment fragment;

    public AadhaarOtpSubmitListener(KycOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Any exception is only printed, including the IllegalStateException requireActivity
        // throws once the fragment is detached, so a failed tap changes nothing on screen.
        try {
            if (KycOtpFragment.validateOtpInput(fragment) && KycOtpFragment.getOnBoardingAadhaarUtils(fragment) != null) {
                AnalyticsTracker.sendStatusEvent(fragment.requireActivity(), "verify aadhaar", "AadhaarOtpFragment", true, "");
                fragment.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                KycOtpFragment.getOnBoardingAadhaarUtils(fragment).verifyOtp(fragment.binding.edOTP.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
