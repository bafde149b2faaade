/*
 * On a confirm tap, submits the code only if isOtpValid accepts it; otherwise the field shows its
 * error and no request is sent.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OtpConfirmClickListener extends DebouncedClickListener {
  final ChangePasscodeOtpFragment outer;

  public OtpConfirmClickListener(ChangePasscodeOtpFragment outer) {
    this.outer = outer;
  }

  @Override
  public final void onDebouncedClick(View v) {
    if (outer.isOtpValid()) {
      outer.verifyOtp();
    }
  }
}
