/*
 * Shows a mini statement of recent transactions in a RecyclerView. It fetches the statement
 * through RestRepository and, when the backend asks, runs a chain of SDK activities before trying
 * again. loadMiniStatement sends the request, and onError2 reads the StatementResponse. From there
 * it lists the transactions, hands an encrypted payload to DecipherInfoLiteActivity, starts the
 * device-token flow or starts SIM binding. The token, outward-SMS and decipher activities are
 * started through Activity Result launchers whose callbacks go to handleSuccessResult or
 * handleErrorResult, which lead back to loadMiniStatement, startTokenFlow or showMiniStatement.
 * Each SDK step is gated by a phone-state, send-SMS and SIM-binding permission chain, and
 * isFromMiniStatement, isFromOutWardSMS and sdk_request carry state from a launch to its later
 * callback.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.MpinScreenLauncher;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.data_controls.accounts.TxnDetailsAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;
import com.melvebex.DecipherInfoLiteActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.MiniStatementBinding;
import apipayload.DeviceTokenRequest;
import ministatement.MiniStatementResponse;
import ministatement.StatementResponse;
import ministatement.Transaction;
import unnamed.BundleUtil;

/**
 * Implements ApiCallback so RestRepository reports the mini statement request back through
 * onComplete and onError2. It also implements the two close-listener interfaces so the SIM binding
 * sheet and the MPIN sheet can call back into this activity.
 */
