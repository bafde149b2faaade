/*
 * Drives the first passcode entry: on every change it updates how many digits the passcode field
 * shows. Once four digits are in, it stores them and opens the confirmation screen through
 * ForgotPasscodeActivity. The bundle keys match the ones ConfirmPasscodeFragment reads, and
 * fromScreen decides which keys are included.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.os.Bundle;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;

public final class PasscodeKeyListener implements CustomNumericKeyBoard.OnNumberPadListener {
    final NewPasscodeFragment fragment;
    public PasscodeKeyListener(NewPasscodeFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onNumberChanged(String keycode) {
        // Runs before the length check so that the display also tracks partial entries.
        NewPasscodeFragment.getBinding(fragment).edPasscode.setPasscodeLength(keycode.length());
        // Only a complete entry moves on; with three digits, only the display changes.
        if(keycode.length() == 4){
            // Stored before any bundle is built, because each bundle reads it back through
            // getPasscode.
            NewPasscodeFragment.setPasscode(fragment, keycode);
            // Each flow passes only the fields it needs: PAN flows carry pan_number, flows without
            // a PAN carry next_step, and forgot-password flows add auth_type, one_fa_mode and
            // prev_request_id. For example, forgotPasswordPasscodeWithoutPan sends seven keys. A
            // fromScreen matching none of the four branches leaves the user on this screen.
            if(NewPasscodeFragment.getFromScreen(fragment).equalsIgnoreCase("signInPasscodePan")){
                Bundle bundle = new Bundle();
                // fromScreen is passed on unchanged because the confirmation screen builds its
                // request from the same value.
                bundle.putString("fromScreen", NewPasscodeFragment.getFromScreen(fragment));
                bundle.putString("request_id", NewPasscodeFragment.getRequestId(fragment));
                bundle.putString("pan_number", NewPasscodeFragment.getPanNumber(fragment));
                bundle.putString("passcode", NewPasscodeFragment.getPasscode(fragment));
                ((ForgotPasscodeActivity) fragment.requireActivity()).navigateToScreen("confirm_new_passcode_screen", bundle);
            }else if(NewPasscodeFragment.getFromScreen(fragment).equalsIgnoreCase("forgotPasswordPasscodePan")){
                Bundle bundle = new Bundle();
                bundle.putString("fromScreen", NewPasscodeFragment.getFromScreen(fragment));
                bundle.putString("request_id", NewPasscodeFragment.getRequestId(fragment));
                bundle.putString("auth_type", NewPasscodeFragment.getAuthType(fragment));
                bundle.putString("one_fa_mode", NewPasscodeFragment.getOneFaMode(fragment));
                bundle.putString("prev_request_id", NewPasscodeFragment.getPrevRequestId(fragment));
                bundle.putString("pan_number", NewPasscodeFragment.getPanNumber(fragment));
                bundle.putString("passcode", NewPasscodeFragment.getPasscode(fragment));
                ((ForgotPasscodeActivity) fragment.requireActivity()).navigateToScreen("confirm_new_passcode_screen", bundle);
            }else if(NewPasscodeFragment.getFromScreen(fragment).equalsIgnoreCase("signInPasscodeWithoutPan")){
                Bundle bundle = new Bundle();
                bundle.putString("fromScreen", NewPasscodeFragment.getFromScreen(fragment));
                bundle.putString("request_id", NewPasscodeFragment.getRequestId(fragment));
                bundle.putString("next_step", NewPasscodeFragment.getNextStep(fragment));
                bundle.putString("passcode", NewPasscodeFragment.getPasscode(fragment));
                ((ForgotPasscodeActivity) fragment.requireActivity()).navigateToScreen("confirm_new_passcode_screen", bundle);
            }else if(NewPasscodeFragment.getFromScreen(fragment).equalsIgnoreCase("forgotPasswordPasscodeWithoutPan")){
                Bundle bundle = new Bundle();
                bundle.putString("fromScreen", NewPasscodeFragment.getFromScreen(fragment));
                bundle.putString("request_id", NewPasscodeFragment.getRequestId(fragment));
                bundle.putString("next_step", NewPasscodeFragment.getNextStep(fragment));
                bundle.putString("auth_type", NewPasscodeFragment.getAuthType(fragment));
                bundle.putString("one_fa_mode", NewPasscodeFragment.getOneFaMode(fragment));
                bundle.putString("prev_request_id", NewPasscodeFragment.getPrevRequestId(fragment));
                bundle.putString("passcode", NewPasscodeFragment.getPasscode(fragment));
                ((ForgotPasscodeActivity) fragment.requireActivity()).navigateToScreen("confirm_new_passcode_screen", bundle);
            }
        }
    }
}
