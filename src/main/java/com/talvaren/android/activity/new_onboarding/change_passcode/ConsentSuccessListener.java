/*
 * Ignores a successful start of SMS consent watching; the message itself arrives later through the
 * receiver registered in onStart.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ConsentSuccessListener implements OnSuccessListener {
  final ChangePasscodeOtpFragment outer;

  public ConsentSuccessListener(ChangePasscodeOtpFragment outer) {
    this.outer = outer;
  }

  @Override
  public final void onSuccess(Object unused) {}
}
