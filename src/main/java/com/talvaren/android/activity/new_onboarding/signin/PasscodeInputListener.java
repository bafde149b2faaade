/*
 * Tracks input from the numeric keypad on the confirm-passcode screen, updating the shown length
 * and submitting once a four-digit entry matches.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;

public final class PasscodeInputListener implements CustomNumericKeyBoard.OnNumberPadListener {
    final ConfirmPasscodeFragment fragment;

    public PasscodeInputListener(ConfirmPasscodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNumberChanged(String input) {

        ConfirmPasscodeFragment.getBinding(fragment).edPasscode.setPasscodeLength(input.length());
        // Only a full 4-character entry is stored and compared; a mismatch does nothing here.
        if (input.length() == 4) {
            ConfirmPasscodeFragment.setConfirmPasscode(fragment, input);
            if (ConfirmPasscodeFragment.passcodesMatch(fragment)) {
                ConfirmPasscodeFragment.submitPasscode(fragment);
            }
        }
    }
}
