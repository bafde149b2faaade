/*
 * Runs the one-time-code step of sign-in: the user types the code, or it is taken from an SMS the
 * user allows the app to read, and the code is sent with the request id for login. Before login,
 * the request is hashed with MD5 into a nonce, an integrity token is requested for that nonce, and
 * both the code and the token go out together. Results come back through the repository callbacks
 * keyed by endpoint string, and a successful login starts a user-config fetch whose result picks
 * the next screen. The otp, request_id, nonce and integrityToken fields carry state between these
 * steps, and isOtpValid must run before verifyOtp because it is what fills otp.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.SmsRetrieverReceiver;
import com.talvaren.android.common_for_app.OtpTimerUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.IntegrityTokenHelper;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.parsing_pojoUtility.AccessCodeRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AuthResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorStatusResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.binding.OtpVerificationBinding3;
import app.model.ApiResponse;
import app.request.IntegrityPayload;
import app.request.LoginRequest;
import app.request.RequestEnvelope;
import prefs.PrefKeys;
import prefs.PrefsUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The repository reports parsed responses to onError2, success included, and error text to
 * onComplete; UserConfigManager reports config results to onUserConfigLoaded or onUserConfigError.
 */
public class ConfirmOtpActivity extends BaseActivity implements ApiCallback, UserConfigManager.UserConfigListener {
    /**
     * Starts as "" so the equalsIgnoreCase checks below work when no "fromScreen" extra is passed;
     * only "signIn" enables resend and the exit sheet on back.
     */
    private String fromScreen = "";
    /**
     * Stays null when the extra is missing; Gson leaves null fields out of the JSON by default, so
     * requests then carry no request id.
     */
    private String request_id;
    private String name;
    /**
     * Written only by isOtpValid, from the code field.
     */
    private String otp;
    /**
     * Request code that links the SMS consent screen started in onStart to its result in
     * onActivityResult.
     */
    public static final int REQ_USER_CONSENT = 200;
    private OtpVerificationBinding3 binding;
    private SmsRetrieverReceiver smsBroadcastReceiver;
    private RestRepository repository;
    /**
     * Hex MD5 of the login request JSON, built in verifyOtp and passed with the integrity token
     * request.
     */
    private String nonce = "";
    private String integrityToken = "";
    /**
     * Counts config retries after a failed or empty config result; see retryUserConfig for the
     * limit.
     */
    private int retryUserConfigCount = 0;
    private int codeLength = 6;
    private boolean isExistingUser = false;
    private boolean remember = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OtpVerificationBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A null sender means the consent request does not filter SMS by sender number.
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener(new ConfirmOtpSuccessListener(this))
                .addOnFailureListener(new ConfirmOtpFailureListener(this));

        repository = RestRepository.getInstance();

        AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9); // light gray

        // Each extra is copied only when present, so the field defaults survive a missing value.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("fromScreen") != null) {
                fromScreen = getIntent().getStringExtra("fromScreen");
            }
            if (getIntent().getStringExtra("signingAs") != null) {
                name = getIntent().getStringExtra("signingAs");
            }
            if (getIntent().getStringExtra("request_id") != null) {
                request_id = getIntent().getStringExtra("request_id");
            }
        }

        // Starts the resend countdown as soon as the screen opens; the same call restarts it after
        // a successful resend in onError2.
        OtpTimerUtils.startTimerWithTextViews(binding.txvResendOtpIn, binding.txvTimmer, binding.txvResendOtp);

        binding.imgBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });

        binding.txvResendOtp.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                requestResendOtp();
            }
        });

        // The code is sent only after isOtpValid passes, which also stores the typed code in otp
        // for the request builders.
        binding.buttonConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (isOtpValid()) {
                    AppUtils.hideKeyboard(ConfirmOtpActivity.this);
                    verifyOtp();
                }
            }
        });
    }

    /**
     * Only a "signIn" origin sends a resend request; other origins ignore the tap. The overlay
     * shown here is hidden again in onError2 or onComplete.
     */
    public final void requestResendOtp() {
        try {
            if (this.fromScreen.equalsIgnoreCase("signIn")) {
                this.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                repository.resendOtpV2(this, buildResendOtpRequest());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds only the request id; any exception during conversion yields an empty JSON object.
     */
    private JsonObject buildResendOtpRequest() {
        try {
            AccessCodeRequest request = new AccessCodeRequest();
            request.setRequestId(request_id);
            return (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonObject();
        }
    }

    /**
     * Hides the overlay first, then branches on the endpoint. A login counts as successful only
     * when status is true and the error code equals SUCCESS_CODE; tokens are saved only when both
     * access and refresh tokens are present, and the overlay is shown again while the user config
     * loads.
     */
    @Override
    public final void onError2(Object response, String endPoint) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            if (endPoint.equalsIgnoreCase("v5/login/")) {
                // A response of another type throws ClassCastException, which the catch at the end
                // prints.
                AuthResponse response2 = (AuthResponse) response;
                if (response2 != null && response2.getStatus() && response2.getErrorStatus() != null && response2.getErrorStatus().getErrorCode() != null && response2.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                    MixpanelEvents.trackChannelError(this, "verify otp", "ConfirmOtpActivity", response2.getStatus(), "", "mobile");
                    if(response2.getData().getAccessToken() !=null && response2.getData().getRefreshToken()!=null){
                        ApplicationData.instance.saveAuthTokens(response2.getData().getAccessToken(), response2.getData().getRefreshToken());
                        AppUtils.logOtpStatus("success", "otp_aceess_token_success_v4_login");
                    }else{
                        AppUtils.logOtpStatus("failed", "otp_aceess_token_failed_v4_login");
                    }
                    AppUtils.logOtpStatus("success", "otp_sign_in_success");
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    // The result arrives later on onUserConfigLoaded or onUserConfigError.
                    UserConfigManager.getInstance().checkUserConfigAndTerms(this);
                } else if (response2 != null && response2.getErrorStatus() != null && response2.getErrorStatus().getErrorCode() != null) {
                    MixpanelEvents.trackChannelError(this, "verify otp", "ConfirmOtpActivity", response2.getStatus(), response2.getMessage(), "mobile");
                    AppUtils.logOtpStatus("failed", "otp_sign_in_failed");
                    FirebaseCrashlytics.getInstance().recordException(new Exception("otp_sign_in_failed.."));
                    AppUtils.handleErrorCode(this, response2.getErrorStatus().getErrorCode(), 0, response2.getMessage());
                } else {
                    MixpanelEvents.trackChannelError(this, "verify otp", "ConfirmOtpActivity", response2 != null && response2.getStatus(), response2 != null ? response2.getMessage() : "", "mobile");
                    AppUtils.logOtpStatus("failed", "otp_sign_in_failed_last_else");
                    FirebaseCrashlytics.getInstance().recordException(new Exception("otp_sign_in_failed_last_else.."));
                    AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            } else if (endPoint.equalsIgnoreCase("v2/resend_otp/")) {
                ErrorStatusResponse response1 = (ErrorStatusResponse) response;
                if (!fromScreen.equals("signIn") && !fromScreen.equals("signup")) {
                    if (response1 != null && response1.getStatus()) {
                        OtpTimerUtils.startTimerWithTextViews(binding.txvResendOtpIn, binding.txvTimmer, binding.txvResendOtp);
                    }
                } else {
                    if (response1 != null && response1.getStatus() && response1.getErrorStatus() != null && response1.getErrorStatus().getErrorCode() != null && response1.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        OtpTimerUtils.startTimerWithTextViews(binding.txvResendOtpIn, binding.txvTimmer, binding.txvResendOtp);
                    } else if (response1 != null && response1.getErrorStatus() != null && response1.getErrorStatus().getErrorCode() != null) {
                        AppUtils.handleErrorCode(this, response1.getErrorStatus().getErrorCode(), 0, response1.getMessage());
                    } else {
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                }
            }
        } catch (Exception e2) {
            if (endPoint.equalsIgnoreCase("v5/login/")) {
                MixpanelEvents.trackChannelError(this, "verify otp", "ConfirmOtpActivity", false, "" + e2.getMessage(), "mobile");
            }
            e2.printStackTrace();
        }
    }

    /**
     * Receives error text instead of a parsed body; hides the overlay before any branch.
     */
    @Override
    public final void onComplete(String error, String endPoint) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            if (endPoint.equalsIgnoreCase("v5/login/")) {
                MixpanelEvents.trackChannelError(this, "verify otp", "ConfirmOtpActivity", false, error, "mobile");
            }
            // Only these OTP endpoints get the message-specific handling; any other endpoint,
            // resend included, is shown as a network error carrying the text.
            if (endPoint.equalsIgnoreCase("v1/yes_bank_kyc/") || endPoint.equalsIgnoreCase("yes_bank_resend_OTP") || endPoint.equals("v6/verify_otp/") || endPoint.equals("v5/login/") || endPoint.equals("v2/verify_otp/")) {
                AppUtils.logOtpStatus("failed", "otp_on_error_failed");
                // Exact matches except the last, which ignores case; for example "Invalid OTP"
                // shows a snackbar and clears the field for retyping, while "invalid otp" falls to
                // the generic error.
                if (error.equals("OTP verification failed!") ||
                        error.equals("OTP not match!") ||
                        error.equals("Max limit reached for this otp verification") ||
                        error.equals("Invalid OTP") ||
                        error.equals("An error occurred") ||
                        error.equalsIgnoreCase("Incorrect OTP entered, please try again.")) {
                    Snackbar snack1 = Snackbar.make(findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG);
                    snack1.show();
                    binding.edOTP.setText("");
                } else {
                    AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            } else {
                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, error);
            }

        } catch (Exception e) {
            if (endPoint.equalsIgnoreCase("v5/login/")) {
                MixpanelEvents.trackChannelError(this, "verify otp", "ConfirmOtpActivity", false, "" + e.getMessage(), "mobile");
            }
            e.printStackTrace();
        }
    }

    /**
     * A usable config needs status true and non-null data; anything else goes to retryUserConfig.
     * A usable one is stored in ApplicationData and pushed to the analytics helpers before the
     * next screen is chosen.
     */
    @Override
    public final void onUserConfigLoaded(ApiResponse userConfigResponse) {
        try {
            if (userConfigResponse != null && userConfigResponse.getStatus() && userConfigResponse.getData() != null) {
                ApplicationData.instance.setUserConfigResponse(userConfigResponse);
                AnalyticsTracker.pushUserProfile(this);
                MixpanelEvents.updateUserProfile(this);
                AppUtils.setAppsFlyerCustomerId();
                AppUtils.logScreenEvent(this, "Sign_in_success", "ConfirmOTP");
                String nextScreen = DashboardNavigator.SA_CREATION_PROGRESS;
                boolean saCreationProgress = false;

                // Only an onboarding status equal to "2", ignoring case, marks creation as in
                // progress; a null status or an exception leaves it false.
                try {
                    if (userConfigResponse.getData() != null && userConfigResponse.getData().getOnboardingStatus() != null && userConfigResponse.getData().getOnboardingStatus().equalsIgnoreCase("2"))
                        saCreationProgress = true;
                    else
                        saCreationProgress = false;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Both branches scan the sign-up list for the "setup_passcode" entry and route on
                // its status; if the list has no such entry, no screen is started.
                if (saCreationProgress) {
                    for (int i = 0; i < userConfigResponse.getData().getSignUp().size(); i++) {
                        if (userConfigResponse.getData().getSignUp().get(i).getSignupComponent().equalsIgnoreCase("setup_passcode")) {
                            if (userConfigResponse.getData().getSignUp().get(i).getStatus()) {
                                // Marks the user logged in only on the path where the passcode is
                                // already set, then opens the mini-module at "verifyPasscode".
                                PrefsUtil.putPref(this, Boolean.TRUE, PrefKeys.IS_LOGGED_IN);
                                Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "verifyPasscode");
                                startActivity(intent);
                                finish();
                            } else {
                                // Passcode not set yet, so the mini-module opens at
                                // "openPasscode".
                                Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "openPasscode");
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < userConfigResponse.getData().getSignUp().size(); i++) {
                        if (userConfigResponse.getData().getSignUp().get(i).getSignupComponent().equalsIgnoreCase("setup_passcode")) {
                            if (userConfigResponse.getData().getSignUp().get(i).getStatus()) {
                                Intent intent = new Intent(this, PasscodeCodeActivity.class);
                                intent.putExtra("fromScreen", fromScreen);
                                // Biometrics is offered only when the config enables it and
                                // checkBiometricAvailability returns an empty string; any other
                                // string shows a toast and passes false.
                                if (userConfigResponse.getData().getBiometric()!=null && userConfigResponse.getData().getBiometric()) {
                                    String isBiometricAvailable = AppUtils.checkBiometricAvailability(this);
                                    if (isBiometricAvailable.equalsIgnoreCase("")) {
                                        intent.putExtra("biometrics", true);
                                    } else {
                                        Toast.makeText(this, "It appears that your bio metric is enabled but your device is incompatible.", Toast.LENGTH_LONG).show();
                                        intent.putExtra("biometrics", false);
                                    }
                                } else {
                                    intent.putExtra("biometrics", false);
                                }
                                intent.putExtra("signingAs", name);
                                startActivity(intent);
                                finish();
                            } else {
                                // No finish here, so this screen stays on the back stack below
                                // passcode setup.
                                Intent intent = new Intent(this, SetPasscodeActivity.class);
                                intent.putExtra("fromScreen", fromScreen);
                                startActivity(intent);
                            }
                        }
                    }
                }
            } else {
                retryUserConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled consent or a null intent leaves the field untouched.
        if (requestCode == REQ_USER_CONSENT) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                //That gives all message to us.
                // We need to get the code from inside with regex
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // group(0) is the first run of exactly six digits in the message, not part of a
                // longer number. For example, "Code 482913 expires" yields "482913".
                Pattern otpPattern = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
                Matcher matcher = otpPattern.matcher(message);
                // A message without a standalone six-digit run leaves the field as it was.
                if (matcher.find()) {
                    binding.edOTP.setText(matcher.group(0));
                    // isOtpValid reads the filled field back into otp, so verifyOtp sends the code
                    // taken from the SMS.
                    if (isOtpValid()) {
                        verifyOtp();
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // From sign-in, back opens an exit bottom sheet instead of leaving the screen.
        if (fromScreen.equalsIgnoreCase("signIn")) {
            AppUtils.showExitBottomSheet(new FilterBottomSheet(), this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A new receiver is registered each time the screen starts and removed in onStop, so SMS
     * broadcasts are handled only while the screen is visible.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            smsBroadcastReceiver = new SmsRetrieverReceiver();
            // A consent intent is launched with REQ_USER_CONSENT so its result lands in
            // onActivityResult; a timeout does nothing.
            smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsRetrieverReceiver.SmsRetrieverListener() {
                @Override
                public void onConsentIntent(Intent intent) {
                    startActivityForResult(intent, REQ_USER_CONSENT);
                }

                @Override
                public void onTimeout() {

                }
            };
            IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            // The permission argument limits senders to holders of SmsRetriever.SEND_PERMISSION;
            // the receiver is exported because that broadcast comes from outside the app.
            ContextCompat.registerReceiver(this, smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        unregisterReceiver(smsBroadcastReceiver);
    }

    /**
     * Stores the field text in otp as a side effect; any text of six or more characters passes, so
     * "48291" fails and "4829130" passes.
     */
    public final boolean isOtpValid() {
        otp = binding.edOTP.getText();
        return !(otp.equalsIgnoreCase("") || otp.length() < 6);
    }

    /**
     * Shows the overlay, then hashes the JSON of buildLoginRequest as bytes in Android's default
     * charset, which is UTF-8.
     */
    public final void verifyOtp() {
        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            byte[] bytes = buildLoginRequest().toString().getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(bytes);
            // BigInteger drops leading zeros, so the loop left-pads to 32 hex digits; a digest
            // whose first byte is 0x0A prints as 31 digits and gets one "0" prepended.
            String md5Hash = new BigInteger(1, digest).toString(16);

            while (md5Hash.length() < 32) {
                md5Hash = "0" + md5Hash;
            }

            BigInteger number = new BigInteger(1, digest);
            // Convert message digest into hex value
            String hashtext = number.toString(16);

            // Zero pad to the full 32 chars.
            while (hashtext.length() < 32) {
                hashtext = "0" + hashtext;
            }

            // If MD5 is unavailable the catch runs and nonce keeps its previous value, "" on a
            // first attempt.
            nonce = md5Hash;

            buildLoginRequest().toString();

            Objects.toString(buildLoginRequest().get("otp"));

            Objects.toString(buildLoginRequest().get("request_id"));

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The login is sent only after the token arrives, because buildSignInRequest reads
        // integrityToken; if the token request fails, the user goes back to SignInActivity with
        // "signIn" as the origin and this screen closes.
        IntegrityTokenHelper.requestIntegrityToken2(this, nonce).addOnSuccessListener(result2 -> {
            integrityToken = result2.token();
            repository.login(this, buildSignInRequest());
        }).addOnFailureListener(e -> {
            AppUtils.logOtpStatus("failed", "login_intigrity_failure");
            try {
                Intent intent = new Intent(this, SignInActivity.class);
                intent.putExtra("fromScreen", "signIn");
                startActivity(intent);
                finish();
            } catch (Exception e22) {
                e22.printStackTrace();
            }
        });
    }

    /**
     * Uses the same request_id and otp as buildSignInRequest, so the nonce comes from the values
     * the login sends; an exception yields an empty object.
     */
    public final JsonObject buildLoginRequest() {
        try {
            LoginRequest request = new LoginRequest();
            request.setRequestId(request_id);
            request.setOtp(otp);

            Gson gson2 = new Gson();
            return (JsonObject) gson2.toJsonTree(request);
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonObject();
        }
    }

    /**
     * Wraps the code and request id as request data next to the integrity token; call it only
     * after integrityToken is set.
     */
    public final JsonObject buildSignInRequest() {
        try {
            RequestEnvelope mEnvelope = new RequestEnvelope();
            LoginRequest request = new LoginRequest();
            IntegrityPayload integrityPayload = new IntegrityPayload();

            request.setRequestId(request_id);
            request.setOtp(otp);

            integrityPayload.setIntegrityToken(integrityToken);

            mEnvelope.setRequestData(request);
            mEnvelope.setIntegrityData(integrityPayload);

            Gson gson2 = new Gson();
            return (JsonObject) gson2.toJsonTree(mEnvelope);
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonObject();
        }
    }

    /**
     * The first config request comes from onError2, and this method allows two more. Trace: the
     * first failure raises the count 0→1 and retries, the second raises it 1→2 and retries, the
     * third finds 2, resets it to 0 and leaves the screen.
     */
    public final void retryUserConfig() {
        try {
            if (retryUserConfigCount < 2) {
                retryUserConfigCount += 1;
                UserConfigManager.getInstance().checkUserConfigAndTerms(this);
            } else {
                // Resetting lets a later login get fresh retries; the error is shown after finish
                // is requested.
                retryUserConfigCount = 0;
                AppUtils.logOtpStatus("failed", "otp_user_config_failed_else_on_error");
                FirebaseCrashlytics.getInstance().recordException(new Exception("otp_error " + "3"));
                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                finish();
                AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logOtpStatus("failed", "otp_user_config_failed_try_catch_error");
            FirebaseCrashlytics.getInstance().recordException(new Exception("otp_error " + "4"));
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            finish();
            AppUtils.handleErrorCode(ConfirmOtpActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
        }
    }

    @Override
    public final void onUserConfigError() {
        try {
            retryUserConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
