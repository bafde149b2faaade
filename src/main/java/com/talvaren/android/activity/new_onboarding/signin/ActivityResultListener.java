/*
 * Bridges SMS-retriever callbacks to the OTP fragment. A consent intent hides the keyboard and
 * opens the consent screen for a result, and a timeout does nothing.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.content.Intent;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.SmsRetrieverReceiver;

public final class ActivityResultListener implements SmsRetrieverReceiver.SmsRetrieverListener {
    final ForgotPasscodeOtpFragment fragment;

    public ActivityResultListener(ForgotPasscodeOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeout() {

    }

    @Override
    public final void onConsentIntent(Intent intent) {
        AppUtils.hideKeyboard(fragment.getActivity());
        // Started through the fragment rather than the activity, so the result for request code
        // 200 is delivered back to that fragment.
        fragment.startActivityForResult(intent, 200, null);
    }
}
