/*
 * Success callback for the same SMS user-consent start task; it casts the Void result and takes no
 * further action.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import com.google.android.gms.tasks.OnSuccessListener;

public final class OtpSuccessListener implements OnSuccessListener {

    final ConfirmOtpFragment fragment;

    public OtpSuccessListener(ConfirmOtpFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onSuccess(Object it) {
        Void unused = (Void) it;
    }
}
