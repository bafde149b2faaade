/*
 * Receives the failure callback of a Play services task for the OTP confirmation activity; its
 * handler takes no action on the exception.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class ConfirmOtpFailureListener implements OnFailureListener {
    final ConfirmOtpActivity activity;
    public ConfirmOtpFailureListener(ConfirmOtpActivity activity) { this.activity = activity; }
    @Override
    public final void onFailure(@NonNull Exception e) { }
}
