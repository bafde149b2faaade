/*
 * Runs the screen where a user signs in or asks for a forgot-password OTP by phone number or
 * email. It checks the input, then sends either a login request or a forgot-password request
 * through the shared RestRepository, passing itself as the ApiCallback. Results come back keyed by
 * URL: parsed responses to onError2, raw JSON to onJsonResponse and failures to onComplete. The
 * country list is fetched on start and cached in ApplicationData. Login needs that list, and a
 * forgot-password request by phone needs countryPhoneCode from it, so a missing list triggers a
 * refetch instead of the request. The fields type, fromScreen, userId and authType are written by
 * the tab listener, setupScreen and validateInput, then read when building requests and filling
 * extras for the next screens.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.deactivation.DeactivationResultActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChooseLanguageBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.parsing_pojoUtility.AuthVerifyRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AuthResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CountryListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.util.SessionAuthenticator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import app.binding.SignInBinding;
import app.forgotpassword.SecurityQuestionsResponse;
import prefs.PrefKeys;
import prefs.PrefsUtil;
import app.request.LoginRequest;
import app.request.RequestEnvelope;
import unnamed.ErrorText;

public class SignInActivity extends BaseActivity implements ApiCallback {
    /**
     * Either "phone" or "email", switched by the tab listener; it decides which field
     * validateInput reads and which auth type buildSignInRequest sends.
     */
    private String type = "phone";
    /**
     * Stays empty unless the intent supplies it. Only "signIn" or "forgotPassword"
     * (case-insensitive) make the button send anything; with any other value validateInput runs
     * but no request follows.
     */
    private String fromScreen = "";
    /**
     * Filled from a successful forgot-password response and passed on to ForgotPasswordActivity.
     */
    private String request_id;
    /**
     * Set by buildSignInRequest to the id of the country whose code is "IND"; it keeps its earlier
     * value if a later scan finds no match.
     */
    String countryCodeId;
    private SignInBinding binding;
    private RestRepository repository;
    /**
     * userId and authType are written by validateInput before it checks validity; countryPhoneCode
     * stays null until the country list response arrives in onError2.
     */
    private String userId, authType,countryPhoneCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
            repository = RestRepository.getInstance();
            // Clears the cached user config, the stored session and the first-time flag before any
            // UI setup, so this screen starts from a signed-out state.
            ApplicationData.instance.setUserConfigResponse(null);
            PrefsUtil.clearSession(this);
            PrefsUtil.putPref(this, Boolean.FALSE, PrefKeys.IS_FIRST_TIME);
            setupScreen();
            // The overlay stays up until the country list callback hides it in onError2 or
            // onComplete.
            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
            try {
                repository.getCountries(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads fromScreen from the intent, sets labels for that mode, and wires the language, tab,
     * sign-up and main button listeners; it relies on binding already being inflated in onCreate.
     */
    public final void setupScreen() {
        try {
            // With no extra, fromScreen stays empty, so neither branch below matches and the
            // layout's default texts remain.
            if (getIntent() != null && getIntent().getStringExtra("fromScreen") != null) {
                fromScreen = getIntent().getStringExtra("fromScreen");
            }

            if (fromScreen.equalsIgnoreCase("signIn")) {
                binding.imgLanguage.setVisibility(View.VISIBLE);
                binding.txvLabel.setText(getString(R.string.sign_in_to_appreciate));
                binding.buttonSignIn.setText(getString(R.string.sign_in));

            } else if (fromScreen.equalsIgnoreCase("forgotPassword")) {
                binding.imgLanguage.setVisibility(View.GONE);
                binding.txvLabel.setText(getString(R.string.forgot_password_cap));
                binding.buttonSignIn.setText(getString(R.string.send_me_an_otp));
                binding.imgLanguage.setVisibility(View.GONE);
            }

            binding.imgLanguage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                        ChooseLanguageBottomSheet languageSheet =new ChooseLanguageBottomSheet();
                        languageSheet.setCancelable(true);
                        languageSheet.show(getSupportFragmentManager(), languageSheet.getTag());
                }
            });
            // One listener serves both tabs and branches on the clicked view id. Switching tabs
            // hides the other field but keeps its text, and validateInput reads only the field for
            // the current type.
            View.OnClickListener tabClickListener = v -> {
                if (v.getId() == R.id.ll_mobile) {
                    type = "phone";
                    binding.indicatorMobile.setVisibility(View.VISIBLE);
                    binding.indicatorEmail.setVisibility(View.INVISIBLE);
                    binding.tvMobile.setTextColor(ContextCompat.getColor(this, R.color.text_0461E5));
                    binding.tvEmail.setTextColor(ContextCompat.getColor(this, R.color.text_A3A2AF));
                    binding.edEmail.setVisibility(View.INVISIBLE);
                    binding.edCountryEdittext.setVisibility(View.VISIBLE);
                    binding.edCountryEdittext.requestEditTextFocus();
                } else if (v.getId() == R.id.ll_email) {
                    type = "email";
                    binding.indicatorMobile.setVisibility(View.INVISIBLE);
                    binding.indicatorEmail.setVisibility(View.VISIBLE);
                    binding.tvMobile.setTextColor(ContextCompat.getColor(this, R.color.text_A3A2AF));
                    binding.tvEmail.setTextColor(ContextCompat.getColor(this, R.color.text_0461E5));
                    binding.edEmail.setVisibility(View.VISIBLE);
                    binding.edCountryEdittext.setVisibility(View.INVISIBLE);
                    binding.edEmail.requestEditTextFocus();
                }
            };
            binding.llMobile.setOnClickListener(tabClickListener);
            binding.llEmail.setOnClickListener(tabClickListener);

            binding.txvSignUp.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                        AppUtils.logScreenEvent(SignInActivity.this,
                                "Sign_up_click",
                                "Login");
                        // Opens onboarding without finishing this activity, so Back returns here.
                        Intent intent= new Intent(SignInActivity.this, OnboardingMainActivity.class);
                        startActivity(intent);

                }
            });
            // Validates first, then picks the request by fromScreen. Each branch shows the
            // overlay, which the matching callback hides.
            binding.buttonSignIn.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                        if (validateInput()) {
                            if (fromScreen.equalsIgnoreCase("signIn")) {
                                // buildSignInRequest looks up the country id in the cached list,
                                // so login is sent only when that list is non-empty. Otherwise the
                                // list is refetched and the user has to tap again; onError2 does
                                // not resend the login.
                                if (ApplicationData.instance.getCountryList() != null &&
                                        ApplicationData.instance.getCountryList().getData() != null &&
                                        ApplicationData.instance.getCountryList().getData().size() > 0) {
                                    AnalyticsTracker.sendStatusEvent(SignInActivity.this,
                                            "get otp",
                                            "SignInActivity",
                                            true, "");
                                        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                                        repository.login(SignInActivity.this, buildSignInRequest());
                                } else {
                                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                                    repository.getCountries(SignInActivity.this);
                                }
                            } else if (fromScreen.equalsIgnoreCase("forgotPassword")) {
                                // A forgot-password request by phone needs countryPhoneCode as the
                                // number prefix. When it is still null the list is refetched, and
                                // the next tap runs validateInput again, which rebuilds userId
                                // with the code.
                                if (type.equalsIgnoreCase("phone") && countryPhoneCode == null) {
                                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                                    repository.getCountries(SignInActivity.this);
                                } else {
                                    requestOtp();
                                }
                            }
                        }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the overlay and posts the forgot-password body; the reply is handled under
     * "v3/user_forgot_password/" in onError2, or in onComplete on failure.
     */
    private void requestOtp() {
        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            repository.forgotPassword(this, buildLoginRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes userId and authType, as last set by validateInput, together with a calling
     * sequence of 1 into a Gson JsonObject. On any exception it returns the JsonObject from the
     * printStackTraceAndNewJson helper instead.
     */
    public final JsonObject buildLoginRequest() {
        try {
            AuthVerifyRequest request = new AuthVerifyRequest();
            request.setOneFaMode(userId);
            request.setAuthType(authType);
            request.setCallingSequence(1);
            return (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Returns true only for acceptable input. userId and authType are assigned before the check,
     * so they change even when validation fails.
     */
    private boolean validateInput() {
        boolean isValid = false;
        if (!type.equalsIgnoreCase("phone")) {
            userId = binding.edEmail.getText();
            authType = "email";
            // An email must be non-null, non-empty and match Patterns.EMAIL_ADDRESS; on failure
            // the error text is shown on the field.
            if (binding.edEmail.getText() == null || (binding.edEmail.getText().isEmpty()) ||
            !Patterns.EMAIL_ADDRESS.matcher(binding.edEmail.getText()).matches()) {
                binding.edEmail.setErrorText("Please enter valid email ID");
                return isValid;
            } else {
                isValid = true;
            }
        } else {
            // For sign-in the raw number is the user id. For forgot-password the country phone
            // code is prepended, e.g. code "91" and "9876543210" give "919876543210".
            if (fromScreen.equalsIgnoreCase("signIn")) {
                userId = binding.edCountryEdittext.getText();
            }else if (fromScreen.equalsIgnoreCase("forgotPassword")) {
                userId = countryPhoneCode+binding.edCountryEdittext.getText();
            }
            // The auth type here is "sms", while buildSignInRequest sends "phone" from the type
            // field. authType feeds the forgot-password body and the deactivation extras.
            authType = "sms";
            // This method checks only null, empty and length: "987654321" (9 characters) fails,
            // "9876543210" (10) passes.
            if (binding.edCountryEdittext.getText() == null || (binding.edCountryEdittext.getText().isEmpty() ||
                    binding.edCountryEdittext.getText().length() < 10)) {
                binding.edCountryEdittext.setErrorText("Please enter valid mobile number");
                return isValid;
            } else {
                isValid = true;
            }
        }
        return isValid;
    }


    /**
     * Builds the login envelope from the cached country list and the validated userId; the caller
     * has already checked that the list is non-empty.
     */
    private JsonObject buildSignInRequest() {
        JsonObject jsonObject = null;
        try {
            RequestEnvelope envelope = new RequestEnvelope();
            LoginRequest requestData = new LoginRequest();
            // Scans the whole list without breaking, so if several entries match "IND" the last
            // one wins.
            for(int i=0; i< ApplicationData.instance.getCountryList().getData().size(); i ++) {
                if(ApplicationData.instance.getCountryList().getData().get(i).getCountryCode().equalsIgnoreCase("IND")) {
                    countryCodeId = ApplicationData.instance.getCountryList().getData().get(i).getCountryId();
                }
            }
            // When no id was ever found, the country code is sent as an empty string.
            if(countryCodeId != null && !countryCodeId.isEmpty()) {
                requestData.setCountryCode(countryCodeId);
            }else {
                requestData.setCountryCode("");
            }
            if (type.equalsIgnoreCase("phone")) {
                requestData.setUsername(userId);
                requestData.setAuthType("phone");
                // Records the username as a Crashlytics custom key under the same label as the
                // auth type.
                FirebaseCrashlytics.getInstance().setCustomKey("phone",userId);
            } else {
                requestData.setUsername(userId);
                requestData.setAuthType("email");
                FirebaseCrashlytics.getInstance().setCustomKey("email",userId);
            }
            envelope.setRequestData(requestData);
            // The envelope is stored on ApplicationData as well as serialized for this request.
            ApplicationData.instance.setSignInRequest(envelope);
            Gson gson = new Gson();
            jsonObject = (JsonObject) gson.toJsonTree(envelope);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return jsonObject;
    }


    /**
     * Parses every raw JSON reply as SecurityQuestionsResponse, whatever the URL. Only error code
     * "10429" acts here: it opens ForgotPasswordActivity in error mode and finishes this screen;
     * all other replies are ignored.
     */
    @Override
    public final void onJsonResponse(JSONObject responseString, String url) {
        SecurityQuestionsResponse forgotPasswordResponse = new Gson().fromJson(responseString.toString(), SecurityQuestionsResponse.class);
        if (forgotPasswordResponse != null && forgotPasswordResponse.getErrorStatus() != null && "10429".equals(forgotPasswordResponse.getErrorStatus().getErrorCode())) {
            Intent intent = new Intent(this, ForgotPasswordActivity.class);
            intent.putExtra("fromScreen", "forgotPasswordError");
            intent.putExtra("error_code", forgotPasswordResponse.getErrorStatus().getErrorCode());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Handles parsed responses, branching on the request URL. The overlay is hidden first, and an
     * unknown URL does nothing more.
     */
    @Override
    public final void onError2(Object responseObj, String url) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            if (url.equalsIgnoreCase("v1/country/list/")) {
                CountryListResponse response = (CountryListResponse) responseObj;
                // On success the list is cached. countryPhoneCode comes from the first entry, so
                // every phone prefix uses that country's code. An empty data list throws at
                // get(0); the list is already cached by then, and the catch below only prints the
                // error.
                if (response != null && response.getStatus() && response.getData() != null) {
                    ApplicationData.instance.setCountryList(response);
                    countryPhoneCode = response.getData().get(0).getCountryPhoneCode();
                } else {
                    // The retry action shows the overlay again and refetches the list.
                    AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                            repository.getCountries(SignInActivity.this);
                        }
                    });
                }
            } else if (url.equalsIgnoreCase("v3/user_forgot_password/")) {
                AppUtils.hideKeyboard(this);
                SecurityQuestionsResponse resp = (SecurityQuestionsResponse) responseObj;
                if (resp != null && resp.getErrorStatus() != null && resp.getErrorStatus().getErrorCode() != null) {
                    if (resp.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")) {//success
                        // All three values must be present; if any is null, the user only sees the
                        // overlay and keyboard close.
                        if (resp.getData() != null &&  resp.getData().getRequestId() != null &&  resp.getMessage() != null) {
                            request_id = resp.getData().getRequestId();
                            Toast.makeText(this, resp.getMessage(), Toast.LENGTH_SHORT).show();
                                // Passes the mode, request id, user id and auth type on to the OTP
                                // step; this activity is not finished, so Back returns here.
                                Intent intent = new Intent(this, ForgotPasswordActivity.class);
                                intent.putExtra("fromScreen", fromScreen);
                                intent.putExtra("request_id", request_id);
                                intent.putExtra("one_fa_mode", userId);
                                intent.putExtra("auth_type", authType);
                                startActivity(intent);
                        }
                    } else if (resp.getErrorStatus().getErrorCode().equalsIgnoreCase("40001")) {
                        Toast.makeText(this,resp.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (resp.getErrorStatus().getErrorCode().equalsIgnoreCase("40002")) {
                            // Code 40002 opens ForgotPasswordActivity in its "email_not_verified"
                            // mode.
                            Intent intent = new Intent(this, ForgotPasswordActivity.class);
                            intent.putExtra("fromScreen", "email_not_verified");
                            startActivity(intent);
                    } else if (resp.getErrorStatus().getErrorCode().equalsIgnoreCase("40009")) {
                        // Code 40009 gets the same error-mode screen that onJsonResponse opens for
                        // 10429.
                        Intent intent = new Intent(this, ForgotPasswordActivity.class);
                        intent.putExtra("fromScreen", "forgotPasswordError");
                        intent.putExtra("error_code", resp.getErrorStatus().getErrorCode());
                        startActivity(intent);
                    } else {
                        // Any other code is passed to the shared AppUtils.handleErrorCode handler
                        // with the server message.
                        AppUtils.handleErrorCode(this, resp.getErrorStatus().getErrorCode(), 0, resp.getMessage());
                    }
                } else {
                    AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            } else if (url.equalsIgnoreCase("v5/login/")) {
                AuthResponse responseObjOnConfirmOTP = (AuthResponse) responseObj;
                // Success needs all of these: status true, data present, and an error code equal
                // to AppUtils.SUCCESS_CODE.
                if(responseObjOnConfirmOTP != null && responseObjOnConfirmOTP.getStatus()
                        && responseObjOnConfirmOTP.getData() != null
                        && responseObjOnConfirmOTP.getErrorStatus() != null
                        && responseObjOnConfirmOTP.getErrorStatus().getErrorCode() != null
                        && responseObjOnConfirmOTP.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {

                    MixpanelEvents.trackChannelError(SignInActivity.this,
                            "get otp",
                            "SignUpCountryFragment",
                            responseObjOnConfirmOTP.getStatus(), "","mobile");

                    // Resets the shared session-expired flag before moving on to OTP entry.
                    SessionAuthenticator.isSessionExpired = false;
                    Toast.makeText(this, "Please enter the OTP sent on your mobile.", Toast.LENGTH_SHORT).show();
                    // The OTP screen gets userId as "signingAs" and the request id from this
                    // response; this activity stays on the back stack.
                    Intent intent = new Intent(this, ConfirmOtpActivity.class);
                    intent.putExtra("fromScreen", fromScreen);
                    intent.putExtra("signingAs", userId);
                    intent.putExtra("request_id", responseObjOnConfirmOTP.getData().getRequestId());
                    startActivity(intent);

                }
                else if(responseObjOnConfirmOTP != null && responseObjOnConfirmOTP.getErrorStatus() != null && responseObjOnConfirmOTP.getErrorStatus().getErrorCode() != null) {
                    // Code 30029 is tracked and then shows a generic try-again toast.
                    if(responseObjOnConfirmOTP.getErrorStatus().getErrorCode().equalsIgnoreCase("30029")) {

                        MixpanelEvents.trackChannelError(SignInActivity.this,
                                "get otp",
                                "SignUpCountryFragment",
                                responseObjOnConfirmOTP.getStatus(), responseObjOnConfirmOTP.getMessage(),"mobile");

                        Toast.makeText(this, getResources().getString(R.string.something_wrong_please_try_again), Toast.LENGTH_SHORT).show();
                    }else
                        if(responseObjOnConfirmOTP.getErrorStatus().getErrorCode().equalsIgnoreCase("40019")
                        || responseObjOnConfirmOTP.getErrorStatus().getErrorCode().equalsIgnoreCase("40017")
                        || responseObjOnConfirmOTP.getErrorStatus().getErrorCode().equalsIgnoreCase("40020"))
                    {
                        AppUtils.hideKeyboard(this);

                        MixpanelEvents.trackChannelError(SignInActivity.this,
                                "get otp",
                                "SignUpCountryFragment",
                                responseObjOnConfirmOTP.getStatus(), responseObjOnConfirmOTP.getMessage(),"mobile");

                        Intent intent = new Intent(this, DeactivationResultActivity.class);
                        intent.putExtra("errorCode", responseObjOnConfirmOTP.getErrorStatus().getErrorCode());
                        intent.putExtra("authType", authType);
                        if(type!= null && type.equalsIgnoreCase("phone")) {
                            // For phone, the prefix is added here because the sign-in userId is
                            // the bare number, e.g. "91" + "9876543210".
                            intent.putExtra("userName", countryPhoneCode+userId);

                        }else if(type!= null && type.equalsIgnoreCase("email")) {
                            intent.putExtra("userName", userId);
                        }
                        startActivity(intent);
                    }else {

                        // Any remaining code is tracked with the server message and passed to
                        // AppUtils.handleErrorCode.
                        MixpanelEvents.trackChannelError(SignInActivity.this,
                                "get otp",
                                "SignUpCountryFragment",
                                responseObjOnConfirmOTP.getStatus(), responseObjOnConfirmOTP.getMessage(),"mobile");

                        AppUtils.handleErrorCode(this, responseObjOnConfirmOTP.getErrorStatus().getErrorCode(), 0, responseObjOnConfirmOTP.getMessage());
                    }
                }
                else {

                    // Reached when the response is null or has no error code; the status argument
                    // guards against null before calling getStatus.
                    MixpanelEvents.trackChannelError(SignInActivity.this,
                            "get otp",
                            "SignUpCountryFragment",
                            responseObjOnConfirmOTP != null && responseObjOnConfirmOTP.getStatus(), getString(R.string.oops_something_wrong),"mobile");

                    AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            // Only failures while handling a login reply are tracked, with the exception described
            // by ErrorText; all failures are printed.
            if (url.equalsIgnoreCase("v5/login/")) {
                MixpanelEvents.trackChannelError(SignInActivity.this,
                        "get otp",
                        "SignUpCountryFragment",
                        false, ErrorText.describe(e,""),"mobile");
            }

            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String error, String url) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            if (url.equalsIgnoreCase("v5/login/")) {
                MixpanelEvents.trackChannelError(SignInActivity.this,
                        "get otp",
                        "SignUpCountryFragment",
                        false, error, "mobile");
            }
            // The exact text "Check your internet connection", matched case-insensitively, maps to
            // the network error code for every URL. Other errors are handled per URL, and a failed
            // login only gets tracked.
            if (error.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, error);
            } else {
                if (url.equalsIgnoreCase("v1/country/list/")) {

                    // This retry refetches the country list without showing the overlay again.
                    AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            repository.getCountries(SignInActivity.this);
                        }
                    });
                } else if (url.equalsIgnoreCase("v3/user_forgot_password/")) {
                    // A failed forgot-password request shows the generic error through
                    // AppUtils.handleErrorCode.
                    AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            // Exceptions are handled as in onError2: login failures are tracked, then every
            // exception is printed.
            if (url.equalsIgnoreCase("v5/login/")) {
                MixpanelEvents.trackChannelError(SignInActivity.this,
                        "get otp",
                        "SignUpCountryFragment",
                        false, ErrorText.describe(e,""),"mobile");
            }
            e.printStackTrace();
        }
    }
}
