/*
 * Runs the SIM-binding and MPIN-setup sequence as a chain of SDK activities and REST calls, each
 * step started from the previous step's result. onCreate starts the device-token request; a good
 * token leads to the encrypted-Aadhaar lookup, then the OTP call, then the set-PIN bottom sheet,
 * and its metadata goes to the set-MPIN call that opens the confirmation screen. When the
 * device-token step is cancelled with DB009, a SIM-binding dialog is shown, and an outward SMS
 * result starts a new token request. Shared fields (partnerRefNum, oauthToken,
 * encyrptedAadhaarNumber) carry values between steps, while stage_name and sdk_request record the
 * latest SDK launch so that a failure can be logged by logSdkError. Each failure path ends in
 * MpinScreenLauncher.showMpinFailure with the SDK or server code, or an empty one.
 */
package com.talvaren.android.activity.new_onboarding.SimBinding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.h_2;
import androidx.biometric.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.datastore.preferences.b_2;
import androidx.media3.extractor.e0_2;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.ActivityRouter;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;
import com.melvebex.GetEncryptedAadhaarInfoActivity;

import java.util.Objects;

import apipayload.ConsentRecordResponse;
import apipayload.ConsentResponseMarker;
import apipayload.DeviceMetadataRequest;
import apipayload.ErrorResponse;
import apipayload.OtpRequest;
import apipayload.SdkLogRequest;

import app.consent.SetMpinBottomSheet;

import androidx.activity.result.contract.ActivityResultContracts;
import callbacks.ApiErrorListener;
import com.talvaren.android.activity.startup.signup.BottomSheetListener;
import callbacks.SdkResultListener;

import compat.ColorUtils;
import unnamed.BundleUtil;

import app.binding.ProgressOverlayBinding;
import app.binding.SignUpLoadingBinding;

/**
 * Receives REST results through onError2 and onComplete, bottom-sheet events through onResendOtp
 * and onDialogDismissed, and set-PIN SDK output through onSdkResult. Each callback picks its
 * branch from the caller path string or the status text.
 */
public class SetMPinActivity extends AppCompatActivity implements ApiCallback, BottomSheetListener, ApiErrorListener, SdkResultListener {

    /**
     * oauthToken holds the device_token from the token SDK and is sent with the Aadhaar lookup,
     * the OTP request, the bottom-sheet arguments and the set-MPIN request.
     */
    private String oauthToken, accountKey, accountNo;
    String userId = "";
    String userUUId = "";
    private int step = 1;
    private String userType = "NTB";
    String ntbError;

    public static final int DEFAULT_INDEX = 0;
    private Boolean isFromConsent = false;
    /**
     * Both keys go into every SDK intent and into the bottom-sheet bundle.
     */
    private static final String OAUTH_KEY_VALUE = OAuthConstants.PARTNER_KEY;
    private static final String OAUTH_ENCRYPTION_KEY_VALUE = OAuthConstants.PARTNER_ENCRYPTION_KEY;
    /**
     * Defaults to slot "0" and is replaced by the sim_position extra in onCreate or by the
     * position given to startSendOutwardSms.
     */
    private String simSlot = "0",consentId;
    private String consentToken;
    private Boolean newTokenGenerate = false;
    private RestRepository repository;
    String encyrptedAadhaarNumber = "";
    private ConstraintLayout constraintLayout;
    /**
     * A Boolean read once in onCreate (false when the extra is absent). It is passed to every
     * failure screen and picks the success screen after set-MPIN.
     */
    private Boolean isNTBFlow;
    /**
     * Kept so that onSdkResult can dismiss the sheet it opened. showSetPinBottomSheet also finds
     * an existing sheet by tag instead of creating a second one.
     */
    SetMpinBottomSheet bottomSheetSetPin;
    SignUpLoadingBinding binding;
    /**
     * stage_name names the SDK step launched last, and sdk_error keeps the last failure code. Both
     * are used when an error log is built.
     */
    String sdk_error,stage_name;
    /**
     * sdk_request is overwritten by each SDK launch, and sdk_response by each returned result, so
     * a log pairs the latest request with the latest response.
     */
    JsonObject sdk_request,sdk_response;

