/*
 * On every keypad change, reports the digit count to the passcode view. At exactly four digits, it
 * opens the confirm screen and hands on the request id and the entered passcode.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import android.os.Bundle;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;

public final class PasscodeInputListener implements CustomNumericKeyBoard.OnNumberPadListener {
  final ChangePasscodeSetFragment outer;

  public PasscodeInputListener(ChangePasscodeSetFragment outer) {
    this.outer = outer;
  }

  @Override
  public final void onNumberChanged(String number) {
    ChangePasscodeSetFragment.getBinding(outer).edPasscode.setPasscodeLength(number.length());
    // The confirm screen is pushed on top, so backing out of it returns here.
    if (number.length() == 4) {
      Bundle bundle = new Bundle();
      bundle.putString("request_id", ChangePasscodeSetFragment.getRequestId(outer));
      bundle.putString("passcode", number);
      ((ChangePasscodeActivity) outer.requireActivity())
          .showScreen("change_passcode_confirm_passcode_screen", bundle);
    }
  }
}
