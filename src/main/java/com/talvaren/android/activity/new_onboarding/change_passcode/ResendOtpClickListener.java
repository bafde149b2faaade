/*
 * On a tap, asks for a new OTP through the fragment's static resendOtp, which shows the overlay
 * and posts the request id.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ResendOtpClickListener extends DebouncedClickListener {
  final ChangePasscodeOtpFragment outer;

  public ResendOtpClickListener(ChangePasscodeOtpFragment outer) {
    this.outer = outer;
  }

  @Override
  public final void onDebouncedClick(View v) {
    ChangePasscodeOtpFragment.resendOtp(outer);
  }
}
