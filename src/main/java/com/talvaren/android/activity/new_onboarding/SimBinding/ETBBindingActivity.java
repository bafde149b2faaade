/*
 * Runs device binding and consent registration for a user whose type is sent as "ETB". It chains
 * SDK activities, started through result launchers, with RestRepository calls whose replies arrive
 * in onError2, which switches on the request path. The usual path is onCreate, then
 * startDeviceRegistration, a device token, an account details request, the ETB customer consent
 * screen, and then consent registration repeated as step moves from 1 to 3, with a device token
 * fetch and an account decipher in between. It ends in the account dialog, or in a decipher-lite
 * launch that saves the account details. Shared fields carry the step counter, the isFromConsent
 * and isFreshConsent flags, tokens, consent id and account key from one callback to the next.
 * Every SDK launch records stage_name and sdk_request, and each callback that gets data records
 * sdk_response, so reportSdkError can describe the last stage when an SDK returns RESULT_CANCELED.
 */
package com.talvaren.android.activity.new_onboarding.SimBinding;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.media3.extractor.e0_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;
import com.melvebex.DecipherInfoActivity;
import com.melvebex.DecipherInfoLiteActivity;
import com.melvebex.ETBCustomerConsentActivity;
import com.melvebex.GetCustomerConsentActivity;

import compat.ColorUtils;

import androidx.activity.result.contract.ActivityResultContracts;

import apipayload.AccountKeyInfo;
import apipayload.AccountLinkRequest;
import apipayload.ConsentDecisionResponse;
import apipayload.ConsentRequest;
import apipayload.ConsentToken;
import apipayload.AccountInfo;
import apipayload.DeviceTokenRequest;
import apipayload.EncryptedConsentResponse;
import apipayload.ErrorResponse;
import apipayload.SdkLogRequest;

import app.callback3.AccountClickListener;

import app.binding.SignUpBinding5;

import unnamed.BundleUtil;

import org.json.JSONException;
import org.json.JSONObject;

import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_CUSTOMER_ID;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_DEC_REF_NUMBER;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_DEVICE_TOKEN;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_ENCRYPTION_DETAILS;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_ENCRYPTION_INFORMATION;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_ENCRYPTION_KEY;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_KEY;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_MOBILE_NUMBER;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_PARTNER_REF_NUMBER;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_PURPOSE;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_SERVICE_NAME;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_SIM_SLOT;
import static com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants.OAUTH_YPP_META_DATA;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

public class ETBBindingActivity extends AppCompatActivity implements ApiCallback {

    public static final int RESULT_CODE = 0;
    /**
     * View binding inflated in onCreate. The callbacks change its header text and restart its
     * animation to show which phase is running, so it must exist before any launcher result or
     * REST reply arrives.
     */
    SignUpBinding5 binding;
    /**
     * Consent registration stage copied into ConsentRequest objects. onError2 moves it from 1 to 2
     * to 3 on successful replies, and the customer consent launchers reset it to 1 before a new
     * registration round.
     */
    private int step = 1;
    /**
     * Sent as the user type in every ConsentRequest built through getUserType or read directly in
     * the decipher callback.
     */
    private String userType = "ETB";

    /**
     * isFromConsent tells the token callback that the new device token belongs to consent
     * registration, so it re-registers consent instead of asking for account details.
     * isFreshConsent sends the token result to GetCustomerConsentActivity instead. isFromConsent
     * is checked first, and the shown code only ever sets isFreshConsent to TRUE.
     */
    private Boolean isFreshConsent = FALSE, isFromConsent = FALSE;

    private ConstraintLayout constraintLayout;

    /**
     * Set from RestRepository.getInstance in onCreate. getRepository and reportSdkError read it,
     * so both depend on onCreate having run.
     */
    private RestRepository repository;

    /**
     * Device token from the last successful token result. It is sent as the device token in
     * account details and consent requests built by this class.
     */
    private String oauthToken;
    /**
     * Mobile number and user UUID from the loaded user config. Both stay empty strings when the
     * config or the values are missing. userId is the mobile number passed to the token and SMS
     * SDK launches, and both go into error reports.
     */
    String userId = "", userUUId = "";
    /**
     * Account key from a consent registration reply or from the ETB consent token. It is sent in
     * later ConsentRequest and AccountLinkRequest objects.
     */
    private String accountKey;

    /**
     * SIM slot passed to SendOutwardSMSActivity. It defaults to "0" and is replaced by the
     * sim_position extra when the starting intent carries one.
     */
    private String simSlot = "0";

    /**
     * Customer consent token from one of the two consent SDK results. It is also saved into
     * ApplicationData, which some request builders read instead of this field.
     */
    private String consentToken;

    /**
     * Account number from the decipher result. It is shown in the account dialog and sent when
     * account details are saved.
     */
    private String accountNo;
    /**
     * Consent id taken from a successful or already-registered consent reply. It is sent back in
     * later consent and account link requests.
     */
    private String consentId;

    /**
     * Status code and error message from the last cancelled SDK result. A later result that lacks
     * an extra keeps the earlier value. reportSdkError reads status_code as the logged SDK error.
     */
    String status_code = "";
    String error_msg = "";
    /**
     * Combined error text built on each cancelled result. For example, status "E1" and message
     * "timeout" give "Status Code : E1 Error Msg:timeout".
     */
    String sdk_error;
    String partnerRefNum = "";
    /**
     * Partner reference number from the account details reply. It is sent in the consent
     * registration that follows the ETB customer consent result.
     */
    String partnerNo = "";
    /**
     * Extras of the last launched SDK intent and of the last SDK result, each flattened to string
     * properties by bundleToRequest, kept for error reports.
     */
    JsonObject sdk_request, sdk_response;

