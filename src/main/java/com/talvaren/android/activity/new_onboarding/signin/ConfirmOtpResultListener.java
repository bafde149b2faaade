/*
 * Reacts to SMS retriever events for the OTP confirmation screen: when a consent intent arrives it
 * hides the keyboard and launches that intent for a result tagged with REQ_USER_CONSENT, while a
 * timeout is ignored.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.content.Intent;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.SmsRetrieverReceiver;

public final class ConfirmOtpResultListener implements SmsRetrieverReceiver.SmsRetrieverListener {
    final ConfirmOtpActivity activity;
    public ConfirmOtpResultListener(ConfirmOtpActivity activity) { this.activity = activity; }
    @Override
    public final void onConsentIntent(Intent consentIntent) {
        AppUtils.hideKeyboard(activity);
        activity.startActivityForResult(consentIntent, ConfirmOtpActivity.REQ_USER_CONSENT);
    }
    @Override
    public final void onTimeout() { }
}