public class YesBankTransactionHistoryActivity extends BaseActivity implements ApiCallback, SimBindingScreens.SimBindingCloseListener, MpinScreenLauncher.MpinCloseListener {
    /**
     * View binding for the mini statement layout, assigned in onCreate, so every method that
     * touches the views needs onCreate to have run first.
     */
    MiniStatementBinding binding;
    /**
     * Set to true only when loadMiniStatement has to fetch a token first; handleSuccessResult
     * reloads the statement with the new token only while this is true, and no shown code sets it
     * back to false.
     */
    boolean isFromMiniStatement;
    /**
     * Starts GetTokenActivity; its results go to handleTokenActivityResult.
     */
    private ActivityResultLauncher<Intent> tokenActivityLauncher;
    /**
     * Starts SendOutwardSMSActivity; its results go to handleSendOutwardSmsResult.
     */
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;
    /**
     * Starts DecipherInfoLiteActivity; on RESULT_OK its result JSON is parsed into
     * MiniStatementResponse by handleSuccessResult.
     */
    private ActivityResultLauncher<Intent> decipherInfoLiteLauncher;
    /**
     * Marks that the pending SIM-binding permission request came from requestSmsPermissions, so
     * handlePermissionResults sends a full grant back there instead of to checkPhonePermissions;
     * it is cleared on both outcomes.
     */
    boolean isFromOutWardSMS = false;
    /**
     * Extras of the most recent SDK launch as JSON, written right after each launch and read only
     * on RESULT_CANCELED to pass to SdkErrorReporter.reportSdkFailure; one field serves all three
     * SDKs, so it holds whichever launch ran last.
     */
    com.google.gson.JsonObject sdk_request;
    /**
     * Shared RestRepository used for the mini statement call; assigned in onCreate before the
     * first load.
     */
    RestRepository repository;
    public static final int DEFAULT_CODE = 0;
    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires; every permission request in this class goes through it and
     * every result lands in handlePermissionResults.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            permissions -> handlePermissionResults(this, permissions)
    );


    /**
     * Builds the view, checks that user config is loaded, wires the click listeners and SDK
     * launchers, then loads the statement with the stored OAuth token. The launchers must be
     * registered here, before the activity reaches STARTED and before loadMiniStatement, because
     * the flows it starts can end up launching them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MiniStatementBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        AppDateUtils.applyStatusBarColor(YesBankTransactionHistoryActivity.this, R.color.grey_line);
        repository = RestRepository.getInstance();
        try {
            // With no user config a restart is requested, but onCreate keeps going; later reads of
            // the user's mobile number would then throw and only be printed.
            if (ApplicationData.instance.getUserConfigResponse() == null) {
                AppUtils.restartApp(YesBankTransactionHistoryActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*on Retry*/
        binding.txvRetryMiniStatement.setOnClickListener(new MiniStatementRetryClickListener(this));

        // The error text gets its own listener; onError2 makes the error layout visible only for
        // error code 10064.
        binding.txvErrorMiniStatement.setOnClickListener(new AddFundsClickListener2(this));

        binding.imgBack.setOnClickListener(new CloseClickListener2(this));

        tokenActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleTokenActivityResult(this, result)
        );

        sendOutWardSMSLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleSendOutwardSmsResult(this, result)
        );

        decipherInfoLiteLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleDecipherInfoLiteResult(this, result)
        );

        // The stored token may be empty; with remittance off, loadMiniStatement then starts the
        // token flow instead of calling the API.
        loadMiniStatement(ApplicationData.instance.getOauthToken());
    }

    /**
     * Sets the pending view state with toggleViewPair(true) and requests the statement;
     * toggleViewPair(false) is called once a list or retry is shown. With remittance enabled the
     * request always carries an empty device token, whatever is passed in. Otherwise an empty
     * token sets isFromMiniStatement and starts the token flow, and handleSuccessResult later
     * calls back here with the new token. Example: loadMiniStatement("") with remittance off never
     * reaches the repository.
     */
    public final void loadMiniStatement(String deviceToken) {
        try {
            ViewUtils.toggleViewPair(binding.shimmerYesBankTransection.shimmerMain,binding.clMain,true);
            if (DashboardNavigator.isRemittanceEnabled()) {
                DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                deviceTokenRequest.setDeviceToken("");
                repository.getMiniStatement(deviceTokenRequest, this);
            } else {
                // A null token throws here and is only printed by the catch, which leaves the
                // pending view state showing.
                if (deviceToken.isEmpty()) {
                    isFromMiniStatement = true;
                    startTokenFlow();
                    return;
                }
                DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                deviceTokenRequest.setDeviceToken(deviceToken);
                repository.getMiniStatement(deviceTokenRequest, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the mini statement URL this ends the pending state, shows the retry layout and hides the
     * error layout; statement data is read in onError2, not here. Other URLs are ignored.
     */
    @Override
    public final void onComplete(String tag, String url) {
        try {
            switch (url) {
                case "v2/get_mini_statement/":
                    ViewUtils.toggleViewPair(binding.shimmerYesBankTransection.shimmerMain,binding.clMain,false);
                    binding.llRetryMiniStatement.setVisibility(View.VISIBLE);
                    binding.llErrorMiniStatement.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the mini statement response and dispatches on its error code. A true status with
     * AppUtils.SUCCESS_CODE either decrypts through launchDecipherInfoLite or lists the
     * transactions. Code 10064 shows the error layout, ERROR_NEW_DEVICE_TOKEN reloads with an
     * empty token and ERROR_FRESH_SIM_BINDING goes to checkPhonePermissions. Any other code, a
     * null response or a null error status shows the retry layout.
     */
    @Override
    public final void onError2(Object response, String url) {

        try {
            switch (url) {
                case "v2/get_mini_statement/":
                    ViewUtils.toggleViewPair(binding.shimmerYesBankTransection.shimmerMain,binding.clMain,false);
                    // A response of another type throws ClassCastException, which the catch only
                    // prints after the pending state has already been ended above.
                    StatementResponse statementResponse = (StatementResponse) response;

                    if (statementResponse != null && statementResponse.getErrorStatus() != null) {
                        // getStatus() is tested together with the code, so a false status with the
                        // success code falls through to the later code comparisons.
                        if (statementResponse.getStatus() && statementResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            // Goes back to the pending state because the encrypted path shows
                            // nothing until DecipherInfoLiteActivity returns; showMiniStatement
                            // turns it off again.
                            ViewUtils.toggleViewPair(binding.shimmerYesBankTransection.shimmerMain,binding.clMain,true);
                            // A null data object throws here, and the catch leaves the pending
                            // state showing.
                            boolean isStatementEncrypted = statementResponse.getData().getIsEncrypted();
                            if (isStatementEncrypted) {
                                launchDecipherInfoLite(statementResponse);
                            } else {
                                List<Transaction> transactions = statementResponse.getData().getMiniStatement().getTransactions();
                                showMiniStatement(transactions);
                            }
                        } else if (statementResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10064")) {
                            binding.llErrorMiniStatement.setVisibility(View.VISIBLE);
                            binding.llRetryMiniStatement.setVisibility(View.GONE);
                        } else if (statementResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                            // An empty token pushes loadMiniStatement into the token flow when
                            // remittance is off; with remittance on it simply repeats the request.
                            loadMiniStatement("");
                        } else if (statementResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            // Once phone-state, SMS and SIM-binding permissions are held, this
                            // leads to SimBindingScreens.showSimBindingSheet.
                            checkPhonePermissions();
                        } else {
                            binding.llRetryMiniStatement.setVisibility(View.VISIBLE);
                            binding.llErrorMiniStatement.setVisibility(View.GONE);
                        }
                    } else {
                        binding.llRetryMiniStatement.setVisibility(View.VISIBLE);
                        binding.llErrorMiniStatement.setVisibility(View.GONE);
                    }

                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Walks the permission chain before launching GetTokenActivity: phone-state, then send-SMS,
     * then SIM-binding permissions, each tested with hasAnyPermission. A missing phone-state or
     * send-SMS permission shows a PermissionBottomSheet whose grant callback runs this method
     * again, while closing the sheet does nothing. A missing SIM-binding permission goes through
     * requestPermissionLauncher, and because this path does not set isFromOutWardSMS, a full grant
     * then runs checkPhonePermissions rather than this method.
     */
    public final void startTokenFlow() {
        try {
            PermissionUtil permissionUtil = PermissionUtil.getInstance();
            String[] phoneStatePermissions = PermissionUtil.getInstance().getPhoneStatePermissions();
            if (permissionUtil.hasAnyPermission(this, phoneStatePermissions)) {
                String[] permissionArray = PermissionUtil.getInstance().getSendSmsPermissions();
                if (permissionUtil.hasAnyPermission(this, permissionArray)) {
                    String[] simPermission = PermissionUtil.getInstance().getSimBindingPermissions();
                    if (!permissionUtil.hasAnyPermission(this, simPermission)) {
                        String[] simBindingPermissions = PermissionUtil.getInstance().getSimBindingPermissions();
                        permissionUtil.requestPermissionsWithLauncher(this, simBindingPermissions, requestPermissionLauncher);
                    } else {
                        launchGetTokenActivity();
                    }
                } else {
                    PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            startTokenFlow();
                        }

                        @Override
                        public void onCloseRequested() {

                        }
                    });
                    permissionSheet.setPhonePermissionDisplay();
                    permissionSheet.setSMSPermissionDisplay();
                    // Set here and in requestSmsPermissions, but not in checkPhonePermissions or
                    // checkPermissionsForNtbFlow.
                    permissionSheet.setNeedToFinishCurrentActivity();
                    permissionSheet.show(getSupportFragmentManager(), "");
                }
            } else {
                // Phone-state permission missing: the same sheet as the send-SMS branch, showing
                // both the phone and SMS permission displays.
                PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startTokenFlow();
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });
                permissionSheet.setPhonePermissionDisplay();
                permissionSheet.setSMSPermissionDisplay();
                permissionSheet.setNeedToFinishCurrentActivity();
                permissionSheet.show(getSupportFragmentManager(), "");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts GetTokenActivity with the partner key pair, a new reference number, the user's mobile
     * number and the service name, then records the extras in sdk_request for error reporting.
     */
    public final void launchGetTokenActivity() {

        try {
            // The reference number is the current epoch milliseconds as a decimal string, so
            // launches differ unless two fall in the same millisecond.
            String token = "" + System.currentTimeMillis();
            Intent tokenIntent = new Intent(this, GetTokenActivity.class);
            tokenIntent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
            tokenIntent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
            tokenIntent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, token);
            // Reads the mobile number from user config; with no config this throws and the catch
            // prints it before anything is launched.
            tokenIntent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getUser().getMobileNumber());
            tokenIntent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
            tokenIntent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");

            tokenActivityLauncher.launch(tokenIntent);

            // launch only queues the start, and the result callback runs later on the main thread,
            // so sdk_request is already set when handleTokenActivityResult reads it.
            sdk_request = SdkErrorReporter.bundleToJson(tokenIntent.getExtras());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs the same permission chain as startTokenFlow, but ends in
     * SimBindingScreens.showSimBindingSheet with this activity as both context and close listener.
     * Its bottom sheets run this method again on grant and do not call
     * setNeedToFinishCurrentActivity. handlePermissionResults sends here every full SIM-binding
     * grant not flagged by isFromOutWardSMS.
     */
    public final void checkPhonePermissions() {
        try {
            PermissionUtil permissionUtil = PermissionUtil.getInstance();
            String[] phoneStatePermissions = PermissionUtil.getInstance().getPhoneStatePermissions();
            if (permissionUtil.hasAnyPermission(this, phoneStatePermissions)) {
                String[] permissionArray = PermissionUtil.getInstance().getSendSmsPermissions();
                if (permissionUtil.hasAnyPermission(this, permissionArray)) {
                    String[] simPermission = PermissionUtil.getInstance().getSimBindingPermissions();
                    if(!permissionUtil.hasAnyPermission(this,simPermission))
                    {
                        String[] simBindingPermissions = PermissionUtil.getInstance().getSimBindingPermissions();
                        permissionUtil.requestPermissionsWithLauncher(this,simBindingPermissions,requestPermissionLauncher);
                    }else {
                        SimBindingScreens.showSimBindingSheet(this, this);
                    }
                } else {
                    PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            checkPhonePermissions();
                        }

                        @Override
                        public void onCloseRequested() {

                        }
                    });
                    permissionSheet.setPhonePermissionDisplay();
                    permissionSheet.setSMSPermissionDisplay();
                    permissionSheet.show(getSupportFragmentManager(), "");
                }
            } else {
                PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        checkPhonePermissions();
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });
                permissionSheet.setPhonePermissionDisplay();
                permissionSheet.setSMSPermissionDisplay();
                permissionSheet.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ends the pending state, hides both the retry and error layouts, and attaches a new
     * TxnDetailsAdapter and LinearLayoutManager on each call, replacing any earlier adapter.
     */
    public final void showMiniStatement(List<Transaction> list) {
        ViewUtils.toggleViewPair(binding.shimmerYesBankTransection.shimmerMain,binding.clMain,false);
        TxnDetailsAdapter txnDetailsAdapter = new TxnDetailsAdapter(this,list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.llRetryMiniStatement.setVisibility(View.GONE);
        binding.llErrorMiniStatement.setVisibility(View.GONE);
        binding.rvMiniStatement.setLayoutManager(linearLayoutManager);
        binding.rvMiniStatement.setAdapter(txnDetailsAdapter);
    }

    /**
     * Handles results that arrive through onActivityResult request codes rather than through the
     * launchers. Request code 28 with RESULT_OK ends the pending state and records SIM binding as
     * done in DataStreamHolder. It then runs the MPIN permission chain when the data carries
     * isNTBFlow true, and otherwise reloads with the stored token. Request code 33 with RESULT_OK
     * reloads only when isNTBFlow is true, and other codes do nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 28 && resultCode == RESULT_OK) {
                ViewUtils.toggleViewPair(binding.shimmerYesBankTransection.shimmerMain,binding.clMain,false);
                DataStreamHolder.getInstance().setSimBindingStatus(true);
                // A null Intent or a missing extra counts as false, so the statement is simply
                // reloaded.
                if (data != null && data.getBooleanExtra("isNTBFlow", false)) {
                    checkPermissionsForNtbFlow(true);
                } else {
                    loadMiniStatement(ApplicationData.instance.getOauthToken());

                }
            } else if (requestCode == 33 && resultCode == RESULT_OK) {
                if (data != null && data.getBooleanExtra("isNTBFlow", false)) {
                    loadMiniStatement(ApplicationData.instance.getOauthToken());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the MPIN sheet from checkPermissionsForNtbFlow closes; the statement is reloaded
     * with the stored token whether or not isSuccess is true.
     */
    @Override
    public final void onMpinClosed(boolean isSuccess) {
        try {
            loadMiniStatement(ApplicationData.instance.getOauthToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close callback of the sheet shown by checkPhonePermissions; nothing is done here.
     */
    @Override
    public final void onClose() {

    }
    /**
     * Runs the same permission chain as checkPhonePermissions, ending in
     * MpinScreenLauncher.showSetMpinSheet with the given flag and this activity as
     * MpinCloseListener. The sheet callbacks capture the flag, so a grant runs this method again
     * with the same value. A full SIM-binding grant from requestPermissionLauncher goes to
     * checkPhonePermissions instead of back here.
     */
    public final void checkPermissionsForNtbFlow(boolean isNTBFlow){
        try {
            PermissionUtil permissionUtil = PermissionUtil.getInstance();
            String[] phoneStatePermissions = PermissionUtil.getInstance().getPhoneStatePermissions();
            if (permissionUtil.hasAnyPermission(this, phoneStatePermissions)) {
                String[] permissionArray = PermissionUtil.getInstance().getSendSmsPermissions();
                if (permissionUtil.hasAnyPermission(this, permissionArray)) {
                    String[] simPermission = PermissionUtil.getInstance().getSimBindingPermissions();
                    if(!permissionUtil.hasAnyPermission(this,simPermission))
                    {
                        String[] simBindingPermissions = PermissionUtil.getInstance().getSimBindingPermissions();
                        permissionUtil.requestPermissionsWithLauncher(this,simBindingPermissions,requestPermissionLauncher);
                    }else {
                        MpinScreenLauncher.showSetMpinSheet(this,isNTBFlow,this);
                    }
                } else {
                    PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            checkPermissionsForNtbFlow(isNTBFlow);
                        }

                        @Override
                        public void onCloseRequested() {

                        }
                    });
                    permissionSheet.setPhonePermissionDisplay();
                    permissionSheet.setSMSPermissionDisplay();
                    permissionSheet.show(getSupportFragmentManager(), "");
                }
            } else {
                PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        checkPermissionsForNtbFlow(isNTBFlow);
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });
                permissionSheet.setPhonePermissionDisplay();
                permissionSheet.setSMSPermissionDisplay();
                permissionSheet.show(getSupportFragmentManager(), "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Entered from handleErrorResult when the token SDK is cancelled with status code DB009. It
     * runs the same permission chain and ends in showSimBindingSheet, where a SIM slot choice
     * launches SendOutwardSMSActivity; a successful send then restarts startTokenFlow.
     */
    public final void requestSmsPermissions() {
        try {
            PermissionUtil permissionUtil = PermissionUtil.getInstance();
            String[] phoneStatePermissions = PermissionUtil.getInstance().getPhoneStatePermissions();
            if (permissionUtil.hasAnyPermission(this, phoneStatePermissions)) {
                String[] permissionArray = PermissionUtil.getInstance().getSendSmsPermissions();
                if (permissionUtil.hasAnyPermission(this, permissionArray)) {
                    String[] simPermission = PermissionUtil.getInstance().getSimBindingPermissions();
                    if(!permissionUtil.hasAnyPermission(this,simPermission))
                    {
                        // Must be set before the request, because the answer arrives later in
                        // handlePermissionResults, which reads and clears the flag.
                        isFromOutWardSMS = true;
                        String[] simBindingPermissions = PermissionUtil.getInstance().getSimBindingPermissions();
                        permissionUtil.requestPermissionsWithLauncher(this,simBindingPermissions,requestPermissionLauncher);
                    }else {
                        showSimBindingSheet();
                    }
                } else {
                    PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            requestSmsPermissions();
                        }

                        @Override
                        public void onCloseRequested() {

                        }
                    });
                    permissionSheet.setPhonePermissionDisplay();
                    permissionSheet.setSMSPermissionDisplay();
                    permissionSheet.setNeedToFinishCurrentActivity();
                    permissionSheet.show(getSupportFragmentManager(), "");
                }
            } else {
                PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        requestSmsPermissions();
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });
                permissionSheet.setPhonePermissionDisplay();
                permissionSheet.setSMSPermissionDisplay();
                permissionSheet.setNeedToFinishCurrentActivity();
                permissionSheet.show(getSupportFragmentManager(), "");
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Static so the field-initializer lambda can pass the activity in. The result counts as a
     * grant only if every value in the map is true, and an empty map also counts because the loop
     * never runs. Example: {A=true, B=false} gives false, clears isFromOutWardSMS and stops.
     * {A=true, B=true} with the flag set clears it and runs requestSmsPermissions; without the
     * flag it runs checkPhonePermissions.
     */
    public static void handlePermissionResults(YesBankTransactionHistoryActivity yesBankTransactionHistoryActivity, Map<String, Boolean> permissions) {
        // Check if all permissions were granted
        boolean allGranted = true;
        for (boolean isGranted : permissions.values()) {
            allGranted = allGranted && isGranted;
        }
        if (allGranted) {
            if (yesBankTransactionHistoryActivity.isFromOutWardSMS) {
                // Cleared before re-entering so a later grant from another flow is not sent back
                // to requestSmsPermissions.
                yesBankTransactionHistoryActivity.isFromOutWardSMS = false;
                yesBankTransactionHistoryActivity.requestSmsPermissions();
            } else {
                yesBankTransactionHistoryActivity.checkPhonePermissions();
            }
        } else {
            yesBankTransactionHistoryActivity.isFromOutWardSMS = false;
        }

    }

    /**
     * Prepares a non-cancelable FilterBottomSheet through BundleUtil.prepareArguments, which also
     * receives the support fragment manager, with viewType sim_binding and is_from_outward_sms
     * true. The SIM slot chosen in the continue callback goes to launchSendOutwardSms.
     */
    public final void showSimBindingSheet() {
        FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
        // The sheet was created on the line above and is not yet added, so this check does not
        // return here.
        if (filterBottomSheet.isAdded()) return;
        filterBottomSheet.setCancelable(false);
        Bundle bundle = BundleUtil.prepareArguments(filterBottomSheet, getSupportFragmentManager(), "viewType", "sim_binding");
        bundle.putString("header", "");
        bundle.putString("content", "");
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.secon_text);
        bundle.putString("button_text", "");
        bundle.putBoolean("is_from_outward_sms",true);
        filterBottomSheet.setArguments(bundle);
        filterBottomSheet.setOnContinueBottomSheetListener(simSlot -> launchSendOutwardSms(YesBankTransactionHistoryActivity.this, simSlot));
    }

    /**
     * Static helper for the sheet callback. It builds the SendOutwardSMSActivity intent with the
     * same key pair, mobile number and service name as the token launch, the SIM slot as a string
     * (slot 1 becomes "1") and a new millisecond reference number. It launches through
     * sendOutWardSMSLauncher, and the value returned by launchAndGetExtrasJson replaces
     * sdk_request.
     */
    public static void launchSendOutwardSms(YesBankTransactionHistoryActivity yesBankTransactionHistoryActivity, int simSlot) {
        androidx.media3.extractor.e0_2.showSmsStatusToast(1, yesBankTransactionHistoryActivity);
        Intent sendOutWardSMSIntent = new Intent(yesBankTransactionHistoryActivity, SendOutwardSMSActivity.class);
        sendOutWardSMSIntent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        sendOutWardSMSIntent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        sendOutWardSMSIntent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(simSlot));
        sendOutWardSMSIntent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, "" + System.currentTimeMillis());
        // This method has no try block, so a missing user config throws out of it before the
        // launch.
        sendOutWardSMSIntent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getUser().getMobileNumber());
        sendOutWardSMSIntent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        sendOutWardSMSIntent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        yesBankTransactionHistoryActivity.sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(yesBankTransactionHistoryActivity.sendOutWardSMSLauncher, sendOutWardSMSIntent);
    }
    /**
     * Handles a cancelled SDK result according to resultType. When data is present its extras are
     * logged, and a token cancel with status_code DB009 moves on to requestSmsPermissions. Any
     * other token, outward-SMS or decipher cancel shows SimBindingScreens.showSimBindingFailure
     * with the returned status code. Null data, or any exception such as equalsIgnoreCase on a
     * missing status_code, shows the failure with an empty code.
     */
    public final void handleErrorResult(Intent data, String resultType) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if (resultType.equals("launchTokenActivity")) {
                    String result = data.getStringExtra("error_msg");
                    String statusCode = data.getStringExtra("status_code");
                    if (statusCode.equalsIgnoreCase("DB009")) {
                        requestSmsPermissions();
                    } else {
                        SimBindingScreens.showSimBindingFailure(YesBankTransactionHistoryActivity.this, statusCode);
                    }
                } else if (resultType.equals("launchSendOutwardSMSActivity")) {
                    String statusCode = data.getStringExtra("status_code");
                    SimBindingScreens.showSimBindingFailure(YesBankTransactionHistoryActivity.this, statusCode);
                } else if (resultType.equals("launchDecipherInfoLite")) {
                    String statusCode = data.getStringExtra("status_code");
                    SimBindingScreens.showSimBindingFailure(YesBankTransactionHistoryActivity.this, statusCode);
                }
            } else {
                SimBindingScreens.showSimBindingFailure(YesBankTransactionHistoryActivity.this, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(YesBankTransactionHistoryActivity.this, "");
        }
    }

    /**
     * Handles RESULT_OK according to resultType. A token result saves device_token through
     * ApplicationData, then reloads the statement with it only if isFromMiniStatement is set. An
     * outward-SMS result calls the status toast helper and restarts startTokenFlow so a token is
     * fetched next. A decipher result is parsed from JSON by Gson and its transactions are listed;
     * null data or an exception shows the failure with an empty code.
     */
    public final void handleSuccessResult(Intent data, String resultType) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if (resultType.equals("launchTokenActivity")) {
                    String result = data.getStringExtra("result");
                    String statusCode = data.getStringExtra("status_code");
                    String deviceToken = data.getStringExtra("device_token");
                    String yppReferenceNumber = data.getStringExtra("ypp_reference_number");
                    // Saved even when isFromMiniStatement is false, so a token fetched after an
                    // outward SMS is stored without a reload.
                    ApplicationData.instance.saveOAuthToken(deviceToken);
                    if (isFromMiniStatement) {
                        loadMiniStatement(deviceToken);
                    }

                } else if (resultType.equals("launchSendOutwardSMSActivity")) {
                    String result = data.getStringExtra("result");
                    String statusCode = data.getStringExtra("status_code");
                    androidx.media3.extractor.e0_2.showSmsStatusToast(2, YesBankTransactionHistoryActivity.this);
                    startTokenFlow();
                } else if (resultType.equals("launchDecipherInfoLite")) {
                    String result = data.getStringExtra("result");
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    MiniStatementResponse miniStatementResponse = gson.fromJson(result, MiniStatementResponse.class);
                    // Gson returns null for a null result string; nothing is then shown, and the
                    // pending state set in onError2 stays.
                    if (miniStatementResponse != null) {
                        List<Transaction> transactions = miniStatementResponse.getMiniStatement().getTransactions();
                        showMiniStatement(transactions);
                    }
                }
            } else {
                SimBindingScreens.showSimBindingFailure(YesBankTransactionHistoryActivity.this, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(YesBankTransactionHistoryActivity.this, "");
        }
    }

    /**
     * Routes GetTokenActivity results: RESULT_OK goes to handleSuccessResult, and RESULT_CANCELED
     * goes to SdkErrorReporter with code 1 and then to handleErrorResult; any other result code is
     * ignored.
     */
    public static void handleTokenActivityResult(YesBankTransactionHistoryActivity yesBankTransactionHistoryActivity, ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == RESULT_OK) {
            yesBankTransactionHistoryActivity.handleSuccessResult(data, "launchTokenActivity");
        } else if (result.getResultCode() == RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(yesBankTransactionHistoryActivity, data, yesBankTransactionHistoryActivity.sdk_request, 1);

            yesBankTransactionHistoryActivity.handleErrorResult(data, "launchTokenActivity");

        }
    }

    /**
     * Same routing for SendOutwardSMSActivity, reporting a cancel with code 2.
     */
    public static void handleSendOutwardSmsResult(YesBankTransactionHistoryActivity yesBankTransactionHistoryActivity, ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == RESULT_OK) {
            yesBankTransactionHistoryActivity.handleSuccessResult(data, "launchSendOutwardSMSActivity");
        } else if (result.getResultCode() == RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(yesBankTransactionHistoryActivity, data, yesBankTransactionHistoryActivity.sdk_request, 2);
            yesBankTransactionHistoryActivity.handleErrorResult(data, "launchSendOutwardSMSActivity");
        }
    }
    /**
     * Same routing for DecipherInfoLiteActivity, reporting with code 3; on cancel it also ends the
     * pending state left by onError2 and shows the retry layout before handleErrorResult shows the
     * failure.
     */
    public static void handleDecipherInfoLiteResult(YesBankTransactionHistoryActivity yesBankTransactionHistoryActivity, ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == RESULT_OK) {
            yesBankTransactionHistoryActivity.handleSuccessResult(data, "launchDecipherInfoLite");
        } else if (result.getResultCode() == RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(yesBankTransactionHistoryActivity, data, yesBankTransactionHistoryActivity.sdk_request, 3);
            ViewUtils.toggleViewPair(yesBankTransactionHistoryActivity.binding.shimmerYesBankTransection.shimmerMain, yesBankTransactionHistoryActivity.binding.clMain, false);
            yesBankTransactionHistoryActivity.binding.llRetryMiniStatement.setVisibility(View.VISIBLE);
            yesBankTransactionHistoryActivity.binding.llErrorMiniStatement.setVisibility(View.GONE);
            yesBankTransactionHistoryActivity.handleErrorResult(data, "launchDecipherInfoLite");
        }
    }

    /**
     * Starts DecipherInfoLiteActivity for an encrypted statement. Unlike the other launches, the
     * partner reference number comes from the statement response, and the stored device token and
     * the customer ID are added. The payload travels as a JSON string of the form
     * {"encrypted_payload": ...}, and a JSONException from put propagates to the catch in
     * onError2.
     */
    public final void launchDecipherInfoLite(StatementResponse statementResponse) throws JSONException {
        Intent intent = new Intent(this, DecipherInfoLiteActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, statementResponse.getData().getPartnerReferenceNumber());
        intent.putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, ApplicationData.instance.getOauthToken());
        intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getUser().getMobileNumber());
        intent.putExtra(OAuthConstants.OAUTH_PURPOSE, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        JSONObject encryptionObject = new JSONObject();
        encryptionObject.put("encrypted_payload", statementResponse.getData().getPayload());
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_INFORMATION, encryptionObject.toString());
        intent.putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserConfigResponse().getUser().getCustomerId());
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(decipherInfoLiteLauncher, intent);
    }

}