    /**
     * Label of the SDK stage last launched, such as DEVICE_TOKEN or DECIPHER_INFO. Error reports
     * send it so a failure can be matched to its stage.
     */
    String stage_name;
    /**
     * Handles the device token SDK result. The launcher is registered in a field initializer
     * because AndroidX requires registration before the activity reaches STARTED. On success the
     * token feeds one of three paths, chosen by the two flags. On cancel, status DB009 triggers
     * SMS verification and any other status ends in the failure screen.
     */
    ActivityResultLauncher<Intent> tokenActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    // A null data intent gives no status to report, so the failure screen is shown
                    // with an empty code.
                    if (result.getData() != null) {
                        // The result extras are recorded before branching so that a later cancel
                        // in any stage reports the reply that led to it.
                        sdk_response = bundleToRequest(result.getData().getExtras());
                        logBundleExtras(ETBBindingActivity.this, result.getData().getExtras());
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            String result_data = data.getStringExtra("result");
                            String device_token = data.getStringExtra("device_token");
                            String ypp_ref_no = data.getStringExtra("ypp_reference_number");
                            // The token is stored on the activity for the requests built here and
                            // also passed to ApplicationData.saveOAuthToken. The decipher and ETB
                            // consent launches read ApplicationData.getOauthToken rather than this
                            // field.
                            setOauthToken(ETBBindingActivity.this, device_token);
                            ApplicationData.instance.saveOAuthToken(device_token);
                            // Consent path. A consent reply at step 1, or one saying consent is
                            // already registered, set isFromConsent and asked for this token. The
                            // flag is cleared before the new registration so that a later token
                            // result does not re-register again.
                            if (getIsFromConsent(ETBBindingActivity.this)) {
                                binding.tvSignUpHeader.setText(getString(R.string.consent_registration_process));
                                binding.animationView.playAnimation();
                                setIsFromConsent(ETBBindingActivity.this, FALSE);
                                ConsentRequest consentRequest = new ConsentRequest();
                                // step was already advanced by onError2 before the token was
                                // requested, so this sends step 2 after a first successful
                                // registration.
                                consentRequest.setStep(getStep(ETBBindingActivity.this));
                                consentRequest.setUserType(getUserType(ETBBindingActivity.this));
                                consentRequest.setConsentId(getConsentId(ETBBindingActivity.this));
                                consentRequest.setAccountKey(getAccountKey(ETBBindingActivity.this));
                                consentRequest.setDeviceToken(getOauthToken(ETBBindingActivity.this));
                                consentRequest.setConsentToken(ApplicationData.instance.getConsentToken());
                                getRepository(ETBBindingActivity.this).registerConsent(ETBBindingActivity.this, consentRequest);
                            } else if (getIsFreshConsent(ETBBindingActivity.this)) {
                                setIsFromConsent(ETBBindingActivity.this, FALSE);
                                Intent intent = new Intent(ETBBindingActivity.this, GetCustomerConsentActivity.class);
                                intent.putExtra(OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                                intent.putExtra(OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                                intent.putExtra(OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber());
                                getCustomerConsentLauncher.launch(intent);
                                stage_name = "GET_CUSTOMER_CONSENT";
                                sdk_request = bundleToRequest(intent.getExtras());
                            } else {
                                // First binding pass with neither flag set. Account details are
                                // requested with the new device token, and the reply goes to
                                // onError2 under "v2/get/account/details/", the same path string
                                // passed here.
                                DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                                deviceTokenRequest.setDeviceToken(getOauthToken(ETBBindingActivity.this));
                                RestRepository restRepository = getRepository(ETBBindingActivity.this);
                                restRepository.executeRequest(
                                        "v2/get/account/details/",
                                        ETBBindingActivity.this,
                                        restRepository.apiInterface.getAccountDetails(
                                                ApplicationData.instance.getAccessToken(), deviceTokenRequest
                                        )
                                );
                            }
                        }
                        // A status code may come as a String extra or as another type. The string
                        // form is tried first, then any value's toString, so an Integer extra 500
                        // becomes "500".
                        if (result.getResultCode() == Activity.RESULT_CANCELED) {
                            if (data.getStringExtra("status_code") != null) {
                                status_code = data.getStringExtra("status_code");
                            } else if (data.getExtras().get("status_code") != null) {
                                status_code = data.getExtras().get("status_code").toString();
                            }
                            if (data.getStringExtra("error_msg") != null) {
                                error_msg = data.getStringExtra("error_msg");
                            } else if (data.getExtras().get("error_msg") != null) {
                                error_msg = data.getExtras().get("error_msg").toString();
                            }
                            // DB009: verify the SIM with an outward SMS, then request the device token again
                            if (status_code.equalsIgnoreCase("DB009")) {
                                e0_2.showSmsStatusToast(1, ETBBindingActivity.this);
                                // The SMS SDK is given the SIM slot from the starting intent. On
                                // success its callback asks for the device token again, so the
                                // flow comes back to this launcher.
                                Intent intent = new Intent(ETBBindingActivity.this, SendOutwardSMSActivity.class);
                                intent.putExtra(OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                                intent.putExtra(OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                                intent.putExtra(OAUTH_SIM_SLOT, simSlot);
                                // The current time in milliseconds, written as a decimal string,
                                // gives each launch its own partner reference number.
                                intent.putExtra(OAUTH_PARTNER_REF_NUMBER, "" + System.currentTimeMillis());
                                intent.putExtra(OAUTH_MOBILE_NUMBER, userId);
                                intent.putExtra(OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
                                intent.putExtra(OAUTH_SHOW_PROGRESS_DIALOG, "false");
                                sendOutWardSMSLauncher.launch(intent);
                                stage_name = "SEND_OUTWARD_SMS";
                                sdk_request = bundleToRequest(intent.getExtras());
                            } else {

                                // Any status other than DB009 is final for this screen. The error
                                // is reported, then the failure screen shows the received code.
                                sdk_error = "Status Code : " + status_code + " Error Msg:" + error_msg;
                                reportSdkError(ETBBindingActivity.this, sdk_request, sdk_response, sdk_error, stage_name);
                                SimBindingScreens.showSimBindingFailure(
                                        ETBBindingActivity.this,
                                        status_code
                                );
                            }
                        }
                    } else {
                        SimBindingScreens.showSimBindingFailure(
                                ETBBindingActivity.this,
                                ""
                        );
                    }
                }
            });

    /**
     * Handles the outward SMS result. Success starts a new device token request, which returns to
     * tokenActivityLauncher. A cancel is reported and ends in the failure screen.
     */
    ActivityResultLauncher<Intent> sendOutWardSMSLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (result.getData() != null) {
                        sdk_response = bundleToRequest(result.getData().getExtras());
                        logBundleExtras(ETBBindingActivity.this, result.getData().getExtras());
                        // After SMS verification the token SDK runs again with a fresh partner
                        // reference number, and stage_name goes back to DEVICE_TOKEN for error
                        // reports.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            String result_data = data.getStringExtra("result");
                            // This status_code is a local that shadows the field inside the
                            // success block. The cancel branch below writes the field, which
                            // reportSdkError reads.
                            String status_code = data.getStringExtra("status_code");
                            e0_2.showSmsStatusToast(2, ETBBindingActivity.this);
                            Intent intent = new Intent(ETBBindingActivity.this, GetTokenActivity.class);
                            intent.putExtra(OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                            intent.putExtra(OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                            intent.putExtra(OAUTH_PARTNER_REF_NUMBER, "" + System.currentTimeMillis());
                            intent.putExtra(OAUTH_MOBILE_NUMBER, userId);
                            intent.putExtra(OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
                            intent.putExtra(OAUTH_SHOW_PROGRESS_DIALOG, "false");
                            tokenActivityLauncher.launch(intent);
                            stage_name = "DEVICE_TOKEN";
                            sdk_request = bundleToRequest(intent.getExtras());
                        }
                        // Each status and message is read from a String extra first, then from any
                        // type's toString. Whatever is found is reported and shown on the failure
                        // screen.
                        if (result.getResultCode() == Activity.RESULT_CANCELED) {
                            if (data.getStringExtra("status_code") != null) {
                                status_code = data.getStringExtra("status_code");
                            } else if (data.getExtras().get("status_code") != null) {
                                status_code = data.getExtras().get("status_code").toString();
                            }
                            if (data.getStringExtra("error_msg") != null) {
                                error_msg = data.getStringExtra("error_msg");
                            } else if (data.getExtras().get("error_msg") != null) {
                                error_msg = data.getExtras().get("error_msg").toString();
                            }
                            sdk_error = "Status Code : " + status_code + " Error Msg:" + error_msg;
                            reportSdkError(ETBBindingActivity.this, sdk_request, sdk_response, sdk_error, stage_name);
                            SimBindingScreens.showSimBindingFailure(
                                    ETBBindingActivity.this,
                                    status_code
                            );
                        }
                    } else {
                        SimBindingScreens.showSimBindingFailure(
                                ETBBindingActivity.this,
                                ""
                        );
                    }
                }
            });

