/*
 * Receives a failed start of SMS consent watching and does nothing, so the OTP screen stays usable
 * by typing the code in.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class ConsentFailureListener implements OnFailureListener {
  final ChangePasscodeOtpFragment outer;

  public ConsentFailureListener(ChangePasscodeOtpFragment outer) {
    this.outer = outer;
  }

  @Override
  public final void onFailure(@NonNull Exception e) {}
}
