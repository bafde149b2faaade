/*
 * Failure callback for the SMS user-consent start task from ConfirmOtpFragment.onCreate; it keeps
 * the fragment reference but ignores the failure.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class OtpFailureListener implements OnFailureListener {

    final ConfirmOtpFragment fragment;

    public OtpFailureListener(ConfirmOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull Exception it) {

    }
}
