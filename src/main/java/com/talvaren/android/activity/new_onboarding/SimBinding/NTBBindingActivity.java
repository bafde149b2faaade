/*
 * Drives a SIM and device binding handshake for a user marked "NTB". It chains external SDK
 * activities with a consent registration endpoint until an account is confirmed or the failure
 * screen ends the activity. onCreate reads the mobile number and user UUID from ApplicationData,
 * then asks for SMS permission and launches the device-token activity. Each activity result is
 * handled by its own launcher, and each server reply arrives in onComplete or onError2, keyed by
 * endpoint. The step field (1 to 3) and the isFromConsent flag are shared state that decide what a
 * token result and each successful registration reply do next. Before every launch, stage_name and
 * sdk_request are updated so a later cancel is reported with the right stage.
 */
package com.talvaren.android.activity.new_onboarding.SimBinding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.media3.extractor.e0_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;
import com.melvebex.DecipherInfoActivity;
import com.melvebex.DecipherInfoLiteActivity;
import com.melvebex.GetCustomerConsentActivity;

import app.callback3.AccountClickListener;

import apipayload.AccountKeyInfo;
import apipayload.AccountLinkRequest;
import apipayload.ConsentRequest;
import apipayload.EncryptedConsentResponse;
import apipayload.ErrorResponse;
import apipayload.NomineeInfo;
import apipayload.SdkLogRequest;

import app.binding.LoadingBinding;

import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.BundleUtil;
import compat.ColorUtils;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiCallback, so RestRepository replies return to this activity through onComplete and
 * onError2 and are dispatched by their endpoint string.
 */
public class NTBBindingActivity extends AppCompatActivity implements ApiCallback {
    /**
     * Position in the three-call consent registration: 1 sends the consent token, 2 adds the
     * device token with consent id and account key, and 3 adds the account number and key. It is
     * incremented only in onError2 and set back to 1 only by resetStep.
     */
    private int step = 1;
    /**
     * Sent as the user type on every ConsentRequest through getUserType and never changed in this
     * class.
     */
    private String userType = "NTB";
    /**
     * Both start empty and stay empty if the cached user config or its fields are missing; userId
     * is passed as the mobile number to the token and SMS activities.
     */
    String userId = "", userUUId = "";


    /**
     * Stays "0" unless the starting intent carries "sim_position"; it is only forwarded to the
     * outward SMS activity.
     */
    private String simSlot = "0";

    /**
     * When true, a successful token result registers consent at the current step instead of
     * opening the customer consent screen. It is set after a step 1 success or an
     * already-registered reply, and cleared as soon as a token result consumes it.
     */
    private Boolean isFromConsent = Boolean.FALSE;
    /**
     * consentId and accountKey come from the step 1 or already-registered reply and are reused in
     * later registration steps and in the account link request.
     */
    private String consentId;
    private String accountKey;
    private String oauthToken;
    private String consentToken;
    private String accountNo;

    LoadingBinding binding;
    private Boolean newTokenGenerate = false;
    private ConstraintLayout constraintLayout;
    private RestRepository repository;

    /**
     * Scratch state for error reports: sdk_request holds the extras of the last launched intent,
     * sdk_response those of the last result, and stage_name the label of the last launch.
     */
    String sdk_error;
    JsonObject sdk_request;
    JsonObject sdk_response;
    String stage_name;

    /**
     * Filled from a cancelled result and not cleared between results, so a cancel lacking either
     * extra keeps the earlier value; status_code is also sent as the error field of the log
     * request.
     */
    String status_code = "", error_msg = "";
    String ntbError;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header text and animation views of this binding are updated at each stage of the
        // flow.
        binding = LoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = RestRepository.getInstance();
        constraintLayout = binding.topLayout;

        try {

            // When no user config is cached, an app restart is triggered, but the rest of onCreate
            // still runs; the null checks below then leave userId and userUUId empty.
            if (ApplicationData.instance.getUserConfigResponse() == null) {
                AppUtils.restartApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (getIntent().getStringExtra("sim_position") != null) {
            simSlot = getIntent().getStringExtra("sim_position");
        }

        if (ApplicationData.instance != null) {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber() != null) {
                    userId = ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber();
                }
                if (ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                    userUUId = ApplicationData.instance.getUserConfigResponse().getData().getUserUuid();
                }

            }
        }

