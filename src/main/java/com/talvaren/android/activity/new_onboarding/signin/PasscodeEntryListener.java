/*
 * Reacts to each change on the set-passcode screen's custom numeric keypad. Every change updates
 * the passcode indicator to the current digit count. Once four digits are entered, it opens
 * ConfirmPasscodeActivity with the passcode and the originating screen.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.content.Intent;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;

public final class PasscodeEntryListener implements CustomNumericKeyBoard.OnNumberPadListener {
    final SetPasscodeActivity activity;

    public PasscodeEntryListener(SetPasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNumberChanged(String number) {

        try {

            SetPasscodeActivity.getBinding(activity).passcodeSet.setPasscodeLength(number.length());
            String from_screen = SetPasscodeActivity.getFromScreen(activity);

            // Exactly four digits are needed: after the fourth digit the length is 4 and
            // confirmation opens, while shorter entries only update the indicator.
            if (number.length() == 4) {
                Intent intent = new Intent(
                        activity,
                        ConfirmPasscodeActivity.class
                );
                intent.putExtra("fromScreen", from_screen);
                intent.putExtra("passcode", number);
                activity.startActivity(intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
