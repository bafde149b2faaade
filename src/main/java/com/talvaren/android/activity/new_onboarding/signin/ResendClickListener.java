/*
 * Click handler for the resend control. It calls the fragment's static resendOtp helper and does
 * nothing else.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ResendClickListener extends DebouncedClickListener {
    final ForgotPasscodeOtpFragment fragment;

    public ResendClickListener(ForgotPasscodeOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        ForgotPasscodeOtpFragment.resendOtp(fragment);
    }
}
