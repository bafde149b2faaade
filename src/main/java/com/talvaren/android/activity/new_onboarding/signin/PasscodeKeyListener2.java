package com.talvaren.android.activity.new_onboarding.signin;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;

/**
 * Keypad listener for PasscodeCodeActivity. Each key press redraws the dots; the fourth digit
 * stores the passcode and sends it: as the verify step of the forgot-password flow when opened
 * from there, else as a passcode login.
 */
public final class PasscodeKeyListener2 implements CustomNumericKeyBoard.OnNumberPadListener {
    final PasscodeCodeActivity activity;

    public PasscodeKeyListener2(PasscodeCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNumberChanged(String number) {
        PasscodeCodeActivity.getBinding(activity).edPasscode.setPasscodeLength(number.length());
        if (number.length() == 4) {
            PasscodeCodeActivity.setPasscode(activity, number);
            if (PasscodeCodeActivity.getFromScreen(activity).equalsIgnoreCase("forgotPassword")) {
                PasscodeCodeActivity.submitUserPasscodeRequest(activity);
            } else {
                PasscodeCodeActivity.submitPasscodeLogin(activity);
            }
        }
    }
}
