/*
 * Shows a mobile-number form that starts a forgot-password request by SMS. Creating the view wires
 * the back and send buttons and fetches the country list, whose first entry supplies the phone
 * code prefixed to the typed number. SubmitClickListener calls validateMobileNumber, which fills
 * userId and authType, and then submitForgotPassword posts the body from buildRequestBody. Results
 * come back through the ApiCallback methods keyed by request URL: response objects to onError2,
 * message strings to onComplete and raw JSON to onJsonResponse. Each outcome either shows a
 * message or starts ForgotPasswordActivity at a chosen screen.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.forgotpassword.SecurityQuestionsResponse;
import app.binding.SendOtpBinding;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.parsing_pojoUtility.AuthVerifyRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CountryListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import org.json.JSONObject;

public class ForgotPasswordErrorEmailFragment extends Fragment implements ApiCallback {
    /**
     * Phone code of the first country in the list; it is null until the country list arrives,
     * which validateMobileNumber checks before accepting input.
     */
    private String countryPhoneCode;

        private String type = "phone";
        private RestRepository repository;
        private String fromScreen = "";
        /**
         * Phone code plus typed digits, written by validateMobileNumber; it is sent as one_fa_mode
         * in the request and passed on as the one_fa_mode extra.
         */
        private String userId;
        /**
         * authType is set to "sms" during validation; request_id is taken from a successful
         * forgot-password response.
         */
        private String authType, request_id;

        private SendOtpBinding binding;

    /**
     * These static accessors let the listener classes in this package reach the fragment's private
     * view binding and repository.
     */
    public static SendOtpBinding getBinding(ForgotPasswordErrorEmailFragment fragment) {
        return fragment.binding;
    }

    public static RestRepository getRepository(ForgotPasswordErrorEmailFragment fragment) {
        return fragment.repository;
    }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            binding = SendOtpBinding.inflate(inflater, container, false);
            repository = RestRepository.getInstance();
            try {
                binding.imgBack.setOnClickListener(new CloseActivityListener(this));
                binding.buttonSendOtp.setOnClickListener(new SubmitClickListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Starts the country-list load at once, so the phone code is usually ready before
                // the user taps send; the reply lands in onError2.
                repository.getCountries(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return binding.getRoot();
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

    public static void submitForgotPassword(ForgotPasswordErrorEmailFragment fragment) {
        // Show progress bar
        fragment.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            // The body is built from userId and authType as they stand, so validation must have
            // run first.
            fragment.repository.postDynamicUrl(fragment, fragment.buildRequestBody(), "v3/user_forgot_password/");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        @Override
        public final void onJsonResponse(JSONObject response, String method) {
            // The raw JSON is parsed into the same response type used for forgot-password results.
            SecurityQuestionsResponse securityQuestionsResponse = new com.google.gson.Gson().fromJson(response.toString(), SecurityQuestionsResponse.class);
            // Only error code "10429" is acted on here, and only while attached to an activity; it
            // replaces this screen with ForgotPasswordActivity showing the error screen for that
            // code, and other codes fall through silently.
            if (securityQuestionsResponse != null && securityQuestionsResponse.getErrorStatus() != null && "10429".equals(securityQuestionsResponse.getErrorStatus().getErrorCode()) && getActivity() != null) {
                Intent intent = new Intent(getActivity(), ForgotPasswordActivity.class);
                intent.putExtra("fromScreen", "forgotPasswordError");
                intent.putExtra("error_code", securityQuestionsResponse.getErrorStatus().getErrorCode());
                startActivity(intent);
                getActivity().finish();
            }
        }
        @Override
        public final void onError2(Object object, String Url) {
            // Hides the overlay first, so every outcome below, including the retry snackbar,
            // leaves the form usable.
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            try {
                if (Url.equalsIgnoreCase("v1/country/list/")) {
                    CountryListResponse countryListResponse = (CountryListResponse) object;
                    // Success requires a true status and a non-null data list; the list is stored
                    // in ApplicationData and the first entry's phone code becomes the prefix.
                    if (countryListResponse != null && countryListResponse.getStatus() && countryListResponse.getData() != null) {
                        ApplicationData.instance.setCountryList(countryListResponse);
                        countryPhoneCode = countryListResponse.getData().get(0).getCountryPhoneCode();
                    } else {
                        AppUtils.showSnackbarWithAction(
                                getActivity().findViewById(android.R.id.content),
                                getString(R.string.something_wrong),
                                getString(R.string.retry),
                                new DebouncedClickListener() {
                                    @Override
                                    public final void onDebouncedClick(View v) {
                                        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                                        repository.getCountries(ForgotPasswordErrorEmailFragment.this);
                                    }
                                }
                        );
                    }
                } else if (Url.equalsIgnoreCase("v3/user_forgot_password/")) {
                    SecurityQuestionsResponse securityQuestionsResponse = (SecurityQuestionsResponse) object;

                    // A missing response, error status or error code is reported with the generic
                    // error code.
                    if (securityQuestionsResponse != null && securityQuestionsResponse.getErrorStatus() != null && securityQuestionsResponse.getErrorStatus().getErrorCode() != null) {
                        // Code "00000" leads on only when both the request id and a message are
                        // present; otherwise nothing happens and the form stays.
                        if (securityQuestionsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")) {
                            if (securityQuestionsResponse.getData() != null && securityQuestionsResponse.getData().getRequestId() != null) {
                                if (securityQuestionsResponse.getMessage() != null) {
                                    // The new request id goes with userId as one_fa_mode and with
                                    // authType to ForgotPasswordActivity, whose fromScreen
                                    // "forgotPassword" opens the OTP screen.
                                    request_id = securityQuestionsResponse.getData().getRequestId();
                                    Toast.makeText(getActivity(), securityQuestionsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getActivity(), ForgotPasswordActivity.class);
                                    intent.putExtra("fromScreen", "forgotPassword");
                                    intent.putExtra("request_id", request_id);
                                    intent.putExtra("one_fa_mode", userId);
                                    intent.putExtra("auth_type", authType);
                                    startActivity(intent);
                                }

                            }
                        } else if (securityQuestionsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("40001")) {
                            // For "40001" the server message is shown and the user stays on this
                            // form.
                            Toast.makeText(getActivity(), securityQuestionsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (securityQuestionsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("40002")) {
                            // For "40002" a new ForgotPasswordActivity opens with fromScreen
                            // "email_not_verified", which shows this same fragment again; the
                            // current one is not finished.
                            Intent intent = new Intent(getActivity(), ForgotPasswordActivity.class);
                            intent.putExtra("fromScreen", "email_not_verified");
                            startActivity(intent);

                        } else {
                            // Any other code goes to the shared handler with the server's message.
                            AppUtils.handleErrorCode(
                                    requireActivity(),
                                    securityQuestionsResponse.getErrorStatus().getErrorCode(),
                                    0,
                                    securityQuestionsResponse.getMessage()
                            );
                        }

                    } else {
                        AppUtils.handleErrorCode(
                                getActivity(),
                                AppUtils.SOMETHING_ERROR_CODE,
                                0,
                                ""
                        );
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onComplete(String message, String Url) {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            try {
                // The exact connectivity message is matched first, so a network failure on either
                // request is shown as a network error instead of getting the per-URL handling
                // below.
                if (message.equalsIgnoreCase("Check your internet connection")) {
                    AppUtils.handleErrorCode(
                            requireActivity(),
                            AppUtils.NETWORK_ERROR_CODE,
                            0,
                            message
                    );
                } else if (Url.equalsIgnoreCase("v1/country/list/")) {
                    // Retry here does not show the overlay again, unlike the retry offered in
                    // onError2.
                    AppUtils.showSnackbarWithAction(
                            getActivity().findViewById(android.R.id.content),
                            getString(R.string.something_wrong),
                            getString(R.string.retry),
                            new DebouncedClickListener() {
                                @Override
                                public final void onDebouncedClick(View v) {
                                    repository.getCountries(ForgotPasswordErrorEmailFragment.this);
                                }
                            }
                    );
                } else if (Url.equalsIgnoreCase("v3/user_forgot_password/")) {
                    AppUtils.handleErrorCode(
                            requireActivity(),
                            AppUtils.SOMETHING_ERROR_CODE,
                            0,
                            ""
                    );

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static boolean validateMobileNumber(ForgotPasswordErrorEmailFragment fragment) {
            // userId and authType are overwritten on every attempt, so the request carries the
            // number typed at the last validation.
            fragment.userId = fragment.countryPhoneCode+fragment.binding.edCountryEdittext.getText();
            fragment.authType="sms";
            boolean isValid = true;

            // Without a loaded phone code the number cannot be built, so the country list is
            // requested again and the number is not accepted yet.
            if (fragment.countryPhoneCode == null) {
                fragment.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                fragment.repository.getCountries(fragment);
                return false;
            }

            // A number of 9 characters fails and one of 10 or more passes; the length counts every
            // character entered, not only digits, and the phone code is not included.
            if (fragment.binding.edCountryEdittext.getText() == null || fragment.binding.edCountryEdittext.getText().isEmpty() ||
                    fragment.binding.edCountryEdittext.getText().length() < 10) {
                fragment.binding.edCountryEdittext.setErrorText("Please enter valid mobile number");
                isValid = false;
            }

            return isValid;
        }

        public final com.google.gson.JsonObject buildRequestBody(){
            try {

                AuthVerifyRequest request = new AuthVerifyRequest();

                request.setOneFaMode(userId);
                request.setAuthType(authType);
                request.setCallingSequence(1);

                return (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(request);
            } catch (Exception e) {
                // Any exception is handed to printStackTraceAndNewJson, whose result becomes the
                // body.
                return androidx.activity.b_2.printStackTraceAndNewJson(e);
            }
        }
}
