/*
 * Implements the Play services task OnFailureListener for the OTP screen and holds that screen in
 * a field. onFailure takes no action.
 */
package com.talvaren.android.activity.startup.signup;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class OtpFailureListener implements OnFailureListener {
  final OTP otp;

  public OtpFailureListener(OTP otp) {
    this.otp = otp;
  }

  @Override
  public final void onFailure(@NonNull Exception e) {
  }
}
