/*
 * Runs the sign-up step that takes a mobile number. It checks the number and the terms tick,
 * builds a request and sends it through RestRepository, then handles the answer in onError2 or
 * onComplete according to the request tag. The request needs the country list cached in
 * ApplicationData, so when that list is absent it is fetched first, and a good country answer
 * leads straight into sign-up. A good sign-up answer is cached as the user profile and opens the
 * OTP screen, while an existing user is sent to sign in after a delay.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.new_onboarding.terms_conditions.TermsAndConditionsActivity;
import com.talvaren.android.activity.startup.signup.DistributorCodeHolder;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CountryListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.onboarding2.SignUpResponse;
import app.signup.SignUpRequest;
import compat.ColorUtils;
import app.binding.SignUpBinding2;

public class SignUpCountryFragment extends Fragment implements ApiCallback {
    SignUpBinding2 binding;
    RestRepository repository;
    /**
     * Set by buildSignUpRequest and kept across calls, so a later request with no matching entry
     * reuses the earlier value.
     */
    String countryCodeId;
    /**
     * Filled from the "name" argument in onCreate, and stays empty when there is none.
     */
    String name = "";

    /**
     * Turns the terms phrase in the agreement text into a link. A tap opens
     * TermsAndConditionsActivity with the page address under the "data" extra, and the phrase is
     * drawn without underline in the bg_0461E5 colour.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            try {
                Intent data = new Intent(requireActivity(), TermsAndConditionsActivity.class);
                data.putExtra("data", "https://mobile-screens.example/platform-t&c?param=platform");
                startActivity(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ColorUtils.getColor(requireActivity(), R.color.bg_0461E5));

        }
    };

    /**
     * Handles the sign-up button. The form is checked first, so a bad number or an unticked box
     * shows its message and sends nothing. The progress overlay stays visible until onError2 or
     * onComplete hides it.
     */
    DebouncedClickListener onSingleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            try {
                if (v.getId() == R.id.buttonSignUp && isFormValid()) {
                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    // buildSignUpRequest reads the country list to find the country code, so the
                    // request is built only once that list is present and non-empty.
                    if (ApplicationData.instance.getCountryList() != null && ApplicationData.instance.getCountryList().getData() != null && ApplicationData.instance.getCountryList().getData().size() > 0) {
                        MixpanelEvents.trackSectionStatus(requireActivity(), "Verify mobile", "SignUpCountryFragment", true);
                        // The tag "v5/sign_up/" must match the case in onError2 and the checks in
                        // onComplete, which choose their handling by it.
                        repository.executeRequest("v5/sign_up/", SignUpCountryFragment.this, repository.apiInterface.register(buildSignUpRequest()));
                    } else {
                        // the sign-up request needs the country list, fetch it first
                        repository.getCountries(SignUpCountryFragment.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Retry action of the snackbar shown when the country list fails; a good answer then leads
     * into sign-up through onError2.
     */
    DebouncedClickListener snackBarOnSingleClick = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
            repository.getCountries(SignUpCountryFragment.this);
        }
    };
    /**
     * Runs a second after an existing-user answer, when the fragment may already be detached, so
     * it checks first. It finishes the activity so that back does not return to sign-up.
     */
    Runnable runnable = () -> {
        boolean isAdded = getActivity() != null && isAdded();
        if (isAdded) {
            startActivity(new Intent(requireActivity(), SignInActivity.class).putExtra("fromScreen", "signIn"));
            requireActivity().finish();
        }
    };

    /**
     * Receives each parsed answer, good or bad, with its request tag and routes by the tag. The
     * overlay is hidden first and shown again only when another request is chained. Any exception
     * is printed, and for sign-up it is also reported through logFragmentErrorWithTag.
     */
    @Override
    public void onError2(Object callResponse, String tag) {
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            switch (tag) {
                case "v5/sign_up/":
                    // Success needs status true, data present and an error code equal to
                    // AppUtils.SUCCESS_CODE; a true status with any other code falls to the
                    // branches below.
                    if (callResponse != null && ((SignUpResponse) callResponse).isStatus() && ((SignUpResponse) callResponse).getData() != null && ((SignUpResponse) callResponse).getErrorStatus() != null && ((SignUpResponse) callResponse).getErrorStatus().getCode() != null && ((SignUpResponse) callResponse).getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        MixpanelEvents.trackChannelError(requireActivity(), "get otp", "SignUpCountryFragment", ((SignUpResponse) callResponse).isStatus(), "", "mobile");
                        Bundle b = new Bundle();
                        // The data goes to the OTP screen in the bundle, and the whole answer is
                        // also cached as the profile below.
                        b.putSerializable("sign_up_data", ((SignUpResponse) callResponse).getData());
                        // the bank SDK's screens read the mobile number from the sign-up answer, as the legacy sign-up kept it,
                        // and the transfer abroad its bank details: none linked yet at sign-up
                        JsonObject signUpAnswer = new Gson().toJsonTree(callResponse).getAsJsonObject();
                        signUpAnswer.getAsJsonObject("data").add("yes_bank_details", new JsonObject());
                        // The answer is moved through its JSON tree because SignUpResponse and
                        // UserProfileResponse are separate classes; the added empty object sits
                        // under "data".
                        ApplicationData.instance.setSignUpResponse(new Gson().fromJson(signUpAnswer, com.talvaren.android.response_pojoUtility.api_response_pojo.UserProfileResponse.class));

                        ((OnboardingMainActivity) requireActivity()).navigateToScreen("confirm_otp_screen", b);
                    } else if (callResponse != null && ((SignUpResponse) callResponse).getErrorStatus() != null && ((SignUpResponse) callResponse).getErrorStatus().getCode() != null) {
                        // Code "30029" gets only a generic retry toast instead of
                        // AppUtils.handleErrorCode.
                        if (((SignUpResponse) callResponse).getErrorStatus().getCode().equalsIgnoreCase("30029")) {
                            MixpanelEvents.trackChannelError(requireActivity(), "get otp", "SignUpCountryFragment", ((SignUpResponse) callResponse).isStatus(), ((SignUpResponse) callResponse).getMessage(), "mobile");
                            boolean isAdded = requireActivity() != null && isAdded();
                            if (isAdded)
                                Toast.makeText(requireActivity(), getString(R.string.something_wrong_please_try_again), Toast.LENGTH_SHORT).show();
                        } else {
                            MixpanelEvents.trackChannelError(requireActivity(), "get otp", "SignUpCountryFragment", ((SignUpResponse) callResponse).isStatus(), ((SignUpResponse) callResponse).getMessage(), "mobile");
                            // Any other code is shown through AppUtils.handleErrorCode with the
                            // server's message.
                            AppUtils.handleErrorCode(requireActivity(), ((SignUpResponse) callResponse).getErrorStatus().getCode(), 0, ((SignUpResponse) callResponse).getMessage());
                            // an already registered user is sent on to sign in
                            if (((SignUpResponse) callResponse).getData() != null && ((SignUpResponse) callResponse).getData().isExistingUser())
                                new Handler().postDelayed(runnable, 1000);
                        }
                    } else {
                        // A missing answer, or one without an error code, counts as a generic
                        // failure, and the reported status is false when the answer is null.
                        MixpanelEvents.trackChannelError(requireActivity(), "get otp", "SignUpCountryFragment", callResponse != null && ((SignUpResponse) callResponse).isStatus(), getString(R.string.oops_something_wrong), "mobile");
                        AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                case "v1/country/list/":
                    // A good list is cached in ApplicationData for later attempts and the sign-up
                    // request is sent at once, which is how the button's fetch-first path
                    // completes.
                    CountryListResponse countryListResponse = (CountryListResponse) callResponse;
                    if (countryListResponse != null && countryListResponse.getStatus() && countryListResponse.getData() != null) {
                        ApplicationData.instance.setCountryList(countryListResponse);
                        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                        repository.executeRequest("v5/sign_up/", SignUpCountryFragment.this, repository.apiInterface.register(buildSignUpRequest()));
                        break;
                    } else {
                        // A failed list answer offers a retry that fetches the list again.
                        AppUtils.showSnackbarWithAction(requireActivity().findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), snackBarOnSingleClick);
                    }
                    break;

            }
        } catch (Exception e) {
            if (tag.equalsIgnoreCase("v5/sign_up/"))
                AppUtils.logFragmentErrorWithTag(this, "get otp", "SignUpCountryFragment", e, "mobile");
            e.printStackTrace();
        }
    }

    /**
     * Called when a request fails without a parsed answer, with an error text and the tag, and
     * does nothing once the fragment is no longer attached. The binding check covers a view that
     * may already be gone.
     */
    @Override
    public void onComplete(String error, String tag) {
        if (isAdded()) {
            try {
                if (binding != null) binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                if (tag.equalsIgnoreCase("v5/sign_up/"))
                    MixpanelEvents.trackChannelError(requireActivity(), "get otp", "SignUpCountryFragment", false, error, "mobile");

                // The network case is recognised only by this exact text, ignoring case; any other
                // text falls to the tag checks.
                if (error.equalsIgnoreCase("Check your internet connection")) {
                    AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, 0, error);
                } else if (tag.equalsIgnoreCase("v1/country/list/")) {
                    // A failed country list offers a retry instead of the generic error handling.
                    AppUtils.showSnackbarWithAction(requireActivity().findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), snackBarOnSingleClick);
                } else {
                    AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, error);
                }
            } catch (Exception e) {
                if (tag.equalsIgnoreCase("v5/sign_up/"))
                    AppUtils.logFragmentErrorWithTag(this, "get otp", "SignUpCountryFragment", e, "mobile");
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns true only when the number passes every check and the terms are ticked; each failed
     * number check puts the same message on the field, and an exception also gives false. For
     * example, "5123456789" fails on its leading 5, "7777777777" fails as one repeated digit, and
     * "9876543210", if accepted by isTenDigitNumber, passes every number check and leaves only the
     * terms check.
     */
    public boolean isFormValid() {
        try {
            if (binding.edCountryEdittext.getText().isEmpty()) {
                binding.edCountryEdittext.setErrorText(getString(R.string.validation_mobile_number));
                return false;
            } else if (!androidx.media3.common.util.a_2.isTenDigitNumber(binding.edCountryEdittext.getText())) {
                binding.edCountryEdittext.setErrorText(getString(R.string.validation_mobile_number));
                return false;
            } else if (binding.edCountryEdittext.getText().startsWith("0") || binding.edCountryEdittext.getText().startsWith("1") || binding.edCountryEdittext.getText().startsWith("2") || binding.edCountryEdittext.getText().startsWith("3") || binding.edCountryEdittext.getText().startsWith("4") || binding.edCountryEdittext.getText().startsWith("5")) {
                binding.edCountryEdittext.setErrorText(getString(R.string.validation_mobile_number));
                return false;
            } else if (binding.edCountryEdittext.getText().equalsIgnoreCase("0000000000") || binding.edCountryEdittext.getText().equalsIgnoreCase("1111111111") || binding.edCountryEdittext.getText().equalsIgnoreCase("2222222222") || binding.edCountryEdittext.getText().equalsIgnoreCase("3333333333") || binding.edCountryEdittext.getText().equalsIgnoreCase("4444444444") || binding.edCountryEdittext.getText().equalsIgnoreCase("5555555555") || binding.edCountryEdittext.getText().equalsIgnoreCase("6666666666") || binding.edCountryEdittext.getText().equalsIgnoreCase("7777777777") || binding.edCountryEdittext.getText().equalsIgnoreCase("8888888888") || binding.edCountryEdittext.getText().equalsIgnoreCase("9999999999")) {
                binding.edCountryEdittext.setErrorText(getString(R.string.validation_mobile_number));
                return false;
            } else if (!binding.termsCheckBox.isChecked()) {
                Toast.makeText(requireActivity(), getString(R.string.please_accept_terms), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Assembles the sign-up JSON with Gson from the name, the typed number, the country code, the
     * FCM token when known, the device type, the distributor code and the terms tick. It expects
     * ApplicationData to hold a country list, and any exception goes to the catch.
     */
    public JsonObject buildSignUpRequest() {
        try {
            SignUpRequest signUpRequest = new SignUpRequest();
            signUpRequest.setName(name);
            signUpRequest.setMobile(binding.edCountryEdittext.getText());


            // the country code sent is the id of the "IND" entry
            for (int i = 0; i < ApplicationData.instance.getCountryList().getData().size(); i++) {
                if (ApplicationData.instance.getCountryList().getData().get(i).getCountryIsoCode().equalsIgnoreCase("IND")) {
                    countryCodeId = ApplicationData.instance.getCountryList().getData().get(i).getCountryId();
                }
            }
            // When no id was found, the country code is sent as an empty string instead of being
            // left unset.
            if (countryCodeId != null && !countryCodeId.isEmpty()) {
                signUpRequest.setCountryCode(countryCodeId);
            } else {
                signUpRequest.setCountryCode("");
            }
            // Without a token, the request's token field is left as it is.
            if (ApplicationData.instance.getFcmToken() != null) {
                signUpRequest.setFcmToken(ApplicationData.instance.getFcmToken());
            }
            signUpRequest.setDeviceTypeAndroid();
            signUpRequest.clearReferralId();
            signUpRequest.setDistributorCode(DistributorCodeHolder.distributorCode);
            signUpRequest.setAcceptTAndC(binding.termsCheckBox.isChecked());
            return (JsonObject) new Gson().toJsonTree(signUpRequest);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository is taken here so it exists before any click or callback uses it.
        repository = RestRepository.getInstance();
        try {
            // name is replaced only when the key is present.
            if (getArguments() != null && getArguments().containsKey("name")) {
                name = getArguments().getString("name");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sign_up_country, container, false);
        binding = SignUpBinding2.bind(rootView);
        try {
            // The header shows the greeting, a comma and the first word of name: for "A B" it ends
            // in ", A", and an empty name leaves only ", " after the greeting.
            String greeting = getString(R.string.namastey).concat(", ");
            String firstName = name;
            try {
                firstName = firstName.split(" ")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.tvSignUpCountryHeader.setText(greeting.concat(firstName));
            binding.buttonSignUp.setOnClickListener(onSingleClickListener);

            String getString = getString(R.string.i_agree_sign_up_terms);
            // Chooses by app language which phrase in the agreement text becomes clickable: the
            // Hindi phrase when the language is "hi", otherwise "Terms and conditions".
            String key = AppUtils.getAppLanguage(requireActivity()).equalsIgnoreCase("hi") ? "नियमों और शर्तों" : "Terms and conditions";
            AppUtils.setClickableSpan(binding.tvTc, getString, key, clickableSpan);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }
}
