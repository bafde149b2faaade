/*
 * Runs an account screen that shows a balance, account details and an MPIN row, and drives the
 * device-token, outward-SMS, decryption and SIM-binding steps through external activities.
 * onCreate asks the server whether an account key is present, loads account details, then calls
 * fetchCasaBalance. The repository reports back through onError2 and onComplete, switching on the
 * API path string. A balance reply either shows balances, has an encrypted payload decrypted
 * first, or starts a permission chain that ends in a token activity whose new token feeds back
 * into fetchCasaBalance. The flags isFromOutWardSMS, isFromMPin and isFromCasaBalance record which
 * flow asked for runtime permissions so the shared permission callback can resume it, and
 * sdk_request keeps the last outgoing intent for failure reports.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.media3.extractor.e0_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.MpinScreenLauncher;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.profile.accounts.AccountBalanceInfoBottomSheet;
import com.talvaren.android.activity.profile.accounts.AddFundsUpiBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;
import com.melvebex.DecipherInfoLiteActivity;

import apipayload.DeviceTokenRequest;
import app.model.ApiResponse;
import app.bankaccount.AccountResponse;
import casa.CasaBalanceResponse;
import casa.CasaBalance;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.YesBankAccountBinding;

/**
 * Implements four listener interfaces so that the repository, the user config manager, the SIM
 * binding sheet and the MPIN sheet can all report back to this one activity.
 */
public class YesBankActivity extends BaseActivity implements ApiCallback, UserConfigManager.UserConfigListener, SimBindingScreens.SimBindingCloseListener, MpinScreenLauncher.MpinCloseListener {
    /**
     * Set in onCreate before any listener or callback is wired, so every method that touches views
     * relies on onCreate having run first.
     */
    private YesBankAccountBinding binding;

