/*
 * Runs one second after the confirmation animation ends and opens the reset-password screen with
 * the confirmation fragment's values.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.os.Bundle;

import unnamed.BundleUtil;

public final class ResetPasswordNavigator implements Runnable{
    final ConfirmationAnimationListener confirmationAnimationListener;

    public ResetPasswordNavigator(ConfirmationAnimationListener confirmationAnimationListener) {
        this.confirmationAnimationListener=confirmationAnimationListener;
    }

    @Override
    public void run() {
        // Skipped when the fragment is no longer attached, since requireActivity would then throw
        // IllegalStateException; the delayed post can outlive the fragment.
        if (confirmationAnimationListener.fragment.isAdded()) {

            // fromScreen is set to forgotPassword, not the value the fragment received, before the
            // request id, contact value, auth type and passcode are added; the host must be a
            // ForgotPasswordActivity or the cast fails.
            Bundle bundle = BundleUtil.createBundle("fromScreen",
                    "forgotPassword");
            bundle.putString("request_id",confirmationAnimationListener.
                    fragment.getRequestId(confirmationAnimationListener.fragment));
            bundle.putString("one_fa_mode",confirmationAnimationListener.
                    fragment.getOneFaMode(confirmationAnimationListener.fragment));
            bundle.putString("auth_type",confirmationAnimationListener.
                    fragment.getAuthType(confirmationAnimationListener.fragment));
            bundle.putString("passcode",confirmationAnimationListener.
                    fragment.getPasscode(confirmationAnimationListener.fragment));

            ((ForgotPasswordActivity) confirmationAnimationListener.fragment.requireActivity())
                    .showScreen("reset_password_screen", bundle);
        }
    }
}
