/*
 * Shows the screen that ends sign-up, whose single button opens the quick KYC screen through
 * OnboardingMainActivity. The button listener is set in onCreateView and builds its arguments on
 * each click.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.binding.SignUpBinding3;

public class SignUpDoneFragment extends Fragment {
    SignUpBinding3 binding;
    DebouncedClickListener onSingleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            try {
                Bundle b = new Bundle();
                // Each click makes a fresh Bundle whose only argument for the KYC screen is
                // "updateFrom" set to "yes_bank_kyc".
                b.putString("updateFrom", "yes_bank_kyc");
                ((OnboardingMainActivity) requireActivity()).navigateToScreen("quick_kyc_screen",b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned root itself.
        View rootView = inflater.inflate(R.layout.fragment_sign_up_done, container, false);
        binding = SignUpBinding3.bind(rootView);
        try {
            binding.buttonSignUp.setOnClickListener(onSingleClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }
}
