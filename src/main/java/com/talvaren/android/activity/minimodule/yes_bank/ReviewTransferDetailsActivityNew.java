package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerAddFundsActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.MpinScreenLauncher;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.profile.accounts.AddFundsUpiBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.yes_bank.ManualUploadBottomSheet;
import com.talvaren.android.activity.startup.yes_bank.DraneniaErrorActivity;
import com.talvaren.android.activity.startup.yes_bank.UploadBankStatementInfoActivity;
import com.talvaren.android.activity.startup.yes_bank.UploadBankStatementSheet;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.parsing_pojoUtility.DepositCalculationRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalTransactionRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;
import com.melvebex.DecipherInfoLiteActivity;

import app.account.AccountResponse;
import callbacks.ApiErrorListener;
import com.talvaren.android.activity.startup.signup.BottomSheetListener;
import app.consent.AuthenticationSheet;
import bankstatement.BankStatementResponse;
import app.callback4.StringValueListener;
import casa.CasaBalanceResponse;
import casa.CasaBalance;
import compat.ColorUtils;
import app.binding.TransferReviewBinding;
import app.remittance.RemittanceResponse;
import app.remittance.TransferInfo;
import app.order.response.ErrorDetails;
import app.model.fees.FeeResponse;
import app.model.fees.FeeStatusResponse;
import app.callback3.PositionListener;
import app.order.OrderResponse;
import apipayload.DeviceTokenRequest;
import remittance.CardRateRequest;
import remittance.RemittanceDetails;
import remittance.RemittanceOrder;
import remittance.TempHoldDetails;
import schedule.PaymentScheduleResponse;
import unnamed.BundleUtil;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewTransferDetailsActivityNew extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback, PositionListener, StringValueListener , ApiErrorListener, BottomSheetListener , MpinScreenLauncher.MpinCloseListener {
    /**
     * Request code for the system SIM-binding permission request; onRequestPermissionsResult acts
     * only on results carrying this code.
     */
    public static int SIM_BINDING_PERMISSIONS = 500;
    TransferReviewBinding binding;
    /**
     * Kept as one instance for the read-more link, whose isAdded check stops a second tap from
     * showing the sheet twice.
     */
    HoldBalanceInfoBottomSheet accountBalanceInfoBottomFragment = new HoldBalanceInfoBottomSheet();
    protected String change_config_id;
    /**
     * Priced transfer from the calculator reply; null until that reply arrives, while
     * buildLrsRequest and requestLrsEligibility read its amounts and charges.
     */
    protected RemittanceDetails remittanceObjectData;
    /**
     * True when the fetched balance is below the transfer amount; together with a nonzero
     * fundingAmount it makes buildLrsRequest mark the order as add funds with remittance.
     */
    protected boolean orderSubType;
    private String fromType = "";
    /**
     * Kept as a string and parsed where needed; it starts as "0", is replaced by the intent extra
     * and then by the calculator total, which drives the button label, the shortfall check and the
     * result screen.
     */
    private String totalTransferAmount = "0";
    private String totalDepositAmount = "0";
    /**
     * A non-empty value means the transfer continues an existing order, so buildLrsRequest sends
     * it and leaves out the goal fields.
     */
    protected String orderNumber = "";
    /**
     * Conversion rate stored by fetchUsdRate and sent as the card rate in the calculator,
     * eligibility and case requests.
     */
    private double ratesUSD = 0;
    /**
     * When the intent sets this, onTransferClicked first creates an unfulfilled schedule, and only
     * that schedule's reply starts the eligibility check.
     */
    private boolean isUnFullFillCallRequired = false;
    private String goalId = "";
    private String goalCategory = "";
    private String paymentType = "";
    private String goalName = "";
    private String paymentScheduleId = "";
    /**
     * Order number returned by case creation; it is saved and restored with instance state so the
     * result screen still receives it after the activity is recreated.
     */
    private String orderNumberCreateSR = "";
    private String readMoreNote = "";
    private String longDescription = "";
    private double totalDepositAmountRequest = 0;
    private FilterBottomSheet bottomSheetFragmentOne = new FilterBottomSheet();
    private String CurrentLang = "";
    protected String statusRetry = "", user_change_investment_id;
    /**
     * fundingAmount comes from the intent extra; clearBalance is the parsed balance set in
     * updateYesBankBalance.
     */
    private double fundingAmount, clearBalance;
    /**
     * Shortfall between the transfer amount and the balance, computed in updateYesBankBalance and
     * shown in the error text.
     */
    protected double upiTransferAmount;
    private PaymentScheduleResponse unfulfilledScheduleResponse;
    private RestRepository repository;
    TransferInfo transferInfo;
    AuthenticationSheet bottomSheetAuthentication;
    /**
     * Set before the SIM-binding permission request made by startOutwardSmsFlow, so the permission
     * result returns to that flow instead of SIM binding; it is cleared when that result is
     * consumed, and handlePermissionMap also clears it on denial.
     */
    boolean isFromOutWardSMS;
    /**
     * Filled by launchAuthenticationSheet and onSdkResult and read by buildLrsRequest; lrsMetaData
     * is parsed as a JSON object only when it is non-empty.
     */
    String lrsMetaData = "", oauthToken = "", consentId = "", accountKey= "", lrsPRN ="", customerId ="";
    boolean isAccountKeyPresent = false;
    /**
     * Guards onTransferClicked against a second eligibility call while one is running; setLoading
     * sets and clears it, and a cancelled token result also clears it.
     */
    private boolean isCreateSrApiCallRunning = false;
    /**
     * Each flag marks a request that is waiting for a device token; handleSdkSuccess checks them
     * in the order casa balance, eligibility, case creation, clears the first one that is set and
     * resumes that request.
     */
    boolean isFromCreateLRSCaseRequest, isFromLrsEligibility, isFromCasaBalance;
    private ActivityResultLauncher<Intent> tokenActivityLauncher;
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;
    private ActivityResultLauncher<Intent> decipherInfoLiteLauncher;
    /**
     * Launch data of the last SDK or authentication request, passed to SdkErrorReporter when that
     * call fails.
     */
    JsonObject sdk_request;
    /**
     * Result of the error screen opened by openCreateSrError, showInvalidMetaDataError and the
     * case-creation error path. An OK result flagged invalid_meta_data restarts the eligibility
     * check with an empty token, which needs a new token when remittance is not enabled; any other
     * OK result logs the click and opens the statement upload. Other result codes do nothing.
     * Registering in a field initializer happens before the activity starts, as the Activity
     * Result API requires.
     */
    ActivityResultLauncher<Intent> createSrError = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getBooleanExtra("invalid_meta_data", false)){
                            requestLrsEligibility("");
                        } else {
                            androidx.datastore.preferences.b_2.logReviewTransferUploadStatementClick();
                            proceedToBankStatementUpload();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
    /**
     * Result of the statement-upload info screen and of the error screens it leads to. OK shows
     * the transfer label with the amount and the statement card. Cancelled reads an error code:
     * 10032 only shows the returned message as a toast, and any other code opens the error screen
     * again through this same launcher, so its result also returns here.
     */
    ActivityResultLauncher<Intent> draneniaFlowResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try {
                    if (result.getResultCode() == RESULT_OK) {
                        binding.btnTransfer.setText(getString(R.string.transfer) + " " + getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(Double.valueOf(totalTransferAmount)));
                        binding.clViewStatement.setVisibility(View.VISIBLE);
                        binding.mcViewStatement.setVisibility(View.VISIBLE);
                    } else if (result.getResultCode() == RESULT_CANCELED) {
                        Intent data = result.getData();
                        String errorCode = data.getStringExtra("error_code");
                        String message = data.getStringExtra("message");
                        if (errorCode != null) {
                            if (errorCode.equalsIgnoreCase("10032")) {
                                Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
                            } else {
                                Intent i = new Intent(this, DraneniaErrorActivity.class);
                                // Code 10064 also passes the period label from AppUtils for the
                                // error screen to show.
                                if (errorCode.equalsIgnoreCase("10064")) {
                                    i.putExtra("date_range", AppUtils.getPeriodRangeLabel());
                                }
                                i.putExtra("error_code", errorCode);
                                this.draneniaFlowResultLauncher.launch(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
    /**
     * Refreshes the balance with the stored token when the launched screen returns result code 12;
     * other result codes are ignored.
     */
    ActivityResultLauncher<Intent> upiRequestResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result ->  {
                try {
                    if (result.getResultCode() == 12) {
                        requestCasaBalance(ApplicationData.instance.getOauthToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
    /**
     * Used by checkSimBindingAndProceed; the map of granted permissions goes to
     * handlePermissionMap.
     */
    private final ActivityResultLauncher<String[]>
            requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            this::handlePermissionMap
    );

    AddFundsUpiBottomSheet addFundsUpiBottomFragment = new AddFundsUpiBottomSheet();

    /**
     * The static accessors give code that holds an instance read access to these private fields,
     * each returning the field's current value.
     */
    public static String getGoalName(ReviewTransferDetailsActivityNew activity) {
        return activity.goalName;
    }

    public static boolean isUnFullFillCallRequired(ReviewTransferDetailsActivityNew activity) {
        return activity.isUnFullFillCallRequired;
    }

    public static String getLongDescription(ReviewTransferDetailsActivityNew activity) {
        return activity.longDescription;
    }

    public static String getPaymentScheduleId(ReviewTransferDetailsActivityNew activity) {
        return activity.paymentScheduleId;
    }

    public static String getPaymentType(ReviewTransferDetailsActivityNew activity) {
        return activity.paymentType;
    }

    public static String getTotalDepositAmount(ReviewTransferDetailsActivityNew activity) {
        return activity.totalDepositAmount;
    }

    public static String getTotalTransferAmount(ReviewTransferDetailsActivityNew activity) {
        return activity.totalTransferAmount;
    }

    public static String getFromType(ReviewTransferDetailsActivityNew activity) {
        return activity.fromType;
    }

    public static String getGoalCategory(ReviewTransferDetailsActivityNew activity) {
        return activity.goalCategory;
    }

    public static String getGoalId(ReviewTransferDetailsActivityNew activity) {
        return activity.goalId;
    }

    @Override
    public void onPosition(int value) {

    }

    @Override
    public void onIndex(int index) {

    }

    /**
     * Statement callback: a non-empty value puts the transfer amount on the button and shows the
     * statement card, while null or empty switches the button to re-upload and shows the statement
     * error card.
     */
    @Override
    public void onStringValue(String msg) {
        try {
            if (msg != null && !msg.isEmpty()) {
                binding.btnTransfer.setText(getString(R.string.transfer) + " " + getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(Double.valueOf(totalTransferAmount)));
                binding.clViewStatement.setVisibility(View.VISIBLE);
                binding.mcViewStatement.setVisibility(View.VISIBLE);
            } else {
                binding.btnTransfer.setText(getString(R.string.re_upload_bank_statement));
                binding.clViewStatement.setVisibility(View.VISIBLE);
                binding.mcViewStatementError.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rate callback from AppUtils; it runs fetchUsdRate again with the delivered rate, so the
     * calculator and balance requests can start from here when the call in onCreate got no rate.
     */
    @Override
    public void onConversionRateReceived(Double finalRate) {
        fetchUsdRate(finalRate);
    }

    /**
     * Result of the authentication step. "Success", compared ignoring case, stores the returned
     * result as the metadata sent with the case and creates the case; any other status reports the
     * request kept in sdk_request and shows the failure screen with the returned status code.
     */
    @Override
    public void onSdkResult(@NonNull Intent data, @NonNull String status) {
        try {
            if (status.equalsIgnoreCase("Success")) {
                lrsMetaData = data.getStringExtra("result");
                // Passing the stored token takes the token branch of requestLrsCreateCase when
                // remittance is disabled, so no new token is fetched here.
                requestLrsCreateCase(ApplicationData.instance.getOauthToken());
            } else {
                setLoading(false);
                SdkErrorReporter.reportAuthError(this, data, sdk_request);
                SimBindingScreens.showSimBindingFailure(this, data.getStringExtra("status_code"));
            }
        } catch (Exception e){
            setLoading(false);
            SimBindingScreens.showSimBindingFailure(this, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onMpinClosed(boolean reuploadStatement) {
    }

    /**
     * Dismissing the dialog counts as a SIM-binding failure with the fixed code DB035; loading is
     * cleared first so the checkbox becomes usable again.
     */
    @Override
    public void onDialogDismissed() {
        try {
            setLoading(false);
            SimBindingScreens.showSimBindingFailure(this, "DB035");
        } catch (Exception e){
            setLoading(false);
            SimBindingScreens.showSimBindingFailure(this, "");
            e.printStackTrace();
        }
    }

    /**
     * Gets a device token once permissions are in place. Without phone-state or SMS permission it
     * shows a permission sheet whose grant callback runs this method again; without SIM-binding
     * permission it asks the system; only when all are present does it launch the token SDK.
     */
    public void ensurePermissionsAndProceed() {
        try {
            PermissionUtil permissionUtil = PermissionUtil.getInstance();

            if (!permissionUtil.hasAnyPermission(this, permissionUtil.getPhoneStatePermissions()) ||
                    !permissionUtil.hasAnyPermission(this, permissionUtil.getSendSmsPermissions())) {

                PermissionBottomSheet bottomSheet =
                        new PermissionBottomSheet(
                                new PermissionBottomSheet.PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        ensurePermissionsAndProceed();
                                    }

                                    @Override
                                    public void onCloseRequested() {}
                                });
                bottomSheet.setPhonePermissionDisplay();
                bottomSheet.setSMSPermissionDisplay();
                bottomSheet.setNeedToFinishCurrentActivity();
                bottomSheet.show(getSupportFragmentManager(), "");
                return;
            }
            if (!permissionUtil.hasAnyPermission(this, permissionUtil.getSimBindingPermissions())) {
                // This marks the balance fetch as pending unless a transfer request is already
                // pending, so the next token resumes that request. The permission result goes to
                // startSimBindingFlow, not back here.
                if (!isFromLrsEligibility && !isFromCreateLRSCaseRequest) {
                    isFromCasaBalance = true;
                }
                permissionUtil.requestPermissionsCompat(
                        this, permissionUtil.getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
                return;
            }
            // Permissions already granted; proceed to launch SDK
            launchGetToken();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Launches the token SDK with the partner keys, the encrypted mobile number and a partner
     * reference built from the current time in milliseconds, so each call gets a new reference.
     * The result goes to onTokenActivityResult, and the value kept in sdk_request is what failure
     * reports receive.
     */
    public void launchGetToken() {
        Intent intent;
        String partnerRefNumber = System.currentTimeMillis() + "";
        intent = new Intent(this, GetTokenActivity.class);
        // Get Token SDK related parameters
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNumber);
        intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getEncryptedPhoneNumber());
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(tokenActivityLauncher, intent);
    }

    /**
     * Same two-stage permission check as ensurePermissionsAndProceed, but the system request goes
     * through requestPermissionLauncher, so its result arrives in handlePermissionMap. The grant
     * callback keeps the same isNtbFlow value.
     */
    public void checkSimBindingAndProceed(boolean isNtbFlow) {
        try {
            PermissionUtil permissionUtil = PermissionUtil.getInstance();
            if (!permissionUtil.hasAnyPermission(this, permissionUtil.getPhoneStatePermissions()) ||
                    !permissionUtil.hasAnyPermission(this, permissionUtil.getSendSmsPermissions())) {

                PermissionBottomSheet bottomSheet =
                        new PermissionBottomSheet(
                                new PermissionBottomSheet.PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        checkSimBindingAndProceed(isNtbFlow);
                                    }

                                    @Override
                                    public void onCloseRequested() {
                                    }
                                });
                bottomSheet.setPhonePermissionDisplay();
                bottomSheet.setSMSPermissionDisplay();
                bottomSheet.show(getSupportFragmentManager(), "");
                return;
            }
            if (!permissionUtil.hasAnyPermission(this, permissionUtil.getSimBindingPermissions())) {
                permissionUtil.requestPermissionsWithLauncher(
                        this, permissionUtil.getSimBindingPermissions(), requestPermissionLauncher);
                return;
            }

            // With permissions present, the MPIN setup sheet opens with this activity as its close
            // listener.
            MpinScreenLauncher.showSetMpinSheet(this, isNtbFlow, this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the outward SMS after permission checks. A missing SIM-binding permission sets
     * isFromOutWardSMS so the permission result comes back here. Once everything is granted, a
     * non-cancelable sheet with viewType sim_binding lets the user pick a SIM, and the chosen slot
     * goes to launchSendOutwardSms.
     */
    public void startOutwardSmsFlow() {
        PermissionUtil permissionUtil = PermissionUtil.getInstance();

        if (!permissionUtil.hasAnyPermission(this, permissionUtil.getPhoneStatePermissions()) ||
                !permissionUtil.hasAnyPermission(this, permissionUtil.getSendSmsPermissions())) {

            PermissionBottomSheet bottomSheet =
                    new PermissionBottomSheet(
                            new PermissionBottomSheet.PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    startOutwardSmsFlow();
                                }

                                @Override
                                public void onCloseRequested() {
                                }
                            });
            bottomSheet.setPhonePermissionDisplay();
            bottomSheet.setSMSPermissionDisplay();
            bottomSheet.setNeedToFinishCurrentActivity();
            bottomSheet.show(getSupportFragmentManager(), "");
            return;
        }

        if (!permissionUtil.hasAnyPermission(this, permissionUtil.getSimBindingPermissions())) {
            isFromOutWardSMS = true;
            permissionUtil.requestPermissionsCompat(
                    this, permissionUtil.getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
            return;
        }
        FilterBottomSheet bottomSheet = new FilterBottomSheet();
        if (bottomSheet.isAdded()) return;
        bottomSheet.setCancelable(false);

        // The returned bundle is filled with the sheet's icon, colors and empty texts before it is
        // set as the sheet's arguments.
        Bundle bundle = BundleUtil.showWithBundle(bottomSheet, getSupportFragmentManager(), "viewType", "sim_binding");
        bundle.putString("header", "");
        bundle.putString("content", "");
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", "");
        bottomSheet.setArguments(bundle);
        // The chosen SIM slot starts the outward SMS SDK
        bottomSheet.setOnSimSelectedListener(this::launchSendOutwardSms);
    }

    /**
     * JSON replies switch the shimmer and content pair with true, and a calculator reply arriving
     * here opens the error screen with code 80040 instead of pricing the transfer.
     */
    @Override
    public void onJsonResponse(JSONObject jsonObject, String tag) {
        ViewUtils.toggleViewPair(binding.shimmerReviewTransferLrs.shimmerMain, binding.svTop, true);
        if (tag.equalsIgnoreCase("v1/payment/lrs_calculator/")) {
            openCreateSrError("80040");
        }
    }

    /**
     * Failure callback by tag. Cases that return only clear their own loading view and show the
     * generic error message; cases that break also reach the final setLoading(false); unknown tags
     * are ignored.
     */
    @Override
    public void onComplete(String error, String tag) {
        try {
            switch (tag) {
                case "v2/bank_statement/retrieve/":
                    ViewUtils.toggleViewPair(binding.shimmerReviewTransferLrs.shimmerMain, binding.svTop, false);
                    Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    return;
                case "v1/payment/lrs_calculator/":
                    ViewUtils.toggleViewPair(binding.shimmerReviewTransferLrs.shimmerMain, binding.svTop, false);
                    Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    return;
                case "v3/get_casa_balance/":
                    ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, false);
                    Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    return;
                case "v1/create/unfulfilled_schedule/":
                    binding.progressOverlay.progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    return;
                // A failed case creation offers Retry, which calls requestLrsCreateCase with an
                // empty token; when remittance is not enabled, that fetches a new token before
                // retrying.
                case "v1/payment/lrs_create_case/":
                    setLoading(false);
                    AppUtils.showSnackbarWithAction(binding.feesDetails, error, getString(R.string.retry), v -> {
                        requestLrsCreateCase("");
                    });
                    break;
                case "v1/payment/lrs_eligibility/":
                    setLoading(false);
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                    break;
                // A failed document-status call only clears loading.
                case "v1/get_user_doc_status/":
                    break;
                default:
                    return;
            }
            setLoading(false);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parsed replies arrive here keyed by the request's endpoint tag, and each branch casts the
     * response to the type that request returns, so every tag must stay paired with its response
     * class.
     */
    @Override
    public void onError2(Object response, String tag) {
        if (tag.equals("v1/payment/lrs_calculator/")) {
            FeeResponse feeResponse = (FeeResponse) response;
            if (feeResponse.getData() != null) {
                try {
                    ViewUtils.toggleViewPair(binding.shimmerReviewTransferLrs.shimmerMain, binding.svTop, false);
                    // "#,##0.00" groups thousands and always keeps two decimals, so 123456.5 shows
                    // as 123,456.50.
                    DecimalFormat numberFormatNoDecimal = new DecimalFormat("#,##0.00");
                    remittanceObjectData = feeResponse.getData();

                    // The delivery-date line is shown only when the calculator returns a non-empty
                    // estimate.
                    if (remittanceObjectData.getEstimatedDepositDate() != null && !remittanceObjectData.getEstimatedDepositDate().isEmpty()) {
                        binding.tvHeaderDesc.setVisibility(View.VISIBLE);
                        binding.tvHeaderDesc.setText(new StringBuilder().append(getString(R.string.your_order_will_be_by)).append(" ").append(remittanceObjectData.getEstimatedDepositDate()));
                    } else {
                        binding.tvHeaderDesc.setVisibility(View.GONE);
                    }

                    binding.tvDepositAmountValue.setText(getString(R.string.rupee_symbol) + numberFormatNoDecimal.format(remittanceObjectData.getTotalDepositAmount()));
                    binding.tvTransferAmountValue.setText(getString(R.string.rupee_symbol) + numberFormatNoDecimal.format(remittanceObjectData.getTotalTransferAmount()));
                    binding.tvDepositAmountInUsdValue.setText(getString(R.string.dollar_symbol) + numberFormatNoDecimal.format(remittanceObjectData.getAmountInUSD()));
                    binding.txvRateUsd.setText(getString(R.string.rupee_symbol) + numberFormatNoDecimal.format(remittanceObjectData.getCardRate()));

                    // Only fees of type "tcs" change the layout. A visible one fills its label,
                    // note and long description and shows its original value with a minus sign, so
                    // "250.00" appears as -₹250.00, while a zero value shows only "-". A hidden
                    // one removes the fee, note, divider and deposit rows and shows the
                    // exchange-rate block instead.
                    if (remittanceObjectData.getFeesDetails() != null) {
                        for (int i = 0; i < remittanceObjectData.getFeesDetails().size(); i++) {
                            if (feeResponse.getData().getFeesDetails().get(i).getFeeType().equalsIgnoreCase("tcs")) {
                                if (remittanceObjectData.getFeesDetails().get(i).isUserVisible()) {
                                    binding.tvTcsHoldAmount.setText(remittanceObjectData.getFeesDetails().get(i).getUiLabel());
                                    readMoreNote = remittanceObjectData.getFeesDetails().get(i).getNote();
                                    longDescription = remittanceObjectData.getFeesDetails().get(i).getLongDescription();
                                    setupReadMoreSpan();
                                    // parseDouble throws on a non-numeric fee value; that lands in
                                    // the catch and skips the remaining steps, including the
                                    // totals below.
                                    if (Double.parseDouble(remittanceObjectData.getFeesDetails().get(i).getOriginalFeeValue()) != 0.0) {
                                        binding.tvTcsHoldAmountValue.setText((new StringBuilder().append("-").append(getString(R.string.rupee_symbol)).append(remittanceObjectData.getFeesDetails().get(i).getOriginalFeeValue())));
                                    } else {
                                        binding.tvTcsHoldAmountValue.setText("-");
                                    }
                                } else {
                                    binding.layoutTcsHoldAmount.setVisibility(View.GONE);
                                    binding.tvDescriptionReadMore.setVisibility(View.GONE);
                                    binding.view.setVisibility(View.GONE);
                                    binding.layoutDepositAmount.setVisibility(View.GONE);
                                    binding.clExchangeRate.setVisibility(View.VISIBLE);
                                    // The 16 dp margin is converted to pixels with the display
                                    // density, so at density 2.75 the top margin is 44 px.
                                    int marginInPixels;
                                    float density = getApplicationContext().getResources().getDisplayMetrics().density;
                                    marginInPixels = (int) (16.0f * density);
                                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.clExchangeRate.getLayoutParams();
                                    params.topMargin = marginInPixels;
                                    binding.clExchangeRate.setLayoutParams(params);
                                }
                            }
                        }
                    }

                    // The calculator total replaces the amount from the intent, so later labels,
                    // the shortfall check and the result screen use the priced value.
                    totalDepositAmountRequest = remittanceObjectData.getTotalDepositAmount();
                    totalTransferAmount = String.valueOf(remittanceObjectData.getTotalTransferAmount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (tag.equals("v3/get_casa_balance/")) {
            // The balance reply first switches the pair off, then switches it back on for the
            // cases that keep loading.
            ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, false);
            try {
                if (null != response) {
                    CasaBalanceResponse casaBalanceResponse = (CasaBalanceResponse) response;
                    if (casaBalanceResponse.getStatus() != null && casaBalanceResponse.getErrorStatus() != null && casaBalanceResponse.getErrorStatus().getErrorCode() != null){
                        // Success with encrypted data goes through the decipher SDK, whose result
                        // reaches updateYesBankBalance through handleSdkSuccess; plain data is
                        // shown directly.
                        if (casaBalanceResponse.getData() != null && casaBalanceResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, true);

                            if (casaBalanceResponse.getData().isEncrypted()){
                                launchDecipherInfoLite(casaBalanceResponse);
                            } else {
                                updateYesBankBalance(casaBalanceResponse.getData().getBalance());
                            }
                        } else if (casaBalanceResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                            // The new-device-token code repeats the request with an empty token;
                            // when remittance is not enabled, this fetches a token and resumes the
                            // balance through isFromCasaBalance.
                            ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, true);
                            requestCasaBalance("");
                        } else if (casaBalanceResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            // The fresh-SIM-binding code starts SIM binding instead of retrying
                            // the balance.
                            startSimBindingFlow();
                        }
                    } else {
                        // A reply that lacks the status, error status or error code shows "-" as
                        // the balance; other error codes leave the balance text unchanged.
                        binding.tvYesBankBalanceValue.setText("-");
                    }
                } else {
                    binding.tvYesBankBalanceValue.setText("-");
                }
            } catch (Exception e) {
                binding.tvYesBankBalanceValue.setText("-");
                e.printStackTrace();
            }
        } else if (tag.equals("v1/create/unfulfilled_schedule/")) {
            try {
                binding.progressOverlay.progressOverlay.setVisibility(View.GONE);
                if (response != null) {
                    unfulfilledScheduleResponse = (PaymentScheduleResponse) response;
                    // The last payment date with a non-empty id wins, so ids "a", "" and "c" give
                    // "c". Eligibility starts only when at least one date came back; an empty list
                    // stops the flow here with the overlay already hidden.
                    if (unfulfilledScheduleResponse.getData() != null && unfulfilledScheduleResponse.getData().getPaymentDates() != null && unfulfilledScheduleResponse.getData().getPaymentDates().size() > 0) {
                        for (int i = 0; i < unfulfilledScheduleResponse.getData().getPaymentDates().size(); i++) {
                            if (unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId() != null && !unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId().isEmpty()) {
                                paymentScheduleId = unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId();
                            }
                        }
                        requestLrsEligibility(ApplicationData.instance.getOauthToken());
                    }
                }

            } catch (Exception e){
                e.printStackTrace();
            }

        } else if (tag.equals("v2/bank_statement/retrieve/")) {
            // A stored statement is written to the shared user config in ApplicationData, and the
            // button then shows the transfer amount.
            try {
                binding.progressOverlay.progressOverlay.setVisibility(View.GONE);
                ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, false);
                BankStatementResponse bankStatementResponse = (BankStatementResponse) response;
                if (bankStatementResponse != null) {
                    if (bankStatementResponse.getStatus()) {
                        if (bankStatementResponse.getData() != null) {
                            ApplicationData.instance.getUserConfigResponse().getData().setBankStatementInfo(bankStatementResponse.getData().getStatementInfo());
                            binding.clViewStatement.setVisibility(View.VISIBLE);
                            binding.mcViewStatement.setVisibility(View.VISIBLE);
                            binding.btnTransfer.setText(getString(R.string.transfer)+" "+getString(R.string.rupee_symbol)+ NumberFormatUtils.formatTwoDecimals(Double.valueOf(totalTransferAmount)));
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if (tag.equals("v1/payment/lrs_eligibility/")) {
            // Eligibility reply. Code 00000 with data goes to case creation directly when
            // remittance is enabled, and otherwise to the authentication sheet with the stored
            // token. 80021 repeats the check with an empty token, 80023 starts SIM binding, 80013
            // through 80018 open the error screen with that code, and any other code shows the
            // server message.
            RemittanceResponse remittanceResponse = (RemittanceResponse) response;
            if (remittanceResponse != null) {
                try {
                    ErrorDetails errorDetails = remittanceResponse.getErrorStatus();
                    String errorCode = errorDetails != null ? errorDetails.getErrorCode() : null;
                    if (errorDetails != null && errorCode != null) {
                        if (errorCode.equalsIgnoreCase("00000") && remittanceResponse.getData() != null) { // success case
                            if (DashboardNavigator.isRemittanceEnabled()) {
                                setLoading(false);
                                requestLrsCreateCase("");
                            } else {
                                oauthToken = ApplicationData.instance.getOauthToken();
                                launchAuthenticationSheet(remittanceResponse);
                            }
                        } else if (errorCode.equalsIgnoreCase("80021")) {
                            requestLrsEligibility("");
                        } else if (errorCode.equalsIgnoreCase("80023")) {
                            setLoading(false);
                            startSimBindingFlow();
                        } else if (errorCode.equalsIgnoreCase("80013")) {
                            setLoading(false);
                            openCreateSrError(errorCode);
                        } else if (errorCode.equalsIgnoreCase("80014")) {
                            setLoading(false);
                            openCreateSrError(errorCode);
                        } else if (errorCode.equalsIgnoreCase("80015")) {
                            setLoading(false);
                            openCreateSrError(errorCode);
                        } else if (errorCode.equalsIgnoreCase("80016")) {
                            setLoading(false);
                            openCreateSrError(errorCode);
                        } else if (errorCode.equalsIgnoreCase("80017")) {
                            setLoading(false);
                            openCreateSrError(errorCode);
                        } else if (errorCode.equalsIgnoreCase("80018")) {
                            setLoading(false);
                            openCreateSrError(errorCode);
                        } else {
                            setLoading(false);
                            Toast.makeText(this, "" + remittanceResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A reply with no error status or code also ends with the server message.
                        setLoading(false);
                        Toast.makeText(this, "" + remittanceResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    setLoading(false);
                    e.printStackTrace();
                }
            }
        } else if (tag.equals("v1/payment/lrs_create_case/")) {
            handleLrsCreateCaseResponse((OrderResponse) response);
        } else if (tag.equals("v1/get_user_doc_status/")) {
            // Document status: only code 00000 with the uploaded flag fetches the statement. Every
            // other outcome, including a missing field or an exception, clears loading and asks
            // for a statement upload.
            FeeStatusResponse feeStatusResponse = (FeeStatusResponse) response;
            try {
                if (feeStatusResponse != null
                        && feeStatusResponse.getErrorStatus() != null
                        && feeStatusResponse.getErrorStatus().getErrorCode() != null
                        && feeStatusResponse.getData() != null){

                    String code = feeStatusResponse.getErrorStatus().getErrorCode();
                    boolean status = feeStatusResponse.getData().isUploaded();

                    if ("00000".equalsIgnoreCase(code)) {
                        if (status) {
                            repository.retrieveBankStatement(this);
                        } else {
                            ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, false);

                            binding.btnTransfer.setText(getString(R.string.upload_bank_statement_to_transfer));
                            binding.clViewStatement.setVisibility(View.GONE);
                        }
                    } else {
                        ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, false);

                        binding.btnTransfer.setText(getString(R.string.upload_bank_statement_to_transfer));
                        binding.clViewStatement.setVisibility(View.GONE);
                    }
                } else {
                    ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, false);

                    binding.btnTransfer.setText(getString(R.string.upload_bank_statement_to_transfer));
                    binding.clViewStatement.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, false);

                binding.btnTransfer.setText(getString(R.string.upload_bank_statement_to_transfer));
                binding.clViewStatement.setVisibility(View.GONE);
            }
        } else if (tag.equals("v1/is_account_key_present/")) {
            // Records whether an account key exists; the value changes only on a success code that
            // carries data.
            AccountResponse accountResponse = (AccountResponse) response;
            if (accountResponse != null){
                if (accountResponse.getErrorStatus() != null && accountResponse.getErrorStatus().getErrorCode() != null && accountResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                    if (accountResponse.getData() != null) {
                        isAccountKeyPresent = accountResponse.getData().isAccountKeyPresent();
                    }
                }
            }
        }
    }

    /**
     * Keeps the transfer info, consent id, account key, partner reference and customer id from the
     * eligibility reply for buildLrsRequest, then opens the authentication sheet with these
     * values, the stored token and MPIN mode. A sheet already registered under the tag is reused
     * with its old arguments and is shown only if it is not already added.
     */
    public void launchAuthenticationSheet(RemittanceResponse requestLRSResponse) {
        try {
            transferInfo = requestLRSResponse.getData().getTransactionDetails().getTransferInfo();
            consentId = requestLRSResponse.getData().getConsentId();
            accountKey = requestLRSResponse.getData().getAccountKey();
            lrsPRN = requestLRSResponse.getData().getPartnerReferenceNumber();
            customerId = requestLRSResponse.getData().getCustomerId();

            Bundle bundle = new Bundle();
            bundle.putString(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
            bundle.putString(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
            bundle.putString(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, requestLRSResponse.getData().getPartnerReferenceNumber());
            bundle.putString(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getEncryptedPhoneNumber());
            bundle.putString(OAuthConstants.OAUTH_DEVICE_TOKEN, oauthToken);
            bundle.putString(OAuthConstants.OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserProfile().getCustomerId());
            bundle.putString(OAuthConstants.OAUTH_TRANSACTION_DETAILS,
                    new Gson().toJson(requestLRSResponse.getData().getTransactionDetails()));
            bundle.putString(OAuthConstants.OAUTH_AUTHENTICATION_PURPOSE, OAuthConstants.PURPOSE_LRS);
            bundle.putString(OAuthConstants.OAUTH_ACCOUNT_KEY, requestLRSResponse.getData().getAccountKey());
            bundle.putString(OAuthConstants.OAUTH_AUTHENTICATION_MODE, OAuthConstants.AUTHENTICATION_MPIN);
            // The bundle converted to JSON is kept in sdk_request for the failure report in
            // onSdkResult.
            sdk_request = SdkErrorReporter.bundleToJson(bundle);
            String sdkRequest = new Gson().toJson(sdk_request);
            String response = new Gson().toJson(requestLRSResponse);
            // This local string shadows the transferInfo field only inside this method;
            // buildLrsRequest reads the field set above.
            String transferInfo = new Gson().toJson(requestLRSResponse.getData().getTransactionDetails());

            bottomSheetAuthentication = (AuthenticationSheet) this.getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment");
            if (bottomSheetAuthentication == null) {
                bottomSheetAuthentication = new AuthenticationSheet(this,this);
                bottomSheetAuthentication.setArguments(bundle);

            }
            if (!bottomSheetAuthentication.isAdded()) {
                bottomSheetAuthentication.show(this.getSupportFragmentManager(), "addBottomDialogFragment");
            }

        } catch (Exception e){
            setLoading(false);
            e.printStackTrace();
        }
    }

    /**
     * Builds the calculator request from ratesUSD and the deposit amount. "money_transfer" uses
     * inclusive tax and bulk mode; any other fromType uses exclusive tax, with bulk mode only when
     * statement-analyser access is present. A non-numeric deposit amount throws inside the try, so
     * the request is returned with only the card rate set.
     */
    public DepositCalculationRequest buildRateRequest() {
        DepositCalculationRequest request = new DepositCalculationRequest();
        try {
            request.setCardRate(ratesUSD);
            request.setDepositAmount(Double.parseDouble(totalDepositAmount));
            if (fromType.equalsIgnoreCase("money_transfer")){
                request.setCalculationMethod("inclusiveTax");
                request.setMode("Bulk");
            } else {
                request.setCalculationMethod("exclusiveTax");
                if (AppUtils.hasStatementAnalyserAccess()){
                    request.setMode("Bulk");
                } else {
                    request.setMode("individual");
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Case-creation reply. Code 00000 with a non-empty order number opens the result screen, and
     * 00000 without one takes no further step. 80021 and 80082 open the invalid-metadata error,
     * whose result restarts eligibility, and 80023 starts SIM binding. Other codes open the error
     * screen with the server's title and message when both exist, and otherwise show a toast.
     */
    public void handleLrsCreateCaseResponse(OrderResponse orderResponse) {
        if (orderResponse != null) {
            try {
                if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")) {
                    // If the condition is satisfied, show LRS success screen
                    if (orderResponse.getData() != null && orderResponse.getData().getOrderNumber() != null && !orderResponse.getData().getOrderNumber().isEmpty()) {
                        orderNumberCreateSR = orderResponse.getData().getOrderNumber();
                        openLrsResultScreen();
                    }
                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80021")) {
                    setLoading(false);
                    showInvalidMetaDataError();
                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80023")) {
                    setLoading(false);
                    startSimBindingFlow();
                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80082")) {
                    setLoading(false);
                    showInvalidMetaDataError();
                } else {
                    setLoading(false);
                    boolean hasTitleAndMessage = (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorTitle() != null && orderResponse.getErrorStatus().getErrorMessage() != null);
                    if (hasTitleAndMessage) {
                        String title = orderResponse.getErrorStatus().getErrorTitle();
                        String message = orderResponse.getErrorStatus().getErrorMessage();
                        Intent intent = new Intent(this, DraneniaErrorActivity.class);
                        intent.putExtra("from_type", fromType);
                        intent.putExtra("is_from_lrs", true);
                        intent.putExtra("error_title", title);
                        intent.putExtra("error_message", message);
                        createSrError.launch(intent);
                    } else {
                        Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                setLoading(false);
                e.printStackTrace();
            }
        }
    }

    /**
     * Assembles the case request from fields set by earlier steps: consent values from
     * launchAuthenticationSheet, metadata from onSdkResult, amounts and charges from the
     * calculator reply, and orderSubType from the balance check. It needs remittanceObjectData,
     * and any exception, a null one included, returns an empty order.
     */
    public RemittanceOrder buildLrsRequest() {
        try {
            RemittanceOrder order = new RemittanceOrder();
            order.setPartnerReferenceNumber(lrsPRN);
            order.setTransferInfo(transferInfo);
            order.setConsentId(consentId);
            order.setCustomerId(customerId);
            order.setAccountKey(accountKey);
            // "goal" in any letter case gives product goal and any other fromType gives pro; goal
            // details are added only for a new order with no order number.
            order.setProduct(fromType.equalsIgnoreCase("goal") ? "goal" : "pro");
            if (fromType.equalsIgnoreCase("goal")) {
                if (orderNumber == null || orderNumber.isEmpty()) {
                    order.setGoalId(goalId);
                    order.setPaymentType(paymentType);
                    order.setGoalCategory(goalCategory);
                    order.setGoalName(goalName);
                    order.setPaymentScheduleId(paymentScheduleId);
                }
            }
            order.setMobileNumber(ApplicationData.instance.getEncryptedPhoneNumber());
            // The metadata must be a JSON object string; anything else throws, and the empty order
            // is returned.
            if (!lrsMetaData.isEmpty()) {
                order.setMetaData(JsonParser.parseString(lrsMetaData).getAsJsonObject());
            }
            order.setAmount(remittanceObjectData.getTotalTransferAmount());

            if (orderNumber != null && !orderNumber.isEmpty()) {
                order.setOrderNumber(orderNumber);
            } else {
                order.setOrderNumber("");
            }
            order.setInrCharges(String.valueOf(remittanceObjectData.getInrCharges()));

            // With fundingAmount 2000 and a balance of 7,000 against a transfer of 10,000,
            // orderSubType is true and the order is add_funds_with_remittance; a zero
            // fundingAmount gives only_remittance.
            if (fundingAmount!= 0.0 && orderSubType) {
                order.setOrderSubType("add_funds_with_remittance");
            } else {
                order.setOrderSubType("only_remittance");
            }
            RemittanceDetails remittanceObject = new RemittanceDetails();
            remittanceObject.setAmountInUSD(remittanceObjectData.getAmountInUSD());
            remittanceObject.setCardRate(ratesUSD);
            remittanceObject.setTotalDepositAmount(remittanceObjectData.getTotalDepositAmount());
            remittanceObject.setTotalTransferAmount(remittanceObjectData.getTotalTransferAmount());
            order.useCashDepositOrderType();
            order.useCashTransaction();

            if (statusRetry.equalsIgnoreCase("retryRemittance")) {
                order.enableRetryRemittance();
            } else {
                order.enableRetryRemittance();
            }

            // The sign-up account key becomes the document reference only when the account is
            // linked and the key is non-empty.
            if (ApplicationData.instance.getSignUpResponse() != null
                    && ApplicationData.instance.getSignUpResponse().getData() != null
                    && ApplicationData.instance.getSignUpResponse().getData().getYesBankDetails().isAccountLinked()
                    && ApplicationData.instance.getSignUpResponse().getData().getYesBankDetails().getAccountKey() != null
                    && !ApplicationData.instance.getSignUpResponse().getData().getYesBankDetails().getAccountKey().isEmpty()) {
                order.setDocRefId(ApplicationData.instance.getSignUpResponse().getData().getYesBankDetails().getAccountKey());
            }

            if (AppUtils.hasStatementAnalyserAccess()){
                order.setRemittanceMode("Bulk");
            } else {
                order.setRemittanceMode("Individual");
            }
            TempHoldDetails tempHoldDetails = new TempHoldDetails();
            if (remittanceObjectData.getTempHoldObject() != null){
                tempHoldDetails.setTenPercentTCS(remittanceObjectData.getTempHoldObject().getTenPercentTCS());
            }
            remittanceObject.setTempHoldObject(tempHoldDetails);
            order.setRemittanceObject(remittanceObjectData);
            return order;
        } catch (Exception e) {
            e.printStackTrace();
            return new RemittanceOrder();
        }
    }

    /**
     * Opens the error screen flagged invalid_meta_data through createSrError, whose OK result then
     * reruns the eligibility check.
     */
    public void showInvalidMetaDataError() {
        Intent i = new Intent(this, DraneniaErrorActivity.class);
        i.putExtra("from_type", fromType);
        i.putExtra("is_from_lrs", true);
        i.putExtra("invalid_meta_data", true);
        createSrError.launch(i);
    }

    /**
     * Opens the error screen for the given code, marked as coming from create_sr; its result goes
     * to createSrError.
     */
    public void openCreateSrError(String errorCode) {
        Intent i = new Intent(this, DraneniaErrorActivity.class);
        i.putExtra("from_type", fromType);
        i.putExtra("error_code", errorCode);
        i.putExtra("from", "create_sr");
        createSrError.launch(i);
    }

    /**
     * Same two-stage permission check, and once all permissions are present it shows the
     * SIM-binding sheet. The system result with SIM_BINDING_PERMISSIONS comes back to this method
     * unless isFromOutWardSMS is set.
     */
    public void startSimBindingFlow() {
        PermissionUtil permissionUtil = PermissionUtil.getInstance();

        if (!permissionUtil.hasAnyPermission(this, permissionUtil.getPhoneStatePermissions()) ||
                !permissionUtil.hasAnyPermission(this, permissionUtil.getSendSmsPermissions())) {

            PermissionBottomSheet bottomSheet =
                    new PermissionBottomSheet(
                            new PermissionBottomSheet.PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    startSimBindingFlow();
                                }

                                @Override
                                public void onCloseRequested() {
                                }
                            });
            bottomSheet.setPhonePermissionDisplay();
            bottomSheet.setSMSPermissionDisplay();
            bottomSheet.show(getSupportFragmentManager(), "");
            return;
        }

        if (!permissionUtil.hasAnyPermission(this, permissionUtil.getSimBindingPermissions())) {
            permissionUtil.requestPermissionsCompat(
                    this, permissionUtil.getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
            return;
        }
        // Permissions already granted; proceed to launch SDK
        SimBindingScreens.showSimBindingSheet(this, null);
    }

    /**
     * Static entry so code that holds an instance can start the same upload flow.
     */
    public static void proceedToBankStatementUpload(ReviewTransferDetailsActivityNew activity) {
        activity.proceedToBankStatementUpload();
    }

    public void proceedToBankStatementUpload() {
        // With statement-analyser access, a remote flag picks either the upload sheet or the info
        // screen, whose result returns to draneniaFlowResultLauncher. Without access, the upload
        // sheet reports back to this activity.
        if (AppUtils.hasStatementAnalyserAccess()) {
            boolean draneniaFlow = RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.MANUAL_DRANENIA_FLOW);
            if (draneniaFlow) {
                new ManualUploadBottomSheet(true, "", null, new ReviewTransferDraneniaListener(this)).show(getSupportFragmentManager(), "");
            } else {
                Intent intent = new Intent(this, UploadBankStatementInfoActivity.class);
                Intent fromIntent = getIntent();
                // This screen's continueFromLeft extra is passed on as continueWhereYouLeft.
                boolean continueFromLeft = fromIntent.getBooleanExtra("continueFromLeft", false);
                intent.putExtra("continueWhereYouLeft", continueFromLeft);
                draneniaFlowResultLauncher.launch(intent);
            }
        } else {
            UploadBankStatementSheet uploadBankStatementSheet = new UploadBankStatementSheet();
            uploadBankStatementSheet.show(getSupportFragmentManager(), uploadBankStatementSheet.getTag());
            uploadBankStatementSheet.setUploadPdfInterface(this);
        }
    }

    /**
     * true disables the checkbox, marks a call as running for onTransferClicked and switches the
     * bottom shimmer; false undoes all three.
     */
    public void setLoading(boolean status) {
        binding.cbTermAndCondi.setEnabled(!status);
        isCreateSrApiCallRunning = status;
        ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, status);
    }

    /**
     * Sends the eligibility check. With remittance enabled the device token is empty. Otherwise a
     * non-empty argument only selects the token branch, and the token actually sent is the one
     * stored in ApplicationData, which handleSdkSuccess saves before resuming here; an empty
     * argument marks the check as pending and fetches a token first. It reads
     * remittanceObjectData, so a check made before the calculator reply ends in the catch.
     */
    public void requestLrsEligibility(String deviceToken) {
        try {
            if (DashboardNavigator.isRemittanceEnabled()) {
                CardRateRequest requestObject = new CardRateRequest();
                requestObject.setCardRate(ratesUSD);
                requestObject.setInrCharges(String.valueOf(remittanceObjectData.getInrCharges()));
                requestObject.setAmount(remittanceObjectData.getTotalTransferAmount());
                requestObject.setDeviceToken("");
                // Loading is set before the request, so the checkbox is locked and further
                // transfer taps are ignored until a reply clears it.
                setLoading(true);
                repository.executeRequest("v1/payment/lrs_eligibility/", this,
                        repository.apiInterfaceProOrdersWithoutRetry.checkLrsEligibility(ApplicationData.instance.getAccessToken(), requestObject));
            } else if (!deviceToken.isEmpty()) {
                CardRateRequest requestObject = new CardRateRequest();
                requestObject.setCardRate(ratesUSD);
                requestObject.setInrCharges(String.valueOf(remittanceObjectData.getInrCharges()));
                requestObject.setAmount(remittanceObjectData.getTotalTransferAmount());
                requestObject.setDeviceToken(ApplicationData.instance.getOauthToken());
                setLoading(true);
                repository.executeRequest("v1/payment/lrs_eligibility/",this,
                        repository.apiInterfaceProOrdersWithoutRetry.checkLrsEligibility(ApplicationData.instance.getAccessToken(), requestObject));
            } else {
                isFromLrsEligibility = true;
                ensurePermissionsAndProceed();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Appends the read-more label to the fee note and makes only that label clickable, in a bold
     * font. A tap logs the event and shows the long-description sheet unless it is already
     * showing; updateDrawState removes the link underline.
     */
    public void setupReadMoreSpan() {
        try {
            AppUtils.setSpannableSpan(binding.tvDescriptionReadMore,  readMoreNote + " " + getString(R.string.read_more),
                    getString(R.string.read_more), R.font.manrope_bold, this,
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            try {
                                MixpanelEvents.trackSectionStatus(ReviewTransferDetailsActivityNew.this, "read more", "ReviewTransferDetailsActivity", true);
                                if (accountBalanceInfoBottomFragment.isAdded()) return;
                                accountBalanceInfoBottomFragment.setCancelable(true);

                                Bundle bundle = new Bundle();
                                bundle.putString("long_description", longDescription);
                                accountBalanceInfoBottomFragment.setArguments(bundle);

                                accountBalanceInfoBottomFragment.show(getSupportFragmentManager(), accountBalanceInfoBottomFragment.getTag());
                            } catch (Exception e){
                                e.printStackTrace();
                                MixpanelEvents.trackError(ReviewTransferDetailsActivityNew.this, "read more", "ReviewTransferDetailsActivity", false, BundleUtil.getErrorMessage(e, ""));
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates the case. With remittance enabled the device token is empty; otherwise a non-empty
     * argument is sent as the token, and an empty one marks the request as pending and fetches a
     * token first.
     */
    public void requestLrsCreateCase(String deviceToken) {
        try {
            if (DashboardNavigator.isRemittanceEnabled()) {
                RemittanceOrder requestObject = buildLrsRequest();
                requestObject.setDeviceToken("");
                setLoading(true);
                repository.executeRequest("v1/payment/lrs_create_case/", this,
                        repository.apiInterfaceProOrdersWithoutRetry.createLrsCase(ApplicationData.instance.getAccessToken(), requestObject));
            } else if (!deviceToken.isEmpty()) {
                RemittanceOrder requestObject = buildLrsRequest();
                requestObject.setDeviceToken(deviceToken);
                setLoading(true);
                repository.executeRequest("v1/payment/lrs_create_case/", this,
                        repository.apiInterfaceProOrdersWithoutRetry.createLrsCase(ApplicationData.instance.getAccessToken(), requestObject));
            } else {
                isFromCreateLRSCaseRequest = true;
                ensurePermissionsAndProceed();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the result screen with the order number, the parsed transfer amount, fromType and the
     * schedule id, then finishes. If the amount does not parse, loading is cleared and this screen
     * stays open.
     */
    public void openLrsResultScreen() {
        try {
            Intent intent = new Intent(this, PaymentLRSResultActivity.class);
            intent.putExtra("orderNumber", orderNumberCreateSR);
            intent.putExtra("transferAmount", Double.parseDouble(totalTransferAmount));
            intent.putExtra("fromType", fromType);
            intent.putExtra("paymentScheduleId", paymentScheduleId);
            Intent from = getIntent();
            boolean continueFromLeft = from.getBooleanExtra("continueFromLeft", false);
            intent.putExtra("continueWhereYouLeft", continueFromLeft);
            // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the new
            // activity, so its result reaches this screen's caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        } catch (Exception e){
            setLoading(false);
            e.printStackTrace();
        }
    }

    /**
     * Nothing is requested while DashboardNavigator reports incomplete data. The token rules match
     * requestLrsCreateCase: an empty token with remittance enabled, the argument when it is
     * non-empty, and otherwise a token fetch with isFromCasaBalance set.
     */
    public void requestCasaBalance(String deviceToken){
        if (!DashboardNavigator.isDataIncomplete()) {
            if (DashboardNavigator.isRemittanceEnabled()) {
                DeviceTokenRequest requestObject = androidx.activity.b_2.newDeviceTokenRequest("");
                repository.getCasaBalance(requestObject, this);
            } else if (!deviceToken.isEmpty()) {
                DeviceTokenRequest requestObject = androidx.activity.b_2.newDeviceTokenRequest(deviceToken);
                repository.getCasaBalance(requestObject, this);
            } else {
                isFromCasaBalance = true;
                ensurePermissionsAndProceed();
            }
        }
    }

    /**
     * Launches the outward SMS SDK for the chosen SIM slot, sent as its decimal string, with an
     * empty partner reference; the result goes to onSendOutwardSmsResult.
     */
    public void launchSendOutwardSms(int simSlot) {
        androidx.media3.extractor.e0_2.showSmsStatusToast(1, this);
        Intent intent;

        intent = new Intent(this, SendOutwardSMSActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(simSlot));
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, "");
        intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getEncryptedPhoneNumber());
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(sendOutWardSMSLauncher, intent);
    }

    /**
     * Sends the encrypted balance payload to the decipher SDK inside a JSON object under the key
     * encrypted_payload, together with the stored token and the reply's partner reference. A
     * JSONException propagates to the balance branch of onError2, whose catch shows "-".
     */
    public void launchDecipherInfoLite(CasaBalanceResponse casaBalanceResponse) throws JSONException {
        Intent intent;

        intent = new Intent(this, DecipherInfoLiteActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, casaBalanceResponse.getData().getPartnerRefNumber());
        intent.putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, ApplicationData.instance.getOauthToken());
        intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getEncryptedPhoneNumber());
        intent.putExtra(OAuthConstants.OAUTH_PURPOSE, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("encrypted_payload", casaBalanceResponse.getData().getEncryptedPayload());
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_INFORMATION, jsonObject.toString());
        intent.putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserProfile().getCustomerId());
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(decipherInfoLiteLauncher, intent);
    }

    /**
     * Grants are combined with AND, so {A: true, B: false} counts as denied, and an empty map
     * counts as granted. A grant goes to the outward SMS flow when isFromOutWardSMS is set and to
     * SIM binding otherwise; a denial only clears the flag.
     */
    public void handlePermissionMap(Map<String, Boolean> permissions) {
        permissions.toString();
        Boolean granted = true;
        for (boolean status : permissions.values()) {
            granted = granted && status;
        }
        if (granted) {
            if (isFromOutWardSMS){
                isFromOutWardSMS = false;
                startOutwardSmsFlow();
            }
            else {
                startSimBindingFlow();
            }
        } else {
            isFromOutWardSMS = false;
        }
    }

    /**
     * Shows the balance, so "12345.6" becomes ₹12,345.60, and compares it with the transfer
     * amount. On the pro, goal or UPIPaymentStatusSuccess paths with a nonzero fundingAmount, a
     * shortfall asks for added funds: a balance of 7,000 against 10,000 sets upiTransferAmount to
     * 3,000. Every other case checks the document status next.
     */
    public void updateYesBankBalance(String yesBankAccountBalance) {
        ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, false);
        Format format = new DecimalFormat("#,##0.00");
        binding.tvYesBankBalanceValue.setText(getResources().getString(R.string.rupee_symbol).concat("" + format.format(Double.valueOf(yesBankAccountBalance))));
        clearBalance = Double.parseDouble(yesBankAccountBalance);
        // Set for every balance, whatever the path, and read later by buildLrsRequest.
        orderSubType = clearBalance < Double.parseDouble(totalTransferAmount);

        if (fundingAmount != 0.0 && (fromType.equalsIgnoreCase("pro")
            || fromType.equalsIgnoreCase("goal") || fromType.equalsIgnoreCase("UPIPaymentStatusSuccess"))) {

            if (clearBalance < Double.parseDouble(totalTransferAmount)) {
                upiTransferAmount = Double.parseDouble(totalTransferAmount) - clearBalance;
                binding.tvError.setVisibility(View.VISIBLE);
                binding.btnTransfer.setText(getString(R.string.add_funds_to_yes_bank_acc));

                binding.tvError.setText(getString(R.string.not_enough_funds_to)
                        + getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(upiTransferAmount)) +
                        getString(R.string.not_enough_funds_to1));
            } else {
                ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, true);
                repository.executeRequest("v1/get_user_doc_status/", this,
                        repository.apiInterface.getUserDocStatus(ApplicationData.instance.getAccessToken()));
                binding.tvError.setVisibility(View.GONE);
            }
        } else {
            ViewUtils.toggleViewPair(binding.shimmerReviewTransferYesBank.shimmerMain, binding.cvBottom, true);

            repository.executeRequest("v1/get_user_doc_status/", this,
                    repository.apiInterface.getUserDocStatus(ApplicationData.instance.getAccessToken()));

            binding.tvError.setVisibility(View.GONE);
        }
    }

    /**
     * Asks AppUtils for a rate and hides the overlay after that attempt. A null result starts
     * nothing here; onConversionRateReceived also calls this method with a delivered rate. With a
     * rate it stores ratesUSD and sends the calculator and balance requests one after another
     * without waiting.
     */
    public void fetchUsdRate(Double initialRate) {
        try {
            AppUtils appUtils = new AppUtils();
            Double finalRate = appUtils.requestConversionRate(initialRate, this);
            binding.progressOverlay.progressOverlay.setVisibility(View.GONE);
            if (finalRate != null) {
                ratesUSD = finalRate;
                try {
                    repository.getLrsCalculator(this, buildRateRequest());
                    requestCasaBalance(ApplicationData.instance.getOauthToken());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Flips the exchange-rate block between shown and hidden by its current visibility and sets
     * the matching arrow icon.
     */
    public void toggleExchangeRate(){
        if (binding.clExchangeRate.getVisibility() == View.GONE) {
            binding.clExchangeRate.setVisibility(View.VISIBLE);
            binding.imgDropDown.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.ic_expand_fee_black_up_arrow));
        } else {
            binding.clExchangeRate.setVisibility(View.GONE);
            binding.imgDropDown.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.ic_expand_fee_black_down_arrow));
        }
    }

    /**
     * Requires the terms checkbox. It logs the amount, then either creates an unfulfilled
     * schedule, whose reply starts the eligibility check, or, when no call is running, starts
     * eligibility with the stored token.
     */
    public void onTransferClicked() {
        if (!binding.cbTermAndCondi.isChecked()) {
            Toast.makeText(this, "Please accept Terms and Conditions", Toast.LENGTH_SHORT).show();
        } else {
            AnalyticsTracker.sendAmountEvent(this, "add funds", "ReviewTransferDetailsActivity", Double.parseDouble(totalTransferAmount));
            try {
                if (isUnFullFillCallRequired) {
                    binding.progressOverlay.progressOverlay.setVisibility(View.VISIBLE);
                    repository.createUnfulfilledSchedule(this, buildUnfulfilledScheduleBody());
                } else if (!isCreateSrApiCallRunning){
                    requestLrsEligibility(ApplicationData.instance.getOauthToken());
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a one-time payment of the deposit amount, so "5000" becomes 5000.0, and adds the goal
     * id only when it is present.
     */
    public JsonObject buildUnfulfilledScheduleBody() {
        try {
            GoalTransactionRequest request = new GoalTransactionRequest();
            if (goalId != null && !goalId.isEmpty()) {
                request.setGoalId(goalId);
            }

            request.setTransactionType("one_time_payment");
            request.setAmount(Double.parseDouble(totalDepositAmount));
            return (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception e){
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Handles older request-code results. The checks run in order, and the result-code checks for
     * 29 and 30 apply to any request and come before the request-code 12 check, so a request 12
     * that returns 30 opens the result screen instead of refreshing the balance.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Objects.toString(data);
            // Request 28 with OK continues to MPIN setup with SIM checks when isNTBFlow is set,
            // and otherwise closes the screen.
            if (requestCode == 28 && resultCode == RESULT_OK) {
                if (data != null && data.getBooleanExtra("isNTBFlow", false)) {
                    checkSimBindingAndProceed(true);
                } else {
                    finish();
                }
            }
            else if (resultCode == 29){
                Toast.makeText(this, "YES Bank error processing your transfer request. Please try again after some time.", Toast.LENGTH_SHORT).show();
            }
            else if (resultCode == 30){
                openLrsResultScreen();
            } else if (requestCode == 12) {
                requestCasaBalance(ApplicationData.instance.getOauthToken());
            } else if (requestCode == 33 && resultCode == RESULT_OK) {
                // Request 33 with OK closes the screen when isNTBFlow is set, and otherwise
                // repeats the transfer click.
                if (data != null && data.getBooleanExtra("isNTBFlow", false)) {
                    finish();
                } else {
                    onTransferClicked();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Brings back the order number saved in onSaveInstanceState so the result screen receives
        // it after recreation.
        orderNumberCreateSR = savedInstanceState.getString("orderNumber");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderNumber", orderNumberCreateSR);
    }

    /**
     * Sets up the screen and starts the chain of requests. The SDK launchers are registered here,
     * before the activity starts, as the Activity Result API requires.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransferReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tokenActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onTokenActivityResult);
        sendOutWardSMSLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSendOutwardSmsResult);
        decipherInfoLiteLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onDecipherInfoResult);
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
        this.CurrentLang = AppUtils.getAppLanguage(this);
        repository = RestRepository.getInstance();
        // The account-key reply is handled in the matching branch of onError2.
        repository.executeRequest("v1/is_account_key_present/", this,
                repository.apiInterface.isAccountKeyPresent(ApplicationData.instance.getAccessToken()));
        androidx.datastore.preferences.b_2.logScreenOpen("ReviewTransfer");
        try {
            // Extras missing from the intent leave the field defaults, such as fromType "" and
            // amounts "0".
            if (getIntent().hasExtra("orderNumber")) {
                orderNumber = getIntent().getStringExtra("orderNumber");
            }

            if (getIntent().hasExtra("fromType") && getIntent().getStringExtra("fromType") != null){
                fromType = getIntent().getStringExtra("fromType");
            }

            if (getIntent().hasExtra("isUnFullFillCallRequired")) {
                isUnFullFillCallRequired = getIntent().getBooleanExtra("isUnFullFillCallRequired", false);
            }
            if (getIntent().hasExtra("goalId")) {
                goalId = getIntent().getStringExtra("goalId");
            }

            if (getIntent().hasExtra("goalCategoryId")) {
                goalCategory = getIntent().getStringExtra("goalCategoryId");
            }

            if (getIntent().hasExtra("paymentType")) {
                paymentType = getIntent().getStringExtra("paymentType");
            }

            if (getIntent().hasExtra("goalName")) {
                goalName = getIntent().getStringExtra("goalName");
            }

            if (getIntent().hasExtra("paymentScheduleId")) {
                paymentScheduleId = getIntent().getStringExtra("paymentScheduleId");
            }

            if (getIntent().hasExtra("totalTransferAmount")) {
                totalTransferAmount = getIntent().getStringExtra("totalTransferAmount");
            }

            if (getIntent().hasExtra("totalDepositAmount")){
                totalDepositAmount = getIntent().getStringExtra("totalDepositAmount");
            }

            if (getIntent().hasExtra("fundingAmount")){
                fundingAmount = getIntent().getDoubleExtra("fundingAmount", 0);
            }

            if (getIntent().hasExtra("status")){
                statusRetry = getIntent().getStringExtra("status");
            }

            binding.tvHeaderDesc.setText(new StringBuilder().append(getString(R.string.your_order_will_be_by)).append("21 Dec 2023"));

            // The activity-details body has the form
            // {"activity_type":"LRS","data":{"amount":"10000"}}, with the amount as the string
            // from the intent.
            JsonObject response = new JsonObject();
            response.addProperty("activity_type", "LRS");
            JsonObject childObject = new JsonObject();
            childObject.addProperty("amount", totalTransferAmount);
            response.add("data", childObject);
            this.getIntent().getBooleanExtra("continueFromLeft", false);
            repository.getUserActivityDetails(this, response);
        } catch (Exception e){
            e.printStackTrace();
        }
        // The overlay stays until fetchUsdRate hides it after its rate attempt.
        binding.progressOverlay.progressOverlay.setVisibility(View.VISIBLE);
        binding.layoutDepositAmount.setOnClickListener(view -> toggleExchangeRate());
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.btnTransfer.setOnClickListener(new TransferButtonClickListener(this));
        binding.cvEditPdf.setOnClickListener(new EditStatementClickListener(this));
        binding.clViewStatementChild.setOnClickListener(new ShowStatementListListener(this));
        // The transfer button is enabled only while the checkbox is checked and is drawn at half
        // opacity when it is not.
        binding.cbTermAndCondi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.btnTransfer.setEnabled(isChecked);
            if (isChecked) {
                binding.btnTransfer.setAlpha(1.0f);
            } else {
                binding.btnTransfer.setAlpha(0.5f);
            }
        });

        try {
            AppUtils.setSpannableSpan(binding.txvTc,
                    getString(R.string.remittance_terms_condition),
                    getString(R.string.terms_and_conditions_small),
                    R.font.manrope_bold,
                    this, new TermsConditionSpan(this));
        } catch (Exception e){
            e.printStackTrace();
        }
        // Starts the chain: rate first, then the calculator and the balance.
        fetchUsdRate(null);

        // Checking the box after its listener is attached runs that listener, enabling the button
        // at full opacity, unless the box was already checked.
        binding.cbTermAndCondi.setChecked(true);
        binding.cbTermAndCondi.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                binding.cbTermAndCondi.setEnabled(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("ReviewTransfer");
    }

    /**
     * With continueFromLeft, this screen finishes and the add-funds screen opens with the current
     * amounts and "money_transfer"; super still runs afterwards.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("continueFromLeft", false)) {
            finish();
            startActivity(new Intent(this, BuyingPowerAddFundsActivity.class)
                    .putExtra("totalTransferAmount", this.totalTransferAmount)
                    .putExtra("totalDepositAmount", this.totalDepositAmount)
                    .putExtra("fromType", "money_transfer")
                    .putExtra("continueFromLeft", true));
        }
        super.onBackPressed();
    }

    /**
     * Token SDK result: OK resumes the pending request, and cancel reports the failure with code 1
     * and clears the running flag so the transfer can be tapped again. Other result codes are
     * ignored.
     */
    public void onTokenActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == RESULT_OK) {

            handleSdkSuccess(data, "launchTokenActivity");
        } else if (result.getResultCode() == RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 1);
            isCreateSrApiCallRunning = false;
            handleSdkFailure(data, "launchTokenActivity");
        }
    }

    /**
     * Outward SMS result: OK fetches the token again through handleSdkSuccess, and cancel reports
     * the failure with code 2.
     */
    public void onSendOutwardSmsResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == RESULT_OK) {
            handleSdkSuccess(data, "launchSendOutwardSMSActivity");
        } else if (result.getResultCode() == RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 2);
            handleSdkFailure(data, "launchSendOutwardSMSActivity");
        }
    }

    /**
     * Decipher result: OK shows the decrypted balance, and cancel reports the failure with code 3.
     */
    public void onDecipherInfoResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == RESULT_OK) {
            handleSdkSuccess(data, "launchDecipherInfoLite");
        } else if (result.getResultCode() == RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 3);
            handleSdkFailure(data, "launchDecipherInfoLite");
        }
    }

    /**
     * Routes SDK failures. A token failure with status DB009 starts the outward SMS flow, whose
     * success fetches the token again; every other status, or a missing intent, shows the failure
     * screen with that code.
     */
    public void handleSdkFailure(Intent data, String functionName){
        try {
            if (data != null) {
                Bundle extras = data.getExtras();
                SimBindingScreens.logBundle(extras);
                String statusCode;
                String msg;
                if (functionName.equals("launchTokenActivity")) {
                    msg = data.getStringExtra("error_msg");
                    statusCode = data.getStringExtra("status_code");

                    // A missing status_code throws here, and the catch shows the failure screen
                    // with an empty code.
                    if (statusCode.equalsIgnoreCase("DB009")){
                        startOutwardSmsFlow();
                    } else {
                        SimBindingScreens.showSimBindingFailure(this, statusCode);
                    }

                } else if (functionName.equals("launchSendOutwardSMSActivity")) {
                    statusCode = data.getStringExtra("status_code");
                    SimBindingScreens.showSimBindingFailure(this, statusCode);

                } else if (functionName.equals("launchDecipherInfoLite")) {
                    statusCode = data.getStringExtra("status_code");
                    SimBindingScreens.showSimBindingFailure(this, statusCode);

                }
            } else {
                SimBindingScreens.showSimBindingFailure(this, "");
            }
        } catch (Exception e){
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(this, "");
        }
    }

    /**
     * Routes SDK successes. Outward SMS success runs the permission check again, which fetches the
     * token, and decipher success parses the result JSON as CasaBalance and shows its balance. A
     * missing intent shows the failure screen.
     */
    public void handleSdkSuccess(Intent data, String functionName){
        try {
            if (data != null) {
                Bundle extras = data.getExtras();
                SimBindingScreens.logBundle(extras);
                String result;
                String status;
                String deviceToken;
                String ypp_reference_number;
                if (functionName.equals("launchTokenActivity")) {
                    result = data.getStringExtra("result");
                    status = data.getStringExtra("status_code");
                    deviceToken = data.getStringExtra("device_token");
                    ypp_reference_number = data.getStringExtra("ypp_reference_number");

                    // The token is saved before resuming, so the token branch of
                    // requestLrsEligibility sends this new value.
                    ApplicationData.instance.saveOAuthToken(deviceToken);

                    // Only the first pending flag, in the order balance, eligibility, case
                    // creation, is cleared and resumed; if both balance and eligibility were
                    // pending, eligibility waits for the next token.
                    if (isFromCasaBalance) {
                        isFromCasaBalance = false;
                        requestCasaBalance(deviceToken);
                    } else if (isFromLrsEligibility) {
                        isFromLrsEligibility = false;
                        requestLrsEligibility(deviceToken);
                    }else if (isFromCreateLRSCaseRequest) {
                        isFromCreateLRSCaseRequest = false;
                        requestLrsCreateCase(deviceToken);
                    }
                } else if (functionName.equals("launchSendOutwardSMSActivity")) {
                    result = data.getStringExtra("result");
                    status = data.getStringExtra("status_code");
                    androidx.media3.extractor.e0_2.showSmsStatusToast(2, this);
                    ensurePermissionsAndProceed();
                } else if (functionName.equals("launchDecipherInfoLite")) {
                    result = data.getStringExtra("result");
                    CasaBalance response = new Gson().fromJson(result, CasaBalance.class);
                    if (response != null) {
                        updateYesBankBalance(response.getBalance());
                    }

                }
            } else {
                SimBindingScreens.showSimBindingFailure(this, "");
            }
        } catch (Exception e){
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(this, "");
        }
    }

    /**
     * Acts only on SIM_BINDING_PERMISSIONS with a non-empty result array; the system returns empty
     * arrays when the request is interrupted. Full grant routes the same way as
     * handlePermissionMap, and a denial does nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SIM_BINDING_PERMISSIONS && grantResults.length > 0) {

            boolean allGranted = true;
            for (int result : grantResults) {
                allGranted &= (result == android.content.pm.PackageManager.PERMISSION_GRANTED);
            }

            if (allGranted) {
                if (isFromOutWardSMS){
                    isFromOutWardSMS = false;
                    startOutwardSmsFlow();
                } else {
                    startSimBindingFlow();
                }
            }
        }
    }

}
