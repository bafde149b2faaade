/*
 * Play services task failure callback with an empty body, so a failed task leaves the OTP fragment
 * unchanged.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class IgnoreFailureListener implements OnFailureListener {
    final ForgotPasscodeOtpFragment fragment;

    public IgnoreFailureListener(ForgotPasscodeOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {

    }
}
