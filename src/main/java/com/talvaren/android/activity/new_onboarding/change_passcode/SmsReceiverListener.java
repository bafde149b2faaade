/*
 * Connects the SMS receiver to the OTP screen. A consent intent closes the keyboard and launches
 * the consent screen, whose result reaches the fragment's startActivityIntent callback.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import android.content.Intent;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.SmsRetrieverReceiver;

public final class SmsReceiverListener implements SmsRetrieverReceiver.SmsRetrieverListener {
  final ChangePasscodeOtpFragment outer;

  public SmsReceiverListener(ChangePasscodeOtpFragment outer) {
    this.outer = outer;
  }

  @Override
  public final void onConsentIntent(Intent intent) {
    AppUtils.hideKeyboard(outer.requireActivity());
    outer.startActivityIntent.launch(intent);
  }

  /**
   * A timeout changes nothing, and the code can still be typed or resent.
   */
  @Override
  public final void onTimeout() {}
}
