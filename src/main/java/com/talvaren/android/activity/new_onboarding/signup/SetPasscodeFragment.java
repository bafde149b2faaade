/*
 * Collects a four-digit passcode on a custom numeric keypad and opens the confirm-passcode screen
 * as soon as four digits are entered, passing the digits along. The keypad listener is attached in
 * onCreateView and receives the whole entry on every change.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;

import app.binding.PassCodeSetBinding;

public class SetPasscodeFragment extends Fragment {
    PassCodeSetBinding binding;

    /**
     * Called with the full entry so far, and the indicator is set to its length, so an entry of
     * "12" shows two filled places.
     */
    CustomNumericKeyBoard.OnNumberPadListener onNumberPadListener = currentPin -> {
        try {
            binding.passcodeSet.setPasscodeLength(currentPin.length());
            if (currentPin.length() == 4) {
                Bundle b = new Bundle();
                b.putString("code", currentPin);
                ((OnboardingMainActivity) requireActivity()).navigateToScreen("confirm_passcode_screen", b);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_set_pass_code, container, false);
        binding = PassCodeSetBinding.bind(rootView);
        try {

            binding.numbericSetPasscode.setOnNumberPadListener(onNumberPadListener);
            // The maximum of 4 matches the length at which the listener moves on.
            binding.numbericSetPasscode.setMaxValue(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRootView();
    }
}
