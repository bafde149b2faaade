/*
 * Routes the OTP screen's back arrow to the activity's onBackPressed. The OTP screen is only ever
 * the first screen, so this finishes the flow.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OtpBackClickListener extends DebouncedClickListener {
  final ChangePasscodeOtpFragment outer;

  public OtpBackClickListener(ChangePasscodeOtpFragment outer) {
    this.outer = outer;
  }

  @Override
  public final void onDebouncedClick(View v) {
    outer.requireActivity().onBackPressed();
  }
}
