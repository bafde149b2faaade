/*
 * Handles the OTP submit button. Once the fragment's input check passes, it sends the request on
 * according to the fromScreen value: the forgot-password OTP call for forgotPassword, and
 * submitOtp for either passcode flow.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SubmitClickListener2 extends DebouncedClickListener {
    final ForgotPasscodeOtpFragment fragment;

    public SubmitClickListener2(ForgotPasscodeOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        if (fragment.validateOtpInput()) {

            // Names are matched ignoring case. A value matching none of the three names makes the
            // click do nothing, even when the OTP input is valid.
            if (ForgotPasscodeOtpFragment.getFromScreen(fragment).equalsIgnoreCase("forgotPassword")) {
                fragment.sendForgotPasswordOtp();

            } else if (ForgotPasscodeOtpFragment.getFromScreen(fragment).equalsIgnoreCase("signInPasscode")) {
                fragment.submitOtp();

            } else if (ForgotPasscodeOtpFragment.getFromScreen(fragment).equalsIgnoreCase("forgotPasswordPasscode")) {
                fragment.submitOtp();
            }
        }
    }
}
