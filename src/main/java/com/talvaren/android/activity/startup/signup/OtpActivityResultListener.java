/*
 * Connects SMS retriever callbacks to the OTP screen. A consent intent is launched through the
 * screen's startActivityIntent launcher, and a timeout is ignored.
 */
package com.talvaren.android.activity.startup.signup;

import android.content.Intent;

import com.talvaren.android.common_for_app.SmsRetrieverReceiver;

public final class OtpActivityResultListener implements SmsRetrieverReceiver.SmsRetrieverListener {
  final OTP otp;

  public OtpActivityResultListener(OTP otp) {
    this.otp = otp;
  }

  @Override
  public final void onConsentIntent(Intent intent) {
    otp.startActivityIntent.launch(intent);
  }

  @Override
  public final void onTimeout() {
  }
}
