/*
 * Loads the user's bank account balance and lets them type an amount to add as buying power,
 * checking that amount against the balance. Balance loading is a chain of steps. A SIM-bound user
 * gets a balance request sent with a stored or empty device token. Without a token, a token SDK
 * screen runs first, and a DB009 failure from it detours through permission prompts, a SIM slot
 * sheet and an outward SMS SDK screen before trying again. An encrypted balance response goes to a
 * decipher SDK screen, and its result is shown like a plain balance. The flags isFromCasaBalance,
 * isFromOutWardSMS and pendingMpinNTBFlow record which flow to resume across asynchronous
 * permission and SDK results, and sdk_request keeps the last SDK request for failure reports.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.extractor.e0_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.MpinScreenLauncher;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;
import com.melvebex.DecipherInfoLiteActivity;

import org.json.JSONException;
import org.json.JSONObject;

import casa.CasaBalanceResponse;
import apipayload.DeviceTokenRequest;
import app.binding.PayNowBinding;

/**
 * Serves as the callback for balance API results, SIM binding sheet closing, MPIN sheet closing
 * and conversion rate delivery. Each of these callbacks leads back into the balance loading flow
 * or the error view.
 */
public class BuyingPowerAddFundsActivity extends BaseActivity implements ApiCallback, SimBindingScreens.SimBindingCloseListener, MpinScreenLauncher.MpinCloseListener, AppUtils.ConversionRateCallback {
    private PayNowBinding binding;
    /**
     * Last balance parsed by showYesBankBalance. It stays 0 until a balance arrives, so
     * isAmountValid rejects every positive amount and updateNumber skips its insufficient balance
     * warning.
     */
    private double yesBankBalance;
    private RestRepository repository;
    private ActivityResultLauncher<Intent> tokenActivityLauncher;
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;
    private ActivityResultLauncher<Intent> decipherInfoLiteLauncher;
    /**
     * Extras of the most recently launched SDK intent, as JSON. Each launcher's cancel branch
     * hands this to SdkErrorReporter, so it has to describe the launch that produced the result.
     */
    com.google.gson.JsonObject sdk_request;
    /**
     * Set when a balance fetch must obtain a device token first. handleSdkSuccess checks and
     * clears it after a token arrives, so the fetch runs again with that token.
     */
    boolean isFromCasaBalance;
    /**
     * Tells requestPermissionLauncher whether a grant should continue the outward SMS step or
     * another flow. It is cleared on both grant and denial.
     */
    boolean isFromOutWardSMS = false;
    /**
     * Set when MPIN setup asks for SIM binding permissions; holds its isNTBFlow value. Null
     * otherwise.
     */
    private Boolean pendingMpinNTBFlow;
    /**
     * Last number parsed from the keypad text by updateNumber; it is null until the first
     * non-blank input.
     */
    Double amount;
    private double amountDollar;
    private double ratesUSD = 0.0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PayNowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
        // Result launchers must be registered before the activity reaches STARTED, so all three
        // are created here. A cancel result is reported with a number distinct to its launcher
        // before the shared failure handler runs. Result codes other than OK and CANCELED are
        // ignored.
        tokenActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (result.getResultCode() == RESULT_OK) {
                handleSdkSuccess(data, "launchTokenActivity");
            } else if (result.getResultCode() == RESULT_CANCELED) {
                SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 1);
                handleSdkFailure(data, "launchTokenActivity");
            }
        });

        sendOutWardSMSLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (result.getResultCode() == RESULT_OK) {
                        handleSdkSuccess(data, "launchSendOutwardSMSActivity");
                    } else if (result.getResultCode() == RESULT_CANCELED) {
                        SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 2);
                        handleSdkFailure(data, "launchSendOutwardSMSActivity");
                    }
                }
        );

        decipherInfoLiteLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (result.getResultCode() == RESULT_OK) {
                handleSdkSuccess(data, "launchDecipherInfoLite");
            } else if (result.getResultCode() == RESULT_CANCELED) {
                SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 3);
                handleSdkFailure(data, "launchDecipherInfoLite");
            }
        });
        repository = RestRepository.getInstance();
        // A rate returned right away is stored. A null leaves ratesUSD at 0.0. This activity is
        // passed as the ConversionRateCallback, and its onConversionRateReceived also updates
        // ratesUSD.
        try {
            Double rates = new AppUtils().requestConversionRate(null, this);
            if (rates != null) {
                ratesUSD = rates;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The placeholder balance text stays until showYesBankBalance replaces it. The amount
            // field starts with only the rupee sign, which isAmountValid treats as empty because
            // it needs more than one character.
            binding.tvYesBankBalance.setText(Html.fromHtml(getResources().getString(R.string.yes_bank_balance_value, "Loading..."), Html.FROM_HTML_MODE_LEGACY));
            binding.numbericSetPasscode.setOnNumberPadListener(value -> updateNumber(value));
            binding.edAmount.setText("₹");
            binding.numbericSetPasscode.setMaxValue(13);
            // Each click listener receives this activity. The static getBinding and isAmountValid
            // accept that instance, giving the listeners access to the private binding and the
            // balance check.
            binding.btnPayNow.setOnClickListener(new AddFundsTransferListener(this));
            binding.ivBack.setOnClickListener(new AddFundsBackListener(this));
            binding.btnRegister.setOnClickListener(new AddFundsConnectedListener(this));
            binding.btnRetry.setOnClickListener(new AddFundsRetryListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Without SIM binding no balance request is made: the amount UI and loading shimmer
            // are hidden and the register card is shown instead.
            if (!DashboardNavigator.isSimBound()) {
                binding.tvYesBankBalance.setVisibility(View.GONE);
                binding.tvHeader.setVisibility(View.GONE);
                binding.tvHeaderDesc.setVisibility(View.GONE);
                binding.layoutKeyBoard.setVisibility(View.GONE);
                binding.imgCorner.setVisibility(View.VISIBLE);
                binding.shimmerView.shimmerMain.setVisibility(View.GONE);
                binding.cvRegister.setVisibility(View.VISIBLE);
            } else {

                // With SIM binding, the stored OAuth token lets fetchCasaBalance decide whether
                // the request goes out directly or a token must be obtained first.
                String devToken = ApplicationData.instance.getOauthToken();
                fetchCasaBalance(devToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A continueFromLeft launch fills the keypad with the totalTransferAmount string extra.
        boolean isFromLeftPayment = getIntent().getBooleanExtra("continueFromLeft", false);
        if (isFromLeftPayment) {
            String amount = getIntent().getStringExtra("totalTransferAmount");
            binding.numbericSetPasscode.setText(amount);
        }
    }

    /**
     * Static accessor that lets code outside the activity, given the instance, reach its private
     * view binding.
     */
    public static PayNowBinding getBinding(BuyingPowerAddFundsActivity activity) {
        return activity.binding;
    }

    // Validates the typed amount and shows the matching error on the amount field
    public static boolean isAmountValid(BuyingPowerAddFundsActivity activity) {
        boolean isValid = false;
        try {
            // A length above one means at least one character after the leading rupee sign. Commas
            // and the sign are stripped before parsing, so "₹1,500.50" becomes 1500.50 and passes
            // only if yesBankBalance is at least that.
            if (!activity.binding.edAmount.getText().isEmpty() && activity.binding.edAmount.getText().length() > 1) {
                double enteredAmount = Double.parseDouble(activity.binding.edAmount.getText().replace("₹", "")
                        .replace(",", ""));
                // Zero gets the enter-amount message, while 0 < amount < 1, such as 0.5, gets the
                // limit message. A parse failure is caught and returns false with no error text
                // set.
                if (enteredAmount == 0.0) {
                    activity.binding.edAmount.setErrorText(activity.getString(R.string.please_enter_amount_to_proceed));
                } else if (enteredAmount < 1.0) {
                    activity.binding.edAmount.setErrorText(activity.getString(R.string.add_fund_lrs_limit_error));
                } else if (enteredAmount > activity.yesBankBalance) {
                    activity.binding.edAmount.setErrorText(activity.getString(R.string.insuffiecient_yes_bank_balance));
                } else {
                    isValid = true;
                }
            } else {
                activity.binding.edAmount.setErrorText(activity.getString(R.string.please_enter_amount_to_proceed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Chooses how to request the balance and does nothing if the SIM is not bound. When the MPIN
     * is set or restricted, an empty device token is sent. Otherwise a non-empty deviceToken is
     * sent as is, and an empty one sets isFromCasaBalance and starts the permission check that
     * leads to the token SDK. The response arrives later through onComplete or onError2 on this
     * activity.
     */
    public final void fetchCasaBalance(String deviceToken) {
        try {
            if (DashboardNavigator.isSimBound()) {
                if (DashboardNavigator.isMpinSetOrRestricted()) {
                    DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                    deviceTokenRequest.setDeviceToken("");
                    repository.getCasaBalance(deviceTokenRequest, this);
                } else if (!deviceToken.isEmpty()) {
                    DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                    deviceTokenRequest.setDeviceToken(deviceToken);
                    repository.getCasaBalance(deviceTokenRequest, this);
                } else {
                    isFromCasaBalance = true;
                    fetchCasaBalanceWithPermissions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the failure state: unbound users see the register card and bound users the retry
     * card, while balance, headers and keypad are hidden. Every failed or closed branch of the
     * balance flow ends here.
     */
    public final void showBalanceError() {
        binding.shimmerView.shimmerMain.setVisibility(View.GONE);
        if (!DashboardNavigator.isSimBound()) {
            binding.cvRegister.setVisibility(View.VISIBLE);
        } else {
            binding.cvRetry.setVisibility(View.VISIBLE);
        }

        binding.tvYesBankBalance.setVisibility(View.GONE);
        binding.tvHeader.setVisibility(View.GONE);
        binding.tvHeaderDesc.setVisibility(View.GONE);
        binding.layoutKeyBoard.setVisibility(View.GONE);
        binding.imgCorner.setVisibility(View.VISIBLE);
    }

    /**
     * Phone state and send SMS permissions are checked first; if either is missing, the rationale
     * sheet is shown and the method stops. If SIM binding permissions are present, the token SDK
     * starts directly. If not, a system request goes through requestPermissionLauncher, and
     * isFromCasaBalance stays set so a later token success fetches the balance again.
     */
    public final void fetchCasaBalanceWithPermissions() {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
                showPermissionRationale();
                return;
            }
            if (PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                launchTokenActivity();
            } else {
                isFromCasaBalance = true;
                PermissionUtil.getInstance().requestPermissionsWithLauncher(this, PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The rationale sheet reruns the permission check when granted and falls back to the error
     * view when closed. setNeedToFinishCurrentActivity is applied only to this sheet and the
     * outward SMS one, not to the MPIN or SIM binding sheets.
     */
    private void showPermissionRationale() {
        try {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    fetchCasaBalanceWithPermissions();
                }

                @Override
                public void onCloseRequested() {
                    showBalanceError();
                }
            });
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.setNeedToFinishCurrentActivity();
            permissionBottomSheet.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called with the keypad's full text. Example: "1500" parses to 1500, enables decimals, bolds
     * the field, keeps text size 24 and shows the formatted rupee text; if a loaded balance is
     * 1000, the insufficient balance error is set. Values above 9,900,000 shrink the text to size
     * 16, and values below 1 disable decimals.
     */
    private void updateNumber(String typedText) {
        try {
            binding.numbericSetPasscode.clearZero();
            // Blank input resets the field to the bare rupee sign with decimals off; amount keeps
            // its previous value.
            if (!typedText.trim().equals("")) {
                amount = Double.parseDouble(typedText);
                if (amount >= 1) {
                    binding.numbericSetPasscode.enableDecimals();
                } else {
                    binding.numbericSetPasscode.disableDecimals();
                }
                if (amount > 0) {
                    binding.edAmount.applyBoldTypeface();
                }
                if (amount > 9_900_000) {
                    binding.edAmount.setTextSizeAndHeight(16.0f);
                } else {
                    binding.edAmount.setTextSizeAndHeight(24.0f);
                }
                binding.edAmount.setText(AppUtils.createStyledSpannableString(this, "₹" + AppUtils.formatAmountWithDot(typedText)
                ));
                // The yesBankBalance != 0 check keeps this warning off before any balance has
                // loaded.
                if (amount > yesBankBalance && yesBankBalance != 0) {
                    binding.edAmount.setErrorText(getString(R.string.insuffiecient_yes_bank_balance));
                }
            } else {
                binding.numbericSetPasscode.disableDecimals();
                binding.edAmount.setText("₹");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the token SDK screen; its result returns to tokenActivityLauncher. The partner
     * reference is the current time in milliseconds. sdk_request is filled after launch because
     * the result is delivered asynchronously after this method returns, so the cancel branch sees
     * these extras. Any exception while building the intent is caught, and nothing is launched.
     */
    public final void launchTokenActivity() {
        try {
            String partnerRefNumber = "" + System.currentTimeMillis();
            Intent tokenIntent = new Intent(this, GetTokenActivity.class);
            tokenIntent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
            tokenIntent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
            tokenIntent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNumber);
            tokenIntent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getSignUpResponse().getData().getMobileNumber());
            tokenIntent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
            tokenIntent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
            tokenActivityLauncher.launch(tokenIntent);
            sdk_request = SdkErrorReporter.bundleToJson(tokenIntent.getExtras());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the outward SMS SDK screen on the SIM slot chosen in showOutwardSmsSheet, passing the
     * slot as a string; the result returns to sendOutWardSMSLauncher. Unlike launchTokenActivity,
     * it has no try block, so an exception propagates to the caller.
     */
    public final void launchSendOutwardSMSActivity(int simSlot) {
        e0_2.showSmsStatusToast(1, this);
        Intent smsIntent = new Intent(this, SendOutwardSMSActivity.class);
        smsIntent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        smsIntent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        smsIntent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(simSlot));
        smsIntent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, "" + System.currentTimeMillis());
        smsIntent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getSignUpResponse().getData().getMobileNumber());
        smsIntent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        smsIntent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sendOutWardSMSLauncher.launch(smsIntent);
        sdk_request = SdkErrorReporter.bundleToJson(smsIntent.getExtras());
    }

    /**
     * Turns an SDK cancel into the next step. Only a token failure whose status code equals DB009,
     * ignoring case, continues, into the outward SMS flow. Other token codes and every SMS or
     * decipher failure show the SIM binding failure screen with the code. Missing data, or any
     * exception while reading it, shows that screen with an empty code.
     */
    public final void handleSdkFailure(Intent data, String sourceLaunchFunction) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if (sourceLaunchFunction.equals("launchTokenActivity")) {
                    data.getStringExtra("error_msg");
                    String status_code = data.getStringExtra("status_code");
                    if (status_code.equalsIgnoreCase("DB009")) {
                        sendOutwardSmsWithPermissions();
                    } else {
                        SimBindingScreens.showSimBindingFailure(this, status_code);
                    }
                } else if (sourceLaunchFunction.equals("launchSendOutwardSMSActivity")) {
                    SimBindingScreens.showSimBindingFailure(this, data.getStringExtra("status_code"));
                } else if (sourceLaunchFunction.equals("launchDecipherInfoLite")) {
                    SimBindingScreens.showSimBindingFailure(this, data.getStringExtra("status_code"));
                }

            } else {
                SimBindingScreens.showSimBindingFailure(this, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(this, "");
        }
    }

    /**
     * Routes an SDK success by the launcher name string, which must match the literal each
     * launcher callback passes. A token is saved to ApplicationData. An outward SMS success reruns
     * the permission check, so a new token is requested. A decipher result is parsed from JSON
     * into casa.CasaBalance, and its balance is shown.
     */
    public final void handleSdkSuccess(Intent data, String sourceLaunchFunction) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if (sourceLaunchFunction.equals("launchTokenActivity")) {
                    data.getStringExtra("result");
                    data.getStringExtra("status_code");
                    String devToken = data.getStringExtra("device_token");
                    data.getStringExtra("ypp_reference_number");
                    ApplicationData.instance.saveOAuthToken(devToken);
                    // The flag is cleared before fetchCasaBalance so that call can set it again if
                    // the token is empty and another token round is needed.
                    if (isFromCasaBalance) {
                        isFromCasaBalance = false;
                        fetchCasaBalance(devToken);
                    }
                } else if (sourceLaunchFunction.equals("launchSendOutwardSMSActivity")) {
                    data.getStringExtra("result");
                    data.getStringExtra("status_code");
                    e0_2.showSmsStatusToast(2, this);
                    fetchCasaBalanceWithPermissions();
                } else if (sourceLaunchFunction.equals("launchDecipherInfoLite")) {
                    String result = data.getStringExtra("result");
                    // Gson returns null for a null result string, so nothing is shown and the
                    // loading state stays in place.
                    casa.CasaBalance decipherInfoResponse = new Gson().fromJson(result, casa.CasaBalance.class);
                    if (decipherInfoResponse != null) {
                        showYesBankBalance(decipherInfoResponse.getBalance());
                    }
                }

            } else {
                SimBindingScreens.showSimBindingFailure(this, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(this, "");
        }
    }

    /**
     * Uses the same permission ladder as fetchCasaBalanceWithPermissions, ending in the set-MPIN
     * sheet. When SIM binding permissions must be requested, isNTBFlow is kept in
     * pendingMpinNTBFlow so requestPermissionLauncher can call back here with the same value.
     * Closing this rationale sheet does nothing.
     */
    public final void setUpMpinWithPermissions(boolean isNTBFlow) {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
                PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        setUpMpinWithPermissions(isNTBFlow);
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });
                permissionBottomSheet.setPhonePermissionDisplay();
                permissionBottomSheet.setSMSPermissionDisplay();
                permissionBottomSheet.show(getSupportFragmentManager(), "");
                return;
            }
            if (PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                MpinScreenLauncher.showSetMpinSheet(this, isNTBFlow, this);
            } else {
                pendingMpinNTBFlow = isNTBFlow;
                PermissionUtil.getInstance().requestPermissionsWithLauncher(this, PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registered in a field initializer, so it exists before the activity starts, as AndroidX
     * requires. An empty result map counts as all granted. On a grant, isFromOutWardSMS and
     * pendingMpinNTBFlow pick between outward SMS, MPIN setup and SIM binding. A denial only
     * clears the flags and shows nothing.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
                // A single false makes allGranted false for the rest of the loop; for example,
                // true, false, true ends as false.
                boolean allGranted = true;
                for (Boolean value : isGranted.values()) {
                    allGranted = allGranted && value;
                }

                if (allGranted) {
                    // isFromOutWardSMS is checked before pendingMpinNTBFlow, so if both are set,
                    // the MPIN value stays stored until a later grant.
                    if (isFromOutWardSMS) {
                        isFromOutWardSMS = false;
                        sendOutwardSmsWithPermissions();
                    } else if (pendingMpinNTBFlow != null) {
                        boolean isNTBFlow = pendingMpinNTBFlow;
                        pendingMpinNTBFlow = null;
                        setUpMpinWithPermissions(isNTBFlow);
                    } else {
                        bindSimWithPermissions();
                    }
                } else {
                    isFromOutWardSMS = false;
                    pendingMpinNTBFlow = null;
                }
            });

    /**
     * Reached from a DB009 token failure or a permission grant. With all needed permissions, it
     * opens the SIM slot sheet. If SIM binding permissions are missing, it sets isFromOutWardSMS
     * so that requestPermissionLauncher comes back here rather than going to SIM binding.
     */
    public final void sendOutwardSmsWithPermissions() {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
                PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        sendOutwardSmsWithPermissions();
                    }

                    @Override
                    public void onCloseRequested() {
                        showBalanceError();
                    }
                });
                permissionBottomSheet.setPhonePermissionDisplay();
                permissionBottomSheet.setSMSPermissionDisplay();
                permissionBottomSheet.setNeedToFinishCurrentActivity();
                permissionBottomSheet.show(getSupportFragmentManager(), "");
                return;
            }

            if (PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                showOutwardSmsSheet();
            } else {
                isFromOutWardSMS = true;
                PermissionUtil.getInstance().requestPermissionsWithLauncher(this, PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a SIM selection sheet in the sim_binding view with is_from_outward_sms set, and
     * createArguments receives the fragment manager along with the sheet. Closing it finishes the
     * activity, and picking a slot passes that slot to launchSendOutwardSMSActivity.
     */
    public final void showOutwardSmsSheet() {
        FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
        if (filterBottomSheet.isAdded()) {
            return;
        }
        filterBottomSheet.setCancelable(false);
        Bundle i = unnamed.BundleUtil.createArguments(filterBottomSheet, getSupportFragmentManager(), "viewType", "sim_binding");
        i.putString("header", "");
        i.putString("content", "");
        i.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        i.putInt("headerColor", R.color.adhar_text);
        i.putInt("contentColor", R.color.secon_text);
        i.putString("button_text", "");
        i.putBoolean("is_from_outward_sms", true);
        filterBottomSheet.setArguments(i);

        filterBottomSheet.setOnCloseListener(view -> finish());
        try {
            filterBottomSheet.setOnSimSelectedListener(simSlot -> launchSendOutwardSMSActivity(simSlot));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same permission ladder, ending in the SIM binding sheet with this activity as close
     * listener, so closing the sheet lands in onClose and the error view. It is the default target
     * of a granted permission request when no flag is set, and the handler for
     * ERROR_FRESH_SIM_BINDING in onError2.
     */
    public final void bindSimWithPermissions() {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
                PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        bindSimWithPermissions();
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });
                permissionBottomSheet.setPhonePermissionDisplay();
                permissionBottomSheet.setSMSPermissionDisplay();
                permissionBottomSheet.show(getSupportFragmentManager(), "");
                return;
            }
            if (PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                SimBindingScreens.showSimBindingSheet(this, this);
            } else {
                PermissionUtil.getInstance().requestPermissionsWithLauncher(this, PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the encrypted payload from an encrypted balance response to the decipher SDK, wrapped
     * in a JSON object under encrypted_payload, with the response's partner reference and the
     * stored device token. A JSONException thrown here is caught in onError2, which shows the
     * error view. The result returns to decipherInfoLiteLauncher.
     */
    public final void launchDecipherInfoLite(CasaBalanceResponse casaBalanceResponse) throws JSONException {
        Intent tokenIntent = new Intent(this, DecipherInfoLiteActivity.class);
        tokenIntent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        tokenIntent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        tokenIntent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, casaBalanceResponse.getData().getPartnerRefNumber());
        tokenIntent.putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, ApplicationData.instance.getOauthToken());
        tokenIntent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getSignUpResponse().getData().getMobileNumber());
        tokenIntent.putExtra(OAuthConstants.OAUTH_PURPOSE, "TPT_BANKING_SERVICES");
        tokenIntent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("encrypted_payload", casaBalanceResponse.getData().getEncryptedPayload());
        tokenIntent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_INFORMATION, jsonObject.toString());
        tokenIntent.putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, ApplicationData.instance.getSignUpResponse().getData().getCustomerId());
        decipherInfoLiteLauncher.launch(tokenIntent);
        sdk_request = SdkErrorReporter.bundleToJson(tokenIntent.getExtras());
    }

    /**
     * Switches from loading to the entry state and stores the parsed balance. The parse happens
     * outside the try, so a null or non-numeric value throws to the caller, whose catch shows the
     * error view or the SIM binding failure screen. The amount is formatted by formatTwoDecimals,
     * prefixed with the rupee sign, inserted into the resource string and made bold.
     */
    public final void showYesBankBalance(String balance) {
        binding.shimmerView.shimmerMain.setVisibility(View.GONE);

        binding.tvYesBankBalance.setVisibility(View.VISIBLE);
        binding.tvHeader.setVisibility(View.VISIBLE);
        binding.tvHeaderDesc.setVisibility(View.VISIBLE);
        binding.btnPayNow.setVisibility(View.VISIBLE);
        binding.layoutKeyBoard.setVisibility(View.VISIBLE);


        yesBankBalance = Double.parseDouble(balance);
        try {
            String baseText = getString(R.string.yes_bank_balance_value);
            String highlightText = "₹" + NumberFormatUtils.formatTwoDecimals(Double.valueOf(balance));

            String fullText = String.format(baseText, highlightText);

            SpannableString spannable = new SpannableString(fullText);

            // The span covers the first occurrence of the inserted amount within the formatted
            // text.
            int start = fullText.indexOf(highlightText);
            int end = start + highlightText.length();

            Typeface boldTypeface = Typeface.create(
                    ResourcesCompat.getFont(this, R.font.manrope_bold),
                    Typeface.BOLD
            );

            // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so older
            // devices get a plain bold style instead of the bundled font.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannable.setSpan(
                        new TypefaceSpan(boldTypeface),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else {
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            binding.tvYesBankBalance.setText(spannable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For the balance request, this path always leads to the error view; the balance data itself
     * is handled in onError2.
     */
    @Override
    public final void onComplete(String response, String caseType) {
        try {
            if (caseType.equals("v3/get_casa_balance/")) {
                showBalanceError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed CasaBalanceResponse for the balance request. A response missing its
     * message, status or code gets the error view. Success with data sends encrypted data to the
     * decipher SDK or shows the plain balance. ERROR_NEW_DEVICE_TOKEN fetches again with an empty
     * token, which fetchCasaBalance either sends as is when the MPIN is set or replaces with a new
     * one. ERROR_FRESH_SIM_BINDING starts SIM binding. Every other code shows the error view.
     */
    @Override
    public final void onError2(Object object, String caseType) {
        try {
            if (caseType.equals("v3/get_casa_balance/")) {
                CasaBalanceResponse casaBalanceResponse = (CasaBalanceResponse) object;
                if (casaBalanceResponse != null && casaBalanceResponse.getMessage() != null && casaBalanceResponse.getStatus() != null && casaBalanceResponse.getStatus().getCode() != null) {
                    if (casaBalanceResponse.getData() != null && casaBalanceResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        if (casaBalanceResponse.getData().isEncrypted()) {
                            launchDecipherInfoLite(casaBalanceResponse);
                        } else {
                            showYesBankBalance(casaBalanceResponse.getData().getBalance());
                        }
                    } else if (casaBalanceResponse.getStatus().getCode().equalsIgnoreCase("10022")) {
                        showBalanceError();
                    } else if (casaBalanceResponse.getStatus().getCode().equalsIgnoreCase("10020")) {
                        showBalanceError();
                    } else if (casaBalanceResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                        fetchCasaBalance("");
                    } else if (casaBalanceResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                        bindSimWithPermissions();
                    } else {
                        showBalanceError();
                    }
                } else {
                    showBalanceError();
                }
            }
        } catch (Exception e) {
            // A failed cast, a failed decipher launch or an unparseable balance all end in the
            // error view.
            showBalanceError();
            e.printStackTrace();
        }
    }

    /**
     * A launch with isFirstTime set records a back-click section event before the normal back
     * handling.
     */
    @Override
    public final void onBackPressed() {
        if (getIntent().getBooleanExtra("isFirstTime", false)) {
            MixpanelEvents.trackSectionStatus(this, "Back_clicked", "BuyingPowerActivity", true);
        }
        super.onBackPressed();
    }

    /**
     * Handles results from screens started with request codes 28 and 33. A successful 28 marks SIM
     * binding done in DataStreamHolder; an NTB flow then moves to MPIN setup, and any other flow
     * hides the register card and fetches the balance again. Any other 28 result shows the error
     * view. A successful 33 fetches again only when the result carries isNTBFlow true.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 28) {
                if (resultCode == RESULT_OK) {
                    DataStreamHolder.getInstance().setSimBindingStatus(true);
                    boolean isNTBFlow = false;
                    if (data != null) {
                        isNTBFlow = data.getBooleanExtra("isNTBFlow", false);
                    }
                    if (isNTBFlow) {
                        setUpMpinWithPermissions(true);
                    } else {
                        binding.cvRegister.setVisibility(View.GONE);
                        String devToken = ApplicationData.instance.getOauthToken();
                        fetchCasaBalance(devToken);
                    }
                } else {
                    showBalanceError();
                }
            } else if (requestCode == 33) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        boolean isNTBFlow = data.getBooleanExtra("isNTBFlow", false);

                        if (isNTBFlow) {
                            binding.cvRegister.setVisibility(View.GONE);
                            String devToken = ApplicationData.instance.getOauthToken();
                            fetchCasaBalance(devToken);
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes this screen when the launched screen returns RESULT_OK; other results leave it
     * open. It is created as a field so registration happens before the activity starts.
     */
    ActivityResultLauncher<Intent> addFundsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    finish();
                }
            }
    );

    /**
     * Closing the SIM binding sheet leads to the failure state, which shows the retry or register
     * card.
     */
    @Override
    public final void onClose() {
        showBalanceError();
    }

    /**
     * Only a successful MPIN setup hides the register card and reloads the balance; a dismissed
     * sheet leaves the current view unchanged.
     */
    @Override
    public final void onMpinClosed(boolean isSetPinSuccess) {
        if (isSetPinSuccess) {
            binding.cvRegister.setVisibility(View.GONE);
            String devToken = ApplicationData.instance.getOauthToken();
            fetchCasaBalance(devToken);
        }
    }

    /**
     * Passes the delivered rate through requestConversionRate and keeps a non-null result in
     * ratesUSD.
     */
    @Override
    public final void onConversionRateReceived(Double rates) {
        try {
            Double rate = new AppUtils().requestConversionRate(rates, this);
            if (rate != null) {
                ratesUSD = rate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
