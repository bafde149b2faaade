/*
 * Click handler that shows KycOtpFragment's progress overlay and then calls its resendOtp, so a
 * tap requests a fresh OTP. This listener never hides the overlay.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SubmitClickListener extends DebouncedClickListener {

    private final KycOtpFragment fragment;

    public SubmitClickListener(KycOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        fragment.resendOtp();
    }
}