    /**
     * Static accessor for another activity's binding; it returns null if onCreate has not yet run
     * on that instance.
     */
    public static YesBankAccountBinding getBinding(YesBankActivity activity) {
        return activity.binding;
    }
    /**
     * The three launchers are assigned in onCreate. Each result callback passes a fixed tag string
     * that handleSdkSuccess and handleSdkFailure match by equality.
     */
    private ActivityResultLauncher<Intent> decipherInfoLiteLauncher;
    private ActivityResultLauncher<Intent> tokenActivityLauncher;
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;
    /**
     * Shared repository obtained in onCreate. Every request passes this activity as the callback,
     * and replies come back keyed by their API path.
     */
    RestRepository repository;
    /**
     * JSON of the extras of the last intent built for an external activity. Each launch overwrites
     * it, so a cancel report always carries the most recently built request.
     */
    com.google.gson.JsonObject sdk_request;
    /**
     * Set only when checkOutwardSmsPermissions has to ask the system for SIM binding permissions.
     * onPermissionsResult clears it and resumes that check.
     */
    boolean isFromOutWardSMS = false;
    /**
     * Same role as isFromOutWardSMS, but for checkMpinPermissions. It is checked after
     * isFromOutWardSMS when permissions come back.
     */
    boolean isFromMPin = false;
    /**
     * The account fields below are overwritten only by a successful account details reply with a
     * non-null value, so a null field in a later reply keeps the earlier value. cust_id is instead
     * taken from the user config.
     */
    String acc_no = null;
    String acc_type = null;
    String ifsc_code = null;
    String cust_id = null;
    String bank_name = null;
    AccountBalanceInfoBottomSheet accountBalanceInfoBottomFragment = new AccountBalanceInfoBottomSheet();
    /**
     * Set to true in onBackPressed just before the default back handling runs.
     */
    boolean isRefresh = false;
    /**
     * Stays false unless the is_account_key_present reply carries the success code and data. A
     * failed or missing reply leaves it false.
     */
    boolean isAccountKeyPresent = false;
    /**
     * Registered in a field initializer, which runs while the activity is constructed and so
     * before it can reach STARTED, as AndroidX requires. The balance, MPIN and outward SMS checks
     * share this launcher, and the SIM binding check also uses it.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult( new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);
    /**
     * Resumes whichever flow asked for the SIM binding permissions. Outward SMS takes precedence
     * over MPIN, then the balance flow, and with none of these flags set the grant continues into
     * SIM binding. isFromCasaBalance is left set here, since handleSdkSuccess reads it.
     */
    private void onPermissionsResult(Map<String, Boolean> permissions) {
        try {
            // Check if all requested permissions are granted
            boolean allGranted =  true;
            for (Boolean value : permissions.values()) {
                allGranted = allGranted && value;
            }

            if (allGranted) {
                // All permissions granted, resume the flow that asked for them
                if(isFromOutWardSMS){
                    // Cleared before re-entering, so the resumed check can set the flag again if
                    // it still finds a permission missing and has to ask once more.
                    isFromOutWardSMS = false;
                    checkOutwardSmsPermissions();
                }else if(isFromMPin){
                    isFromMPin = false;
                    checkMpinPermissions(false);
                }else if(isFromCasaBalance){
                    checkCasaBalancePermissions();
                }else{
                    // With no flag set, the request came from checkSimBindingPermissions, so the
                    // grant goes back there.
                    checkSimBindingPermissions();
                }
            } else {
                // Some permissions were denied
                isFromOutWardSMS = false;
                isFromMPin = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    AddFundsUpiBottomSheet addFundsUpiBottomFragment = new AddFundsUpiBottomSheet();
    /**
     * Set true when a balance fetch has no device token. handleSdkSuccess clears it after a token
     * arrives and then fetches again with that token. onPermissionsResult also reads it to choose
     * the resumed flow.
     */
    boolean isFromCasaBalance;
    boolean isFromMiniStatement;
    /**
     * The key and the encryption key are placed on every intent sent to the three external
     * activities.
     */
    private static final String YES_BANK_SDK_KEY = OAuthConstants.PARTNER_KEY;
    private static final String YES_BANK_SDK_ENCRYPT_KEY = OAuthConstants.PARTNER_ENCRYPTION_KEY;
    /**
     * Sent as the service name to the token and outward SMS activities, and as the purpose to the
     * decryption activity.
     */
    private static final String SERVICE_TYPE = "TPT_BANKING_SERVICES";
    /**
     * Request codes that onActivityResult matches. The three launchers here deliver their results
     * through their own callbacks, not through these codes.
     */
    private static final int REQUEST_CODE_SIM_BINDING = 28;
    private static final int REQUEST_CODE_MPIN_SETTING = 33;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before setContentView, since the root view has to exist before it can be set.
        // Every later view access goes through this binding.
        binding =  YesBankAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
        try {
            // Registered in onCreate, which is still before STARTED as AndroidX requires. Each
            // callback maps RESULT_OK and RESULT_CANCELED to the success and failure handlers.
            tokenActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onTokenActivityResult);
            sendOutWardSMSLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSendOutwardSmsResult);
            decipherInfoLiteLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onDecipherInfoLiteResult);
        }catch (Exception e){
            e.printStackTrace();
        }
        repository = RestRepository.getInstance();
        // The reply comes back through onError2 with this same path string, which has to match the
        // case label there. Only a success code updates isAccountKeyPresent.
        repository.executeRequest("v1/is_account_key_present/", this, repository.apiInterface.isAccountKeyPresent(ApplicationData.instance.getAccessToken()));
        try {
            // The restart call is not followed by a return, so listener setup and the fetch below
            // still run on this instance.
            if (ApplicationData.instance.getUserConfigResponse() == null) {
                AppUtils.restartApp(YesBankActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each click listener receives this activity so that its handler can reach the activity's
        // state.
        binding.imgBack.setOnClickListener(new YesBankCloseClickListener(YesBankActivity.this));
        binding.txvLabelYesBankBal.setOnClickListener(new AccountBalanceInfoClickListener(YesBankActivity.this));
        binding.clAccountDetails.setOnClickListener(new AccountDetailsClickListener(YesBankActivity.this));
        binding.clAddFunds.setOnClickListener(new AddFundsClickListener(YesBankActivity.this));
        binding.clSetMpin.setOnClickListener(new MpinClickListener(YesBankActivity.this));
        binding.clTransactions.setOnClickListener(new TransactionHistoryClickListener(YesBankActivity.this));
        binding.btnRegister.setOnClickListener(new LinkAccountClickListener(YesBankActivity.this));
        binding.btnRetry.setOnClickListener(new RetryClickListener(YesBankActivity.this));
        // Requests account details. Despite its name it does not fetch the balance.
        // fetchCasaBalance below does that.
        fetchAccountBalanceIfLoggedIn();
        try{
            // For incomplete data, the shimmers go off and only the register card is shown, and no
            // balance is requested. fetchCasaBalance checks the same condition and would do
            // nothing anyway.
            if(DashboardNavigator.isDataIncomplete()){
                binding.shimmerYesBankList.shimmerMain.setVisibility(View.GONE);
                binding.shimmerYesBankBal.shimmerMain.setVisibility(View.GONE);
                binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.GONE);
                binding.imgRightCorner.setVisibility(View.VISIBLE);
                binding.cvRegister.setVisibility(View.VISIBLE);
                binding.clYesBank.setVisibility(View.GONE);
                binding.imgYesBank.setVisibility(View.GONE);
                binding.clSetMpin.setVisibility(View.GONE);
                binding.clTransactions.setVisibility(View.GONE);
                binding.clAddFunds.setVisibility(View.GONE);
            }else{
                // The MPIN row appears only when the remote flag is on. Its label switches to the
                // reset text when an MPIN is already set or restricted.
                if(RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.MPIN_ENABLED)) {
                    binding.clSetMpin.setVisibility(View.VISIBLE);
                    if(DashboardNavigator.isMpinSetOrRestricted()) {
                        binding.txvSetMpin.setText(getResources().getString(R.string.reset_mpin_required));
                    }
                }
                binding.cvRegister.setVisibility(View.GONE);
                // Uses the stored OAuth token. If remittance is disabled and that token is empty,
                // the call turns into the permission and token activity chain rather than a
                // network request.
                fetchCasaBalance(ApplicationData.instance.getOauthToken());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onTokenActivityResult(ActivityResult result) {
        // Each of the three result callbacks handles only OK and CANCELED. Any other result code
        // is ignored, and the screen keeps its current state.
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleSdkSuccess(data, "launchTokenActivity");
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            // The trailing number tells the report which flow failed: 1 for the token activity, 2
            // for outward SMS and 3 for decryption. sdk_request holds whatever intent was built
            // last.
            SdkErrorReporter.reportSdkFailure(YesBankActivity.this, data, sdk_request, 1);
            handleSdkFailure(data,"launchTokenActivity");
        }
    }
    private void onSendOutwardSmsResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleSdkSuccess(data, "launchSendOutwardSMSActivity");
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            // Reports the outward SMS cancel with tag 2 before the failure handler updates the
            // layout and shows the failure sheet.
            SdkErrorReporter.reportSdkFailure(YesBankActivity.this, data, sdk_request, 2);
            handleSdkFailure(data,"launchSendOutwardSMSActivity");
        }
    }
    private void onDecipherInfoLiteResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleSdkSuccess(data, "launchDecipherInfoLite");
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            // Reports the decryption cancel with tag 3. The failure handler then falls back to the
            // retry or register layout.
            SdkErrorReporter.reportSdkFailure(YesBankActivity.this, data, sdk_request, 3);
            handleSdkFailure(data,"launchDecipherInfoLite");
        }
    }
    @Override
    public void onBackPressed(){
        // Set before super.onBackPressed, which may finish the activity.
        isRefresh = true;
        super.onBackPressed();
    }
    @Override
    public void onClose() {
        // Called by the SIM binding sheet when it closes. It falls back to the retry or register
        // layout.
        showRetryState();
    }
    void fetchAccountBalanceIfLoggedIn(){
        try{
            // Each level is checked for null in turn. With no config at all, the else branch asks
            // UserConfigManager to load it, and onUserConfigLoaded calls back into this method
            // once the config exists.
            if (ApplicationData.instance.getUserConfigResponse() != null){
                if(ApplicationData.instance.getUserConfigResponse().getData()!=null) {
                    if(ApplicationData.instance.getUserConfigResponse().getData().getCustomerId()!=null) {
                        // The customer id is stored even when the oauth flag below is off and no
                        // account details request is made.
                        cust_id = ApplicationData.instance.getUserConfigResponse().getData().getCustomerId();
                        // Account details are requested only when the "oauth" KYC flag is set.
                        // Otherwise the account details row keeps its layout default.
                        if(DashboardNavigator.isKycFlagSet("oauth")) {
                            try {
                                repository.getUserAccountDetails(YesBankActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }else{
                // For example, with no config this call leads to onUserConfigLoaded, which
                // re-enters here only if the global config is now non-null. The second pass takes
                // the first branch, so the two do not keep calling each other.
                UserConfigManager.getInstance().checkUserConfigAndTerms(YesBankActivity.this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onUserConfigLoaded(ApiResponse response) {
        try{
            // Re-enters only on a true status with data and a populated global config. Any other
            // reply is dropped without a UI change.
            if(response!=null && response.getStatus()) {
                if(response.getData()!=null) {
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                        fetchAccountBalanceIfLoggedIn();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onUserConfigError() {
    }
    /**
     * Builds the fallback layout. Incomplete data shows the register card. Otherwise the retry
     * card shows, plus the MPIN row when the flag is on. It catches only
     * Resources.NotFoundException, so any other exception reaches the caller.
     */
    void showRetryState(){
        try {
            binding.shimmerYesBankList.shimmerMain.setVisibility(View.GONE);
            binding.shimmerYesBankBal.shimmerMain.setVisibility(View.GONE);
            binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.GONE);
            binding.imgRightCorner.setVisibility(View.VISIBLE);
            // This branch also hides the MPIN row and Add Funds. The retry branch leaves Add Funds
            // as it was.
            if(DashboardNavigator.isDataIncomplete()){
                binding.cvRegister.setVisibility(View.VISIBLE);
                binding.clYesBank.setVisibility(View.GONE);
                binding.imgYesBank.setVisibility(View.GONE);
                binding.clSetMpin.setVisibility(View.GONE);
                binding.clTransactions.setVisibility(View.GONE);
                binding.clAddFunds.setVisibility(View.GONE);
            }else {
                binding.cvRetry.setVisibility(View.VISIBLE);
                binding.clYesBank.setVisibility(View.GONE);
                binding.imgYesBank.setVisibility(View.GONE);
                binding.cvRegister.setVisibility(View.GONE);
                binding.clTransactions.setVisibility(View.GONE);
                if(RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.MPIN_ENABLED)) {
                    binding.clSetMpin.setVisibility(View.VISIBLE);
                    if (DashboardNavigator.isMpinSetOrRestricted()) {
                        binding.txvSetMpin.setText(getResources().getString(R.string.reset_mpin_required));
                    }
                }
            }
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
    }
    @Override
    public void onError2(Object response, String apiType) {
        try {
            switch (apiType) {
                case "v3/get_casa_balance/":
                    // All shimmers are turned off first. The branches below turn some back on
                    // while a follow-up step, such as decryption or a token refetch, is still
                    // running.
                    binding.shimmerYesBankList.shimmerMain.setVisibility(View.GONE);
                    binding.shimmerYesBankBal.shimmerMain.setVisibility(View.GONE);
                    binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.GONE);
                    binding.imgRightCorner.setVisibility(View.VISIBLE);
                    CasaBalanceResponse casaBalanceResponse = (CasaBalanceResponse) response;
                    // Message, error status and code all have to be non-null. For example, a reply
                    // with a code but a null message skips every branch and shows the retry card
                    // from the else at the end.
                    if (casaBalanceResponse != null &&  casaBalanceResponse.getMessage()!= null && casaBalanceResponse.getErrorStatus() != null && casaBalanceResponse.getErrorStatus().getCode() != null) {
                        // A success code with data keeps the balance shimmers showing. Encrypted
                        // data goes to the decryption activity, and plain data is shown directly.
                        // A success code with null data falls through to the later code checks and
                        // ends in the final else.
                        if (casaBalanceResponse.getData() != null && casaBalanceResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            binding.shimmerYesBankBal.shimmerMain.setVisibility(View.VISIBLE);
                            binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.VISIBLE);
                            binding.imgRightCorner.setVisibility(View.GONE);
                            if(casaBalanceResponse.getData().isEncrypted()){
                                launchDecipherInfoLite(casaBalanceResponse);
                            }else {
                                showBalances(casaBalanceResponse.getData().getAvailableBalance(), casaBalanceResponse.getData().getHoldBalance(), casaBalanceResponse.getData().getNetBalance());
                            }
                        } else if (casaBalanceResponse.getErrorStatus().getCode().equalsIgnoreCase("10022")) {
                            binding.shimmerYesBankList.shimmerMain.setVisibility(View.VISIBLE);
                            binding.shimmerYesBankBal.shimmerMain.setVisibility(View.VISIBLE);
                            binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.VISIBLE);
                            binding.imgRightCorner.setVisibility(View.GONE);
                            binding.clYesBank.setVisibility(View.GONE);
                            binding.imgYesBank.setVisibility(View.GONE);
                            binding.clTransactions.setVisibility(View.GONE);
                            binding.cvRetry.setVisibility(View.VISIBLE);
                            binding.cvRegister.setVisibility(View.GONE);
                        }
                        else if (casaBalanceResponse.getErrorStatus().getCode().equalsIgnoreCase("10020")) {
                            binding.shimmerYesBankBal.shimmerMain.setVisibility(View.VISIBLE);
                            binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.VISIBLE);
                            binding.imgRightCorner.setVisibility(View.GONE);
                            binding.clYesBank.setVisibility(View.GONE);
                            binding.imgYesBank.setVisibility(View.GONE);
                            binding.clTransactions.setVisibility(View.GONE);
                            binding.clAddFunds.setVisibility(View.GONE);
                            binding.cvRetry.setVisibility(View.GONE);
                            binding.cvRegister.setVisibility(View.VISIBLE);
                        }
                        else if (casaBalanceResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                            binding.shimmerYesBankBal.shimmerMain.setVisibility(View.VISIBLE);
                            binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.VISIBLE);
                            binding.imgRightCorner.setVisibility(View.GONE);
                            fetchCasaBalance("");
                        }
                        else if (casaBalanceResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            // Starts SIM binding with no flow flag set, so a system permission
                            // grant comes back to checkSimBindingPermissions by default.
                            checkSimBindingPermissions();
                        } else {
                            // Any other non-null code shows the retry card and hides the product
                            // rows.
                            System.out.println("yesCasaBalanceResponse calling here 1= ");
                            binding.clYesBank.setVisibility(View.GONE);
                            binding.imgYesBank.setVisibility(View.GONE);
                            binding.cvRetry.setVisibility(View.VISIBLE);
                            binding.cvRegister.setVisibility(View.GONE);
                            binding.clTransactions.setVisibility(View.GONE);
                        }
                    }else{
                        // Reached when the reply or any of the guarded fields is null.
                        binding.clYesBank.setVisibility(View.GONE);
                        binding.imgYesBank.setVisibility(View.GONE);
                        binding.cvRetry.setVisibility(View.VISIBLE);
                        binding.cvRegister.setVisibility(View.GONE);
                        binding.clTransactions.setVisibility(View.GONE);
                    }
                    break;
                case "v1/user_account_details/" :
                    // Handle user account details response
                    AccountResponse accountDetailsResponse = (AccountResponse) response;
                    // A null error status or code leaves the details row in its current
                    // visibility. Only an explicit non-success code hides it.
                    if(accountDetailsResponse != null && accountDetailsResponse.getErrorStatus() != null) {
                        if(accountDetailsResponse.getErrorStatus().getCode() != null) {
                            // Success needs both the success code and non-null data. Each field is
                            // then copied only if it is present.
                            if(accountDetailsResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE) && accountDetailsResponse.getData() != null) {
                                binding.clAccountDetails.setVisibility(View.VISIBLE);
                                if(accountDetailsResponse.getData().getAccountNumber() != null) {
                                    acc_no = accountDetailsResponse.getData().getAccountNumber();
                                }
                                if(accountDetailsResponse.getData().getAccountType() != null) {
                                    acc_type = accountDetailsResponse.getData().getAccountType();
                                }

                                if(accountDetailsResponse.getData().getIfscCode() != null) {
                                    ifsc_code = accountDetailsResponse.getData().getIfscCode();
                                }

                                if(accountDetailsResponse.getData().getBankName() != null) {
                                    bank_name = accountDetailsResponse.getData().getBankName();
                                }

                            } else {
                                // Hide account details section on failure
                                binding.clAccountDetails.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case "v1/is_account_key_present/":
                    // Fully qualified because another class with the same simple name,
                    // AccountResponse, is already imported from app.bankaccount.
                    app.account.AccountResponse accountResponse = (app.account.AccountResponse) response;
                    if(accountResponse != null && accountResponse.getErrorStatus() != null) {
                        if(accountResponse.getErrorStatus().getCode() != null) {
                            if(accountResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE) && accountResponse.getData() != null) {
                                // Updated only on success. Any other reply keeps the previous
                                // value, which starts as false.
                                isAccountKeyPresent = accountResponse.getData().isKeyPresent();
                            }
                        }
                    }
                    break;

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onComplete(String message, String apiType) {
        try{
            switch (apiType) {
                case "v3/get_casa_balance/":
                    // Clears all three shimmers and shows the retry card, the same layout as the
                    // error fallback in onError2.
                    binding.shimmerYesBankBal.shimmerMain.setVisibility(View.GONE);
                    binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.GONE);
                    binding.shimmerYesBankList.shimmerMain.setVisibility(View.GONE);
                    binding.imgRightCorner.setVisibility(View.VISIBLE);
                    binding.clYesBank.setVisibility(View.GONE);
                    binding.imgYesBank.setVisibility(View.GONE);
                    binding.cvRetry.setVisibility(View.VISIBLE);
                    binding.cvRegister.setVisibility(View.GONE);
                    binding.clTransactions.setVisibility(View.GONE);
                    break;
                case "v1/user_account_details/":
                    // Show the account list card
                    binding.cvYesBankList.setVisibility(View.VISIBLE);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Does nothing when data is incomplete. For example, an empty token with remittance disabled
     * sets isFromCasaBalance and runs checkCasaBalancePermissions, then startTokenActivity. On
     * RESULT_OK, handleSdkSuccess saves device_token, clears the flag and calls this method again
     * with that token. A null casaToken fails at isEmpty and ends in the catch.
     */
    void fetchCasaBalance(String casaToken){
        try {
            if(!DashboardNavigator.isDataIncomplete()){
                // With remittance enabled, the request always sends an empty device token and
                // ignores casaToken.
                if (DashboardNavigator.isRemittanceEnabled()) {
                    DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                    deviceTokenRequest.setDeviceToken("");
                    repository.getCasaBalance(deviceTokenRequest,YesBankActivity.this);
                } else {
                    if(!casaToken.isEmpty()) {
                        DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                        deviceTokenRequest.setDeviceToken(casaToken);
                        repository.getCasaBalance(deviceTokenRequest,YesBankActivity.this);
                    } else {
                        // The flag is set before the permission check so that both
                        // handleSdkSuccess and onPermissionsResult can tell that the token was
                        // wanted for a balance fetch.
                        isFromCasaBalance = true;
                        checkCasaBalancePermissions();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //views start
    private void showBalances(String available_bal, String hold_bal, String net_bal){
        binding.shimmerYesBankBal.shimmerMain.setVisibility(View.GONE);
        binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.GONE);
        binding.imgRightCorner.setVisibility(View.VISIBLE);
        // The available balance is parsed and recorded for analytics before any text is set. If it
        // fails to parse, all three balance texts keep their old values.
        double value = Double.parseDouble(available_bal);
        AnalyticsTracker.recordSAFundAvailable(YesBankActivity.this, value);

        // Each amount is prefixed with the rupee string resource and formatted by
        // NumberFormatUtils. The same steps apply to the hold and net balances.
        binding.txvYesBankBal.setText(getString(R.string.rupee_symbol)+""+NumberFormatUtils.formatTwoDecimals(Double.valueOf(available_bal)));
        binding.txvHoldBalance.setText(getString(R.string.rupee_symbol)+""+NumberFormatUtils.formatTwoDecimals(Double.valueOf(hold_bal)));
        binding.txvNetBalance.setText(getString(R.string.rupee_symbol)+""+NumberFormatUtils.formatTwoDecimals(Double.valueOf(net_bal)));
        binding.cvYesBankList.setVisibility(View.VISIBLE);
        binding.clYesBank.setVisibility(View.VISIBLE);
        binding.llPoweredBy.setVisibility(View.VISIBLE);
        binding.clTransactions.setVisibility(View.VISIBLE);
        binding.clAddFunds.setVisibility(View.VISIBLE);

        // The retry and register cards are hidden last, so a successful fetch replaces whichever
        // error card was showing.
        binding.cvRetry.setVisibility(View.GONE);
        binding.cvRegister.setVisibility(View.GONE);

    }
    //Views end

    //sim binding
    public void checkSimBindingPermissions() {
        try{
            if (!PermissionUtil.getInstance().hasAnyPermission(YesBankActivity.this, PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(YesBankActivity.this,PermissionUtil.getInstance().getSendSmsPermissions())) {
                    PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            checkSimBindingPermissions();
                        }

                        @Override
                        public void onCloseRequested() {}
                    });
                    permissionSheet.setPhonePermissionDisplay();
                    permissionSheet.setSMSPermissionDisplay();
                    permissionSheet.show(getSupportFragmentManager(), "");
            } else {
                // Reached only when both earlier groups pass. It checks the SIM binding group
                // separately before opening the sheet.
                if(!PermissionUtil.getInstance().hasAnyPermission(YesBankActivity.this, PermissionUtil.getInstance().getSimBindingPermissions())){
                    // Request the missing SIM binding permissions
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(this, PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
                } else{
                    SimBindingScreens.showSimBindingSheet(YesBankActivity.this, YesBankActivity.this);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same two-stage check as checkSimBindingPermissions, but a full grant starts the token
     * activity. Closing the in-app sheet shows the retry state, and the sheet is told it may
     * finish the current activity.
     */
    public void checkCasaBalancePermissions() {
        try{
            if (!PermissionUtil.getInstance().hasAnyPermission(YesBankActivity.this, PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(YesBankActivity.this,PermissionUtil.getInstance().getSendSmsPermissions())) {
                    PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            checkCasaBalancePermissions();
                        }

                        @Override
                        public void onCloseRequested() {
                            showRetryState();
                        }
                    });
                    permissionSheet.setPhonePermissionDisplay();
                    permissionSheet.setSMSPermissionDisplay();
                    permissionSheet.setNeedToFinishCurrentActivity();
                    permissionSheet.show(getSupportFragmentManager(), "");
            } else {
                if(!PermissionUtil.getInstance().hasAnyPermission(YesBankActivity.this, PermissionUtil.getInstance().getSimBindingPermissions())){
                    // Request the missing SIM binding permissions
                    isFromCasaBalance = true;
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(this, PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
                } else{
                    // All permissions are held, so the token activity is started. Its OK result
                    // carries device_token back through handleSdkSuccess.
                    startTokenActivity();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The in-app sheet's grant callback keeps isNTBFlow through the closure. The system-permission
     * path resumes through onPermissionsResult, which always calls this method with false, so a
     * true argument is carried only by the sheet path.
     */
    public void checkMpinPermissions(boolean isNTBFlow) {
        try{
            if (!PermissionUtil.getInstance().hasAnyPermission(YesBankActivity.this, PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(YesBankActivity.this,PermissionUtil.getInstance().getSendSmsPermissions())) {
                    PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            checkMpinPermissions(isNTBFlow);
                        }

                        @Override
                        public void onCloseRequested() {}
                    });
                    permissionSheet.setPhonePermissionDisplay();
                    permissionSheet.setSMSPermissionDisplay();
                    permissionSheet.show(getSupportFragmentManager(), "");
            } else {
                if(!PermissionUtil.getInstance().hasAnyPermission(YesBankActivity.this, PermissionUtil.getInstance().getSimBindingPermissions())){
                    // Marks the MPIN flow before the system request so the shared permission
                    // callback resumes this check.
                    isFromMPin = true;
                    // Request the missing SIM binding permissions
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(this, PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
                } else{
                    // Opens the MPIN sheet with this activity as the listener. Its close comes
                    // back through onMpinClosed.
                    MpinScreenLauncher.showSetMpinSheet(YesBankActivity.this,isNTBFlow,YesBankActivity.this);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same two-stage check again. Closing the in-app sheet shows retry, a system request is marked
     * with isFromOutWardSMS, and a full grant opens the outward-SMS sheet below.
     */
    public void checkOutwardSmsPermissions() {
        try{
            if (!PermissionUtil.getInstance().hasAnyPermission(YesBankActivity.this, PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(YesBankActivity.this,PermissionUtil.getInstance().getSendSmsPermissions())) {
                    PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            checkOutwardSmsPermissions();
                        }

                        @Override
                        public void onCloseRequested() {
                            showRetryState();
                        }
                    });
                    permissionSheet.setPhonePermissionDisplay();
                    permissionSheet.setSMSPermissionDisplay();
                    permissionSheet.setNeedToFinishCurrentActivity();
                    permissionSheet.show(getSupportFragmentManager(), "");
            } else {
                if(!PermissionUtil.getInstance().hasAnyPermission(YesBankActivity.this, PermissionUtil.getInstance().getSimBindingPermissions())){
                    isFromOutWardSMS = true;
                    // Request the missing SIM binding permissions
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(this, PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
                } else {
                    // Opens the FilterBottomSheet variant in this class, not the SIM binding
                    // screen used by checkSimBindingPermissions.
                    showSimBindingSheet();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds a new FilterBottomSheet on each call, configured by string-keyed arguments with
     * viewType "sim_binding" and the outward SMS marker. Both buttons are wired here.
     */
    private void showSimBindingSheet() {
        try{
            FilterBottomSheet bottomSheetDialogFragment =  new FilterBottomSheet();
            if(bottomSheetDialogFragment.isAdded()){
                return;
            }
            // Not cancelable, so the sheet can only be left through its primary or close button.
            bottomSheetDialogFragment.setCancelable(false);
            bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "sim_binding");
            args.putString("header", "");
            args.putString("content", "");
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.secon_text);
            args.putString("button_text", "");
            args.putBoolean("is_from_outward_sms", true);
            bottomSheetDialogFragment.setArguments(args);
            // The primary button re-runs the outward SMS permission check. If every permission is
            // still held, that call comes back to this method and shows another sheet instance.
            bottomSheetDialogFragment.setPrimaryButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        checkOutwardSmsPermissions();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // Close falls back to the retry or register layout.
            bottomSheetDialogFragment.setCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showRetryState();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the tag string passed by the result callbacks. Token success saves
     * device_token as the OAuth token, and if a balance fetch was waiting, the flag is cleared and
     * the fetch runs again. Outward SMS success shows a status toast and restarts the balance
     * permission chain. Decryption success parses the result as a CasaBalance and shows it.
     */
    private void handleSdkSuccess(Intent data, String methodName) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if(methodName.equals("launchTokenActivity")){
                    String result = data.getStringExtra("result");
                    String status_code = data.getStringExtra("status_code");
                    String device_token = data.getStringExtra("device_token");
                    String ypp_reference_number = data.getStringExtra("ypp_reference_number");

                    // Saved whatever the value is, including null if the extra is absent.
                    // fetchCasaBalance then needs a non-empty value to send a request.
                    ApplicationData.instance.saveOAuthToken(device_token);

                    if(isFromCasaBalance){
                        // Cleared before the fetch, because an empty device_token would make
                        // fetchCasaBalance set it again and restart the chain.
                        isFromCasaBalance = false;
                        fetchCasaBalance(device_token);
                    }
                } else if(methodName.equals("launchSendOutwardSMSActivity")) {
                    String result = data.getStringExtra("result");
                    String status_code = data.getStringExtra("status_code");
                    e0_2.showSmsStatusToast(2,YesBankActivity.this);
                    // Restarts the balance chain after outward SMS. Since the flag is not set
                    // here, the token obtained next is saved but does not trigger a balance fetch
                    // on its own.
                    checkCasaBalancePermissions();
                } else if(methodName.equals("launchDecipherInfoLite")) {
                    String result = data.getStringExtra("result");
                    // Gson maps the result JSON onto CasaBalance. Malformed JSON throws and
                    // reaches the catch below, which shows the failure sheet. A null parse result
                    // shows nothing.
                    CasaBalance decipherInfoResponse = new com.google.gson.Gson().fromJson(result, CasaBalance.class);
                    if (decipherInfoResponse != null) {
                        showBalances(decipherInfoResponse.getAvailableBalance(), decipherInfoResponse.getHoldBalance(), decipherInfoResponse.getNetBalance());
                    }
                }
            }else{
                // A successful result with no intent data is still treated as a failure and shown
                // with an empty status code.
                SimBindingScreens.showSimBindingFailure(YesBankActivity.this,"");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a balance string that fails to parse in showBalances, ends
            // up as a failure sheet with an empty code.
            SimBindingScreens.showSimBindingFailure(YesBankActivity.this,"");
        }
    }
    /**
     * Every branch logs the extras and then shows the retry or register state. A missing
     * status_code extra for the token activity shows the retry state.
     */
    private void handleSdkFailure(Intent data, String methodName) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if(methodName.equals("launchTokenActivity")){
                    String error_msg = data.getStringExtra("error_msg");
                    String status_code = data.getStringExtra("status_code");
                    // A missing status code shows only the retry layout, with no failure sheet.
                    if(status_code == null){
                        showRetryState();
                    }else if(status_code.equalsIgnoreCase("DB009")){
                        checkOutwardSmsPermissions();
                    }else{
                        // Other codes choose the register layout for incomplete data or the retry
                        // layout otherwise, then show the failure sheet with the received code.
                        if(DashboardNavigator.isDataIncomplete()){
                            binding.cvRegister.setVisibility(View.VISIBLE);
                            binding.clYesBank.setVisibility(View.GONE);
                            binding.imgYesBank.setVisibility(View.GONE);
                            binding.clTransactions.setVisibility(View.GONE);
                            binding.clAddFunds.setVisibility(View.GONE);
                        }else {
                            binding.cvRetry.setVisibility(View.VISIBLE);
                            binding.clYesBank.setVisibility(View.GONE);
                            binding.imgYesBank.setVisibility(View.GONE);
                            binding.cvRegister.setVisibility(View.GONE);
                            binding.clTransactions.setVisibility(View.GONE);
                        }
                        SimBindingScreens.showSimBindingFailure(YesBankActivity.this,status_code);
                    }
                }else if(methodName.equals("launchSendOutwardSMSActivity")) {
                    // The code may be null here and is passed to the failure sheet as it is.
                    String status_code = data.getStringExtra("status_code");
                    if(DashboardNavigator.isDataIncomplete()){
                        binding.cvRegister.setVisibility(View.VISIBLE);
                        binding.clYesBank.setVisibility(View.GONE);
                        binding.imgYesBank.setVisibility(View.GONE);
                        binding.clTransactions.setVisibility(View.GONE);
                        binding.clAddFunds.setVisibility(View.GONE);
                    }else {
                        binding.cvRetry.setVisibility(View.VISIBLE);
                        binding.clYesBank.setVisibility(View.GONE);
                        binding.imgYesBank.setVisibility(View.GONE);
                        binding.cvRegister.setVisibility(View.GONE);
                        binding.clTransactions.setVisibility(View.GONE);
                    }
                    SimBindingScreens.showSimBindingFailure(YesBankActivity.this,status_code);
                } else if(methodName.equals("launchDecipherInfoLite")) {
                    // Same layout choice as the other failure branches, followed by the failure
                    // sheet with this activity's status code.
                    String status_code = data.getStringExtra("status_code");
                    if(DashboardNavigator.isDataIncomplete()){
                        binding.cvRegister.setVisibility(View.VISIBLE);
                        binding.clYesBank.setVisibility(View.GONE);
                        binding.imgYesBank.setVisibility(View.GONE);
                        binding.clTransactions.setVisibility(View.GONE);
                        binding.clAddFunds.setVisibility(View.GONE);
                    }else {
                        binding.cvRetry.setVisibility(View.VISIBLE);
                        binding.clYesBank.setVisibility(View.GONE);
                        binding.imgYesBank.setVisibility(View.GONE);
                        binding.cvRegister.setVisibility(View.GONE);
                        binding.clTransactions.setVisibility(View.GONE);
                    }
                    SimBindingScreens.showSimBindingFailure(YesBankActivity.this,status_code);
                }
            }else{
                // Failure with no intent data shows the failure sheet with an empty code.
                SimBindingScreens.showSimBindingFailure(YesBankActivity.this,"");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(YesBankActivity.this,"");
        }
    }
    /**
     * Builds the token request. The partner reference is the current time in milliseconds as a
     * decimal string. The mobile number comes from the user config, so a null config throws and is
     * caught, and nothing is launched. sdk_request is built after launch from the same extras.
     */
    public void startTokenActivity() {
        try {
            String ypp_ref_no = System.currentTimeMillis()+"";

            Intent intent = new Intent(YesBankActivity.this, GetTokenActivity.class);
            intent.putExtra(OAuthConstants.OAUTH_KEY, YES_BANK_SDK_KEY);
            intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, YES_BANK_SDK_ENCRYPT_KEY);
            intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, ypp_ref_no);
            intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber());
            intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, SERVICE_TYPE);
            // The progress-dialog flag is passed as the string "false", not as a boolean extra.
            intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");

            tokenActivityLauncher.launch(intent);
            sdk_request = SdkErrorReporter.bundleToJson(intent.getExtras());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sends the encrypted balance to the decryption activity. The partner reference comes from the
     * balance reply and the device token from the stored OAuth token. JSONException is thrown to
     * onError2, whose catch handles it.
     */
    private void launchDecipherInfoLite(CasaBalanceResponse casaBalanceResponse) throws JSONException {
        Intent intent = new Intent(YesBankActivity.this, DecipherInfoLiteActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, YES_BANK_SDK_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, YES_BANK_SDK_ENCRYPT_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, casaBalanceResponse.getData().getPartnerRefNumber());
        intent.putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, ApplicationData.instance.getOauthToken());
        intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber());
        intent.putExtra(OAuthConstants.OAUTH_PURPOSE, SERVICE_TYPE);
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        // Wraps the payload as {"encrypted_payload": ...}. With org.json, putting a null value
        // removes the key, so a null payload gives "{}".
        JSONObject balaceInfo = new JSONObject();
        balaceInfo.put("encrypted_payload", casaBalanceResponse.getData().getEncryptedPayload());
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_INFORMATION, balaceInfo.toString());
        intent.putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserConfigResponse().getData().getCustomerId());
        // Stored before launch, so a cancel report for decryption carries these extras.
        sdk_request = SdkErrorReporter.bundleToJson(intent.getExtras());
        decipherInfoLiteLauncher.launch(intent);

    }
    /**
     * Public entry point that starts outward SMS on the given SIM slot. The slot is sent as a
     * string, so slot 1 becomes "1". The toast before launch uses status 1, and success in
     * handleSdkSuccess uses 2.
     */
    public void launchSendOutwardSms(int simSlotIndex){
        e0_2.showSmsStatusToast(1,YesBankActivity.this);
        Intent intent = new Intent(YesBankActivity.this, SendOutwardSMSActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, YES_BANK_SDK_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, YES_BANK_SDK_ENCRYPT_KEY);
        intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(simSlotIndex));
        // Builds a fresh millisecond-based partner reference for each launch, in the same way as
        // startTokenActivity.
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, "" + System.currentTimeMillis());
        intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber());
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, SERVICE_TYPE);
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sdk_request = SdkErrorReporter.bundleToJson(intent.getExtras());
        sendOutWardSMSLauncher.launch(intent);
    }
    @Override
    public void onMpinClosed(boolean isForSuccess) {
        try{
            binding.shimmerYesBankList.shimmerMain.setVisibility(View.GONE);
            binding.shimmerYesBankBal.shimmerMain.setVisibility(View.GONE);
            binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.GONE);
            binding.imgRightCorner.setVisibility(View.VISIBLE);
            if(isForSuccess) {
                DataStreamHolder.getInstance().setSimBindingStatus(true);
                binding.cvRegister.setVisibility(View.GONE);
                if(RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.MPIN_ENABLED)) {
                    binding.clSetMpin.setVisibility(View.VISIBLE);
                    if(DashboardNavigator.isMpinSetOrRestricted()) {
                        binding.txvSetMpin.setText(getResources().getString(R.string.reset_mpin_required));
                    }
                }
                fetchCasaBalance(ApplicationData.instance.getOauthToken());
            }
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SIM_BINDING:
                try{
                    binding.shimmerYesBankList.shimmerMain.setVisibility(View.GONE);
                    binding.shimmerYesBankBal.shimmerMain.setVisibility(View.GONE);
                    binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.GONE);
                    binding.imgRightCorner.setVisibility(View.VISIBLE);
                    binding.cvRegister.setVisibility(View.GONE);
                    // On OK, SIM binding is marked done. If the result also carries isNTBFlow
                    // true, the shimmers come back on and the flow moves to MPIN setup with true,
                    // returning early so the balance is fetched only after the MPIN sheet closes
                    // successfully.
                    if(resultCode == RESULT_OK){

                        DataStreamHolder.getInstance().setSimBindingStatus(true);
                        if(data!=null){
                            boolean isNTBFlow = data.getBooleanExtra("isNTBFlow",false);
                            if(isNTBFlow){
                                binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.VISIBLE);
                                binding.shimmerYesBankList.shimmerMain.setVisibility(View.VISIBLE);
                                binding.shimmerYesBankBal.shimmerMain.setVisibility(View.VISIBLE);
                                binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.VISIBLE);
                                checkMpinPermissions(true);
                                return;
                            }
                        }
                        if(RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.MPIN_ENABLED)) {
                            binding.clSetMpin.setVisibility(View.VISIBLE);
                            if(DashboardNavigator.isMpinSetOrRestricted()) {
                                binding.txvSetMpin.setText(getResources().getString(R.string.reset_mpin_required));
                            }
                        }
                        fetchCasaBalance(ApplicationData.instance.getOauthToken());
                    }else{
                        binding.cvRegister.setVisibility(View.VISIBLE);
                        binding.clYesBank.setVisibility(View.GONE);
                        binding.imgYesBank.setVisibility(View.GONE);
                        binding.clTransactions.setVisibility(View.GONE);
                        binding.clAddFunds.setVisibility(View.GONE);
                        binding.clSetMpin.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case REQUEST_CODE_MPIN_SETTING:
                try{
                    // The reset label is set here whatever the result code. resultCode is not
                    // consulted in this case at all.
                    binding.txvSetMpin.setText(getResources().getString(R.string.reset_mpin_required));
                    if(data!=null){
                        boolean isNTBFlow = data.getBooleanExtra("isNTBFlow",false);
                        // When the result carries isNTBFlow true, this branch does what a
                        // successful MPIN close does: marks SIM binding done, hides the register
                        // card and fetches the balance.
                        if(isNTBFlow){
                            binding.shimmerYesBankList.shimmerMain.setVisibility(View.GONE);
                            binding.shimmerYesBankBal.shimmerMain.setVisibility(View.GONE);
                            binding.shimmerPowerByLayout.shimmerMain.setVisibility(View.GONE);
                            binding.imgRightCorner.setVisibility(View.VISIBLE);
                            DataStreamHolder.getInstance().setSimBindingStatus(true);
                            binding.cvRegister.setVisibility(View.GONE);
                            fetchCasaBalance(ApplicationData.instance.getOauthToken());
                        }
                    }
                    // Runs after the optional NTB branch, so the MPIN row appears in every case
                    // when the flag is on.
                    if(RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.MPIN_ENABLED)) {
                        binding.clSetMpin.setVisibility(View.VISIBLE);
                        if(DashboardNavigator.isMpinSetOrRestricted()) {
                            binding.txvSetMpin.setText(getResources().getString(R.string.reset_mpin_required));
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
}
