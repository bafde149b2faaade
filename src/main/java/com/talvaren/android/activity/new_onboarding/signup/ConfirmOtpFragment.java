/*
 * Runs the OTP confirmation step of phone sign-up. On creation it starts the SMS user-consent flow
 * and registers a receiver, so an incoming message can fill in and submit the code; the user can
 * also type it and tap the sign-up button. Verify and resend calls go through the shared
 * RestRepository. Parsed results come back to onError2, keyed by endpoint string, and transport
 * failures come to onComplete. A successful verify saves the tokens, records the existing-user and
 * journey-type flags, and asks UserConfigManager for the user config. The config callbacks then
 * retry or hand off to navigateAfterSignUp, which picks the next screen.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.startup.signup.DistributorCodeHolder;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.OtpTimerUtils;
import com.talvaren.android.common_for_app.SmsRetrieverReceiver;
import com.talvaren.android.common_for_app.manager.AppsFlyerManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.parsing_pojoUtility.AccessCodeRequest;
import com.talvaren.android.parsing_pojoUtility.DeviceTrackingData;
import com.talvaren.android.parsing_pojoUtility.DeviceTokenRequest;
import com.talvaren.android.response_pojoUtility.ErrorResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorStatusResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SocialLoginResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.binding.OtpVerificationBinding2;
import app.model.ApiResponse;
import signup.SignUpRequest;
import prefs.PrefKeys;
import prefs.PrefsUtil;


import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfirmOtpFragment extends Fragment implements ApiCallback, UserConfigManager.UserConfigListener {
    OtpVerificationBinding2 binding;
    /**
     * Sign-up details read from the "sign_up_data" argument in onCreate; stays null when that
     * argument is absent, and the request builders then send an empty or id-less body.
     */
    app.onboarding2.SignUpRequest data;
    RestRepository repository;
    SmsRetrieverReceiver smsBroadcastReceiver;
    /**
     * Both flags are written only by a successful verify response and read later by
     * navigateAfterSignUp to choose the destination; journey type "2" sets isRe2ReJourney.
     */
    boolean isExistingUser = false;
    /**
     * Counts user-config retries; it is reset to 0 both when retrying gives up and when navigation
     * begins, so a later failure starts counting afresh.
     */
    int retryUserConfigCount = 0;
    /**
     * Used only by the SMS regex in fillOtpFromSms; isOtpValid checks a literal length of 6, so
     * the two must be changed together.
     */
    int codeLength = 6;
    boolean isRe2ReJourney = false;
    /**
     * One debounced listener serves both the sign-up button and the resend label, telling them
     * apart by view id.
     */
    DebouncedClickListener onSingleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            try {
                if (v.getId() == R.id.buttonSignUp) {
                    // When the code is invalid nothing is sent, and isOtpValid has already put the
                    // validation message on the input.
                    if (isOtpValid()) {
                        MixpanelEvents.trackSectionStatus(requireActivity(), "confirm mobile otp", "ConfirmOTPFragment", true);
                        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                        repository.verifyOtp(ConfirmOtpFragment.this, buildVerifyOtpRequest());
                    }
                } else if (v.getId() == R.id.otp) {
                    // The otp view doubles as countdown label and resend link, so taps do nothing
                    // unless its text currently equals the resend string.
                    if (binding.otp.getText().toString().equalsIgnoreCase(getString(R.string.resend))) {
                        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                        repository.resendOtpV2(ConfirmOtpFragment.this, buildResendOtpRequest());

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Receiver callbacks: a timeout is ignored, and a consent intent hides the keyboard and opens
     * the system consent screen through startActivityIntent.
     */
    SmsRetrieverReceiver.SmsRetrieverListener smsBroadcastReceiverListener = new SmsRetrieverReceiver.SmsRetrieverListener() {
        @Override
        public void onTimeout() {

        }

        @Override
        public void onConsentIntent(Intent intent) {
            AppUtils.hideKeyboard(requireActivity());
            startActivityIntent.launch(intent);
        }
    };

    /**
     * Registered as a field initializer, because registerForActivityResult must run before the
     * fragment is created. Only an OK result that carries data has its SMS text passed to
     * fillOtpFromSms.
     */
    ActivityResultLauncher<Intent> startActivityIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        try {
            Intent data_from_sms_intent = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK && data_from_sms_intent != null) {
                String message = data_from_sms_intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                fillOtpFromSms(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    });


    /**
     * Receives parsed responses for every endpoint, successful ones included, and dispatches on
     * the endpoint path string. Unknown endpoints fall through to the default branch untouched.
     */
    @Override
    public void onError2(Object baseResponse, String end_point) {
        try {
            switch (end_point) {
                case "v2/resend_otp/":
                    binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                    ErrorStatusResponse errorStatusResponse = (ErrorStatusResponse) baseResponse;
                    // A resend counts as successful only when status is true and the error code
                    // equals SUCCESS_CODE; the 90-second countdown then restarts on the otp label.
                    if (errorStatusResponse != null && errorStatusResponse.getStatus() && errorStatusResponse.getErrorStatus() != null && errorStatusResponse.getErrorStatus().getErrorCode() != null && errorStatusResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        OtpTimerUtils.startResendCountdown(90, binding.otp, requireActivity());

                    } else {
                        // A server-supplied error code is shown with the server message; a missing
                        // response or code falls back to the generic error.
                        if (errorStatusResponse != null && errorStatusResponse.getErrorStatus() != null && errorStatusResponse.getErrorStatus().getErrorCode() != null) {
                            AppUtils.handleErrorCode(requireActivity(), errorStatusResponse.getErrorStatus().getErrorCode(), 0, errorStatusResponse.getMessage());
                        } else {
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                    }
                    break;
                case "v6/verify_otp/":
                    SocialLoginResponse updateEmailResponse = (SocialLoginResponse) baseResponse;
                    // Verification succeeds on the same rule as resend: status true and error code
                    // equal to SUCCESS_CODE.
                    if (updateEmailResponse != null && updateEmailResponse.getStatus() && updateEmailResponse.getErrorStatus() != null && updateEmailResponse.getErrorStatus().getErrorCode() != null && updateEmailResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        MixpanelEvents.trackChannelError(requireActivity(), "verify otp", "ConfirmOTPFragment", updateEmailResponse.getStatus(), "", "mobile");
                        // save tokens
                        if (updateEmailResponse.getData() != null && updateEmailResponse.getData().getAccessToken() != null && updateEmailResponse.getData().getRefreshToken() != null) {
                            ApplicationData.instance.saveAuthTokens(updateEmailResponse.getData().getAccessToken(), updateEmailResponse.getData().getRefreshToken());
                        }
                        isExistingUser = updateEmailResponse.getData() != null && updateEmailResponse.getData().isExistingUser();
                        isRe2ReJourney = updateEmailResponse.getData() != null && updateEmailResponse.getData().getJourneyType() != null && updateEmailResponse.getData().getJourneyType().equalsIgnoreCase("2");
                        // load the user config
                        UserConfigManager.getInstance().checkUserConfigAndTerms(this);
                        Toast.makeText(requireActivity(), updateEmailResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                    } else if (updateEmailResponse != null && updateEmailResponse.getErrorStatus() != null && updateEmailResponse.getErrorStatus().getErrorCode() != null) {
                        MixpanelEvents.trackChannelError(requireActivity(), "verify otp", "ConfirmOTPFragment", updateEmailResponse.getStatus(), updateEmailResponse.getMessage(), "mobile");
                        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                        AppUtils.handleErrorCode(requireActivity(), updateEmailResponse.getErrorStatus().getErrorCode(), 0, updateEmailResponse.getMessage());
                        // Error code 30002 additionally tracks the event a second time and pops
                        // the user back a screen after the error has been shown.
                        if (updateEmailResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("30002")) {
                            MixpanelEvents.trackChannelError(requireActivity(), "verify otp", "ConfirmOTPFragment", updateEmailResponse.getStatus(), updateEmailResponse.getMessage(), "mobile");
                            requireActivity().onBackPressed();
                        }
                    } else {
                        // Reached when the response is null or carries no error code, so only the
                        // generic error can be shown.
                        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                        MixpanelEvents.trackChannelError(requireActivity(), "verify otp", "ConfirmOTPFragment", updateEmailResponse != null && updateEmailResponse.getStatus(), getString(R.string.oops_something_wrong), "mobile");
                        AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                case "v1/appsflyer_data/":
                    ErrorResponse errorResponse = (ErrorResponse) baseResponse;
                    // The AppsFlyer flag is stored as the string "true" and only on a success
                    // code; failures leave the preference unchanged.
                    if (errorResponse != null && errorResponse.getErrorStatus() != null && errorResponse.getErrorStatus().getErrorCode() != null && errorResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        PrefsUtil.putPref(getActivity(), "true", PrefKeys.SET_APPSFLYER_ID);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Only verify failures are logged with the fragment error tag; other endpoints just
            // print the stack trace.
            if (end_point.equalsIgnoreCase("v6/verify_otp/")) {
                AppUtils.logFragmentErrorWithTag(this, "verify otp", "ConfirmOTPFragment", e, "mobile");
            }
            e.printStackTrace();
        }
    }

    /**
     * Called when a request fails before a parsed response exists. The error text decides the
     * dialog: an exact, case-insensitive match with "Check your internet connection" shows the
     * network error, and anything else shows the generic one.
     */
    @Override
    public void onComplete(String error, String end_point) {
        try {
            if (end_point.equalsIgnoreCase("v6/verify_otp/")) {
                // requireActivity throws IllegalStateException when the fragment is detached,
                // which jumps to the catch before any UI is touched.
                requireActivity();
                if (isAdded()) {
                    MixpanelEvents.trackChannelError(requireActivity(), "verify otp", "ConfirmOTPFragment", false, error, "mobile");
                }
            }
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            if (error.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, 0, error);
            } else {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
        } catch (Exception e) {
            if (end_point.equalsIgnoreCase("v6/verify_otp/")) {
                AppUtils.logFragmentErrorWithTag(this, "verify otp", "ConfirmOTPFragment", e, "mobile");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onUserConfigError() {
        try {
            retryUserConfig();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUserConfigLoaded(ApiResponse response) {
        try {
            // Config is accepted only with status true and non-null data; anything else goes
            // through the retry counter instead of navigating.
            if (response != null && response.getStatus() && response.getData() != null) {
                // The config is stored before the analytics calls and navigateAfterSignUp run.
                ApplicationData.instance.setUserConfigResponse(response);
                sendAppsFlyerData();
                AnalyticsTracker.pushUserProfile(requireActivity());
                MixpanelEvents.updateUserProfile(requireActivity());
                requireActivity();
                AppUtils.setAppsFlyerCustomerId();
                AppUtils.logScreenEvent(requireActivity(), "Sign_up_success", "ConfirmOTP");
                AnalyticsTracker.sendStatusEvent(requireActivity(), "Sign_up_success", "ConfirmOTPFragment", true, "");
                navigateAfterSignUp(response);
            } else {
                retryUserConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the device's AppsFlyer UID; the id is set only when non-empty, and the call is still
     * made with a null body if building the JSON throws. The reply is handled under
     * "v1/appsflyer_data/" in onError2.
     */
    public final void sendAppsFlyerData() {
        try {
            JsonObject object = null;
            try {
                DeviceTrackingData appsFlyerRequest = new DeviceTrackingData();
                String appFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(getContext());
                if (appFlyerId != null && !appFlyerId.isEmpty()) {
                    appsFlyerRequest.setAppsflyerId(appFlyerId);
                }
                object = (JsonObject) new Gson().toJsonTree(appsFlyerRequest);
            } catch (Exception ignore) {
            }
            repository.sendAppsflyerData(this, object);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        SmsRetrieverClient client = SmsRetriever.getClient(activity);
        // A null sender starts user consent for a message from any sender. The success and failure
        // listeners attached below take no action.
        Task<Void> result = client.startSmsUserConsent(null);
        result.addOnSuccessListener(new OtpSuccessListener(this));
        result.addOnFailureListener(new OtpFailureListener(this));
        try {
            smsBroadcastReceiver = new SmsRetrieverReceiver();
            smsBroadcastReceiver.smsBroadcastReceiverListener = smsBroadcastReceiverListener;
            IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            // Restricting delivery to senders holding SmsRetriever.SEND_PERMISSION limits which
            // broadcasts reach the receiver. It must be exported because Play services delivers
            // the broadcast from another process. It is unregistered in onDestroy, matching this
            // onCreate registration rather than the view lifecycle.
            ContextCompat.registerReceiver(requireActivity(), smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned after the receiver is registered but before any click or SMS can trigger a
        // request.
        repository = RestRepository.getInstance();
        try {
            if (getArguments() != null && getArguments().containsKey("sign_up_data")) {
                data = (app.onboarding2.SignUpRequest) getArguments().getSerializable("sign_up_data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root_layout = inflater.inflate(R.layout.fragment_confirm_o_t_p, container, false);
        binding = OtpVerificationBinding2.bind(root_layout);
        try {
            binding.buttonSignUp.setOnClickListener(onSingleClickListener);
            binding.otp.setOnClickListener(onSingleClickListener);
            // The first 90-second resend countdown starts each time the view is created, so the
            // resend link is not available right away.
            OtpTimerUtils.startResendCountdown(90, binding.otp, requireActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in onCreate; if registration had failed, the resulting
            // exception is caught and printed.
            requireActivity().unregisterReceiver(smsBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Accepts any text of exactly six characters without checking that they are digits. On failure
     * it sets the validation text and returns false, and it also returns false if reading the
     * input throws.
     */
    public final boolean isOtpValid() {
        try {
            if (!binding.edOTP.getText().isEmpty() && binding.edOTP.getText().length() == 6) {
                return true;
            } else {
                binding.edOTP.setErrorText(getString(R.string.validation_otp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void fillOtpFromSms(String message) {
        try {
            // Takes the first run of exactly codeLength digits, so "Code 123456 is valid" gives
            // "123456". A longer digit run is skipped.
            Pattern pattern = Pattern.compile("(?<!\\d)\\d{" + codeLength + "}(?!\\d)");
            Matcher matcher = pattern.matcher(message);
            // Only the first match is used. A null message makes the matcher throw, which the
            // catch absorbs, so nothing is filled.
            if (matcher.find()) {
                binding.edOTP.setText(matcher.group(0));
                // An SMS-filled code is submitted at once with no button tap, following the same
                // validate, show overlay and verify sequence as the click handler.
                if (isOtpValid()) {
                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    repository.verifyOtp(this, buildVerifyOtpRequest());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The resend body carries only the request id; without sign-up data it is sent empty of that
     * field, and a serialization failure yields an empty JsonObject.
     */
    public final JsonObject buildResendOtpRequest() {
        try {
            AccessCodeRequest request = new AccessCodeRequest();
            if (data != null && data.getRequestId() != null) {
                request.setRequestId(data.getRequestId());
            }
            return (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonObject();
        }
    }

    /**
     * Copies every field from the sign-up data except the OTP, which comes from the input, and the
     * distributor code, which comes from the static DistributorCodeHolder. A null data throws on
     * the first getter, and an empty JsonObject is returned and sent.
     */
    public final JsonObject buildVerifyOtpRequest() {
        try {
            SignUpRequest request = new SignUpRequest();
            request.setName(data.getName());
            request.setPhone(data.getPhone());
            request.setRequestId(data.getRequestId());
            request.setOtp(binding.edOTP.getText());
            request.setFcmToken(data.getFcmToken());
            request.setDeviceType(data.getDeviceType());
            request.setReferralId(data.getReferralId());
            request.setAcceptTAndC(data.isAcceptTAndC());
            request.setDistributorCode(DistributorCodeHolder.distributorCode);
            return (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonObject();
        }
    }

    /**
     * Allows two retries after the first config request: the counter goes 0 to 1, then 1 to 2, and
     * the third failure finds 2, resets it and shows the generic error. That makes three attempts
     * in all.
     */
    public final void retryUserConfig() {
        try {
            if (retryUserConfigCount < 2) {
                retryUserConfigCount++;
                UserConfigManager.getInstance().checkUserConfigAndTerms(this);
            } else {
                retryUserConfigCount = 0;
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
        }
    }

    /**
     * Resets the retry counter and hides the overlay. It pushes the local FCM token if the server
     * holds a different one, then chooses among the passcode flow, the distributor screen and the
     * normal next step, checked in that order.
     */
    public final void navigateAfterSignUp(@Nullable ApiResponse response) {
        try {
            retryUserConfigCount = 0;
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            // The token update is sent only when both tokens exist and differ, e.g. server "a1"
            // and local "b2". Its reply reaches onError2 and falls to the default branch.
            if (response != null && response.getData() != null && response.getData().getFcmToken() != null && ApplicationData.instance.getFcmToken() != null && !response.getData().getFcmToken().equals(ApplicationData.instance.getFcmToken())) {
                String fcmToken = ApplicationData.instance.getFcmToken();
                JsonObject tokenRequestJson;
                try {
                    DeviceTokenRequest tokenRequest = new DeviceTokenRequest();
                    tokenRequest.setFcmToken(fcmToken);
                    tokenRequest.setDeviceType();
                    tokenRequestJson = (JsonObject) new Gson().toJsonTree(tokenRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                    tokenRequestJson = new JsonObject();
                }
                repository.updateFcmToken(this, tokenRequestJson);
            }
            AppsFlyerManager.getInstance(requireActivity()).sendAppsFlyerUid();
            // A journey type of "2" wins over the existing-user flag and sends the user into the
            // Flutter passcode screens, finishing this activity.
            if (isRe2ReJourney){
                if (response != null) {
                    // Scans the sign-up components for "setup_passcode": a true status routes to
                    // "verifyPasscode", a false one to "openPasscode". If none matches, no screen
                    // is started. A null data object throws here and ends in the generic error
                    // below.
                    for (int i = 0; i < response.getData().getSignUp().size(); i++) {
                        if (response.getData().getSignUp().get(i).getSignupComponent().equalsIgnoreCase("setup_passcode")) {
                            if (response.getData().getSignUp().get(i).getStatus()) {
                                Intent intent = new Intent(requireActivity(), FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "verifyPasscode");
                                startActivity(intent);
                                requireActivity().finish();
                            } else {
                                Intent intent = new Intent(requireActivity(), FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "openPasscode");
                                startActivity(intent);
                                requireActivity().finish();
                            }
                        }
                    }
                } else {
                    // Without a config response the passcode setup route is opened by default.
                    Intent intent = new Intent(requireActivity(), FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "openPasscode");
                    startActivity(intent);
                    requireActivity().finish();
                }
            } else if (isExistingUser) {
                ((OnboardingMainActivity) requireActivity()).navigateToScreen("distributor_sign_up_screen", new Bundle());
            } else {
                // New users continue only on a successful config response; the analytics user id
                // is set when a UUID is present before the activity routes to the next screen.
                if (response != null && response.getStatus() && response.getData() != null) {
                    if (response.getData() != null && response.getData().getUserUuid() != null) {
                        AppUtils.setAnalyticsUserId(requireActivity(), response.getData().getUserUuid());
                    }
                    ((OnboardingMainActivity) requireActivity()).routeToNextScreen(false);
                } else {
                    AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            // Any failure while navigating, including a failed cast of the host to
            // OnboardingMainActivity, shows the generic error dialog.
            e.printStackTrace();
            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
        }
    }
}