        // Starts the chain. With SMS permission granted, the token activity launches at once;
        // otherwise the flow resumes in onRequestPermissionsResult.
        startDeviceRegistration();

    }


    /**
     * Builds and sends a front-end log entry. The JsonObject passed first is changed in place: a
     * user_details object with phone, UUID, a fixed "NTB" type and Build fields (null ones become
     * "") is added, plus sdk_error_details holding the response text. Example: a cancel with
     * status "E1" and message "x" arrives here as "Status Code : E1 Error Msg:x". Any exception is
     * printed and swallowed, so logging never blocks the failure screen that callers show next.
     */
    private void reportSdkError(JsonObject sdk_error, JsonObject sdk_request, String response, String stageName) {
        try {
            JsonObject user_details = new JsonObject();
            user_details.addProperty("user_phone", userId);
            user_details.addProperty("user_id", userUUId);
            user_details.addProperty("user_type", "NTB");
            String manufacturer = Build.MANUFACTURER;
            String device_id = Build.ID;
            String device_model = Build.MODEL;
            String device_brand = Build.BRAND;
            String device_android_version = Build.VERSION.RELEASE;

            user_details.addProperty("device_manufacturer", manufacturer == null ? "" : manufacturer);
            user_details.addProperty("device_model", device_model == null ? "" : device_model);
            user_details.addProperty("device_brand", device_brand == null ? "" : device_brand);
            user_details.addProperty("device_android_version", device_android_version == null ? "" : device_android_version);
            user_details.addProperty("device_id", device_id == null ? "" : device_id);

            sdk_error.add("user_details", user_details);

            JsonObject sdk_error_details = new JsonObject();
            sdk_error_details.addProperty("sdk_error", response);
            sdk_error.add("sdk_error_details", sdk_error_details);

            SdkLogRequest sdkLogRequest = new SdkLogRequest();

            sdkLogRequest.setSdkResponse(sdk_request);
            sdkLogRequest.setSdkRequest(sdk_error);
            sdkLogRequest.setSdkError(this.status_code);
            sdkLogRequest.setStageName(stageName);

            repository.sendFrontEndLogs(this, sdkLogRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies every extra of a bundle into a flat JsonObject as strings through toString, so
     * numbers and booleans become text. Example: extras show="false" and n=5L give
     * {"show":"false","n":"5"}. A null bundle gives an empty object.
     */
    private JsonObject bundleToRequest(Bundle extras) {
        JsonObject jsonObject = new JsonObject();
        if (extras != null) {
            for (String key : extras.keySet()) {
                jsonObject.addProperty(key, extras.get(key).toString());
            }
        }
        return jsonObject;
    }


    /**
     * Only SEND_SMS decides whether to request permissions. When it is missing, the three
     * permissions are requested together and nothing is launched until onRequestPermissionsResult
     * calls this method again.
     */
    private void startDeviceRegistration() {
        try {
            int permissionCheck = ColorUtils.checkSelfPermission(this, Manifest.permission.SEND_SMS);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE
                        , Manifest.permission.READ_PHONE_STATE
                }, 281293);

            } else {

                // With permission granted, shows the device registration header and launches the
                // token activity; the partner reference is the current time in milliseconds as a
                // string, so each launch carries its own reference.
                binding.tvSignUpHeader.setText(R.string.device_registration_process);
                binding.animationView.playAnimation();

                Intent intent = new Intent(this, GetTokenActivity.class);
                intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, System.currentTimeMillis() + "");
                intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, userId);
                intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
                intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
                // launch returns before the activity produces a result, so stage_name and
                // sdk_request set just after it are in place when the result callback runs.
                tokenActivityLauncher.launch(intent);
                stage_name = "DEVICE_TOKEN";
                sdk_request = bundleToRequest(intent.getExtras());
            }
        } catch (Exception e) {
            // Any exception while preparing or launching ends on the failure screen with an empty
            // code.
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailureAndFinish(this,"");
        }
    }

    /**
     * Handles every device-token result, whether launched at start, after an outward SMS, or from
     * onError2. As a field initializer it is registered before the activity starts, as AndroidX
     * requires for registerForActivityResult. A null result intent ends on the failure screen.
     */
    ActivityResultLauncher<Intent> tokenActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data = result.getData();
                if (result.getData() != null) {
                    logBundleExtras(result.getData().getExtras());
                    // sdk_response is replaced on every result, so a report pairs the last
                    // launched request with the result that ended it.
                    sdk_response = bundleToRequest(result.getData().getExtras());

                    if (result.getResultCode() == RESULT_OK) {
                        String sMessage = data.getStringExtra("result");
                        String sCustomerId = data.getStringExtra("status_code");

                        String sDeviceToken = data.getStringExtra("device_token");
                        String sYpReferenceNumber = data.getStringExtra("ypp_reference_number");
                        // The device token is kept both in this activity and in ApplicationData;
                        // the decipher launches later read it back from ApplicationData.
                        setOauthToken(sDeviceToken);
                        ApplicationData.instance.saveOAuthToken(sDeviceToken);

                        // Flag set: registration is already under way, so consent is registered
                        // again with the fresh device token, the stored consent id and account
                        // key, and the consent token from ApplicationData. Example: after a step 1
                        // success the step is 2, so this sends step 2. The flag is cleared first,
                        // so the next token result goes back to the consent screen path.
                        if (getFromConsent()) {
                            binding.tvSignUpHeader.setText(R.string.consent_registration_process);
                            binding.animationView.playAnimation();

                            setFromConsent(false);

                            ConsentRequest consentRequest = new ConsentRequest();
                            consentRequest.setStep(getStep());

                            consentRequest.setUserType(getUserType());
                            consentRequest.setConsentId(getConsentId());
                            consentRequest.setAccountKey(getAccountKey());
                            consentRequest.setDeviceToken(getOauthToken());
                            consentRequest.setConsentToken(ApplicationData.instance.getConsentToken());
                            getRepository().registerConsent(this, consentRequest);
                        } else {

                            // Flag clear, as on the first token of the flow: ask the customer for
                            // consent next.
                            Intent intent = new Intent(this, GetCustomerConsentActivity.class);
                            intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                            intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                            l_2.putEncryptedPhoneNumber(ApplicationData.instance,intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
                            this.getCustomerConsentLauncher.launch(intent);
                            stage_name = "GET_CUSTOMER_CONSENT";
                            sdk_request = bundleToRequest(intent.getExtras());
                        }
                    }

                    // A cancel reads status_code and error_msg as String extras first; when none
                    // is found but an extra of another type exists under the key, it is passed to
                    // k_2.getExtraAsString.
                    if (result.getResultCode() == RESULT_CANCELED) {
                        if (!(data.getStringExtra("status_code") == null)) {
                            status_code = data.getStringExtra("status_code");
                        } else if (!(data.getExtras().get("status_code") == null)) {
                            status_code = k_2.getExtraAsString(data,"status_code");
                        }

                        if (!(data.getStringExtra("error_msg") == null)) {
                            error_msg = data.getStringExtra("error_msg");
                        } else if (!(data.getExtras().get("error_msg") == null)) {
                            error_msg = k_2.getExtraAsString(data,"error_msg");
                        }
                        // Status DB009, compared ignoring case, is the only cancel here that
                        // continues: it launches the outward SMS activity with the chosen SIM
                        // slot, whose success fetches a token again. Any other code is reported
                        // under the current stage and ends on the failure screen with that code.
                        if (status_code.equalsIgnoreCase("DB009")) {
                            e0_2.showSmsStatusToast(1, this);

                            Intent intent = new Intent(this, SendOutwardSMSActivity.class);
                            intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                            intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                            intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, getSimSlot());
                            k_2.putTimestampedExtra(new StringBuilder(""), intent, OAuthConstants.OAUTH_PARTNER_REF_NUMBER);
                            intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, userId);
                            intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
                            intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
                            this.sendOutWardSMSLauncher.launch(intent);
                            stage_name = "SEND_OUTWARD_SMS";
                            sdk_request = bundleToRequest(intent.getExtras());
                        } else {
                            sdk_error = "Status Code : " + status_code + " Error Msg:" + error_msg;
                            reportSdkError(sdk_request, sdk_response, sdk_error, stage_name);
                            SimBindingScreens.showSimBindingFailureAndFinish(this,status_code);
                        }
                    }
                } else {
                    SimBindingScreens.showSimBindingFailureAndFinish(this,"");
                }
            });


    /**
     * After the outward SMS succeeds, a toast is shown and a device token is fetched again, so the
     * flow re-enters tokenActivityLauncher; the status and message read here are only printed. A
     * cancel is reported under "SEND_OUTWARD_SMS" and ends the flow with its status code.
     */
    ActivityResultLauncher<Intent> sendOutWardSMSLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data = result.getData();
                if (result.getData() != null) {
                    logBundleExtras(result.getData().getExtras());
                    sdk_response = bundleToRequest(result.getData().getExtras());

                    if (result.getResultCode() == RESULT_OK) {
                        String status = data.getStringExtra("status_code");
                        String message = data.getStringExtra("result");
                        System.out.println("status sms  = " + status);
                        e0_2.showSmsStatusToast(2, this);

                        Intent intent = new Intent(this, GetTokenActivity.class);
                        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                        k_2.putTimestampedExtra(new StringBuilder(""), intent, OAuthConstants.OAUTH_PARTNER_REF_NUMBER);
                        intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, userId);
                        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
                        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
                        tokenActivityLauncher.launch(intent);
                        stage_name = "DEVICE_TOKEN";
                        sdk_request = bundleToRequest(intent.getExtras());
                    }

                    if (result.getResultCode() == RESULT_CANCELED) {
                        if (!(data.getStringExtra("status_code") == null)) {
                            status_code = data.getStringExtra("status_code");
                        } else if (!(data.getExtras().get("status_code") == null)) {
                            status_code = k_2.getExtraAsString(data,"status_code");
                        }

                        if (!(data.getStringExtra("error_msg") == null)) {
                            error_msg = data.getStringExtra("error_msg");
                        } else if (!(data.getExtras().get("error_msg") == null)) {
                            error_msg = k_2.getExtraAsString(data,"error_msg");
                        }
                        sdk_error = "Status Code : " + status_code + " Error Msg:" + error_msg;
                        reportSdkError(sdk_request, sdk_response, sdk_error, stage_name);
                        SimBindingScreens.showSimBindingFailureAndFinish(this,status_code);
                    }
                } else {
                    SimBindingScreens.showSimBindingFailureAndFinish(this,"");
                }
            });

    /**
     * On success the consent token is saved to ApplicationData and to this activity, and the first
     * registration call goes out with empty account key and consent id; its reply drives onError2.
     * A cancel is reported and ends the flow with its status code.
     */
    ActivityResultLauncher<Intent> getCustomerConsentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data = result.getData();
                if (result.getData() != null) {
                    logBundleExtras(result.getData().getExtras());
                    sdk_response = bundleToRequest(result.getData().getExtras());

                    if (result.getResultCode() == RESULT_OK) {
                        String sMessage = data.getStringExtra("result");
                        String sCustomerId = data.getStringExtra("status_code");

                        String consentToken = data.getStringExtra("customer_consent_token");
                        ApplicationData.instance.saveConsentToken(consentToken);

                        setConsentToken(consentToken);
                        binding.animationView.playAnimation();
                        binding.tvSignUpHeader.setText(R.string.consent_registration_process);
                        // Resetting makes the stored step match the fixed 1 in this request, so
                        // onError2 reads the reply as step 1 even on a repeated pass through the
                        // consent screen.
                        resetStep();
                        ConsentRequest consentRequest = new ConsentRequest();
                        consentRequest.setStep(1);

                        consentRequest.setUserType(getUserType());
                        consentRequest.setConsentToken(getConsentToken());

                        consentRequest.setAccountKey("");
                        consentRequest.setConsentId("");

                        getRepository().registerConsent(this, consentRequest);
                    }

                    if (result.getResultCode() == RESULT_CANCELED) {
                        if (!(data.getStringExtra("status_code") == null)) {
                            status_code = data.getStringExtra("status_code");
                        } else if (!(data.getExtras().get("status_code") == null)) {
                            status_code = k_2.getExtraAsString(data,"status_code");
                        }

                        if (!(data.getStringExtra("error_msg") == null)) {
                            error_msg = data.getStringExtra("error_msg");
                        } else if (!(data.getExtras().get("error_msg") == null)) {
                            error_msg = k_2.getExtraAsString(data,"error_msg");
                        }

                        sdk_error = "Status Code : " + status_code + " Error Msg:" + error_msg;
                        reportSdkError(sdk_request, sdk_response, sdk_error, stage_name);
                        SimBindingScreens.showSimBindingFailureAndFinish(this,status_code);

                    }
                } else {
                    SimBindingScreens.showSimBindingFailureAndFinish(this,"");
                }
            });

    /**
     * Handles the account lookup launched after a step 2 reply, when step is already 3. The
     * account number is kept for the account sheet and, with the key, sent in the step 3
     * registration together with the device token held by this activity.
     */
    ActivityResultLauncher<Intent> decipherInfoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data = result.getData();
                if (result.getData() != null) {
                    logBundleExtras(result.getData().getExtras());
                    sdk_response = bundleToRequest(result.getData().getExtras());

                    if (result.getResultCode() == RESULT_OK) {
                        String accountKeyInfoString = data.getStringExtra("result");
                        AccountKeyInfo accountKeyInfo = new Gson().fromJson(accountKeyInfoString, AccountKeyInfo.class);

                        // Gson returns null for a null or empty "result", which ends the flow.
                        // When the object parses but lacks the account number or key, the flow
                        // ends as well.
                        if (accountKeyInfo != null) {
                            if (accountKeyInfo.getAccountNumber() != null && accountKeyInfo.getAccountKey() != null) {
                                setAccountNo(accountKeyInfo.getAccountNumber());
                                ConsentRequest consentRequest = new ConsentRequest();
                                consentRequest.setStep(getStep());

                                consentRequest.setUserType(getUserType());
                                consentRequest.setAccountKey(accountKeyInfo.getAccountKey());
                                consentRequest.setAccountNo(accountKeyInfo.getAccountNumber());
                                consentRequest.setConsentId(getConsentId());
                                consentRequest.setConsentToken(ApplicationData.instance.getConsentToken());
                                consentRequest.setDeviceToken(getOauthToken());

                                // The header switches to fetching account details while the third
                                // registration runs.
                                binding.tvSignUpHeader.setText(getString(R.string.fetching_account_details));
                                binding.animationView.playAnimation();
                                getRepository().registerConsent(this, consentRequest);
                            } else {
                                SimBindingScreens.showSimBindingFailureAndFinish(this, "");
                            }
                        } else {
                            SimBindingScreens.showSimBindingFailureAndFinish(this, "");
                        }


                    } else if (result.getResultCode() == RESULT_CANCELED) {
                        if (!(data.getStringExtra("status_code") == null)) {
                            status_code = data.getStringExtra("status_code");
                        } else if (!(data.getExtras().get("status_code") == null)) {
                            status_code = k_2.getExtraAsString(data,"status_code");
                        }

                        if (!(data.getStringExtra("error_msg") == null)) {
                            error_msg = data.getStringExtra("error_msg");
                        } else if (!(data.getExtras().get("error_msg") == null)) {
                            error_msg = k_2.getExtraAsString(data,"error_msg");
                        }

                        sdk_error = "Status Code : " + status_code + " Error Msg:" + error_msg;
                        reportSdkError(sdk_request, sdk_response, sdk_error, stage_name);
                        SimBindingScreens.showSimBindingFailureAndFinish(this,status_code);
                    }
                } else {
                    SimBindingScreens.showSimBindingFailureAndFinish(this,"");
                }

            }
    );


    /**
     * Used only for NTB step 3 replies. When "result" parses into NomineeInfo, the link request
     * combines the account number from the earlier lookup, the account key and consent id from the
     * registration reply, and the IFSC code from this result. The sheet is then shown without
     * waiting for the save reply.
     */
    ActivityResultLauncher<Intent> decipherInfoLiteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data = result.getData();
                if (result.getData() != null) {
                    logBundleExtras(result.getData().getExtras());
                    sdk_response = bundleToRequest(result.getData().getExtras());

                    if (result.getResultCode() == RESULT_OK) {
                        String sMessage = data.getStringExtra("result");
                        NomineeInfo nomineeInfo = new Gson().fromJson(sMessage, NomineeInfo.class);
                        if (nomineeInfo != null) {

                            AccountLinkRequest request = new AccountLinkRequest();
                            request.setAccountNo(getAccountNo());
                            request.setAccountKey(getAccountKey());
                            request.setConsentId(getConsentId());
                            request.setIfscCode(nomineeInfo.getIfscCode());
                            RestRepository repository = getRepository();
                            // The access token from ApplicationData goes with this call; its reply
                            // lands in onError2, which only refreshes the user config.
                            repository.executeRequest("v3/save_casa_details/", this, repository.apiInterface.saveCasaDetails(ApplicationData.instance.getAccessToken(), request));

                            showAccountBottomSheet(nomineeInfo.getIfscCode());

                        }

                    } else if (result.getResultCode() == RESULT_CANCELED) {
                        if (!(data.getStringExtra("status_code") == null)) {
                            status_code = data.getStringExtra("status_code");
                        } else if (!(data.getExtras().get("status_code") == null)) {
                            status_code = k_2.getExtraAsString(data,"status_code");
                        }

                        if (!(data.getStringExtra("error_msg") == null)) {
                            error_msg = data.getStringExtra("error_msg");
                        } else if (!(data.getExtras().get("error_msg") == null)) {
                            error_msg = k_2.getExtraAsString(data,"error_msg");
                        }
                        sdk_error = "Status Code : " + status_code + " Error Msg:" + error_msg;
                        reportSdkError(sdk_request, sdk_response, sdk_error, stage_name);
                        SimBindingScreens.showSimBindingFailureAndFinish(this,status_code);
                    }
                } else {
                    SimBindingScreens.showSimBindingFailureAndFinish(this,"");
                }

            }
    );

    /**
     * Only the consent registration endpoint is handled here: the raw string is tracked as a
     * failed "sim binding" event and the failure screen ends the flow. Replies for other endpoints
     * are ignored, and exceptions are printed and tracked for that endpoint.
     */
    @Override
    public void onComplete(String s, String endPoint) {

        try {
            switch (endPoint) {
                case "v3/consent/registration/":
                    MixpanelEvents.trackError(this, "sim binding", "NTBBindingActivity", false, s);
                    SimBindingScreens.showSimBindingFailureAndFinish(this,"");
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
            if (endPoint.equalsIgnoreCase("v3/consent/registration/")) {
                MixpanelEvents.trackError(this, "sim binding", "NTBBindingActivity", false, BundleUtil.describeThrowable(e, ""));
            }
        }
    }

    /**
     * Receives the parsed reply per endpoint and runs the registration state machine. A consent
     * reply is acted on only when it and its error status are non-null; the error code, compared
     * ignoring case, picks the branch. Any exception, including a failed cast or missing data, is
     * tracked for consent registration and ends on the failure screen whatever the endpoint.
     */
    @Override
    public void onError2(Object o, String endPoint) {
        try {
            switch (endPoint) {

                case "v3/consent/registration/":
                    // A reply of another type makes this cast throw, which the outer catch turns
                    // into the failure screen.
                    EncryptedConsentResponse encryptedConsentResponse = (EncryptedConsentResponse) o;
                    if (encryptedConsentResponse != null && encryptedConsentResponse.getErrorStatus() != null) {
                        // Success code with data acts on the current step. Example: the step 1
                        // reply sets step 2 and fetches a token; the token result sends step 2;
                        // that reply sets step 3 and opens the account lookup; its result sends
                        // step 3; that reply finishes binding.
                        if (encryptedConsentResponse.getStatus() && encryptedConsentResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE) && encryptedConsentResponse.getData() != null) {

                            if (step == 1) {
                                step = step + 1;
                                setFromConsent(true);

                                binding.tvSignUpHeader.setText(R.string.consent_registration_process);
                                binding.animationView.playAnimation();

                                Intent intent = new Intent(this, GetTokenActivity.class);
                                intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                                intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                                intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, new StringBuilder().append(System.currentTimeMillis()).append("").toString());
                                intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, userId);
                                intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
                                intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
                                tokenActivityLauncher.launch(intent);
                                stage_name = "DEVICE_TOKEN";
                                sdk_request = bundleToRequest(intent.getExtras());
                                // Though assigned after launch, these are stored before the token
                                // result arrives, where they feed the step 2 request.
                                consentId = encryptedConsentResponse.getData().getConsentId();
                                accountKey = encryptedConsentResponse.getData().getAccountKey();

                            } else if (step == 2) {
                                step = step + 1;

                                // For the step 2 reply, mobile number and customer id come from
                                // the cached user config and the device token from
                                // ApplicationData. The partner reference, decryption reference and
                                // metadata come from this reply, with the last two sent as one
                                // JSON string; a JSONException from put reaches the outer catch.
                                Intent intent = new Intent(this, DecipherInfoActivity.class);
                                intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                                intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                                intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber()); //i.e. Mobile Number
                                intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, encryptedConsentResponse.getData().getPartnerRefNumber());
                                intent.putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, ApplicationData.instance.getOauthToken());
                                intent.putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserConfigResponse().getData().getCustomerId()); //i.e. Customer Id
                                intent.putExtra(OAuthConstants.OAUTH_PURPOSE, "FETCH_ACCOUNT_NUMBER");
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put(OAuthConstants.OAUTH_DEC_REF_NUMBER, encryptedConsentResponse.getData().getDecRefNumber());
                                jsonObject.put(OAuthConstants.OAUTH_YPP_META_DATA, encryptedConsentResponse.getData().getYppMetadata());
                                intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_DETAILS, jsonObject.toString());
                                decipherInfoLauncher.launch(intent);
                                stage_name = "DECIPHER_INFO";
                                sdk_request = bundleToRequest(intent.getExtras());

                            } else if (step == 3) {
                                // The step 3 reply means binding succeeded, so analytics are
                                // recorded. A non-NTB reply refreshes the user config now and
                                // shows the sheet with the reply's IFSC code; an NTB reply runs
                                // the lite decipher activity first, and its config refresh waits
                                // for the save_casa_details reply.
                                MixpanelEvents.trackSectionStatus(this, "sim binding", "NTBBindingActivity", encryptedConsentResponse.getStatus());
                                AnalyticsTracker.sendStatusEvent(this, "SIM_binding_success", "NTBBindingActivity", encryptedConsentResponse.getStatus(), "");
                                AppUtils.logScreenEvent(this, "SIM_binding_success", "NTBBindingScreen");

                                if (!encryptedConsentResponse.getData().isNtb()) {
                                    UserConfigManager.getInstance().fetchUserConfigSilently();
                                }

                                if (encryptedConsentResponse.getData().isNtb()) {
                                    launchDecipherInfoLite(encryptedConsentResponse);
                                } else {
                                    showAccountBottomSheet(encryptedConsentResponse.getData().getIfscCode());
                                }

                            }
                        } else if (encryptedConsentResponse.getStatus() && encryptedConsentResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {

                            // A new device token is fetched without touching step or flag. With
                            // the flag set, the token result resends the current step; with it
                            // clear, the flow returns to the consent screen, which resets step to
                            // 1.
                            Intent intent = new Intent(this, GetTokenActivity.class);
                            intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                            intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                            intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, new StringBuilder().append(System.currentTimeMillis()).append("").toString());
                            intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, userId);
                            intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
                            intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
                            tokenActivityLauncher.launch(intent);
                            stage_name = "DEVICE_TOKEN";
                            sdk_request = bundleToRequest(intent.getExtras());
                        } else if (encryptedConsentResponse.getStatus() && encryptedConsentResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            setResult(RESULT_CANCELED, new Intent());
                            finish();
                        } else if (encryptedConsentResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_ACCOUNT_NOT_FOUND)) {
                            SimBindingScreens.showSimBindingFailureAndFinish(this,AppUtils.ERROR_ACCOUNT_NOT_FOUND);
                        } else if (encryptedConsentResponse.getStatus() && encryptedConsentResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_CONSENT_ALREADY_REGISTERED)) {
                            step = step + 1;
                            setFromConsent(true);

                            Intent intent = new Intent(this, GetTokenActivity.class);
                            intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                            intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                            intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, new StringBuilder().append(System.currentTimeMillis()).append("").toString());
                            intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, userId);
                            intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
                            intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
                            tokenActivityLauncher.launch(intent);
                            stage_name = "DEVICE_TOKEN";
                            sdk_request = bundleToRequest(intent.getExtras());
                            consentId = encryptedConsentResponse.getData().getConsentId();
                            accountKey = encryptedConsentResponse.getData().getAccountKey();
                        } else if (encryptedConsentResponse.getStatus() && encryptedConsentResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_CONSENT)) {

                            // Same token fetch as the new-device-token branch, with step and flag
                            // left unchanged.
                            Intent intent = new Intent(this, GetTokenActivity.class);
                            intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                            intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                            intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, new StringBuilder().append(System.currentTimeMillis()).append("").toString());
                            intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, userId);
                            intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
                            intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
                            tokenActivityLauncher.launch(intent);
                            stage_name = "DEVICE_TOKEN";
                            sdk_request = bundleToRequest(intent.getExtras());
                        } else {
                            // Any other code, or a listed code arriving with a false status, ends
                            // on the failure screen.
                            SimBindingScreens.showSimBindingFailureAndFinish(this,"");
                        }
                    }
                    break;
                case "v3/save_casa_details/":
                    // The account link reply only triggers a silent user config refresh; its
                    // content is not read.
                    UserConfigManager.getInstance().fetchUserConfigSilently();
                    break;
                case "v2/front_end_sdk_logs/":
                    try {
                        ErrorResponse errorResponse = (ErrorResponse) o;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (endPoint.equalsIgnoreCase("v3/consent/registration/")) {
                MixpanelEvents.trackError(this, "sim binding", "NTBBindingActivity", false, BundleUtil.describeThrowable(e, ""));
            }
            SimBindingScreens.showSimBindingFailureAndFinish(this,"");

        }
    }

    /**
     * Launches the lite decipher activity for an NTB step 3 reply, using the reply's partner
     * reference and its encrypted payload wrapped as {"encrypted_payload": ...}. The device token
     * comes from ApplicationData and the customer id from the cached config. A JSONException from
     * put propagates to onError2's catch, and a later cancel is reported under
     * "DECIPHER_INFO_LITE".
     */
    private void launchDecipherInfoLite(EncryptedConsentResponse encryptedConsentResponse) throws JSONException {
        Intent intent = new Intent(this, DecipherInfoLiteActivity.class);

        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, encryptedConsentResponse.getData().getPartnerRefNumber());
        intent.putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, ApplicationData.instance.getOauthToken());
        l_2.putEncryptedPhoneNumber(ApplicationData.instance,intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_PURPOSE, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("encrypted_payload", encryptedConsentResponse.getData().getEncryptedPayload());
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_INFORMATION, jsonObject.toString());
        intent.putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserConfigResponse().getData().getCustomerId()); //i.e. Customer Id

        decipherInfoLiteLauncher.launch(intent);
        sdk_request = bundleToRequest(intent.getExtras());
        stage_name = "DECIPHER_INFO_LITE";
    }

    /**
     * Shows the account sheet with the account number from the earlier lookup and the given IFSC
     * code, and closes the activity by the user's choice. Confirm returns RESULT_OK. Cancel
     * returns RESULT_OK with "isNTBFlow" true when DashboardNavigator.isMpinSetOrRestricted is
     * false, and otherwise shows the success screen instead.
     */
    private void showAccountBottomSheet(String ifscCode) {
        final InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();
        if (bottomSheetFragment.isShowing()) {
            return;
        }
        // With cancel disabled, the two listener callbacks below are the intended way out of the
        // sheet.
        bottomSheetFragment.setCancelable(false);
        Bundle args = BundleUtil.createArgs(bottomSheetFragment, getSupportFragmentManager(), "viewType", "consent_acc_no");
        args.putString("header", "");
        args.putString("content", "");
        args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        args.putInt("headerColor", R.color.adhar_text);
        args.putInt("contentColor", R.color.text_55555A);
        args.putString("button_text", "");
        args.putString("account_no", accountNo);
        args.putString("ifsc_code", ifscCode);
        bottomSheetFragment.setArguments(args);
        bottomSheetFragment.setOnAccountClickListener(new AccountClickListener() {
            @Override
            public void onConfirm() {
                bottomSheetFragment.dismiss();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
                bottomSheetFragment.dismiss();
                if (!DashboardNavigator.isMpinSetOrRestricted())
                {
                    setResult(RESULT_OK, new Intent().putExtra("isNTBFlow", true));
                    finish();
                }
                else {
                    SimBindingScreens.showSimBindingSuccess(NTBBindingActivity.this);
                }
            }
        });

    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    // Walks through every extra; the values are not used further.
    private void logBundleExtras(Bundle bundle) {
        if (bundle != null) {
            Set<String> keys = bundle.keySet();

            for (String key : keys) {
                Object value = bundle.get(key);
                String strvalue = "NULL";
                if (value != null) {
                    strvalue = value.toString();
                }
            }
        }
    }


    public Boolean getFromConsent() {
        return isFromConsent;
    }

    public void setFromConsent(Boolean isFromConsent) {
        this.isFromConsent = isFromConsent;
    }

    /**
     * Read when building the step 2 and step 3 requests, by which time onError2 has already
     * advanced it.
     */
    public int getStep() {
        return step;
    }

    public String getUserType() {
        return userType;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    /**
     * In this class it is called only by the customer consent result, so the reply to its step 1
     * request is read as step 1.
     */
    public void resetStep() {
        step = 1;
    }


    public RestRepository getRepository() {
        return repository;
    }

    public String getConsentId() {
        return consentId;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public String getConsentToken() {
        return consentToken;
    }

    public void setConsentToken(String consentToken) {
        this.consentToken = consentToken;
    }

    public String getSimSlot() {
        return simSlot;
    }


    /**
     * Only the first grant result, SEND_SMS, is checked. When granted, startDeviceRegistration
     * runs and checks it again; otherwise the flow ends on the failure screen. An empty result
     * array, which Android delivers for an interrupted request, also counts as denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDeviceRegistration();
        } else {
            SimBindingScreens.showSimBindingFailureAndFinish(this,"");
        }
    }


}