    /**
     * Handles the ETB customer consent result. Its JSON holds the consent token, account key and a
     * metadata object, which start consent registration at step 1.
     */
    ActivityResultLauncher<Intent> etbCustomerConsentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (result.getData() != null) {
                        sdk_response = bundleToRequest(result.getData().getExtras());
                        logBundleExtras(ETBBindingActivity.this, result.getData().getExtras());
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            String result_data = data.getStringExtra("result");
                            // Parsing happens inside try, so malformed JSON or a missing metadata
                            // object ends in the failure screen instead of crashing the callback.
                            try {
                                binding.animationView.playAnimation();
                                binding.tvSignUpHeader.setText(getString(R.string.consent_registration_process));
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                // Gson returns null for a null result string, which sends the flow
                                // to the failure branch below.
                                ConsentToken consentTokenInfo = gson.fromJson(result_data, ConsentToken.class);
                                if (consentTokenInfo != null) {
                                    // The same string is parsed a second time as a raw JsonObject
                                    // because the metadata is passed on as JSON, not as a typed
                                    // field.
                                    JsonObject jsonObject = JsonParser.parseString(result_data).getAsJsonObject();
                                    setConsentToken(ETBBindingActivity.this, consentTokenInfo.getCustomerConsentToken());
                                    ApplicationData.instance.saveConsentToken(getConsentToken(
                                            ETBBindingActivity.this));
                                    setAccountKey(ETBBindingActivity.this, consentTokenInfo.getAccountKey());
                                    // Registration restarts at step 1, so the onError2 step
                                    // machine runs its full sequence from this new consent token.
                                    resetStep(ETBBindingActivity.this);
                                    ConsentRequest consentRequest = new ConsentRequest();
                                    consentRequest.setStep(1);
                                    consentRequest.setUserType(getUserType(ETBBindingActivity.this));
                                    consentRequest.setAccountKey(
                                            getAccountKey(ETBBindingActivity.this));
                                    consentRequest.setMetaData(jsonObject.getAsJsonObject(
                                            "metadata"));
                                    consentRequest.setConsentToken(
                                            getConsentToken(ETBBindingActivity.this));
                                    // partnerNo was stored when the account details reply launched
                                    // this consent screen, so that reply must have come first.
                                    consentRequest.setPartnetReferenceNumber(partnerNo);
                                    getRepository(ETBBindingActivity.this).registerConsent(
                                            ETBBindingActivity.this, consentRequest);
                                } else {
                                    SimBindingScreens.showSimBindingFailure(
                                            ETBBindingActivity.this,
                                            ""
                                    );
                                }
                            } catch (Exception e) {
                                // Any parse or request-building exception is printed and ends the
                                // flow on the failure screen with no status code.
                                e.printStackTrace();
                                SimBindingScreens.showSimBindingFailure(
                                        ETBBindingActivity.this,
                                        ""
                                );
                            }
                        }
                        if (result.getResultCode() == Activity.RESULT_CANCELED) {
                            if (data.getStringExtra("status_code") != null) {
                                status_code = data.getStringExtra("status_code");
                            } else if (data.getExtras().get("status_code") != null) {
                                status_code = data.getExtras().get("status_code").toString();
                            }
                            if (data.getStringExtra("error_msg") != null) {
                                error_msg = data.getStringExtra("error_msg");
                            } else if (data.getExtras().get("error_msg") != null) {
                                error_msg = data.getExtras().get("error_msg").toString();
                            }
                            sdk_error = "Status Code : " + status_code + " Error Msg:" + error_msg;
                            reportSdkError(ETBBindingActivity.this, sdk_request, sdk_response, sdk_error, stage_name);
                            SimBindingScreens.showSimBindingFailure(
                                    ETBBindingActivity.this,
                                    status_code
                            );
                        }
                    } else {
                        SimBindingScreens.showSimBindingFailure(
                                ETBBindingActivity.this,
                                ""
                        );
                    }
                }
            });

    /**
     * Handles the account decipher result, launched at step 2. A readable account number and key
     * trigger the step 3 consent registration. Anything else ends in the failure screen.
     */
    ActivityResultLauncher<Intent> decipherInfoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (result.getData() != null) {
                        sdk_response = bundleToRequest(result.getData().getExtras());
                        logBundleExtras(ETBBindingActivity.this, result.getData().getExtras());
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            String result_data = data.getStringExtra("result");
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            AccountKeyInfo accountKeyInfo = gson.fromJson(result_data, AccountKeyInfo.class);
                            // Both the account number and the key must be present. If either is
                            // missing, the else branch shows the failure screen.
                            if (accountKeyInfo != null && accountKeyInfo.getAccountNumber() != null
                                    && accountKeyInfo.getAccountKey() != null) {
                                if (accountKeyInfo.getAccountNumber() != null) {
                                    if (accountKeyInfo.getAccountKey() != null) {
                                        // The account number is kept for the final account dialog
                                        // and for the save request made after decipher-lite.
                                        setAccountNo(
                                                ETBBindingActivity.this,
                                                accountKeyInfo.getAccountNumber()
                                        );
                                        ConsentRequest consentRequest = new ConsentRequest();
                                        // step was advanced to 3 before the decipher launch, so
                                        // this registration asks the server to finish binding.
                                        consentRequest.setStep(step);
                                        consentRequest.setUserType(userType);
                                        consentRequest.setAccountKey(accountKeyInfo.getAccountKey());
                                        consentRequest.setAccountNo(accountKeyInfo.getAccountNumber());
                                        consentRequest.setConsentId(consentId);
                                        consentRequest.setConsentToken(ApplicationData.instance.getConsentToken());
                                        // The device token comes from this activity's field, set
                                        // by the last successful token result.
                                        consentRequest.setDeviceToken(oauthToken);
                                        RestRepository restRepository = getRepository(
                                                ETBBindingActivity.this);
                                        restRepository.registerConsent(
                                                ETBBindingActivity.this, consentRequest);
                                    }
                                }
                            } else {
                                SimBindingScreens.showSimBindingFailure(
                                        ETBBindingActivity.this,
                                        ""
                                );
                            }
                        }
                        if (result.getResultCode() == Activity.RESULT_CANCELED) {
                            if (data.getStringExtra("status_code") != null) {
                                status_code = data.getStringExtra("status_code");
                            } else if (data.getExtras().get("status_code") != null) {
                                status_code = data.getExtras().get("status_code").toString();
                            }
                            if (data.getStringExtra("error_msg") != null) {
                                error_msg = data.getStringExtra("error_msg");
                            } else if (data.getExtras().get("error_msg") != null) {
                                error_msg = data.getExtras().get("error_msg").toString();
                            }
                            sdk_error = "Status Code : " + status_code + " Error Msg:" + error_msg;
                            reportSdkError(ETBBindingActivity.this, sdk_request, sdk_response, sdk_error, stage_name);
                            SimBindingScreens.showSimBindingFailure(
                                    ETBBindingActivity.this,
                                    status_code
                            );
                        }
                    } else {
                        SimBindingScreens.showSimBindingFailure(
                                ETBBindingActivity.this,
                                ""
                        );
                    }
                }
            });


    /**
     * Handles the fresh customer consent result. The returned consent token starts registration at
     * step 1 with an empty account key and consent id.
     */
    ActivityResultLauncher<Intent> getCustomerConsentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (result.getData() != null) {
                        sdk_response = bundleToRequest(result.getData().getExtras());
                        logBundleExtras(ETBBindingActivity.this, result.getData().getExtras());
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            String result_data = data.getStringExtra("result");
                            String status_code = data.getStringExtra("status_code");
                            // The consent token comes from the customer_consent_token extra.
                            // ApplicationData gets a copy as well, because the token callback
                            // reads the consent token from there.
                            String consentToken = data.getStringExtra("customer_consent_token");
                            ApplicationData.instance.saveConsentToken(consentToken);
                            setConsentToken(ETBBindingActivity.this, consentToken);
                            binding.animationView.playAnimation();
                            binding.tvSignUpHeader.setText(getString(R.string.consent_registration_process));
                            // The step counter is reset so that the registration reply is handled
                            // as step 1 in onError2.
                            resetStep(ETBBindingActivity.this);
                            ConsentRequest consentRequest = new ConsentRequest();
                            consentRequest.setStep(1);
                            consentRequest.setUserType(getUserType(ETBBindingActivity.this));
                            consentRequest.setConsentToken(getConsentToken(ETBBindingActivity.this));
                            consentRequest.setAccountKey("");
                            consentRequest.setConsentId("");
                            RestRepository restRepository = getRepository(ETBBindingActivity.this);
                            restRepository.registerConsent(ETBBindingActivity.this, consentRequest);
                        }
                        if (result.getResultCode() == Activity.RESULT_CANCELED) {
                            if (data.getStringExtra("status_code") != null) {
                                status_code = data.getStringExtra("status_code");
                            } else if (data.getExtras().get("status_code") != null) {
                                status_code = data.getExtras().get("status_code").toString();
                            }
                            if (data.getStringExtra("error_msg") != null) {
                                error_msg = data.getStringExtra("error_msg");
                            } else if (data.getExtras().get("error_msg") != null) {
                                error_msg = data.getExtras().get("error_msg").toString();
                            }
                            sdk_error = "Status Code : " + status_code + " Error Msg:" + error_msg;
                            reportSdkError(ETBBindingActivity.this, sdk_request, sdk_response, sdk_error, stage_name);
                            SimBindingScreens.showSimBindingFailure(
                                    ETBBindingActivity.this,
                                    status_code
                            );
                        }
                    } else {
                        SimBindingScreens.showSimBindingFailure(
                                ETBBindingActivity.this,
                                ""
                        );
                    }
                }
            });

    /**
     * Handles the decipher-lite result, launched at step 3 when the server flags it. The returned
     * IFSC code completes the account link and is shown to the user.
     */
    ActivityResultLauncher<Intent> decipherInfoLiteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (result.getData() != null) {
                        logBundleExtras(ETBBindingActivity.this, result.getData().getExtras());
                        sdk_response = bundleToRequest(result.getData().getExtras());

                        if (result.getResultCode() == Activity.RESULT_OK) {
                            String result_data = data.getStringExtra("result");
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            AccountInfo decipherLiteResponse = gson.fromJson(
                                    result_data, AccountInfo.class);
                            // A null parse result, as from a missing result string, does nothing
                            // further. No failure screen is shown on this path.
                            if (decipherLiteResponse != null) {
                                AccountLinkRequest accountLinkRequest = new AccountLinkRequest();
                                accountLinkRequest.setAccountNo(getAccountNo(ETBBindingActivity.this));
                                accountLinkRequest.setAccountKey(getAccountKey(ETBBindingActivity.this));
                                accountLinkRequest.setConsentId(getConsentId(ETBBindingActivity.this));
                                accountLinkRequest.setIfscCode(decipherLiteResponse.getIfscCode());
                                RestRepository restRepository = getRepository(ETBBindingActivity.this);
                                // The account number, key and consent id gathered earlier are sent
                                // with the IFSC code. The reply reaches onError2 under
                                // "v3/save_casa_details/", which refreshes the user config.
                                restRepository.executeRequest(
                                        "v3/save_casa_details/",
                                        ETBBindingActivity.this,
                                        restRepository.apiInterface.saveCasaDetails(
                                                ApplicationData.instance.getAccessToken(), accountLinkRequest
                                        )
                                );
                                // The dialog opens right after the request is queued, without
                                // waiting for the save reply.
                                showConsentAccountDialog(decipherLiteResponse
                                        .getIfscCode());
                            }
                        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                            // This cancel branch is an else-if, unlike the other launchers, which
                            // test both result codes separately. The reporting is the same.
                            if (data.getStringExtra("status_code") != null) {
                                status_code = data.getStringExtra("status_code");
                            } else if (data.getExtras().get("status_code") != null) {
                                status_code = data.getExtras().get("status_code").toString();
                            }
                            if (data.getStringExtra("error_msg") != null) {
                                error_msg = data.getStringExtra("error_msg");
                            } else if (data.getExtras().get("error_msg") != null) {
                                error_msg = data.getExtras().get("error_msg").toString();
                            }
                            sdk_error = "Status Code : " + status_code + " Error Msg:" + error_msg;
                            reportSdkError(ETBBindingActivity.this, sdk_request, sdk_response, sdk_error, stage_name);
                            SimBindingScreens.showSimBindingFailure(
                                    ETBBindingActivity.this,
                                    status_code
                            );
                        }
                    } else {
                        SimBindingScreens.showSimBindingFailure(
                                ETBBindingActivity.this,
                                ""
                        );
                    }
                }
            });

    /**
     * The static accessors take the activity explicitly. The anonymous callbacks call them with
     * ETBBindingActivity.this to reach its private state.
     */
    public static int getStep(ETBBindingActivity activity) {
        return activity.step;
    }

    public static String getUserType(ETBBindingActivity activity) {
        return activity.userType;
    }

    public static void setAccountKey(ETBBindingActivity activity, String accountKey) {
        activity.accountKey = accountKey;
    }

    public static void setAccountNo(ETBBindingActivity activity, String accountNo) {
        activity.accountNo = accountNo;
    }

    public static void setConsentToken(ETBBindingActivity activity, String consentToken) {
        activity.consentToken = consentToken;
    }

    public static void setIsFromConsent(ETBBindingActivity activity, Boolean isFromConsent) {
        activity.isFromConsent = isFromConsent;
    }

    public static void setOauthToken(ETBBindingActivity activity, String oauthToken) {
        activity.oauthToken = oauthToken;
    }

    /**
     * Called before each new consent round so that onError2 treats the next registration reply as
     * step 1.
     */
    public static void resetStep(ETBBindingActivity activity) {
        activity.step = 1;
    }

    public static String getAccountKey(ETBBindingActivity activity) {
        return activity.accountKey;
    }

    public static String getAccountNo(ETBBindingActivity activity) {
        return activity.accountNo;
    }

    public static String getConsentId(ETBBindingActivity activity) {
        return activity.consentId;
    }

    public static String getConsentToken(ETBBindingActivity activity) {
        return activity.consentToken;
    }

    public static Boolean getIsFreshConsent(ETBBindingActivity activity) {
        return activity.isFreshConsent;
    }

    public static Boolean getIsFromConsent(ETBBindingActivity activity) {
        return activity.isFromConsent;
    }

    public static String getOauthToken(ETBBindingActivity activity) {
        return activity.oauthToken;
    }

    public static RestRepository getRepository(ETBBindingActivity activity) {
        return activity.repository;
    }

    public static String getSimSlot(ETBBindingActivity activity) {
        return activity.simSlot;
    }

    /**
     * Builds the screen, loads the user's mobile number and UUID from the global user config,
     * reads the SIM slot extra, and starts device registration at once.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignUpBinding5.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(8);
        }
        // If no user config is loaded, the app is restarted through AppUtils.restartApp.
        // Exceptions are printed, and the rest of setup still runs.
        try {
            if (ApplicationData.instance.getUserConfigResponse() == null) {
                AppUtils.restartApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The repository must be set before startDeviceRegistration, because the launched
        // callbacks and error reports use it.
        repository = RestRepository.getInstance();
        constraintLayout = findViewById(R.id.top_layout);

        // Without a sim_position extra the slot stays "0".
        if (getIntent().getStringExtra("sim_position") != null) {
            simSlot = getIntent().getStringExtra("sim_position");
        }
        // Each level of the config is null-checked, so missing data leaves userId and userUUId as
        // empty strings instead of throwing.
        if (ApplicationData.instance != null
                && ApplicationData.instance.getUserConfigResponse() != null) {
            if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber() != null) {
                    userId = ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber();
                }
                if (ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                    userUUId = ApplicationData.instance.getUserConfigResponse().getData().getUserUuid();
                }
            }
        }
        // Starts the first device token request, or asks for permissions first when SEND_SMS is
        // not granted.
        startDeviceRegistration();


    }

    /**
     * Called by RestRepository for the listed request types. A consent registration reaching this
     * method shows the failure screen, and a log upload is ignored.
     */
    @Override
    public final void onComplete(String value, String requestType) {
        switch (requestType) {
            case "v3/consent/registration/":
                SimBindingScreens.showSimBindingFailure(
                        ETBBindingActivity.this,
                        ""
                );
                break;
            case "v2/front_end_sdk_logs/":
                break;

        }
    }

    /**
     * Receives parsed replies from RestRepository, keyed by request path. Consent registration
     * replies drive the step machine and error-code routing, account details replies launch ETB
     * consent, and save replies refresh the config. Any exception in the method, such as a failed
     * cast, ends in the failure screen.
     */
    @Override
    public final void onError2(Object value, String requestType) {
        try {
            switch (requestType) {
                case "v3/consent/registration/":

                    // The reply object is cast to the type expected for this path. A reply whose
                    // error status is null falls through without any action.
                    EncryptedConsentResponse encryptedConsentResponse = (EncryptedConsentResponse) value;
                    if (encryptedConsentResponse != null) {
                        if (encryptedConsentResponse.getErrorStatus() != null) {

                            // Success needs the status flag, the success code and non-null data.
                            // Only then does the current step decide the next SDK launch.
                            if (encryptedConsentResponse.getStatus()
                                    && encryptedConsentResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(
                                    AppUtils.SUCCESS_CODE)
                                    && encryptedConsentResponse.getData() != null) {

                                binding.animationView.playAnimation();
                                binding.tvSignUpHeader.setText(
                                        getString(R.string.consent_registration_process));
                                // Step 1 fetches a device token, step 2 deciphers the account, step 3 completes binding
                                if (step == 1) {
                                    // With one successful reply per step, step 1 leads to a token
                                    // fetch and registration at step 2, step 2 leads to a decipher
                                    // and registration at step 3, and step 3 completes binding.
                                    step++;
                                    isFromConsent = TRUE;
                                    Intent intent = new Intent(ETBBindingActivity.this,
                                            GetTokenActivity.class);
                                    intent.putExtra(OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                                    intent.putExtra(OAUTH_ENCRYPTION_KEY,
                                            OAuthConstants.PARTNER_ENCRYPTION_KEY);
                                    intent.putExtra(OAUTH_PARTNER_REF_NUMBER,
                                            System.currentTimeMillis() + "");
                                    intent.putExtra(OAUTH_MOBILE_NUMBER, userId);
                                    intent.putExtra(OAUTH_SERVICE_NAME,
                                            "TPT_BANKING_SERVICES");
                                    intent.putExtra(
                                            OAUTH_SHOW_PROGRESS_DIALOG, "false");
                                    tokenActivityLauncher.launch(intent);
                                    stage_name = "DEVICE_TOKEN";
                                    sdk_request = bundleToRequest(intent.getExtras());
                                    // The consent id and account key are stored after launch but
                                    // before the token result can arrive. The token callback sends
                                    // them with the step 2 registration.
                                    consentId = encryptedConsentResponse.getData().getConsentId();
                                    accountKey = encryptedConsentResponse.getData().getAccountKey();
                                } else if (step == 2) {
                                    step++;
                                    Intent intent = new Intent(ETBBindingActivity.this,
                                            DecipherInfoActivity.class);
                                    intent.putExtra(OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                                    intent.putExtra(OAUTH_ENCRYPTION_KEY,
                                            OAuthConstants.PARTNER_ENCRYPTION_KEY);
                                    intent.putExtra(OAUTH_MOBILE_NUMBER,
                                            ApplicationData.instance
                                                    .getUserConfigResponse().getData().getMobileNumber());
                                    intent.putExtra(
                                            OAUTH_PARTNER_REF_NUMBER,
                                            encryptedConsentResponse.getData().getPartnerRefNumber()
                                    );
                                    intent.putExtra(OAUTH_DEVICE_TOKEN,
                                            ApplicationData.instance.getOauthToken());
                                    intent.putExtra(OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserConfigResponse().getData().getCustomerId());
                                    intent.putExtra(OAUTH_PURPOSE,
                                            "FETCH_ACCOUNT_NUMBER");
                                    // The decipher SDK receives the reference number and metadata
                                    // from this reply as one JSON string extra.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(OAUTH_DEC_REF_NUMBER,
                                            encryptedConsentResponse.getData().getDecRefNumber());
                                    jsonObject.put(OAUTH_YPP_META_DATA,
                                            encryptedConsentResponse.getData().getYppMetadata());
                                    intent.putExtra(OAUTH_ENCRYPTION_DETAILS,
                                            jsonObject.toString());
                                    decipherInfoLauncher.launch(intent);
                                    stage_name = "DECIPHER_INFO";
                                    sdk_request = bundleToRequest(intent.getExtras());
                                } else if (step == 3) {
                                    AppUtils.logScreenEvent(
                                            ETBBindingActivity.this,
                                            "SIM_binding_success",
                                            "ETBBindingScreen"
                                    );
                                    AnalyticsTracker.sendStatusEvent(
                                            ETBBindingActivity.this,
                                            "SIM_binding_success",
                                            "ETBBindingActivity",
                                            encryptedConsentResponse.getStatus(),
                                            ""
                                    );
                                    // Without decipher-lite the user config is refreshed now. With
                                    // decipher-lite the refresh follows the save reply handled
                                    // under "v3/save_casa_details/".
                                    if (!encryptedConsentResponse.getData().isDecipherLite()) {
                                        UserConfigManager.getInstance().fetchUserConfigSilently();
                                    }
                                    if (encryptedConsentResponse.getData().isDecipherLite()) {
                                        launchDecipherInfoLite(encryptedConsentResponse);
                                    } else {
                                        showConsentAccountDialog(encryptedConsentResponse.getData().getIfscCode());
                                    }

                                }

                            } else if (encryptedConsentResponse.getStatus()
                                    && encryptedConsentResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(
                                    AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                                // A new device token is requested without touching step or the
                                // flags. The token callback then picks its path from whatever
                                // isFromConsent and isFreshConsent hold at that point.
                                Intent intent = new Intent(ETBBindingActivity.this,
                                        GetTokenActivity.class);
                                intent.putExtra(OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                                intent.putExtra(OAUTH_ENCRYPTION_KEY,
                                        OAuthConstants.PARTNER_ENCRYPTION_KEY);
                                intent.putExtra(OAUTH_PARTNER_REF_NUMBER,
                                        System.currentTimeMillis() + "");
                                intent.putExtra(OAUTH_MOBILE_NUMBER, userId);
                                intent.putExtra(OAUTH_SERVICE_NAME,
                                        "TPT_BANKING_SERVICES");
                                intent.putExtra(
                                        OAUTH_SHOW_PROGRESS_DIALOG, "false");
                                tokenActivityLauncher.launch(intent);
                                stage_name = "DEVICE_TOKEN";
                                sdk_request = bundleToRequest(intent.getExtras());
                            } else if (encryptedConsentResponse.getStatus()
                                    && encryptedConsentResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(
                                    AppUtils.ERROR_FRESH_SIM_BINDING)) {
                                // This code ends the activity with RESULT_CANCELED and an empty
                                // intent, handing control back to the caller.
                                setResult(RESULT_CANCELED, new Intent());
                                finish();
                            } else if (encryptedConsentResponse
                                    .getErrorStatus().getErrorCode()
                                    .equalsIgnoreCase(AppUtils.ERROR_ACCOUNT_NOT_FOUND)) {
                                // The account-not-found code is matched without checking the
                                // status flag. The failure screen receives that code.
                                SimBindingScreens.showSimBindingFailure(
                                        ETBBindingActivity.this,
                                        AppUtils.ERROR_ACCOUNT_NOT_FOUND
                                );
                            } else if (encryptedConsentResponse.getStatus()
                                    && encryptedConsentResponse
                                    .getErrorStatus().getErrorCode().equalsIgnoreCase(
                                            AppUtils.ERROR_CONSENT_ALREADY_REGISTERED)) {
                                // Treated like a step 1 success: the step advances, the token path
                                // is marked as consent, and the consent id and key are taken from
                                // the reply.
                                step++;
                                isFromConsent = TRUE;
                                Intent intent = new Intent(ETBBindingActivity.this,
                                        GetTokenActivity.class);
                                intent.putExtra(OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                                intent.putExtra(OAUTH_ENCRYPTION_KEY,
                                        OAuthConstants.PARTNER_ENCRYPTION_KEY);
                                intent.putExtra(OAUTH_PARTNER_REF_NUMBER,
                                        System.currentTimeMillis() + "");
                                intent.putExtra(OAUTH_MOBILE_NUMBER, userId);
                                intent.putExtra(OAUTH_SERVICE_NAME,
                                        "TPT_BANKING_SERVICES");
                                intent.putExtra(
                                        OAUTH_SHOW_PROGRESS_DIALOG, "false");
                                tokenActivityLauncher.launch(intent);
                                stage_name = "DEVICE_TOKEN";
                                sdk_request = bundleToRequest(intent.getExtras());
                                consentId = encryptedConsentResponse.getData().getConsentId();
                                accountKey = encryptedConsentResponse.getData().getAccountKey();
                            } else if (encryptedConsentResponse.getStatus()
                                    && encryptedConsentResponse
                                    .getErrorStatus().getErrorCode().equalsIgnoreCase(
                                            AppUtils.ERROR_FRESH_CONSENT)) {
                                // The flag makes the next token result open
                                // GetCustomerConsentActivity, unless isFromConsent is still set,
                                // because that branch is checked first.
                                isFreshConsent = TRUE;
                                Intent intent = new Intent(ETBBindingActivity.this,
                                        GetTokenActivity.class);
                                intent.putExtra(OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                                intent.putExtra(OAUTH_ENCRYPTION_KEY,
                                        OAuthConstants.PARTNER_ENCRYPTION_KEY);
                                intent.putExtra(OAUTH_PARTNER_REF_NUMBER,
                                        System.currentTimeMillis() + "");
                                intent.putExtra(OAUTH_MOBILE_NUMBER, userId);
                                intent.putExtra(OAUTH_SERVICE_NAME,
                                        "TPT_BANKING_SERVICES");
                                intent.putExtra(
                                        OAUTH_SHOW_PROGRESS_DIALOG, "false");
                                tokenActivityLauncher.launch(intent);
                                stage_name = "DEVICE_TOKEN";
                                sdk_request = bundleToRequest(intent.getExtras());
                            } else {
                                // Any other code, or a status flag of false with a code other than
                                // account-not-found, ends on the failure screen with no code.
                                SimBindingScreens.showSimBindingFailure(
                                        ETBBindingActivity.this,
                                        ""
                                );
                            }
                        }

                    }

                    break;
                // Reply to the account details request made after the first device token.
                case "v2/get/account/details/":
                    ConsentDecisionResponse consentDecisionResponse = (ConsentDecisionResponse) value;
                    if (consentDecisionResponse != null) {
                        if (consentDecisionResponse.getErrorStatus() != null) {
                            // On success the ETB consent SDK is launched with the partner
                            // reference, device token, customer id and encryption details from
                            // this reply.
                            if (consentDecisionResponse.getStatus()
                                    && consentDecisionResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(
                                            AppUtils.SUCCESS_CODE)
                                    && consentDecisionResponse.getData() != null) {
                                binding.tvSignUpHeader.setText(
                                        getString(R.string.consent_registration_process));
                                binding.animationView.playAnimation();
                                Intent intent = new Intent(ETBBindingActivity.this,
                                        ETBCustomerConsentActivity.class);
                                intent.putExtra(OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                                intent.putExtra(OAUTH_ENCRYPTION_KEY,
                                        OAuthConstants.PARTNER_ENCRYPTION_KEY);
                                intent.putExtra(OAUTH_MOBILE_NUMBER,
                                        ApplicationData.instance
                                                .getUserConfigResponse().getData().getMobileNumber());
                                intent.putExtra(
                                        OAUTH_PARTNER_REF_NUMBER,
                                        consentDecisionResponse.getData().getPartnerRefNumber()
                                );
                                // The partner reference is kept for the consent registration built
                                // when the ETB consent result returns.
                                partnerNo = consentDecisionResponse.getData().getPartnerRefNumber();
                                intent.putExtra(OAUTH_DEVICE_TOKEN,
                                        ApplicationData.instance.getOauthToken());
                                intent.putExtra(OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserConfigResponse().getData().getCustomerId());
                                // JSONObject.put can throw JSONException, and the outer catch
                                // turns that into the failure screen.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put(OAUTH_DEC_REF_NUMBER, consentDecisionResponse.getData().getDecRefNumber());
                                jsonObject.put(OAUTH_YPP_META_DATA,
                                        consentDecisionResponse.getData().getYppMetadata());
                                intent.putExtra(OAUTH_ENCRYPTION_DETAILS, jsonObject.toString());
                                etbCustomerConsentLauncher.launch(intent);
                                stage_name = "ETB_CUSTOMER_CONSENT";
                                sdk_request = bundleToRequest(intent.getExtras());
                            } else if (consentDecisionResponse
                                    .getErrorStatus().getErrorCode()
                                    .equalsIgnoreCase(AppUtils.ERROR_ACCOUNT_NOT_FOUND)) {
                                SimBindingScreens.showSimBindingFailure(
                                        ETBBindingActivity.this,
                                        AppUtils.ERROR_ACCOUNT_NOT_FOUND
                                );
                            } else {
                                SimBindingScreens.showSimBindingFailure(
                                        ETBBindingActivity.this,
                                        ""
                                );
                            }
                        }
                    }
                    break;
                // Log upload replies are only cast. A failed cast is printed and has no other
                // effect.
                case "v2/front_end_sdk_logs/":
                    try {
                        ErrorResponse errorResponse = (ErrorResponse) value;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Account details were saved after decipher-lite, so the user config is refreshed
                // silently in the background.
                case "v3/save_casa_details/":
                    UserConfigManager.getInstance().fetchUserConfigSilently();
                    break;
            }
        } catch (Exception e) {
            // A ClassCastException, NullPointerException or JSONException from any branch above
            // ends the flow on the failure screen.
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(
                    this,
                    ""
            );
        }
    }

    /**
     * Shows a bottom sheet with the bound account number and IFSC code. Confirming and cancelling
     * both go on to the next screen.
     */
    public final void showConsentAccountDialog(String ifscCode) {
        InfoBottomSheetFragment bottomSheet = new InfoBottomSheetFragment();

        if (bottomSheet.isAdded()) {
            return;
        }

        bottomSheet.setCancelable(true);

        // BundleUtil.showAndGetArgs is given the fragment, the fragment manager and a viewType of
        // consent_acc_no. The Bundle it returns is filled below and set as the sheet's arguments.
        Bundle args = BundleUtil.showAndGetArgs(bottomSheet, getSupportFragmentManager(),
                "viewType", "consent_acc_no");
        args.putString("header", "");
        args.putString("content", "");
        args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        args.putInt("headerColor", R.color.adhar_text);
        args.putInt("contentColor", R.color.text_55555A);
        args.putString("button_text", "");
        // accountNo is the field set by the decipher callback, so the decipher step must come
        // before this dialog for a number to appear.
        args.putString("account_no", accountNo);
        args.putString("ifsc_code", ifscCode);

        bottomSheet.setArguments(args);
        // Both listener methods lead to the same next screen, so closing the sheet either way
        // moves the user on.
        bottomSheet.setOnAccountClickListener(new AccountClickListener() {
            @Override
            public void onConfirm() {
                SimBindingScreens.openNextScreen(
                        ETBBindingActivity.this);
            }

            @Override
            public void onCancel() {
                SimBindingScreens.openNextScreen(
                        ETBBindingActivity.this);
            }
        });
    }

    /**
     * Starts binding with a device token request when SEND_SMS is granted. Otherwise it asks for
     * SMS, call and phone state permissions, and onRequestPermissionsResult calls this method
     * again.
     */
    public final void startDeviceRegistration() {
        try {
            // Only SEND_SMS is checked. When it is granted, the other two permissions are not
            // requested here.
            if (ColorUtils.checkSelfPermission(this,
                    Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        ETBBindingActivity.this,
                        new String[]{
                                Manifest.permission.SEND_SMS,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_PHONE_STATE
                        }, 281293
                );
            } else {
                // The header and animation switch to device registration before the token SDK
                // opens.
                binding.tvSignUpHeader.setText(
                        getString(R.string.device_registration_process));
                binding.animationView.playAnimation();
                Intent intent = new Intent(ETBBindingActivity.this, GetTokenActivity.class);
                intent.putExtra(OAUTH_KEY, OAuthConstants.PARTNER_KEY);
                intent.putExtra(OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
                // The current time in milliseconds gives each token request its own partner
                // reference.
                intent.putExtra(OAUTH_PARTNER_REF_NUMBER, System.currentTimeMillis() + "");
                intent.putExtra(OAUTH_MOBILE_NUMBER, userId);
                intent.putExtra(OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");

                intent.putExtra(OAUTH_SHOW_PROGRESS_DIALOG, "false");
                tokenActivityLauncher.launch(intent);
                stage_name = "DEVICE_TOKEN";
                sdk_request = bundleToRequest(intent.getExtras());

            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(
                    this,
                    ""
            );
        }
    }

    /**
     * grantResults[0] belongs to SEND_SMS, the first permission requested. A grant retries
     * registration, and a denial or an empty array, as when the request is interrupted, shows the
     * failure screen.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] ==
                PackageManager.PERMISSION_GRANTED) {
            startDeviceRegistration();
        } else {
            SimBindingScreens.showSimBindingFailure(
                    this,
                    ""
            );
        }
    }

    /**
     * Flattens a Bundle into a JsonObject of string properties for error reports. A null bundle
     * gives an empty object.
     */
    public final JsonObject bundleToRequest(Bundle bundle) {
        JsonObject requestObject = new JsonObject();
        if (bundle != null) {
            // Every value is stored through toString, and null becomes an empty string. An int
            // extra 2 becomes "2", and a boolean false becomes "false".
            for (String key : bundle.keySet()) {
                String value = "";
                if (bundle.get(key) != null) {
                    value = bundle.get(key).toString();
                }
                requestObject.addProperty(key, value);
            }
        }
        return requestObject;
    }

    /**
     * Walks the extras, turning each value into a display string, with "NULL" for null values. It
     * returns nothing and changes no state.
     */
    public static void logBundleExtras(ETBBindingActivity activity, Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);

                String displayValue = (value != null)
                        ? value.toString()
                        : "NULL";
            }
        }
    }

    /**
     * Adds user and device details and the error text to the request object, wraps it with the
     * response, status and stage in an SdkLogRequest, and sends it as front-end logs.
     */
    public static void reportSdkError(ETBBindingActivity activity, JsonObject requestObject,
                                      JsonObject responseObject, String requestError, String stageName) {
        try {
            // The user fields come from onCreate and may be empty strings. The user type is always
            // sent as "ETB".
            JsonObject userDetails = new JsonObject();
            userDetails.addProperty("user_phone", activity.userId);
            userDetails.addProperty("user_id", activity.userUUId);
            userDetails.addProperty("user_type", "ETB");
            // Each Build value falls back to an empty string when null, so the log always carries
            // all five device fields.
            String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
            String model = Build.MODEL != null ? Build.MODEL : "";
            String brand = Build.BRAND != null ? Build.BRAND : "";
            String android_version = Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "";
            String device_id = Build.ID != null ? Build.ID : "";
            userDetails.addProperty("device_manufacturer", manufacturer);
            userDetails.addProperty("device_model", model);
            userDetails.addProperty("device_brand", brand);
            userDetails.addProperty("device_android_version", android_version);
            userDetails.addProperty("device_id", device_id);
            // The passed object is changed in place. Callers pass the sdk_request field, so a
            // second report on the same request replaces these members rather than duplicating
            // them.
            requestObject.add("user_details", userDetails);

            JsonObject sdkErrorDetails = new JsonObject();
            sdkErrorDetails.addProperty("sdk_error", requestError);
            requestObject.add("sdk_error_details", sdkErrorDetails);

            SdkLogRequest sdkLogRequest = new SdkLogRequest();
            sdkLogRequest.setSdkRequest(requestObject);
            sdkLogRequest.setSdkResponse(responseObject);
            // The SDK error field holds the activity's status_code, while the full combined text
            // goes into sdk_error_details above.
            sdkLogRequest.setSdkError(activity.status_code);
            sdkLogRequest.setStageName(stageName);
            activity.repository.sendFrontEndLogs(
                    activity, sdkLogRequest);
        } catch (
                Exception e) {
            // Any exception, including one from a null request object, is only printed. The caller
            // then shows the failure screen as usual.
            e.printStackTrace();
        }
    }

    /**
     * Opens the decipher-lite SDK with the encrypted payload from the final consent reply. The
     * result goes to decipherInfoLiteLauncher. A JSONException propagates to onError2, which shows
     * the failure screen.
     */
    public final void launchDecipherInfoLite(EncryptedConsentResponse encryptedConsentResponse) throws JSONException {
        Intent intent = new Intent(ETBBindingActivity.this, DecipherInfoLiteActivity.class);
        intent.putExtra(OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAUTH_PARTNER_REF_NUMBER, encryptedConsentResponse.getData().getPartnerRefNumber());
        intent.putExtra(OAUTH_DEVICE_TOKEN, ApplicationData.instance.getOauthToken());
        intent.putExtra(OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber());
        // The purpose extra here carries the same service name literal used as the service name in
        // token launches.
        intent.putExtra(OAUTH_PURPOSE, "TPT_BANKING_SERVICES");
        intent.putExtra(OAUTH_SHOW_PROGRESS_DIALOG, "false");
        JSONObject jsonObject = new JSONObject();
        // The encrypted payload is wrapped as a JSON string under the encryption information
        // extra.
        jsonObject.put("encrypted_payload", encryptedConsentResponse.getData().getEncryptedPayload());
        intent.putExtra(OAUTH_ENCRYPTION_INFORMATION, jsonObject.toString());
        intent.putExtra(OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserConfigResponse().getData().getCustomerId());
        decipherInfoLiteLauncher.launch(intent);
        // The request and stage are recorded after launch. The result callback runs later on the
        // main thread, so the values are in place when a cancel is reported.
        sdk_request = bundleToRequest(intent.getExtras());
        stage_name = "DECIPHER_INFO_LITE";
    }
}
