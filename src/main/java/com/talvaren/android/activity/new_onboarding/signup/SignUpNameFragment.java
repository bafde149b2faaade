/*
 * Collects the user's full name during onboarding and, once it passes validation, hands it to the
 * country screen in a bundle under "name". onCreateView inflates and binds the view by hand and
 * throws, naming the first required view it cannot find. One click listener serves both the
 * continue button and the distributor link, telling them apart by view id. onResume rereads the
 * code held statically in DistributorCodeHolder, so returning from DistributorActivity refreshes
 * the link text.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.startup.signup.DistributorActivity;
import com.talvaren.android.activity.startup.signup.DistributorCodeHolder;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

import app.binding.SignUpBinding;

public class SignUpNameFragment extends Fragment {

    /**
     * Set only in onCreateView, once every view is found; the click handler and validation read
     * the name field through it.
     */
    SignUpBinding binding;

    @Override
    public final void onResume() {
        super.onResume();
        // These views are looked up on requireView rather than through binding; onResume runs
        // after onCreateView, so the view exists here.
        TextView tvAccount = requireView().findViewById(R.id.tvAccount);
        TextView tvSign = requireView().findViewById(R.id.tvSign);
        // A null or empty code shows the prompt to enter one; otherwise the linked code is shown
        // and the link offers to change it.
        if (DistributorCodeHolder.distributorCode != null && !DistributorCodeHolder.distributorCode.isEmpty()){
            tvAccount.setText(getString(R.string.linked_to) + " " + DistributorCodeHolder.distributorCode);
            tvSign.setText(getString(R.string.change));
        }else {
            tvAccount.setText(getString(R.string.have_a_distributor_code));
            tvSign.setText(getString(R.string.enter_code));
        }
    }

    /**
     * Shared by both clickable views. Any exception, including a failed cast of the host to
     * OnboardingMainActivity, is printed and the tap is dropped.
     */
    DebouncedClickListener onSingleClickListener = new DebouncedClickListener() {

        @SuppressLint("NonConstantResourceId")
        @Override
        public final void onDebouncedClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.buttonSignUp:
                        if (validateFullName()) {
                            Bundle bundle = new Bundle();
                            // Only leading whitespace is removed and trailing spaces stay, so "
                            // Ana Lee " is passed on as "Ana Lee ".
                            bundle.putString("name", binding.edFullName.getText().replaceFirst("^\\s+", ""));
                            ((OnboardingMainActivity) requireActivity()).navigateToScreen("sign_up_country_screen", bundle);
                        }
                        break;
                    case R.id.tvSign:
                        // Opens the distributor code screen; the chosen code comes back through
                        // DistributorCodeHolder, which onResume reads again.
                        startActivity(new Intent(requireActivity(), DistributorActivity.class));
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /*validation*/
    public final boolean validateFullName() {
        // Rejects names under two characters after trimming, then requires the whole untrimmed
        // text to be ASCII letters and spaces. " A " fails the length check, "Anne-Marie" and
        // "José" fail the alphabet check, and "Ana Lee" passes. Each failure sets an error on the
        // field; an exception returns false with no error shown.
        try {
            if (binding.edFullName.getText().trim().isEmpty() || binding.edFullName.getText().trim().length() < 2) {
                binding.edFullName.setErrorText(getString(R.string.validation_full_name));
                return false;
            } else if (!binding.edFullName.getText().matches("[a-zA-Z ]+")) {
                binding.edFullName.setErrorText(getString(R.string.only_alphabets_allowed));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /*Initialization*/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // id of the view checked last, reported when a required view is missing
        int missingId = R.id.buttonSignUp;
        // Each lookup is nested in the previous one and updates missingId first, so the exception
        // below names the first required view that was absent.
        CustomMaterialButton buttonSignUp = (CustomMaterialButton) b_2.findChildViewById(rootView, R.id.buttonSignUp);
        if (buttonSignUp != null) {
            missingId = R.id.edFullName;
            CustomEditText edFullName = (CustomEditText) b_2.findChildViewById(rootView, R.id.edFullName);
            if (edFullName != null) {
                missingId = R.id.tvAccount;
                TextView tvAccount = (TextView) b_2.findChildViewById(rootView, R.id.tvAccount);
                if (tvAccount != null) {
                    missingId = R.id.tvSign;
                    TextView tvSign = (TextView) b_2.findChildViewById(rootView, R.id.tvSign);
                    if (tvSign != null) {
                        missingId = R.id.tvSignUpDesc;
                        TextView tvSignUpDesc = (TextView) b_2.findChildViewById(rootView, R.id.tvSignUpDesc);
                        if (tvSignUpDesc != null) {
                            missingId = R.id.tvSignUpHeader;
                            TextView tvSignUpHeader = (TextView) b_2.findChildViewById(rootView, R.id.tvSignUpHeader);
                            if (tvSignUpHeader != null) {
                                // The layout root is cast to ScrollView, so fragment_sign_up must
                                // have a ScrollView at its root.
                                binding = new SignUpBinding((ScrollView) rootView, buttonSignUp, edFullName,
                                        tvAccount, tvSign, tvSignUpDesc, tvSignUpHeader);
                                try {
                                    binding.buttonSignUp.setOnClickListener(onSingleClickListener);
                                    binding.tvSign.setOnClickListener(onSingleClickListener);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that id goes into the
        // message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
