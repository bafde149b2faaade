/*
 * Implements a Void OnSuccessListener for the OTP screen. onSuccess does nothing with the result.
 */
package com.talvaren.android.activity.startup.signup;

import com.google.android.gms.tasks.OnSuccessListener;

public final class OtpSuccessListener implements OnSuccessListener<Void> {
  final OTP otp;

  public OtpSuccessListener(OTP otp) {
    this.otp = otp;
  }

  @Override
  public final void onSuccess(Void result) {
  }
}
