/*
 * Runs the passcode sign-in screen, where the user unlocks either with a passcode typed on the
 * number pad or, when the launching intent asks for it, with a biometric prompt. onCreate waits
 * for the remote feature flags before initFromIntent reads the intent extras, so fromScreen,
 * request_id and the other request fields only hold their real values after that step. Server
 * replies come back through the ApiCallback methods, which match the request key string and branch
 * on error codes such as 40013 and 40012. On success, fromScreen picks the next screen; the
 * default path loads the user config, which is retried at most twice before the screen closes with
 * an error.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.signup.SignUpBottomSheet;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ExitAppDialogListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.AppsFlyerManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.parsing_pojoUtility.AuthRequest;
import com.talvaren.android.parsing_pojoUtility.AuthVerifyRequest;
import com.talvaren.android.parsing_pojoUtility.DeviceTokenRequest;
import com.talvaren.android.parsing_pojoUtility.PasscodeRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.model.ApiResponse;
import app.forgotpassword.SecurityQuestionsResponse;
import app.passcode3.PasscodeResponse;
import compat.ColorUtils;
import app.binding.PasscodeBinding3;
import prefs.PrefKeys;
import prefs.PrefsUtil;
import unnamed.UiHelpers;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Acts both as the REST callback for its own requests and as the listener for user-config loading,
 * so every reply lands in this instance and is told apart by the key string passed to
 * executeRequest.
 */