    /**
     * Rebuilt from System.currentTimeMillis() before each device-token request, for example
     * "1700000000000". Later steps of the same attempt reuse it.
     */
    String partnerRefNum = "";
    /**
     * Registered in a field initializer because AndroidX only allows result launchers to be
     * registered before the activity reaches STARTED. Handles the device-token SDK result.
     */
    ActivityResultLauncher<Intent> tokenActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try {
                    Intent data = result.getData();
                    // A result with no data Intent goes straight to the generic failure with an
                    // empty code.
                    if (result.getData() != null) {
                        logBundle(result.getData().getExtras());
                        sdk_response = bundleToJson(result.getData().getExtras());
                        // On RESULT_OK the device token is kept in memory and saved through
                        // ApplicationData, and the next step, the encrypted-Aadhaar lookup, is
                        // started.
                        if (result.getResultCode() == RESULT_OK && data != null) {
                            String displayMsg = data.getStringExtra("result");
                            String statusCode = data.getStringExtra("status_code");
                            String dtoken = data.getStringExtra("device_token");
                            String referenceNo = data.getStringExtra("ypp_reference_number");
                            oauthToken = dtoken;
                            ApplicationData.instance.saveOAuthToken( oauthToken);
                            startGetEncryptedAadharNumberFlow();
                        }
                        // Cancellation is the only failure path here. Any other result code with
                        // data does nothing further.
                        if (result.getResultCode() == RESULT_CANCELED) {
                            String sdk_error = "";
                            // getStringExtra returns null when the extra is not a String, for
                            // example an Integer 9. The fallback reads the raw extra and turns it
                            // into text.
                            if (data.getStringExtra("status_code") != null) {
                                sdk_error = data.getStringExtra("status_code");
                            } else if (data.getExtras().get("status_code") != null) {
                                sdk_error = data.getExtras().get("status_code").toString();
                            }
                            // DB009 opens the SIM-binding dialog instead of the failure screen,
                            // and the error is neither logged nor stored on this path.
                            if (sdk_error.equalsIgnoreCase("DB009")) {
                                showSimBindingDialog(SetMPinActivity.this);
                            } else {
                                // The local sdk_error hides the field, so this.sdk_error (the
                                // activity, inside the lambda) is needed to store it.
                                this.sdk_error = sdk_error;
                                logSdkError(sdk_request, sdk_response, sdk_error, stage_name);
                                MpinScreenLauncher.showMpinFailure(SetMPinActivity.this, sdk_error, getNTBFlow());
                            }
                        }
                    } else {
                        MpinScreenLauncher.showMpinFailure(SetMPinActivity.this, "", getNTBFlow());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });




    /**
     * Handles the outward-SMS SDK result. On success it starts a new device-token request, which
     * closes the loop back to tokenActivityLauncher.
     */
    ActivityResultLauncher<Intent> sendOutWardSMSLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try {
                    Intent data = result.getData();
                    if (result.getData() != null) {
                        logBundle(result.getData().getExtras());
                        sdk_response = bundleToJson(result.getData().getExtras());
                        if (result.getResultCode() == RESULT_OK && data != null) {
                            String statusMsg = data.getStringExtra("status_code");
                            String displayMsg = data.getStringExtra("result");
                            System.out.println("status sms  = " + statusMsg);
                            // A fresh reference number is generated for the new token attempt, so
                            // the Aadhaar and OTP steps that follow use this value, not the one
                            // sent with the SMS.
                            partnerRefNum = System.currentTimeMillis() + "";
                            String mobileNumber = userId;
                            String serviceName = "TPT_BANKING_SERVICES";
                            String showProgress = "false";
                            Intent intent = new Intent(SetMPinActivity.this, GetTokenActivity.class);
                            intent.putExtra(OAuthConstants.OAUTH_KEY, OAUTH_KEY_VALUE);
                            intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAUTH_ENCRYPTION_KEY_VALUE);
                            intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNum);
                            intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, mobileNumber);
                            intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, serviceName);
                            intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, showProgress);
                            tokenActivityLauncher.launch(intent);
                            stage_name = "DEVICE_TOKEN";
                            // The stage and request are recorded after launch() returns but before
                            // any result callback can run, so a token failure is logged with this
                            // request.
                            sdk_request = bundleToJson(intent.getExtras());
                        }
                        // Same status_code extraction as the token handler, but every
                        // cancellation, DB009 included, is logged and sent to the failure screen.
                        if (result.getResultCode() == RESULT_CANCELED) {
                            String sdk_error = "";
                            if (data.getStringExtra("status_code") != null) {
                                sdk_error = data.getStringExtra("status_code");
                            } else if (data.getExtras().get("status_code") != null) {
                                sdk_error = data.getExtras().get("status_code").toString();
                            }
                            System.out.println("status sms error  = " + sdk_error);
                            this.sdk_error = sdk_error;
                            logSdkError(sdk_request, sdk_response, sdk_error, stage_name);
                            MpinScreenLauncher.showMpinFailure(SetMPinActivity.this, sdk_error, getNTBFlow());
                        }
                    } else {
                        MpinScreenLauncher.showMpinFailure(SetMPinActivity.this, "", getNTBFlow());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });

    /**
     * Handles the encrypted-Aadhaar SDK result. Its "result" extra becomes the Aadhaar value sent
     * with the OTP request.
     */
    ActivityResultLauncher<Intent> encyrptedAadharLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try {
                    Intent data = result.getData();
                    if (result.getData() != null) {
                        logBundle(result.getData().getExtras());
                        sdk_response = bundleToJson(result.getData().getExtras());
                        if (result.getResultCode() == RESULT_OK && data != null) {
                            encyrptedAadhaarNumber = data.getStringExtra("result");
                            // The OTP call answers through onError2 or onComplete under the
                            // "v2/generate/aadhar/otp/" caller.
                            startSendOTPApi();
                        }
                        // A cancelled lookup is logged under stage GET_ENCRYPTED_AADHAAR_INFO,
                        // which was recorded when this SDK was launched.
                        if (result.getResultCode() == RESULT_CANCELED) {
                            String sdk_error = "";
                            if (data.getStringExtra("status_code") != null) {
                                sdk_error = data.getStringExtra("status_code");
                            } else if (data.getExtras().get("status_code") != null) {
                                sdk_error = data.getExtras().get("status_code").toString();
                            }
                            this.sdk_error = sdk_error;
                            logSdkError(sdk_request, sdk_response, sdk_error, stage_name);
                            MpinScreenLauncher.showMpinFailure(SetMPinActivity.this, sdk_error, getNTBFlow());
                        }
                    } else {
                        MpinScreenLauncher.showMpinFailure(SetMPinActivity.this, "", getNTBFlow());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root itself becomes the content view through the
        // binding.
        View rootView = getLayoutInflater().inflate(R.layout.activity_set_mpin, null, false);
        // Looks up every required child view; the first missing one is reported below
        int missingId = R.id.animation_view;
        LottieAnimationView animationView = (LottieAnimationView) b_2.findChildViewById(rootView, R.id.animation_view);
        if (animationView != null) {
            missingId = R.id.progress_layout;
            View progressView = b_2.findChildViewById(rootView, R.id.progress_layout);
            if (progressView != null) {
                ProgressOverlayBinding progressBinding = ProgressOverlayBinding.bind(progressView);
                missingId = R.id.top_layout;
                ConstraintLayout topLayout = (ConstraintLayout) b_2.findChildViewById(rootView, R.id.top_layout);
                if (topLayout != null) {
                    missingId = R.id.tvSignUpDesc;
                    TextView tvSignUpDesc = (TextView) b_2.findChildViewById(rootView, R.id.tvSignUpDesc);
                    if (tvSignUpDesc != null) {
                        missingId = R.id.tvSignUpHeader;
                        TextView tvSignUpHeader = (TextView) b_2.findChildViewById(rootView, R.id.tvSignUpHeader);
                        if (tvSignUpHeader != null) {
                            // Reached only when all five views were found. Any miss falls through
                            // to the exception below.
                            binding = new SignUpLoadingBinding((ConstraintLayout) rootView, animationView, progressBinding,
                                    topLayout, tvSignUpDesc, tvSignUpHeader);
                            setContentView(binding.getRoot());
                            try {
                                // A missing user config asks AppUtils to restart the app.
                                // Execution still goes on here, so later reads of the config must
                                // tolerate null.
                                if (ApplicationData.instance.getUserConfigResponse() == null) AppUtils.restartApp(this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            repository = RestRepository.getInstance();
                            constraintLayout = binding.topLayout;

                            // The sim_position extra is optional. Without it, simSlot keeps "0".
                            if (getIntent().getStringExtra("sim_position") != null) {
                                simSlot = getIntent().getStringExtra("sim_position");
                            }
                            isNTBFlow = getIntent().getBooleanExtra("isNTBFlow",false);
                            // Each link of the config chain is checked, so userId and userUUId
                            // stay "" when the user or a field is missing.
                            if (ApplicationData.instance != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getUser() != null) {
                                if (ApplicationData.instance.getUserConfigResponse().getUser().getMobileNumber() != null) {
                                    userId = ApplicationData.instance.getUserConfigResponse().getUser().getMobileNumber();
                                }
                                if (ApplicationData.instance.getUserConfigResponse().getUser().getUserUuid() != null) {
                                    userUUId = ApplicationData.instance.getUserConfigResponse().getUser().getUserUuid();
                                }
                            }

                            // The flow starts on every creation, including a recreation with saved
                            // state.
                            startDeviceTokenFlow();
                            // This return skips the missing-view exception, which is thrown only
                            // when a lookup above returned null.
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, for example "com.talvaren.android:id/top_layout",
        // so the message shows which view was not found.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The request code is not checked. Only the first grant result, SEND_SMS (first in the
     * requested array), decides whether to retry.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // startDeviceTokenFlow checks SEND_SMS again, so a granted permission moves on to
                // the token request.
                startDeviceTokenFlow();
            } else {
                MpinScreenLauncher.showMpinFailure(SetMPinActivity.this, "", getNTBFlow());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the boxed field. Callers that test it in a condition unbox it, and it is set in
     * onCreate before any of them run.
     */
    public Boolean getNTBFlow() {
        return isNTBFlow;
    }

    /**
     * Either asks for permissions, with the outcome coming back in onRequestPermissionsResult, or
     * starts the token SDK with a new partner reference number.
     */
    public final void startDeviceTokenFlow() {
        try {
            // Only SEND_SMS is tested, though three permissions are requested together.
            if (ColorUtils.checkSelfPermission(this, Manifest.permission.SEND_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.SEND_SMS,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_PHONE_STATE
                }, 281293);
            } else {
                partnerRefNum = System.currentTimeMillis() + "";
                String mobileNumber = userId;
                String serviceName = "TPT_BANKING_SERVICES";
                String showProgress = "false";
                // The header text chooses between first registration and reset, depending on
                // DashboardNavigator.isMpinSetOrRestricted.
                if (!DashboardNavigator.isMpinSetOrRestricted()) {
                    binding.tvSignUpHeader.setText(R.string.mpin_registration_process);
                }
                else {
                    binding.tvSignUpHeader.setText(R.string.mpin_registration_process_reset);
                }
                    binding.animationView.playAnimation();

                Intent intent = new Intent(SetMPinActivity.this, GetTokenActivity.class);
                intent.putExtra(OAuthConstants.OAUTH_KEY, OAUTH_KEY_VALUE);
                intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAUTH_ENCRYPTION_KEY_VALUE);
                intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNum);
                intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, mobileNumber);
                intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, serviceName);
                intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, showProgress);
                tokenActivityLauncher.launch(intent);
                // Recorded so that a cancelled token request is logged as DEVICE_TOKEN with
                // exactly these extras.
                stage_name = "DEVICE_TOKEN";
                sdk_request = bundleToJson(intent.getExtras());
            }
        } catch (Exception e) {
            e.printStackTrace();
            MpinScreenLauncher.showMpinFailure(SetMPinActivity.this, "", getNTBFlow());
        }
    }


    /**
     * Needs oauthToken and partnerRefNum from the token step, and reads the customer id from the
     * user config without null checks. A missing config throws out of the result callback, which
     * catches it.
     */
    public void startGetEncryptedAadharNumberFlow() {
        String key = OAUTH_KEY_VALUE;
        String purpose = "SET_MPIN";
        String encryKey = OAUTH_ENCRYPTION_KEY_VALUE;
        Intent intent = new Intent(SetMPinActivity.this, GetEncryptedAadhaarInfoActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, key);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, encryKey);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNum);
        intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, userId);
        intent.putExtra(OAuthConstants.OAUTH_PURPOSE, purpose);
        intent.putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, oauthToken);
        intent.putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserConfigResponse().getUser().getCustomerId());
        // The result comes back to encyrptedAadharLauncher.
        encyrptedAadharLauncher.launch(intent);
        stage_name = "GET_ENCRYPTED_AADHAAR_INFO";
        sdk_request = bundleToJson(intent.getExtras());
    }

    /**
     * Plays the loading animation and sends partnerRefNum, the device token and the encrypted
     * Aadhaar value. The reply is handled in onError2 or onComplete under this caller path.
     */
    public void startSendOTPApi() {
        binding.animationView.playAnimation();
        OtpRequest otpRequest = new OtpRequest();
        otpRequest.setPartnerReferenceNumber(partnerRefNum);
        otpRequest.setDeviceToken(oauthToken);
        otpRequest.setAadharNumber(encyrptedAadhaarNumber);
        repository.executeRequest("v2/generate/aadhar/otp/", SetMPinActivity.this, repository.apiInterface.generateAadhaarOtp(ApplicationData.instance.getAccessToken(), otpRequest));
    }



    /**
     * Builds the set-PIN SDK arguments from the current attempt's values and shows the sheet at
     * most once. The sheet later reports through onSdkResult, onResendOtp or onDialogDismissed.
     */
    public final void showSetPinBottomSheet() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(OAuthConstants.OAUTH_KEY, OAUTH_KEY_VALUE);
            bundle.putString(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAUTH_ENCRYPTION_KEY_VALUE);
            bundle.putString(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNum);
            bundle.putString(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getUser().getMobileNumber());
            bundle.putString(OAuthConstants.OAUTH_DEVICE_TOKEN, oauthToken);
            bundle.putString(OAuthConstants.OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserConfigResponse().getUser().getCustomerId());
            // Stage and request are recorded before the sheet is shown, so a "Fail" from
            // onSdkResult is logged against these arguments.
            stage_name = "SET_MPIN_BOTTOM_SHEET";
            sdk_request = bundleToJson(bundle);
            // Reusing the fragment found under the tag avoids a second sheet, for example when a
            // resent OTP succeeds while the first sheet is still open.
            bottomSheetSetPin = (SetMpinBottomSheet) getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment");
            if (bottomSheetSetPin == null) {
                bottomSheetSetPin = new SetMpinBottomSheet(SetMPinActivity.this, SetMPinActivity.this);

                // Only a newly made sheet gets the bundle, so a reused sheet keeps the arguments
                // it was created with.
                bottomSheetSetPin.setArguments(bundle);
            }
            if (!(bottomSheetSetPin != null && bottomSheetSetPin.isAdded())) {
                bottomSheetSetPin.show(getSupportFragmentManager(), "addBottomDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles parsed response bodies. The caller path picks the response type to cast to, and a
     * wrong type throws ClassCastException, which the outer catch turns into a generic failure.
     */
    @Override
    public final void onError2(Object bodyResponse, String caller) {
        try {
            switch (caller) {
                case "v2/generate/aadhar/otp/":
                    ConsentResponseMarker response = (ConsentResponseMarker) bodyResponse;
                    if (response != null && response.getStatus() != null) {
                        // OTP success needs isSuccess(), the shared success code and non-null
                        // data. The animation is then paused and the set-PIN sheet opens.
                        if (response.isSuccess() && response.getStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE) && response.getData() != null) {
                            if (binding.animationView.isAnimating()){
                                binding.animationView.pauseAnimation();
                            }
                            showSetPinBottomSheet();
                        } else {
                            // A non-success reply shows the server's status code. A reply with a
                            // null status shows nothing and leaves the screen as it is.
                            if (response.getStatus() != null && response.getStatus().getCode() != null) {
                                MpinScreenLauncher.showMpinFailure(SetMPinActivity.this,response.getStatus().getCode(), getNTBFlow());
                            }
                        }
                    }
                    break;
                case "v2/set/mpin/":
                    ConsentRecordResponse response2 = (ConsentRecordResponse) bodyResponse;
                    if (response2 != null && response2.getStatus() != null) {
                        // Success here means status true, the success code in getErrorStatus() and
                        // non-null data.
                        if (response2.getStatus() && response2.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE) && response2.getData() != null) {
                            // Refreshes the user config in the background before leaving, so later
                            // screens see the new MPIN state.
                            UserConfigManager.getInstance().fetchUserConfigSilently();
                            // The NTB flow gets the sim_binding_success card with the flag passed
                            // on, and other flows get mpin_success. Both finish this activity.
                            if (getNTBFlow()) {
                                boolean isntbflow = getNTBFlow();
                                try {
                                    Intent intent=new Intent(SetMPinActivity.this, ConfirmationMessageCard.class);
                                    intent.putExtra("viewType","sim_binding_success");
                                    intent.putExtra("isNTBFlow",isntbflow);
                                    // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result
                                    // target on to the card, so a result from the card reaches
                                    // whoever started this activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

                                    startActivity(intent);
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Intent successIntent = new Intent(this, ConfirmationMessageCard.class);
                                successIntent.putExtra("viewType","mpin_success");
                                successIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                startActivity(successIntent);
                                finish();
                            }
                        } else {
                            if (response2.getErrorStatus() != null && response2.getErrorStatus().getCode() != null) {
                                MpinScreenLauncher.showMpinFailure(SetMPinActivity.this,response2.getErrorStatus().getCode(), getNTBFlow());
                            }
                        }
                    }
                    break;

                // The log upload's reply is only cast and then ignored. A failed cast is caught
                // here so it does not reach the generic failure below.
                case "v2/front_end_sdk_logs/":
                    try {
                        ErrorResponse response3 = (ErrorResponse) bodyResponse;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
            MpinScreenLauncher.showMpinFailure(SetMPinActivity.this, "", getNTBFlow());
        }

    }

    /**
     * For the three flow calls any invocation ends in the generic failure with an empty code. The
     * log upload path and unknown callers do nothing.
     */
    @Override
    public final void onComplete(String response, String caller) {
        try {
            switch (caller) {
                case "v3/consent/registration/":
                case "v2/generate/aadhar/otp/":
                case "v2/set/mpin/":
                    MpinScreenLauncher.showMpinFailure(SetMPinActivity.this,"", getNTBFlow());
                    break;
                case "v2/front_end_sdk_logs/":
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a user_details object (phone, UUID, type "MPIN") into the given request JSON, which
     * changes the shared sdk_request object, then uploads it with the response, error code and
     * stage. A null request throws and is caught, so nothing is sent.
     */
    public final void logSdkError(JsonObject sdk_request, JsonObject sdk_response, String sdk_error, String stage_name) {
        try {
            JsonObject user_details = new JsonObject();
            user_details.addProperty("user_phone", userId);
            user_details.addProperty("user_id", userUUId);
            user_details.addProperty("user_type", "MPIN");
            sdk_request.add("user_details", user_details);
            SdkLogRequest sdkLogRequest = new SdkLogRequest();
            sdkLogRequest.setSdkRequest(sdk_request);
            sdkLogRequest.setSdkResponse(sdk_response);
            sdkLogRequest.setSdkError(sdk_error);
            sdkLogRequest.setStageName(stage_name);
            // The upload reports back through onError2 or onComplete with caller
            // "v2/front_end_sdk_logs/", and both ignore it.
            repository.sendFrontEndLogs(SetMPinActivity.this, sdkLogRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the OTP request again, with the resend mark, only when the remote-config resend
     * feature is on. Otherwise the call does nothing.
     */
    @Override
    public final void onResendOtp() {
        try {
            String commonOnboardingActivity = ActivityRouter.COMMON_ONBOARDING_ACTIVITY;
            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.RESEND_OTP_FEATURE)) {
                OtpRequest otpRequest = new OtpRequest();
                otpRequest.setPartnerReferenceNumber(partnerRefNum);
                otpRequest.setDeviceToken(oauthToken);
                otpRequest.setAadharNumber(encyrptedAadhaarNumber);
                otpRequest.markResendOtp();
                // It reuses the OTP caller path, so a successful resend goes through onError2 and
                // showSetPinBottomSheet again, which keeps the open sheet.
                repository.executeRequest("v2/generate/aadhar/otp/", SetMPinActivity.this, repository.apiInterface.generateAadhaarOtp(ApplicationData.instance.getAccessToken(), otpRequest));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing the set-PIN sheet always ends in the failure screen with code DB035.
     */
    @Override
    public final void onDialogDismissed() {
        MpinScreenLauncher.showMpinFailure(SetMPinActivity.this, "DB035", getNTBFlow());
    }

    /**
     * Called by the set-PIN sheet. The status is compared ignoring case, and any status other than
     * Success or Fail only dismisses the sheet.
     */
    @Override
    public final void onSdkResult(Intent data, String status) {
        try {
            // The sheet is dismissed before the status is checked, so it closes on every outcome.
            if (bottomSheetSetPin != null && bottomSheetSetPin.isAdded()) {
                bottomSheetSetPin.dismiss();
            }
            logBundle(data.getExtras());
            sdk_response = bundleToJson(data.getExtras());
            if (status.equalsIgnoreCase("Success")) {
                String meta_data = data.getStringExtra("result");
                binding.animationView.playAnimation();
                // The "result" extra must be a JSON object string. A null or malformed value
                // throws and is caught, so no request is sent and no failure is shown.
                JsonObject metaDataObject = JsonParser.parseString(meta_data).getAsJsonObject();
                DeviceMetadataRequest request = new DeviceMetadataRequest();
                request.setPartnerReferenceNumber(partnerRefNum);
                request.setDeviceToken(oauthToken);
                request.setMetaData(metaDataObject);
                // The set-MPIN reply is handled in onError2 or onComplete under "v2/set/mpin/".
                repository.executeRequest("v2/set/mpin/", SetMPinActivity.this, repository.apiInterface.setMpin(ApplicationData.instance.getAccessToken(), request));


            } else if (status.equalsIgnoreCase("Fail")) {
                String sdk_error = "";
                if (data.getStringExtra("status_code") != null) {
                    sdk_error = data.getStringExtra("status_code");
                } else if (data.getExtras().get("status_code") != null) {
                    // Same fallback as in the launchers: a status_code that is not a String is
                    // turned into text.
                    sdk_error = data.getExtras().get("status_code").toString();
                }
                this.sdk_error = sdk_error;
                // Logged under the stage recorded when the sheet was shown, SET_MPIN_BOTTOM_SHEET.
                logSdkError(sdk_request, sdk_response, sdk_error, stage_name);
                MpinScreenLauncher.showMpinFailure(SetMPinActivity.this, sdk_error, getNTBFlow());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies each extra as text. A null value becomes "", and a null bundle gives an empty object.
     * For example, {status_code=9, result=null} becomes {"status_code":"9","result":""}.
     */
    public final JsonObject bundleToJson(Bundle bundle) {
        JsonObject json = new JsonObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                String val = bundle.get(key) != null ? bundle.get(key).toString() : "";
                json.addProperty(key, val);
            }
        }
        return json;
    }

    // Converts each extra to text but writes nothing out
    public final void logBundle(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Nulls are swapped for "NULL" before conversion, and the resulting string is
                // dropped.
                Objects.toString(bundle.get(key) != null ? bundle.get(key) : "NULL");
            }
        }
    }


    /**
     * Static entry that works on the given activity's fields. It stores the chosen SIM position as
     * simSlot and launches the outward-SMS SDK with the current reference number and userId. The
     * result goes to sendOutWardSMSLauncher.
     */
    public static void startSendOutwardSms(SetMPinActivity activity, int position) {
        e0_2.showSmsStatusToast(1, activity);
        // For example, position 1 becomes simSlot "1", which is sent as the SIM slot extra.
        activity.simSlot = String.valueOf(position);
        Intent intent = new Intent(activity, SendOutwardSMSActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAUTH_KEY_VALUE);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAUTH_ENCRYPTION_KEY_VALUE);
        intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, activity.simSlot);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, activity.partnerRefNum);
        intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, activity.userId);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        activity.sendOutWardSMSLauncher.launch(intent);
        // Stage and request are recorded so that a cancelled SMS is logged as SEND_OUTWARD_SMS.
        activity.stage_name = "SEND_OUTWARD_SMS";
        activity.sdk_request = activity.bundleToJson(intent.getExtras());
    }

    /**
     * Opens the failure screen with an empty code, using the activity's NTB flag.
     */
    public static void showNtbError(SetMPinActivity activity) {
        MpinScreenLauncher.showMpinFailure(activity,"", activity.isNTBFlow);
    }


    /**
     * Shows a non-cancelable FilterBottomSheet of type sim_binding, with an empty header, content
     * and button text and the outward-SMS marker set, and connects its action and close listeners
     * to the activity.
     */
    public static void showSimBindingDialog(SetMPinActivity activity) {
        FilterBottomSheet bottomSheet = new FilterBottomSheet();
        if (!bottomSheet.isAdded()) {
            bottomSheet.setCancelable(false);
            String viewType = "sim_binding";
            // BundleUtil.showDialog receives the sheet, the fragment manager and the view type,
            // and returns the bundle that is filled in below.
            Bundle bundle = BundleUtil.showDialog(bottomSheet, activity.getSupportFragmentManager(), "viewType", viewType);
            String header = "";
            String contentText = "";
            bundle.putString("header", header);
            bundle.putString("content", contentText);
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", "");
            bundle.putBoolean("is_from_outward_sms", true);
            // The filled bundle is attached as the sheet's arguments after the showDialog call.
            bottomSheet.setArguments(bundle);
            bottomSheet.setOnActionListener(new h_2(activity, 16));
            try {
                bottomSheet.setOnCloseListener(new i_2(activity, 14));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
