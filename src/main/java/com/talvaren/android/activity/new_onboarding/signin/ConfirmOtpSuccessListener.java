/*
 * Receives the success callback of a Play services task for the OTP confirmation activity; the
 * result object is not read.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ConfirmOtpSuccessListener implements OnSuccessListener {
    final ConfirmOtpActivity activity;
    public ConfirmOtpSuccessListener(ConfirmOtpActivity activity) { this.activity = activity; }
    @Override
    public final void onSuccess(Object result) { }
}