public class PasscodeCodeActivity extends BaseActivity implements ApiCallback, UserConfigManager.UserConfigListener {
    private static final String TAG = "PasscodeCodeActivity";
    /**
     * fromScreen starts as an empty string and initFromIntent only overwrites it with non-null
     * extras, so the many equalsIgnoreCase calls on it never see null. An empty value matches no
     * named branch, which sends the default routes. The other strings stay null until an extra or
     * a server reply fills them.
     */
    private String fromScreen = "", passcode, prev_request_id, signingAs, request_id, one_fa_mode, auth_type;
    /**
     * Static, so it is shared by every instance and holds whatever the most recent onResume or
     * onDestroy of any instance wrote.
     */
    public static boolean isRunning;
    /**
     * The attempt count sent with each passcode check. It starts at 3 and is then replaced by the
     * count the server returns after a wrong passcode.
     */
    private int attempt = 3;
    private RestRepository repository;
    private PasscodeBinding3 binding;
    /**
     * Counts retries of the user-config check after errors; retryOrExitUserConfig allows two
     * before giving up, and a handled config response resets it to 0.
     */
    private int retryUserConfigCount = 0;
    /**
     * Only read in handleUserConfigResponse, where true shows the sign-up bottom sheet instead of
     * navigating on.
     */
    private boolean isExistingUser = false;
    /**
     * Taken from the "biometrics" extra, defaulting to false; it decides whether the biometric
     * prompt is built and the mask view is shown.
     */
    private boolean biometrics = false;
    private Executor executor;
    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PasscodeBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);

        repository = RestRepository.getInstance();

        // Both getSignUpResponse() and getData() are checked before use, so the analytics user
        // properties are set only when sign-up data is already cached. Email and phone are set
        // independently, and a null value is skipped.
        if (ApplicationData.instance.getSignUpResponse() != null && ApplicationData.instance.getSignUpResponse().getData() != null) {
            if (ApplicationData.instance.getSignUpResponse().getData().getEmail() != null) {
                AnalyticsLogger.setUserProperty(
                        AnalyticsKeys.USER_ID_EMAIL,
                        ApplicationData.instance.getSignUpResponse().getData().getEmail()
                );

            }
            if (ApplicationData.instance.getSignUpResponse().getData().getPhone() != null) {
                AnalyticsLogger.setUserProperty(
                        AnalyticsKeys.USER_ID_MOBILE,
                        ApplicationData.instance.getSignUpResponse().getData().getPhone()
                );

            }
        }
        RemoteConfigManager.getInstance().fetchFeatureFlagsForPasscode(new RemoteConfigManager.RemoteConfigCallback<String>() {
            @Override
            public void onSuccess2(Map<String, FirebaseRemoteConfigValue> remoteConfigData) {
                // The fetched values are not read here; the callback only acts as the signal that
                // the flags are ready for later isFeatureEnabled checks.
                initFromIntent(PasscodeCodeActivity.this);
            }

            @Override
            public void onFailure2(String errorMessage) {
                try {
                    // The Retry action calls initFromIntent directly and does not fetch again, so
                    // after a failure the screen is set up with whatever flag values
                    // RemoteConfigManager already holds.
                    AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {

                        @Override
                        public void onDebouncedClick(View v) {
                            initFromIntent(PasscodeCodeActivity.this);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static, so each field is reached through the activity argument. Extras that are absent leave
     * the current field values unchanged. The whole setup sits in one try block: an exception
     * partway, for example while setting up the biometric prompt, skips the listeners and links
     * that come after it.
     */
    public static void initFromIntent(PasscodeCodeActivity activity) {
        try {
            if (activity.getIntent() != null) {
                if (activity.getIntent().getStringExtra("fromScreen") != null) {
                    activity.fromScreen = activity.getIntent().getStringExtra("fromScreen");
                }
                if (activity.getIntent().getStringExtra("signingAs") != null) {
                    activity.signingAs = activity.getIntent().getStringExtra("signingAs");
                }
                if (activity.getIntent().getStringExtra("request_id") != null) {
                    activity.request_id = activity.getIntent().getStringExtra("request_id");
                }
                if (activity.getIntent().getStringExtra("one_fa_mode") != null) {
                    activity.one_fa_mode = activity.getIntent().getStringExtra("one_fa_mode");
                }

                if (activity.getIntent().getStringExtra("auth_type") != null) {
                    activity.auth_type = activity.getIntent().getStringExtra("auth_type");
                }
                // Read on its own, outside the null checks above, because a boolean extra falls
                // back to false.
                activity.biometrics = activity.getIntent().getBooleanExtra("biometrics", false);

            }
            if (activity.biometrics) {
                activity.binding.viewMask.setVisibility(View.VISIBLE);
                // setupBiometricPrompt also calls authenticate, so with biometrics on, the prompt
                // appears as soon as the flags load, while viewMask is showing.
                activity.setupBiometricPrompt();
            } else {
                // INVISIBLE hides the "use biometric" text but keeps its space in the layout,
                // whereas the mask is fully removed with GONE.
                activity.binding.txvUseBiometric.setVisibility(View.INVISIBLE);
                activity.binding.viewMask.setVisibility(View.GONE);
            }
            // The click listener is attached in both cases, even when the text is hidden.
            activity.binding.txvUseBiometric.setOnClickListener(new ShowMaskClickListener(activity));
            activity.binding.numbericSetPasscode.setOnNumberPadListener(new PasscodeKeyListener2(activity));
            activity.binding.numbericSetPasscode.setMaxValue(4);
            activity.setupSignOutLink();
            // false selects the normal wrong-passcode wording rather than the limit-reached
            // message.
            activity.showForgotPasscodeLink(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the prompt text and then authenticates right away. A negative button text is set
     * because the androidx BiometricPrompt needs one whenever device-credential fallback is not
     * allowed; build() would throw without it.
     */
    public void setupBiometricPrompt() {
        try {
            BiometricPrompt.PromptInfo.Builder promptInfoBuilder = new BiometricPrompt.PromptInfo.Builder();
            promptInfoBuilder.setTitle(getApplicationContext().getString(R.string.biometric_signin_header));
            promptInfoBuilder.setSubtitle(getApplicationContext().getString(R.string.biometric_signin_desc));
            promptInfoBuilder.setNegativeButtonText(getApplicationContext().getString(R.string.cancel));
            promptInfo = promptInfoBuilder.build();
            executor = ColorUtils.getMainExecutor(this);
            biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {

                @Override
                public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                    // Cancelling, tapping the negative button and hard errors all arrive here. The
                    // mask is removed so the passcode pad can be used instead.
                    MixpanelEvents.trackError(PasscodeCodeActivity.this, "verify passcode", TAG, false, "onAuthenticationError");
                    binding.viewMask.setVisibility(View.GONE);
                }

                // Called when the biometric check succeeds
                @Override
                public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                    AnalyticsTracker.sendStatusEvent(PasscodeCodeActivity.this, "verify passcode", TAG, true, "");
                    MixpanelEvents.trackSectionStatus(PasscodeCodeActivity.this, "verify passcode", TAG, true);
                    // getFromScreen returns an empty string rather than null when no extra was
                    // passed, so these comparisons are always safe to make. app_on_resume only
                    // refreshes the stored time and closes, which returns the user to the screen
                    // underneath.
                    if (getFromScreen(PasscodeCodeActivity.this).equalsIgnoreCase("app_on_resume")) {
                        ApplicationData.instance.updateCurrentTime();
                        finish();
                    } else if (getFromScreen(PasscodeCodeActivity.this).equalsIgnoreCase("splashScreenNotification")) {
                        // The same flag decides between the Flutter dashboard entry and the native
                        // onboarding home in both success paths of this class.
                        boolean isFlutterDashboardEnabled =
                                RemoteConfigManager
                                        .getInstance()
                                        .isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED);

                        Intent intent;
                        if (isFlutterDashboardEnabled) {
                            intent = new Intent(PasscodeCodeActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                            intent.putExtra("route", "home_dashboard");
                            // Copies every extra of the incoming intent forward. Here the extras
                            // are never null, because fromScreen can only be
                            // splashScreenNotification if the intent carried that extra.
                            intent.putExtras(getIntent().getExtras());
                            startActivity(intent);
                            finish();
                        } else {
                            intent = new Intent(PasscodeCodeActivity.this, CommonOnBoardingActivity.class);
                            // the tapped notification's target, which the home routes to
                            intent.putExtras(getIntent().getExtras());
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // For every other fromScreen, including an empty one, a successful
                        // biometric check goes straight to loading the user config. Its result
                        // comes back through onUserConfigLoaded or onUserConfigError.
                        UserConfigManager userConfigManager = UserConfigManager.getInstance();
                        userConfigManager.loadUserConfig(PasscodeCodeActivity.this);
                    }
                }

                // A biometric that is read but not recognised needs no handling here; cancellation
                // and errors come through onAuthenticationError instead.
                @Override
                public void onAuthenticationFailed() {
                }
            });
            biometricPrompt.authenticate(promptInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors that hand out the activity's private state to callers outside this class.
     */
    public static PasscodeBinding3 getBinding(PasscodeCodeActivity activity) {
        return activity.binding;
    }

    public static BiometricPrompt getBiometricPrompt(PasscodeCodeActivity activity) {
        return activity.biometricPrompt;
    }

    public static String getFromScreen(PasscodeCodeActivity activity) {
        return activity.fromScreen;
    }

    public static BiometricPrompt.PromptInfo getPromptInfo(PasscodeCodeActivity activity) {
        return activity.promptInfo;
    }

    /**
     * The formatted text puts signingAs into the string resource, and the clickable range runs
     * from the first occurrence of the sign_out text to the end of the string. Both the success
     * and the exception paths stop the shimmer and show txvSignOut, so the placeholder never stays
     * on screen.
     */
    public void setupSignOutLink() {
        try {
            String signingAsText = getString(R.string.signing_as_sign_out, signingAs);
            SpannableString spannableString = new SpannableString(signingAsText);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The session is cleared before SignInActivity starts. NEW_TASK together with
                    // CLEAR_TASK removes this activity and everything below it, so Back cannot
                    // return to the passcode screen.
                    PrefsUtil.clearSession(PasscodeCodeActivity.this);
                    Intent intent = new Intent(PasscodeCodeActivity.this, SignInActivity.class);
                    intent.putExtra("fromScreen", "signIn");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            int startSignIndex = String.valueOf(spannableString).indexOf(getString(R.string.sign_out));
            int endIndex = spannableString.length();

            NumberFormatUtils.applyClickableSpan(clickableSpan, spannableString, startSignIndex, endIndex, R.font.manrope_medium, binding.txvSignOut, this);
            binding.shimmerTextView.stopShimmer();
            binding.shimmerTextView.setVisibility(View.GONE);
            binding.txvSignOut.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            binding.shimmerTextView.stopShimmer();
            binding.shimmerTextView.setVisibility(View.GONE);
            binding.txvSignOut.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }


    /**
     * Stores the entered code; submitPasscodeLogin and buildPasscodeJson both send whatever value
     * was set here last.
     */
    public static void setPasscode(PasscodeCodeActivity activity, String passcode) {
        activity.passcode = passcode;
    }

    public static void submitPasscodeLogin(PasscodeCodeActivity activity) {
        // The overlay is shown before the request starts and is hidden again in onError2 or
        // onComplete, which both handle this key.
        activity.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            RestRepository repository = activity.repository;
            PasscodeRequest passcodeRequest = new PasscodeRequest();
            passcodeRequest.setPasscode(activity.passcode);
            // Sends the current attempt value, which starts at 3 and is updated from the server's
            // count after each wrong passcode.
            passcodeRequest.setLoginAttempt(activity.attempt);
            String sessionToken = ApplicationData.instance.getAccessToken();

            // The first argument is the key that comes back as request_id2 in onError2 and
            // onComplete; those methods compare against this exact string, so the two must stay
            // identical.
            repository.executeRequest("v1/login_via_passcode/", activity, repository.apiInterface.loginViaPasscode(sessionToken, passcodeRequest));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * signIn, splashScreen, splashScreenNotification and app_on_resume go through forgotPasscode
     * on the repository; forgotPassword sends the current request id. For any other fromScreen,
     * including an empty one, no request is sent and the overlay is hidden again.
     */
    public static void requestForgotPasscode(PasscodeCodeActivity activity) {
        activity.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            if (activity.fromScreen.equalsIgnoreCase("signIn") || activity.fromScreen.equalsIgnoreCase("splashScreen")
                    || activity.fromScreen.equalsIgnoreCase("splashScreenNotification") || activity.fromScreen.equalsIgnoreCase("app_on_resume")) {
                activity.repository.forgotPasscode(activity, activity.buildAuthRequest());
            } else if (activity.fromScreen.equalsIgnoreCase("forgotPassword")) {
                // Keeps the current request id before a successful reply replaces request_id, so
                // onError2 can pass the older id on as the prev_request_id extra.
                activity.prev_request_id = activity.request_id;
                RestRepository repository = activity.repository;
                AuthRequest authRequest = activity.buildAuthRequest();
                String requestId = activity.request_id;
                repository.executeRequest("v1/forgot_passcode/", activity, repository.apiInterface.forgotPasscode(requestId, authRequest));
            } else {
                activity.binding.progressBar.progressOverlay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both groups of fromScreen values use calling sequence 1; only forgotPassword adds the auth
     * type and puts one_fa_mode into the mobile or email field. For example, auth_type "sms" with
     * one_fa_mode set to a number fills only the mobile field. Any other fromScreen returns an
     * empty request. If auth_type is null, the comparison throws after setAuthType, and the caught
     * exception leaves the partly filled request to be returned.
     */
    public AuthRequest buildAuthRequest() {
        AuthRequest authRequest = new AuthRequest();
        try {
            if (fromScreen.equalsIgnoreCase("signIn") || fromScreen.equalsIgnoreCase("splashScreen")
                    || fromScreen.equalsIgnoreCase("splashScreenNotification") || fromScreen.equalsIgnoreCase("app_on_resume")) {
                authRequest.setCallingSequence(1);
            } else if (fromScreen.equalsIgnoreCase("forgotPassword")) {
                authRequest.setCallingSequence(1);
                authRequest.setAuthType(auth_type);
                if (auth_type.equalsIgnoreCase("sms")) {
                    authRequest.setMobileNumber(one_fa_mode);
                } else if (auth_type.equalsIgnoreCase("email")) {
                    authRequest.setEmail(one_fa_mode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return authRequest;
    }

    /**
     * Shows the overlay and sends the passcode-verification body built below through the
     * repository's forgotPassword call.
     */
    public static void submitUserPasscodeRequest(PasscodeCodeActivity activity) {
        activity.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            activity.repository.forgotPassword(activity, activity.buildPasscodeJson());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling sequence 3 here, compared with 1 in buildAuthRequest, and the body carries the
     * entered passcode and the current attempt count with the request id. Gson's toJsonTree turns
     * a plain object into a JsonObject, which is why the cast holds.
     */
    public JsonObject buildPasscodeJson() {
        try {
            AuthVerifyRequest authVerifyRequest = new AuthVerifyRequest();
            authVerifyRequest.setOneFaMode(one_fa_mode);
            authVerifyRequest.setAuthType(auth_type);
            authVerifyRequest.setRequestId(request_id);
            authVerifyRequest.setCallingSequence(3);
            authVerifyRequest.setPasscode(passcode);
            authVerifyRequest.setAttempt(attempt);

            Gson gson = new Gson();
            return (JsonObject) gson.toJsonTree(authVerifyRequest);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    // Request body carrying the current device token
    private JsonObject buildDeviceTokenJson(String token) {
        // setDeviceType takes no argument, so the device type comes from DeviceTokenRequest
        // itself. On failure an empty JSON object is returned rather than null.
        try {
            DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
            deviceTokenRequest.setFcmToken(token);
            deviceTokenRequest.setDeviceType();
            return (JsonObject) new Gson().toJsonTree(deviceTokenRequest);
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonObject();
        }
    }

    /**
     * hideCount true switches the text to the limit-reached message, while the tappable part
     * always comes from the wrong_passcode_forgot_passcode_selected string. The span drops the
     * underline and colours the link. A tap starts requestForgotPasscode, whose route depends on
     * fromScreen.
     */
    public void showForgotPasscodeLink(boolean hideCount) {
        try {
            String text = hideCount ? getString(R.string.max_limit_reached_passcode) :
                    getString(R.string.wrong_passcode_forgot_passcode);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    requestForgotPasscode(PasscodeCodeActivity.this);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ColorUtils.getColor(PasscodeCodeActivity.this, R.color.bg_0461E5));
                }
            };
            AppUtils.setClickableSpan(
                    binding.txvForgotPasscode,
                    text,
                    getString(R.string.wrong_passcode_forgot_passcode_selected),
                    clickableSpan
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one result-status analytics event with the status and description strings, which are
     * later used to tell the user-config failure paths apart.
     */
    public void logOtpStatus(String status, String description) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.OTP_STATUS, status);
            bundle.putString(AnalyticsKeys.OTP_STATUS_DESCRIPTION, description);
            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.RESULT_STATUS, AnalyticsEvents.EVENT_OTP_STATUS, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserConfigError() {
        try {
            retryOrExitUserConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void retryOrExitUserConfig() {
        try {
            // Worked example: the first error raises the count from 0 to 1 and retries, the second
            // raises it to 2 and retries, and the third finds 2 and takes the exit branch. Retries
            // call checkUserConfigAndTerms, not the loadUserConfig call used for the first
            // attempt.
            if (retryUserConfigCount < 2) {
                retryUserConfigCount++;
                UserConfigManager.getInstance().checkUserConfigAndTerms(this);
            } else {
                // The counter is reset before finishing so that a later run starts with two fresh
                // retries. The overlay is hidden, the activity is finished and the generic error
                // is shown.
                retryUserConfigCount = 0;
                logOtpStatus("failed", "otp_user_config_failed_else_on_error");
                FirebaseCrashlytics.getInstance().recordException(new Exception("otp_error 3"));
                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                finish();
                AppUtils.handleErrorCode(PasscodeCodeActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
        } catch (Exception e) {
            // If the retry call itself throws, the same closing steps run, with different
            // analytics and Crashlytics labels so the two failure paths can be told apart.
            e.printStackTrace();
            logOtpStatus("failed", "otp_user_config_failed_try_catch_error");
            FirebaseCrashlytics.getInstance().recordException(new Exception("otp_error 4"));
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            finish();
            AppUtils.handleErrorCode(PasscodeCodeActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
        }
    }

    public void handleUserConfigResponse(ApiResponse apiResponse) {
        try {
            // Any response that reaches here ends the retry sequence, so the counter goes back to
            // 0 before branching.
            retryUserConfigCount = 0;
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            // Onboarding that stopped at personal info and has no personal_details_completed flag
            // takes priority over every other result and opens onboarding.
            if (ApplicationData.instance != null && ApplicationData.instance.getOnboardingStatus() != null && ApplicationData.instance.getOnboardingStatus().equalsIgnoreCase("add_personalInfo") && !DashboardNavigator.isSignupFlagSet("personal_details_completed")) {
                startActivity(new Intent(this, OnboardingMainActivity.class));
                finish();
            } else {
                if (isExistingUser) {
                    // Shows the sign-up bottom sheet with the "login" mode instead of navigating
                    // on; only its close action finishes this screen, and continue does nothing.
                    SignUpBottomSheet bottomSheet = new SignUpBottomSheet(PasscodeCodeActivity.this, new SignUpBottomSheet.BottomSheetListener() {
                        @Override
                        public void onContinue() {
                        }

                        @Override
                        public void onClose() {
                            finish();
                        }
                    }, "login"
                    );
                    bottomSheet.show(getSupportFragmentManager(), "");
                } else if (apiResponse != null && apiResponse.getStatus() && apiResponse.getData() != null) {
                    logOtpStatus("success", "otp_user_config_success");
                    // The device token is sent only when both the server and the local token exist
                    // and differ, so an unchanged or missing token makes no request.
                    if (apiResponse.getData().getFcmToken() != null && ApplicationData.instance.getFcmToken() != null && !apiResponse.getData().getFcmToken().equals(ApplicationData.instance.getFcmToken())) {
                        repository.updateFcmToken(PasscodeCodeActivity.this, buildDeviceTokenJson(ApplicationData.instance.getFcmToken()));
                    }
                    AppsFlyerManager.getInstance(PasscodeCodeActivity.this).sendAppsFlyerUid();
                    if (apiResponse.getData() != null && apiResponse.getData().getUserUuid() != null)
                        AppUtils.setAnalyticsUserId(PasscodeCodeActivity.this, apiResponse.getData().getUserUuid());
                    // The logged-in flag is written only once sign-up is complete; the biometric
                    // preference is stored whenever the server sends a value.
                    if (DashboardNavigator.isSignupComplete()) {
                        PrefsUtil.putPref(PasscodeCodeActivity.this, true, PrefKeys.IS_LOGGED_IN);
                    }
                    if (apiResponse.getData() != null && apiResponse.getData().getBiometric() != null) {
                        PrefsUtil.putPref(PasscodeCodeActivity.this, apiResponse.getData().getBiometric(), PrefKeys.IS_BIO_METRIC_ENABLED);
                    }
                    // Every branch below starts the same confirmation card, "MobileNumberVerified"
                    // with category "login", and clears the task, so the passcode screen and the
                    // screens below it are all removed.
                    if (DashboardNavigator.isSignupComplete()) {
                        if (DashboardNavigator.isFullyActivated()) {
                            Intent intent = new Intent(PasscodeCodeActivity.this, ConfirmationMessageCard.class);
                            intent.putExtra("viewType", "MobileNumberVerified");
                            intent.putExtra("cat", "login");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(PasscodeCodeActivity.this, ConfirmationMessageCard.class);
                            intent.putExtra("viewType", "MobileNumberVerified");
                            intent.putExtra("cat", "login");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();

                        }
                    } else {
                        Intent intent = new Intent(PasscodeCodeActivity.this, ConfirmationMessageCard.class);
                        intent.putExtra("viewType", "MobileNumberVerified");
                        intent.putExtra("cat", "login");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // A response without status true and data is treated as a failure: it is
                    // logged, recorded, and the screen closes with the generic error.
                    logOtpStatus("failed", "otp_user_config_failed_else");
                    FirebaseCrashlytics.getInstance().recordException(new Exception("otp_error 1"));
                    finish();
                    AppUtils.handleErrorCode(PasscodeCodeActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e1);
            FirebaseCrashlytics.getInstance().recordException(new Exception("otp_error 2"));
            logOtpStatus("failed", "otp_user_config_failed_exception1");
            finish();
            AppUtils.handleErrorCode(PasscodeCodeActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
        }
    }

    @Override
    public void onUserConfigLoaded(ApiResponse apiResponse) {
        try {
            // Only a successful response with data is cached in ApplicationData and handled; any
            // other response is dropped here.
            if (apiResponse != null && apiResponse.getStatus() && apiResponse.getData() != null) {
                ApplicationData.instance.setUserConfigResponse(apiResponse);
                handleUserConfigResponse(apiResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object o, String request_id2) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            if (request_id2.equalsIgnoreCase("v1/login_via_passcode/")) {
                // Resets the link to the normal wrong-passcode wording on every login reply; the
                // 40012 branch then switches it to the limit-reached message.
                showForgotPasscodeLink(false);
                PasscodeResponse passcodeResponse = ((PasscodeResponse) o);
                // Success needs status true and an error code equal to AppUtils.SUCCESS_CODE; for
                // example, a reply with status true but code 40013 falls to the wrong-passcode
                // handling below.
                if (passcodeResponse != null && passcodeResponse.getStatus() && passcodeResponse.getErrorStatus() != null && passcodeResponse.getErrorStatus().getErrorCode() != null && passcodeResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                    AnalyticsTracker.sendStatusEvent(PasscodeCodeActivity.this, "verify passcode", TAG, true, "");
                    MixpanelEvents.trackSectionStatus(this, "verify passcode", TAG, passcodeResponse.getStatus());
                    Toast.makeText(this, passcodeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    ApplicationData.instance.updateCurrentTime();

                    if (fromScreen.equalsIgnoreCase("splashScreen")) {
                        boolean isFlutterDashboardEnabled =
                                RemoteConfigManager
                                        .getInstance()
                                        .isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED);

                        Intent miniModuleIntent;
                        if (isFlutterDashboardEnabled) {
                            // The whole incoming Intent, which is Parcelable, is sent on as the
                            // component_name extra, unlike the notification path, which copies the
                            // individual extras.
                            miniModuleIntent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class)
                                    .putExtra("route", "home_dashboard")
                                    .putExtra("component_name", getIntent());
                            startActivity(miniModuleIntent);
                            finish();
                        } else {
                            miniModuleIntent = new Intent(this, CommonOnBoardingActivity.class)
                                    .putExtra("component_name", getIntent());
                            startActivity(miniModuleIntent);
                            finish();
                        }
                    } else if (fromScreen.equalsIgnoreCase("splashScreenNotification")) {

                        boolean isFlutterDashboardEnabled =
                                RemoteConfigManager
                                        .getInstance()
                                        .isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED);

                        Intent intent;
                        if (isFlutterDashboardEnabled) {
                            intent = new Intent(PasscodeCodeActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                            intent.putExtra("route", "home_dashboard");
                            intent.putExtras(getIntent().getExtras());
                            startActivity(intent);
                            finish();
                        } else {
                            intent = new Intent(PasscodeCodeActivity.this, CommonOnBoardingActivity.class);
                            intent.putExtras(getIntent().getExtras());
                            startActivity(intent);
                            finish();
                        }

                    } else if (fromScreen.equalsIgnoreCase("app_on_resume")) {
                        finish();
                    } else {
                        // The overlay is shown again because the user-config load that follows has
                        // no overlay of its own, and handleUserConfigResponse hides it later.
                        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                        UserConfigManager userConfigManager = UserConfigManager.getInstance();
                        userConfigManager.loadUserConfig(this);
                    }

                } else {
                    if ((passcodeResponse != null && passcodeResponse.getErrorStatus() != null && passcodeResponse.getErrorStatus().getErrorCode() != null)) {
                        // Wrong passcode with attempts left: the pad is cleared and the server's
                        // count is both shown and stored. For example, a loginAttempt of 2 shows
                        // "2 remaining" and the next submit sends attempt 2.
                        if (passcodeResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("40013") && passcodeResponse.getData() != null) {
                            MixpanelEvents.trackError(this, "verify passcode", TAG, passcodeResponse.getStatus(), passcodeResponse.getMessage());
                            binding.numbericSetPasscode.clear();
                            binding.txvForgotPasscode.setVisibility(View.VISIBLE);
                            binding.txvAttempts.setVisibility(View.VISIBLE);
                            binding.txvAttempts.setText(getString(R.string.attempts_remaining, String.valueOf(passcodeResponse.getData().getLoginAttempt())));
                            attempt = passcodeResponse.getData().getLoginAttempt();
                        } else if (passcodeResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("40012")) {
                            MixpanelEvents.trackError(this, "verify passcode", TAG, passcodeResponse.getStatus(), passcodeResponse.getMessage());
                            binding.numbericSetPasscode.clear();
                            showForgotPasscodeLink(true);
                            binding.txvForgotPasscode.setVisibility(View.VISIBLE);
                            binding.txvAttempts.setVisibility(View.VISIBLE);
                            binding.txvAttempts.setText(passcodeResponse.getMessage());
                        } else {
                            MixpanelEvents.trackError(this, "verify passcode", TAG, passcodeResponse.getStatus(), passcodeResponse.getMessage());
                            AppUtils.handleErrorCode(PasscodeCodeActivity.this, passcodeResponse.getErrorStatus().getErrorCode(), 0, passcodeResponse.getMessage());
                        }
                    } else {
                        // A null reply or one without an error code is tracked as a failure, and
                        // the generic error is shown.
                        MixpanelEvents.trackError(this, "verify passcode", TAG, passcodeResponse != null && passcodeResponse.getStatus(), getString(R.string.oops_something_wrong));
                        AppUtils.handleErrorCode(PasscodeCodeActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                }
            } else if (request_id2.equalsIgnoreCase("v3/user_forgot_password/")) {
                SecurityQuestionsResponse securityQuestionsResponse = ((SecurityQuestionsResponse) o);
                if (securityQuestionsResponse != null && securityQuestionsResponse.getErrorStatus() != null && securityQuestionsResponse.getErrorStatus().getErrorCode() != null && securityQuestionsResponse.getMessage() != null) {
                    // "00000" means the passcode check in the forgot-password flow passed. The
                    // request id, 1FA mode, auth type and passcode are sent on to the OTP step.
                    // This activity is not finished, so it stays on the back stack.
                    if (securityQuestionsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")) {
                        Toast.makeText(this, securityQuestionsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(this, ForgotPasswordActivity.class);
                        intent.putExtra("fromScreen", "forgotPasswordOtp");
                        intent.putExtra("request_id", request_id);
                        intent.putExtra("one_fa_mode", one_fa_mode);
                        intent.putExtra("auth_type", auth_type);
                        intent.putExtra("passcode", passcode);
                        startActivity(intent);
                    } else if (securityQuestionsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("40012")) {
                        Toast.makeText(this, securityQuestionsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (securityQuestionsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("40013")) {
                        binding.numbericSetPasscode.clear();
                        Toast.makeText(this, securityQuestionsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        binding.txvForgotPasscode.setVisibility(View.VISIBLE);
                        binding.txvAttempts.setVisibility(View.VISIBLE);
                        binding.txvAttempts.setText(getString(R.string.attempts_remaining, String.valueOf(securityQuestionsResponse.getData().getAttempt())));
                        attempt = securityQuestionsResponse.getData().getAttempt();
                    } else {
                        AppUtils.handleErrorCode(PasscodeCodeActivity.this, securityQuestionsResponse.getErrorStatus().getErrorCode(), 0, securityQuestionsResponse.getMessage());
                    }

                } else {
                    AppUtils.handleErrorCode(PasscodeCodeActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            } else if (request_id2.equalsIgnoreCase("v1/forgot_passcode/")) {
                app.response4.ApiResponse forgotPasscodeResponse = ((app.response4.ApiResponse) o);
                if (forgotPasscodeResponse != null && forgotPasscodeResponse.getErrorStatus() != null && forgotPasscodeResponse.getErrorStatus().getErrorCode() != null && forgotPasscodeResponse.getMessage() != null) {
                    // Success needs code "00000" and a request id. The new id replaces request_id
                    // before ForgotPasscodeActivity starts. A fromScreen in neither group shows
                    // only the toast and does not navigate.
                    if (forgotPasscodeResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("00000") && forgotPasscodeResponse.getData() != null && forgotPasscodeResponse.getData().getRequestId() != null) {
                        Toast.makeText(this, forgotPasscodeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // "SignIn" is compared case-insensitively, so it matches the "signIn"
                        // value used elsewhere in this class.
                        if (fromScreen.equalsIgnoreCase("SignIn") || fromScreen.equalsIgnoreCase("splashScreen")
                                || fromScreen.equalsIgnoreCase("splashScreenNotification") || fromScreen.equalsIgnoreCase("app_on_resume")) {
                            request_id = forgotPasscodeResponse.getData().getRequestId();
                            Intent intent = new Intent(this, ForgotPasscodeActivity.class);
                            intent.putExtra("fromScreen", "signInPasscode");
                            intent.putExtra("request_id", request_id);
                            startActivity(intent);
                        } else if (fromScreen.equalsIgnoreCase("forgotPassword")) {
                            request_id = forgotPasscodeResponse.getData().getRequestId();
                            Intent intent = new Intent(this, ForgotPasscodeActivity.class);
                            intent.putExtra("fromScreen", "forgotPasswordPasscode");
                            intent.putExtra("request_id", request_id);
                            intent.putExtra("auth_type", auth_type);
                            intent.putExtra("one_fa_mode", one_fa_mode);
                            // prev_request_id holds the id saved in requestForgotPasscode before
                            // it was replaced above.
                            intent.putExtra("prev_request_id", prev_request_id);
                            startActivity(intent);
                        }
                    } else {
                        AppUtils.handleErrorCode(PasscodeCodeActivity.this, forgotPasscodeResponse.getErrorStatus().getErrorCode(), 0, forgotPasscodeResponse.getMessage());
                    }
                } else {
                    AppUtils.handleErrorCode(PasscodeCodeActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            if (request_id2.equalsIgnoreCase("v1/login_via_passcode/")) {
                MixpanelEvents.trackError(this, "verify passcode", TAG, false, UiHelpers.messageOf(e, ""));
            }
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete(String message, String request_id2) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            if (request_id2.equalsIgnoreCase("v1/login_via_passcode/")) {
                MixpanelEvents.trackError(this, "verify passcode", TAG, false, message);
            }
            if (message.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(PasscodeCodeActivity.this, AppUtils.NETWORK_ERROR_CODE, 0, message);
            } else {
                AppUtils.handleErrorCode(PasscodeCodeActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
        } catch (Exception e) {
            if (request_id2.equalsIgnoreCase("v1/login_via_passcode/")) {
                MixpanelEvents.trackError(this, "verify passcode", TAG, false, UiHelpers.messageOf(e, ""));
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String request_id2) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            if (request_id2.equalsIgnoreCase("v3/user_forgot_password/")) {
                SecurityQuestionsResponse resetPassCodeResponse = new Gson().fromJson(jsonObject.toString(), SecurityQuestionsResponse.class);
                if (resetPassCodeResponse != null && resetPassCodeResponse.getErrorStatus() != null && resetPassCodeResponse.getErrorStatus().getErrorCode() != null) {
                    if (resetPassCodeResponse.getErrorStatus().getErrorCode().equals("10429") || resetPassCodeResponse.getErrorStatus().getErrorCode().equals("30029")) {
                        Intent intent = new Intent(this, ForgotPasswordActivity.class);
                        intent.putExtra("fromScreen", "forgotPasswordError");
                        intent.putExtra("error_code", resetPassCodeResponse.getErrorStatus().getErrorCode());
                        startActivity(intent);

                    }
                }
            } else if (request_id2.equalsIgnoreCase("v1/forgot_passcode/")) {
                app.response4.ApiResponse resetPassCodeResponse = new Gson().fromJson(jsonObject.toString(), app.response4.ApiResponse.class);
                if (resetPassCodeResponse != null && resetPassCodeResponse.getErrorStatus() != null && resetPassCodeResponse.getErrorStatus().getErrorCode() != null) {
                    if (resetPassCodeResponse.getErrorStatus().getErrorCode().equals("10429") || resetPassCodeResponse.getErrorStatus().getErrorCode().equals("30029")) {
                        Intent intent = new Intent(this, ForgotPasswordActivity.class);
                        intent.putExtra("fromScreen", "forgotPasswordError");
                        intent.putExtra("error_code", resetPassCodeResponse.getErrorStatus().getErrorCode());
                        startActivity(intent);
                    }
                }
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (fromScreen.equalsIgnoreCase("signIn")) {
            AppUtils.showExitBottomSheet(new FilterBottomSheet(), this);
        } else if (fromScreen.equalsIgnoreCase("app_on_resume")) {

            if (!new FilterBottomSheet().isAdded()) {
                FilterBottomSheet sheet = new FilterBottomSheet();
                sheet.setCancelable(true);
                // The sheet is shown through UiHelpers, and the returned bundle is filled with the
                // display-message options before it is set as the sheet's arguments.
                Bundle bundle = UiHelpers.showWithArgs(sheet, getSupportFragmentManager(), "viewType", "display_message");
                bundle.putString("header", getResources().getString(R.string.press_again_to_exit));
                bundle.putString("content", "");
                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                bundle.putInt("headerColor", R.color.adhar_text);
                bundle.putInt("contentColor", R.color.text_55555A);
                bundle.putString("button_text", getResources().getString(R.string.close_app));
                bundle.putString("textGravity", "center");
                sheet.setArguments(bundle);

                // Exit handling is given to ExitAppDialogListener, which receives this activity.
                sheet.setOnSwitchConfirmationBottomSheetListener(new ExitAppDialogListener(this));
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Set false only on destroy, so a paused or stopped instance still reads as running.
            isRunning = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Set on each resume, including a return after the biometric prompt or a screen
            // started from here.
            isRunning = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
