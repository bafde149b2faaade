/*
 * Play services success callback for a task with no result value. Its empty body means completion
 * changes nothing in the OTP fragment.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import com.google.android.gms.tasks.OnSuccessListener;

public final class IgnoreSuccessListener implements OnSuccessListener<Void> {
    final ForgotPasscodeOtpFragment fragment;

    public IgnoreSuccessListener(ForgotPasscodeOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Void unused) {

    }
}
