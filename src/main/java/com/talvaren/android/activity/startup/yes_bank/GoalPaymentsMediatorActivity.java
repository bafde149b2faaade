/*
 * Runs one goal payment from start to finish and hands the outcome back to the caller through
 * setResult. It reads the goal details from the launching intent, gets a USD conversion rate,
 * loads the cash balance and offers a payment sheet. Choosing "a2a" places a checkout order, first
 * creating an unfulfilled schedule when one is needed. Any other mode goes through the bank
 * account balance instead: device token, SIM binding and permission gates, partner SDK screens and
 * an optional decrypt step, then the lrs calculator, which decides which transfer sheet appears.
 * Flags and sdk_request carry state between these asynchronous steps.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.MpinScreenLauncher;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.parsing_pojoUtility.DepositCalculationRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.CashDepositOrder;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalTransactionRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import casa.CasaBalanceResponse;
import casa.DecipherInfoResponse;
import app.model.fees.FeeResponse;
import app.callback4.TallaDexBuyingPowerInterface;
import app.order3.OrderResponse;
import remittance.RemittanceDetails;
import schedule.PaymentScheduleResponse;
import apipayload.DeviceTokenRequest;
import unnamed.BundleUtil;
import app.wallet.BalanceResponse;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;
import com.melvebex.DecipherInfoLiteActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for every asynchronous step. ApiCallback receives network results by
 * endpoint string, the conversion-rate callback receives the rate, and the MPIN listener reports
 * when the MPIN sheet closes.
 */
public class GoalPaymentsMediatorActivity extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback, TallaDexBuyingPowerInterface, MpinScreenLauncher.MpinCloseListener {
    /**
     * Request code passed to requestPermissionsCompat and matched again in
     * onRequestPermissionsResult. It is public, static and not final, so both places must keep
     * using this field rather than a literal.
     */
    public static int SIM_BINDING_PERMISSIONS = 500;
    /**
     * Comes from the intent. Together with paymentType "One time payment", it makes the "a2a" path
     * create an unfulfilled schedule before checkout. It is also forwarded to the transfer and
     * insufficient-balance sheets.
     */
    private boolean isUnFullFillCallRequired = false;
    private String goalName, goalId, goalCategoryId, paymentScheduleId;
    /**
     * Holds the title of the mode chosen in onPaymentModeSelected and is sent with the checkout
     * order. It stays empty until a mode is chosen.
     */
    private String paymentMode = "";
    private String paymentType, paymentAmount;
    private BalanceResponse cashBalanceResponse;
    /**
     * Stays 0.0 until a conversion rate arrives. Both callers of fetchExchangeRates set it first,
     * so the buying power and calculator requests always see a received rate.
     */
    private double ratesUSD = 0.0;
    /**
     * Derived from the cash balance response and ratesUSD in onError2, then passed to the payment
     * sheet.
     */
    private double buyingPower;
    /**
     * The parsed bank balance set by fetchLrsCalculation. The calculator branch in onError2
     * compares it with the transfer total, and a negative value leads to the negative-balance
     * sheet.
     */
    private double cashInIndia = 0.0;
    /**
     * Defaults to 0.0 when the intent has no "goalAmount" extra. It is used as the calculator
     * deposit amount, the checkout and schedule amount, and the value sent with analytics events.
     */
    private double goalAmount = 0.0;
    /**
     * Both totals come from the lrs calculator response and drive the choice of sheet and the
     * amounts shown on it.
     */
    private double totalDepositAmount = 0.0;
    private double totalTransferAmount = 0.0;
    private String message = "";
    private RestRepository repository;
    private FrameLayout progressBarGoalPayments;
    private PaymentScheduleResponse unfulfilledScheduleResponse;
    private String From = "";
    /**
     * One sheet per outcome: One shows the transfer prompt and Two the insufficient-balance
     * prompt. Three is shared by the link-account and negative-balance messages, so whichever of
     * those is showing blocks the other through the isAdded guard.
     */
    private FilterBottomSheet bottomSheetFragmentOne = new FilterBottomSheet();
    private FilterBottomSheet bottomSheetFragmentTwo = new FilterBottomSheet();
    private FilterBottomSheet bottomSheetFragmentThree = new FilterBottomSheet();
    /**
     * Single payment sheet instance. It is reopened after a failed checkout and guarded by isAdded
     * so it is never added twice.
     */
    PayWithBuyingPowerBottomSheet payment = new PayWithBuyingPowerBottomSheet();
    /**
     * isFromCasaBalance marks that a device token is being fetched for the balance call, so a
     * successful token result refetches the balance. isFromOutWardSMS makes a permission grant go
     * back to the outward SMS flow instead of the SIM binding flow.
     */
    boolean isFromCasaBalance, isFromOutWardSMS;
    /**
     * Set true only when the token SDK fails with status DB009 and the outward SMS retry starts.
     * While it is true, a RESULT_CANCELED in onActivityResult does not finish the screen.
     */
    private boolean isFromSimBinding = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout and repository must exist before the progress overlay is
        // looked up. The overlay must be found before any path reaches fetchExchangeRates, which
        // makes it visible. When requestConversionRate returns null, nothing starts here, and
        // onConversionRateReceived is then the only entry that starts the balance fetch.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.goal_payments_mediator_activity);
            repository = RestRepository.getInstance();
            loadIntentExtras();
            progressBarGoalPayments = findViewById(R.id.progress_overlay);
            try {
                Double rate = new AppUtils().requestConversionRate(null, GoalPaymentsMediatorActivity.this);
                if (rate != null) {
                    ratesUSD = rate;
                    fetchExchangeRates();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // registerForActivityResult must run before the activity reaches STARTED, so the three
            // SDK launchers are registered inside onCreate. requestPermissionLauncher is
            // registered even earlier, by its field initializer.
            registerActivityLaunchers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the overlay and asks for the cash balance with the "pro" argument. Success arrives in
     * onError2 under "v3/get-cash-balance/", where buying power is computed and the payment sheet
     * opens. Failure text arrives in onComplete.
     */
    public final void fetchExchangeRates() {
        progressBarGoalPayments.setVisibility(View.VISIBLE);
        repository.getCashBalance(GoalPaymentsMediatorActivity.this, "pro");
    }

    @Override
    public final void onConversionRateReceived(Double rate) {
        try {
            Double rateResponse = new AppUtils().requestConversionRate(rate, GoalPaymentsMediatorActivity.this);
            if (rateResponse != null) {
                ratesUSD = rateResponse;
                fetchExchangeRates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each field is overwritten only when its extra is present. Otherwise the field keeps its
     * default: null for the goal strings, false for the flag and 0.0 for the amount.
     */
    public final void loadIntentExtras() {
        try {
            if (getIntent().hasExtra("from")) {
                From = getIntent().getStringExtra("from");
            }
            if (getIntent().hasExtra("goalId")) {
                goalId = getIntent().getStringExtra("goalId");
            }
            if (getIntent().hasExtra("goalName")) {
                goalName = getIntent().getStringExtra("goalName");
            }
            if (getIntent().hasExtra("goalCategoryId")) {
                goalCategoryId = getIntent().getStringExtra("goalCategoryId");
            }
            if (getIntent().hasExtra("paymentScheduleId")) {
                paymentScheduleId = getIntent().getStringExtra("paymentScheduleId");
            }
            if (getIntent().hasExtra("isUnFullFillCallRequired")) {
                isUnFullFillCallRequired = getIntent().getBooleanExtra("isUnFullFillCallRequired", false);
            }
            if (getIntent().hasExtra("paymentAmount")) {
                paymentAmount = getIntent().getStringExtra("paymentAmount");
            }
            if (getIntent().hasExtra("paymentType")) {
                paymentType = getIntent().getStringExtra("paymentType");
            }
            if (getIntent().hasExtra("goalAmount")) {
                goalAmount = getIntent().getDoubleExtra("goalAmount", 0.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onJsonResponse(org.json.JSONObject jsonObject, String endPoint) {
        if (endPoint.equalsIgnoreCase("v1/payment/lrs_calculator/")) {
            progressBarGoalPayments.setVisibility(View.GONE);
            Intent orderExpiryIntent = new Intent(GoalPaymentsMediatorActivity.this, DraneniaErrorActivity.class);
            orderExpiryIntent.putExtra("from_type", "goal");
            orderExpiryIntent.putExtra("error_code", "80040");
            orderExpiryIntent.putExtra("from", "create_sr");
            startActivity(orderExpiryIntent);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // For request 28, a new-to-bank result goes on to the MPIN permission chain, and any
            // other OK result simply refetches the balance.
            if (requestCode == 28 && resultCode == RESULT_OK) {
                if (data != null && data.getBooleanExtra("isNTBFlow", false)) {
                    requestSimBindingPermissions(true);
                } else {
                    fetchExchangeRates();
                }
            } else if (requestCode == 33 && resultCode == RESULT_OK) {
                // For request 33, only a new-to-bank result refetches. A plain OK falls through
                // with no action, because the else-if chain has already matched.
                if (data != null && data.getBooleanExtra("isNTBFlow", false)) {
                    fetchExchangeRates();
                }
            } else if (resultCode == 29) {
                showLinkAccountSheet();
            } else if (!isFromSimBinding && resultCode == RESULT_CANCELED) {
                setResult(AppCompatActivity.RESULT_CANCELED);
                finish();
            } else if (resultCode == RESULT_OK) {
                // Any OK result carrying "status_code" is ignored here, which keeps such results
                // from being treated as a finished payment.
                if (data != null && data.hasExtra("status_code")) {
                    return;
                }
                if (data != null && data.hasExtra("message")) {
                    message = data.getStringExtra("message");
                }
                if (data != null && data.hasExtra("paymentScheduleId")) {
                    paymentScheduleId = data.getStringExtra("paymentScheduleId");
                }
                if (data != null && data.hasExtra("paymentAmount")) {
                    paymentAmount = data.getStringExtra("paymentAmount");
                }
                // All three analytics calls report goalAmount, not the paymentAmount just read
                // from the result.
                MixpanelEvents.trackPlaceOrder(GoalPaymentsMediatorActivity.this, "GoalPaymentsMediatorActivity", true, "", "", "Goals", "", "", goalAmount);
                AppUtils.logRevenueEvent(GoalPaymentsMediatorActivity.this, "Goal_success_payment", goalAmount);
                AnalyticsTracker.sendTradeEvent(GoalPaymentsMediatorActivity.this, "Goal_success_payment", "GoalPaymentsMediatorActivity", true, "", "", "Goals", "", "", goalAmount);
                // The reply copies message, paymentAmount and paymentScheduleId straight from the
                // incoming data as strings. The caller therefore gets the child's values, not the
                // fields updated above.
                Intent intent = new Intent();
                intent.putExtra("message", data.getStringExtra("message"));
                intent.putExtra("paymentAmount", data.getStringExtra("paymentAmount"));
                intent.putExtra("paymentScheduleId", data.getStringExtra("paymentScheduleId"));
                // status_order is forwarded only when present, so the caller's own default applies
                // when it is missing.
                if (data.hasExtra("status_order")) {
                    intent.putExtra("status_order", data.getIntExtra("status_order", 0));
                }
                setResult(AppCompatActivity.RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes three gates in turn, re-entering itself as each one clears. First, phone-state and
     * SMS permissions go through a bottom sheet whose close finishes this activity. Next, the SIM
     * binding permissions are requested at runtime with SIM_BINDING_PERMISSIONS. Last, the SIM
     * binding sheet opens. Granting at either gate calls this method again.
     */
    public final void startSimBindingFlow() {
        if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions())
                || !PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    startSimBindingFlow();
                }

                @Override
                public void onCloseRequested() {
                    finish();
                }
            });
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.setNeedToFinishCurrentActivity();
            permissionBottomSheet.show(getSupportFragmentManager(), "");
            return;
        }
        if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
            PermissionUtil.requestPermissionsCompat(this,
                    PermissionUtil.getInstance().getSimBindingPermissions(),
                    SIM_BINDING_PERMISSIONS);
            return;
        }
        SimBindingScreens.showSimBindingSheet(this, null);
    }

    /**
     * Uses the same permission gates as startSimBindingFlow. It sets isFromOutWardSMS before the
     * runtime request, so the grant in onRequestPermissionsResult comes back here. It then builds
     * a non-cancellable sheet of viewType "sim_binding" flagged is_from_outward_sms.
     */
    public final void startOutwardSmsFlow() {
        if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions())
                || !PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    startOutwardSmsFlow();
                }

                @Override
                public void onCloseRequested() {
                    finish();
                }
            });
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.setNeedToFinishCurrentActivity();
            permissionBottomSheet.show(getSupportFragmentManager(), "");
            return;
        }
        if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
            isFromOutWardSMS = true;
            PermissionUtil.requestPermissionsCompat(this,
                    PermissionUtil.getInstance().getSimBindingPermissions(),
                    SIM_BINDING_PERMISSIONS);
            return;
        }

        FilterBottomSheet sheet = new FilterBottomSheet();
        if (sheet.isAdded()) return;
        sheet.setCancelable(false);
        // BundleUtil returns the Bundle that is filled below and then set as the sheet's
        // arguments, so the keys must be added before setArguments.
        Bundle bundle = BundleUtil.showWithViewType(sheet, getSupportFragmentManager(), "viewType", "sim_binding");
        bundle.putString("header", "");
        bundle.putString("content", "");
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", "");
        bundle.putBoolean("is_from_outward_sms", true);
        sheet.setArguments(bundle);
        // The sheet reports the SIM slot chosen for the outward SMS
        sheet.setSimSlotListener(simSlot -> launchSendOutwardSMSActivity(simSlot));
        try {
            // A failure while attaching the close callback is only logged, and the sheet is still
            // left as configured.
            sheet.setOnCloseListener(new GoalPaymentsCloseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each SDK launcher sends its ActivityResult to a dedicated handler. The launch methods below
     * read these fields, so this must have run before any of them is called.
     */
    public final void registerActivityLaunchers() {
        tokenActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::launchTokenActivityResult
        );
        sendOutWardSMSLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::launchSendOutwardSMSActivityResult
        );
        decipherInfoLiteLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleLaunchDecipherInfoLite
        );
    }

    /**
     * Differs from the other permission gates in three ways. Closing the sheet leaves this screen
     * open. Runtime permissions go through requestPermissionLauncher, not a request code. Once
     * everything is held, the MPIN sheet opens with isNTBFlow and this activity as its close
     * listener. The launcher's grant handler starts the SIM binding or outward SMS flow, not the
     * MPIN sheet.
     */
    public final void requestSimBindingPermissions(boolean isNTBFlow) {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) ||
                    !PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {

                PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        requestSimBindingPermissions(isNTBFlow);
                    }

                    @Override
                    public void onCloseRequested() {
                        // Closing the sheet keeps this screen open
                    }
                });
                permissionBottomSheet.setPhonePermissionDisplay();
                permissionBottomSheet.setSMSPermissionDisplay();
                permissionBottomSheet.show(getSupportFragmentManager(), "");

                return;
            }
            if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                PermissionUtil.getInstance().requestPermissionsWithLauncher(
                        this,
                        PermissionUtil.getInstance().getSimBindingPermissions(),
                        requestPermissionLauncher
                );
            } else {
                MpinScreenLauncher.showSetMpinSheet(this, isNTBFlow, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered as a field initializer, so it exists before onCreate runs. allGranted is the AND
     * of every value, so {A:true, B:false} gives false. An empty map leaves it true and starts a
     * flow. Any denial clears isFromOutWardSMS so a later grant is not misrouted.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        result.toString();
                        boolean allGranted = true;
                        for (boolean isGranted : result.values()) {
                            allGranted = allGranted && isGranted;
                        }

                        if (allGranted) {
                            if (isFromOutWardSMS) {
                                isFromOutWardSMS = false;
                                startOutwardSmsFlow();
                            } else {
                                startSimBindingFlow();
                            }
                        } else {
                            isFromOutWardSMS = false;
                        }
                    });

    /**
     * Returns silently when DashboardNavigator reports incomplete data, so the overlay is not
     * shown. With remittance enabled, the balance is always requested with an empty token and the
     * tokens argument is ignored. Otherwise, a non-empty token is used directly. An empty token
     * sets isFromCasaBalance and starts the device-token flow, whose success calls this method
     * again with the new token. Replies arrive under "v3/get_casa_balance/".
     */
    public final void fetchCashBalance(String tokens) {
        if (DashboardNavigator.isDataIncomplete()) {
            return;
        }
        progressBarGoalPayments.setVisibility(View.VISIBLE);
        if (DashboardNavigator.isRemittanceEnabled()) {
            DeviceTokenRequest deviceTokenRequest = androidx.activity.b_2.newDeviceTokenRequest("");
            repository.getCasaBalance(deviceTokenRequest, this);
        } else {
            if (!tokens.isEmpty()) {
                DeviceTokenRequest deviceTokenRequest = androidx.activity.b_2.newDeviceTokenRequest(tokens);
                repository.getCasaBalance(deviceTokenRequest, this);
            } else {
                isFromCasaBalance = true;
                startCasaBalanceFlow();
            }
        }
    }

    /**
     * Sets cashInIndia before sending the request, because the calculator reply in onError2
     * compares against it. The rate is truncated to an int, so 83.75 is sent as 83. A balance
     * string that does not parse throws before the request, and the exception is only logged.
     */
    public final void fetchLrsCalculation(String casaBalance) {
        try {
            cashInIndia = Double.parseDouble(casaBalance);
            DepositCalculationRequest depositCalculationRequest = new DepositCalculationRequest();
            depositCalculationRequest.setCardRate((int) ratesUSD);
            depositCalculationRequest.setDepositAmount(goalAmount);
            depositCalculationRequest.setCalculationMethod("exclusiveTax");
            // Mode is "Bulk" when statement-analyser access is held and "individual" otherwise.
            if (AppUtils.hasStatementAnalyserAccess()) {
                depositCalculationRequest.setMode("Bulk");
            } else {
                depositCalculationRequest.setMode("individual");
            }
            repository.getLrsCalculator(GoalPaymentsMediatorActivity.this, depositCalculationRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object result, String endPoint) {
        try {
            switch (endPoint) {
                // Buying power and the payment sheet follow only when status is true and data is
                // present. Otherwise the overlay is hidden and nothing else happens.
                case "v3/get-cash-balance/": {
                    progressBarGoalPayments.setVisibility(View.GONE);
                    if (result != null) {
                        cashBalanceResponse = (BalanceResponse) result;
                        if (cashBalanceResponse.isStatus()) {
                            if (cashBalanceResponse.getData() != null) {
                                buyingPower = ViewUtils.computeScaledValue(cashBalanceResponse, ratesUSD);
                                showPaymentSheet();
                            }
                        }
                    }
                    break;
                }
                case "v1/order/checkout/": {
                    progressBarGoalPayments.setVisibility(View.GONE);
                    if (result != null) {
                        OrderResponse orderResponse = (OrderResponse) result;
                        // On success the caller gets message "cash_deposit" and paymentAmount as a
                        // double goalAmount. The onActivityResult path sends paymentAmount as a
                        // String, so the caller has to accept both types.
                        if (orderResponse.getData() != null && orderResponse.isStatus()) {
                            Toast.makeText(this, "" + orderResponse.getData().getMessage(), Toast.LENGTH_SHORT).show();
                            AppUtils.logRevenueEvent(GoalPaymentsMediatorActivity.this, "Goal_success_payment", goalAmount);
                            MixpanelEvents.trackPlaceOrder(GoalPaymentsMediatorActivity.this, "GoalPaymentsMediatorActivity", orderResponse.isStatus(), "", "", "Goals", "", "", goalAmount);
                            AnalyticsTracker.sendTradeEvent(GoalPaymentsMediatorActivity.this, "Goal_success_payment", "GoalPaymentsMediatorActivity", orderResponse.isStatus(), "", "", "Goals", "", "", goalAmount);
                            Intent intent = new Intent();
                            intent.putExtra("message", "cash_deposit");
                            intent.putExtra("paymentAmount", goalAmount);
                            intent.putExtra("paymentScheduleId", paymentScheduleId);
                            setResult(AppCompatActivity.RESULT_OK, intent);
                            finish();
                        } else {
                            // A failed order shows the server message and reopens the payment
                            // sheet so another mode can be tried.
                            Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            showPaymentSheet();
                        }
                    }
                    break;
                }
                case "v1/create/unfulfilled_schedule/": {
                    progressBarGoalPayments.setVisibility(View.GONE);
                    if (result != null) {
                        unfulfilledScheduleResponse = (PaymentScheduleResponse) result;
                        if (unfulfilledScheduleResponse.getData() != null) {
                            if (unfulfilledScheduleResponse.getData().getPaymentDates() != null) {
                                if (unfulfilledScheduleResponse.getData().getPaymentDates().size() > 0) {
                                    // The loop keeps the last non-empty id. For dates with ids "",
                                    // "s1", null and "s2", paymentScheduleId ends as "s2". If no
                                    // entry has an id, the earlier value from the intent or result
                                    // stays. Checkout runs only when the list is non-empty.
                                    for (int i = 0; i < unfulfilledScheduleResponse.getData().getPaymentDates().size(); i++) {
                                        if (unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getPaymentScheduleId() != null && !unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getPaymentScheduleId().isEmpty()) {
                                            paymentScheduleId = unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getPaymentScheduleId();
                                        }
                                    }
                                    submitGoalCheckout();
                                }
                            }
                        }
                    }
                    break;
                }
                // Decides from the totals, for example with cashInIndia 5000. A transfer of 4000
                // with a non-zero deposit shows the transfer sheet. A transfer of 6000 shows the
                // insufficient sheet. Any negative balance shows the negative sheet. A zero
                // deposit with a balance of 0 or more shows nothing. The overlay is hidden only
                // when data is present.
                case "v1/payment/lrs_calculator/": {
                    FeeResponse response = (FeeResponse) result;
                    if (response.getData() != null) {
                        RemittanceDetails details = response.getData();
                        totalDepositAmount = details.getTotalDepositAmount();
                        totalTransferAmount = details.getTotalTransferAmount();
                        progressBarGoalPayments.setVisibility(View.GONE);
                        if (totalDepositAmount != 0
                                && cashInIndia >= 0.0
                                && totalTransferAmount <= cashInIndia) {
                            showTransferFundsSheet();
                        } else if (totalDepositAmount != 0
                                && cashInIndia >= 0.0
                                && totalTransferAmount > cashInIndia) {
                            showInsufficientBalanceSheet();
                        } else if (cashInIndia < 0.0) {
                            showNegativeBalanceSheet();
                        }
                    }
                    break;
                }
                // Tested in order against the meta code. A missing meta or code opens the link
                // sheet. 10020 opens the link sheet. 10022 does too, and so does the
                // new-device-token code when remittance is enabled. The new-device-token code
                // without remittance calls fetchCashBalance(""), which then starts the token flow.
                // The fresh-SIM-binding code starts SIM binding. A successful response is either
                // decrypted through the SDK or sent to the calculator.
                case "v3/get_casa_balance/": {
                    CasaBalanceResponse casaBalanceResponse = (CasaBalanceResponse) result;
                    if (casaBalanceResponse.getMeta() != null && casaBalanceResponse.getMeta().getCode() != null) {
                        if (casaBalanceResponse.getMeta().getCode().equalsIgnoreCase("10020")) {
                            progressBarGoalPayments.setVisibility(View.GONE);
                            Toast.makeText(this, casaBalanceResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            showLinkAccountSheet();
                        } else if (casaBalanceResponse.getMeta().getCode().equalsIgnoreCase("10022")
                                || casaBalanceResponse.getMeta().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN) && DashboardNavigator.isRemittanceEnabled()) {
                            progressBarGoalPayments.setVisibility(View.GONE);
                            Toast.makeText(this, casaBalanceResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            showLinkAccountSheet();
                        } else if (casaBalanceResponse.getMeta().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                            fetchCashBalance("");
                        } else if (casaBalanceResponse.getMeta().getCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            startSimBindingFlow();
                        } else if (casaBalanceResponse.getData() != null && casaBalanceResponse.isStatus()) {
                            if (casaBalanceResponse.getData().isEncrypted()) {
                                launchDecipherInfoLite(casaBalanceResponse);
                            } else {
                                fetchLrsCalculation(casaBalanceResponse.getData().getBalance());
                            }
                        }
                    } else {
                        progressBarGoalPayments.setVisibility(View.GONE);
                        Toast.makeText(this, casaBalanceResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        showLinkAccountSheet();
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    @Override
    public final void onComplete(String result, String endPoint) {
        if ("v1/payment/lrs_calculator/".equals(endPoint)) {
            progressBarGoalPayments.setVisibility(View.GONE);
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        } else if ("v3/get_casa_balance/".equalsIgnoreCase(endPoint)) {
            progressBarGoalPayments.setVisibility(View.GONE);
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            showLinkAccountSheet();
        } else if ("v3/get-cash-balance/".equalsIgnoreCase(endPoint)) {
            progressBarGoalPayments.setVisibility(View.GONE);
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        } else if ("v1/create/unfulfilled_schedule/".equalsIgnoreCase(endPoint)) {
            progressBarGoalPayments.setVisibility(View.GONE);
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        } else if ("v1/order/checkout/".equalsIgnoreCase(endPoint)) {
            progressBarGoalPayments.setVisibility(View.GONE);
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            showPaymentSheet();
        }
    }

    /**
     * Shows the shared third sheet with the link-account message. The isAdded guard also returns
     * when the negative-balance message is using the same instance.
     */
    public final void showLinkAccountSheet() {
        try {
            if (bottomSheetFragmentThree.isAdded()) {
                return;
            }

            bottomSheetFragmentThree.setCancelable(false);
            bottomSheetFragmentThree.show(getSupportFragmentManager(), bottomSheetFragmentThree.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "display_message");
            bundle.putString("header", getResources().getString(R.string.link_account));
            bundle.putString("content", getResources().getString(R.string.cash_in_india_details));
            bundle.putString("textGravity", "center");
            bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", getResources().getString(R.string.link_account));
            bundle.putString("fromScreen", "mediator");
            bottomSheetFragmentThree.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares bottomSheetFragmentThree with the link-account message, so only one of the two can be
     * open at a time.
     */
    public final void showNegativeBalanceSheet() {
        try {
            if (bottomSheetFragmentThree.isAdded()) {
                return;
            }
            bottomSheetFragmentThree.setCancelable(false);
            bottomSheetFragmentThree.show(getSupportFragmentManager(), bottomSheetFragmentThree.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "display_message");
            bundle.putString("header", getResources().getString(R.string.negative_balance));
            bundle.putString("content", getResources().getString(R.string.unable_proced_negative));
            bundle.putString("textGravity", "center");
            bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", getResources().getString(R.string.go_to_dashboard));
            bottomSheetFragmentThree.setArguments(bundle);
            // The caller receives a cancel.
            bottomSheetFragmentThree.setConfirmationClickInterface(() -> {
                setResult(AppCompatActivity.RESULT_CANCELED);
                finish();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The prompt text is built before the isAdded guard, so a second call still builds the text
     * but shows nothing. Both totals travel as strings, alongside the goal identifiers and
     * isUnFullFillCallRequired, so the sheet has the full goal context.
     */
    public final void showTransferFundsSheet() {
        try {
            String content = "Please transfer " + getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalTransferAmount) + " from your Cash in India balance towards your goal.";
            if (bottomSheetFragmentOne.isAdded()) {
                return;
            }
            bottomSheetFragmentOne.setCancelable(false);
            bottomSheetFragmentOne.show(getSupportFragmentManager(), bottomSheetFragmentOne.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "display_message");
            bundle.putString("header", getResources().getString(R.string.transfer_label));
            bundle.putString("content", content);
            bundle.putString("textGravity", "center");
            bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", getResources().getString(R.string.continue_txt));
            bundle.putString("totalTransferAmount", String.valueOf(totalTransferAmount));
            bundle.putString("totalDepositAmount", String.valueOf(totalDepositAmount));
            bundle.putString("fromScreen", "GoalPayments");
            bundle.putBoolean("isUnFullFillCallRequired", isUnFullFillCallRequired);
            bundle.putString("goalId", goalId);
            bundle.putString("goalCategoryId", goalCategoryId);
            bundle.putString("goalName", goalName);
            bundle.putString("paymentType", paymentType);
            bundle.putString("paymentScheduleId", paymentScheduleId);
            bottomSheetFragmentOne.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //show Insufficient Balance Sheet
    public final void showInsufficientBalanceSheet() {
        try {
            String content = getResources().getString(R.string.add_at_least_text)
                    + " " + getResources().getString(R.string.rupee_symbol)
                    + NumberFormatUtils.formatAmount(totalTransferAmount - cashInIndia)
                    + getResources().getString(R.string.add_at_least_text2);
            if (bottomSheetFragmentTwo.isAdded()) {
                return;
            }
            bottomSheetFragmentTwo.setCancelable(false);
            bottomSheetFragmentTwo.show(getSupportFragmentManager(), bottomSheetFragmentTwo.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "display_message");
            bundle.putString("header", getResources().getString(R.string.insufficient_cash_balance));
            bundle.putString("content", content);
            bundle.putString("textGravity", "center");
            bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", getResources().getString(R.string.add_funds_small));
            bundle.putString("totalTransferAmount", String.valueOf(totalTransferAmount));
            bundle.putString("totalDepositAmount", String.valueOf(totalDepositAmount));
            bundle.putString("fromScreen", "GoalPayments");
            bundle.putDouble("fundingAmount", (totalTransferAmount - cashInIndia));
            bundle.putBoolean("isUnFullFillCallRequired", isUnFullFillCallRequired);
            bundle.putString("goalId", goalId);
            bundle.putString("goalCategoryId", goalCategoryId);
            bundle.putString("goalName", goalName);
            bundle.putString("paymentType", paymentType);
            bundle.putString("paymentScheduleId", paymentScheduleId);
            bottomSheetFragmentTwo.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the title is used; the int mode is ignored. "a2a" with a one-time payment that needs an
     * unfulfilled call first creates the schedule, and its reply in onError2 triggers checkout.
     * Other "a2a" cases check out at once. Any other title takes the bank balance path with the
     * stored OAuth token.
     */
    public final void onPaymentModeSelected(int buyingPowerPaymentMode, String buyingPowerPaymentModeTitle) {
        this.paymentMode = buyingPowerPaymentModeTitle;
        if (buyingPowerPaymentModeTitle.equalsIgnoreCase("a2a")) {
            if (paymentType.equalsIgnoreCase("One time payment") && isUnFullFillCallRequired) {
                progressBarGoalPayments.setVisibility(View.VISIBLE);
                JsonObject requestBody;
                try {
                    GoalTransactionRequest goalTransactionRequest = new GoalTransactionRequest();
                    // goalId is left out of the request body when it is null or empty.
                    if (goalId != null && !goalId.isEmpty()) {
                        goalTransactionRequest.setGoalId(goalId);
                    }
                    goalTransactionRequest.setTransactionType("one_time_payment_adhoc");
                    goalTransactionRequest.setAmount(goalAmount);
                    requestBody = (JsonObject) new Gson().toJsonTree(goalTransactionRequest);
                } catch (Exception e) {
                    // If building the body throws, the helper logs the error and supplies a JSON
                    // object, which is still sent.
                    requestBody = androidx.activity.b_2.printStackTraceAndNewJson(e);
                }
                repository.createUnfulfilledSchedule(GoalPaymentsMediatorActivity.this, requestBody);
            } else {
                submitGoalCheckout();
            }
        } else {
            fetchCashBalance(ApplicationData.instance.getOauthToken());
        }
    }

    /**
     * Shows the overlay and posts the order with the current field values. paymentScheduleId may
     * come from the intent, a child result or the unfulfilled-schedule loop. The reply comes back
     * through onError2 or onComplete under "v1/order/checkout/".
     */
    public final void submitGoalCheckout() {
        progressBarGoalPayments.setVisibility(View.VISIBLE);
        CashDepositOrder cashDepositOrder = new CashDepositOrder();
        cashDepositOrder.setDefaultProduct();
        cashDepositOrder.setDefaultTransactionType();
        cashDepositOrder.setDefaultOrderType();
        cashDepositOrder.setAmount(goalAmount);
        cashDepositOrder.setPaymentScheduleId(paymentScheduleId);
        cashDepositOrder.setPaymentType(paymentType);
        cashDepositOrder.setGoalId(goalId);
        cashDepositOrder.setGoalCategoryId(goalCategoryId);
        cashDepositOrder.setGoalName(goalName);
        cashDepositOrder.setPaymentMode(paymentMode);
        JsonObject requestBody = (JsonObject) new Gson().toJsonTree(cashDepositOrder);
        repository.executeRequest("v1/order/checkout/", GoalPaymentsMediatorActivity.this,
                repository.apiInterfaceProOrders.checkout(ApplicationData.instance.getAccessToken(), requestBody));
    }

    /**
     * Passes the amount, buying power, payment type and rate to the sheet. It also assigns this
     * activity to the sheet's tallaDexBuyingPowerInterface field before the arguments are set.
     */
    public final void showPaymentSheet() {
        if (payment.isAdded()) {
            return;
        }
        payment.setCancelable(false);
        payment.show(getSupportFragmentManager(), payment.getTag());
        Bundle bundle = new Bundle();
        bundle.putDouble("amount", goalAmount);
        bundle.putDouble("buyingPower", buyingPower);
        bundle.putString("paymentType", paymentType);
        bundle.putDouble("rateUsd", ratesUSD);
        payment.tallaDexBuyingPowerInterface = this;
        payment.setArguments(bundle);
    }

    @Override
    public final void onMpinClosed(boolean granted) {
        fetchExchangeRates();
    }

    /**
     * Uses the same gates as startSimBindingFlow, but ends by launching the token SDK. The runtime
     * request sets isFromCasaBalance, yet the grant handler in onRequestPermissionsResult starts
     * SIM binding, not this method. The flag is then still set when a later token success arrives.
     */
    public final void startCasaBalanceFlow() {
        try {
            if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) ||
                    !PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
                PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(
                        new PermissionBottomSheet.PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                startCasaBalanceFlow();
                            }

                            @Override
                            public void onCloseRequested() {
                                finish();
                            }
                        }
                );
                permissionBottomSheet.setPhonePermissionDisplay();
                permissionBottomSheet.setSMSPermissionDisplay();
                permissionBottomSheet.setNeedToFinishCurrentActivity();
                permissionBottomSheet.show(getSupportFragmentManager(), "");
                return;
            }
            if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                isFromCasaBalance = true;
                PermissionUtil.requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(),
                        SIM_BINDING_PERMISSIONS);
            } else {
                launchGetTokenActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on SIM_BINDING_PERMISSIONS. An empty grantResults array, as when the request is
     * interrupted, does nothing. A single denial makes allGranted false. A denial clears
     * isFromSimBinding but leaves isFromOutWardSMS set, unlike the launcher path.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SIM_BINDING_PERMISSIONS) {
            if (grantResults.length > 0) {
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    allGranted = allGranted & (grantResult == PackageManager.PERMISSION_GRANTED);
                }
                if (allGranted) {
                    if (isFromOutWardSMS) {
                        isFromOutWardSMS = false;
                        startOutwardSmsFlow();
                    } else {
                        startSimBindingFlow();
                    }
                } else {
                    isFromSimBinding = false;
                }
            }
        }
    }

    /**
     * Registered in registerActivityLaunchers and used by launchSendOutwardSMSActivity.
     */
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;

    /**
     * The partner reference is the current time in milliseconds as a decimal string. The phone
     * number extra is added by a helper. sdk_request keeps the JSON that the launch helper
     * returns, so a cancel can be reported with it.
     */
    public final void launchGetTokenActivity() {
        String partnerReferenceNumber = ("" + System.currentTimeMillis());
        Intent intent = new Intent(this, GetTokenActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerReferenceNumber);
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(tokenActivityLauncher, intent);
    }

    /**
     * Shows the status toast for step 1 before launching. The chosen SIM slot is sent as a string,
     * and the reference and phone number extras are added by helpers.
     */
    private void launchSendOutwardSMSActivity(int simSlot) {
        androidx.media3.extractor.e0_2.showSmsStatusToast(1, this);
        Intent intent = new Intent(this, SendOutwardSMSActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(simSlot));
        androidx.appcompat.widget.k_2.putTimestampedExtra(new StringBuilder(""), intent, OAuthConstants.OAUTH_PARTNER_REF_NUMBER);
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(sendOutWardSMSLauncher, intent);
    }

    /**
     * Holds the request of the most recent SDK launch, overwritten by each of the three launch
     * methods. Cancel reports send it with 1 for token, 2 for outward SMS and 3 for decrypt.
     */
    JsonObject sdk_request;
    private ActivityResultLauncher<Intent> tokenActivityLauncher;

    /**
     * Only OK and CANCELED are handled. Any other result code from the token SDK is dropped
     * without feedback.
     */
    private void launchTokenActivityResult(ActivityResult result) {
        Intent intent = result.getData();
        if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
            handleLaunchResult(intent, "launchTokenActivity");
        } else if (result.getResultCode() == AppCompatActivity.RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(this, intent, sdk_request, 1);
            handleLaunchResultError(intent, "launchTokenActivity");
        }
    }

    private void launchSendOutwardSMSActivityResult(ActivityResult result) {
        Intent intent = result.getData();
        if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
            handleLaunchResult(intent, "launchSendOutwardSMSActivity");
        } else if (result.getResultCode() == AppCompatActivity.RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(this, intent, sdk_request, 2);
            handleLaunchResultError(intent, "launchSendOutwardSMSActivity");
        }
    }

    /**
     * Works out the response to an SDK cancel. A token failure with DB009 sets isFromSimBinding
     * and starts the outward SMS retry. Any other token code shows the failure screen. A missing
     * status_code throws on equalsIgnoreCase, and the catch shows the failure screen with an empty
     * code. Outward SMS and decrypt failures always show it. Missing data shows it with an empty
     * code.
     */
    public final void handleLaunchResultError(Intent data, String callingMethod) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if (callingMethod.equals("launchTokenActivity")) {
                    data.getStringExtra("error_msg");
                    String statusCode = data.getStringExtra("status_code");
                    if (statusCode.equalsIgnoreCase("DB009")) {
                        isFromSimBinding = true;
                        startOutwardSmsFlow();
                    } else {
                        isFromSimBinding = false;
                        SimBindingScreens.showSimBindingFailure(this, statusCode);
                    }
                } else if (callingMethod.equals("launchSendOutwardSMSActivity") || callingMethod.equals("launchDecipherInfoLite")) {
                    isFromSimBinding = false;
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
     * isFromSimBinding is cleared before anything else, so any success ends the DB009 retry state.
     */
    public final void handleLaunchResult(Intent data, String callingMethod) {
        isFromSimBinding = false;
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if (callingMethod.equals("launchTokenActivity")) {
                    data.getStringExtra("result");
                    data.getStringExtra("status_code");
                    String deviceToken = data.getStringExtra("device_token");
                    data.getStringExtra("ypp_reference_number");
                    // The device token is saved even when the balance is not refetched.
                    // isFromCasaBalance is cleared before fetchCashBalance, so that call can set
                    // it again if it needs another token.
                    ApplicationData.instance.saveOAuthToken(deviceToken);
                    if (isFromCasaBalance) {
                        isFromCasaBalance = false;
                        fetchCashBalance(deviceToken);
                    }
                } else if (callingMethod.equals("launchSendOutwardSMSActivity")) {
                    data.getStringExtra("result");
                    data.getStringExtra("status_code");
                    // After the SMS step, startCasaBalanceFlow launches the token SDK once
                    // permissions are held. The chain then runs outward SMS, token, and finally
                    // the balance fetch if isFromCasaBalance is still set.
                    androidx.media3.extractor.e0_2.showSmsStatusToast(2, this);
                    startCasaBalanceFlow();
                } else if (callingMethod.equals("launchDecipherInfoLite")) {
                    String decipherResult = data.getStringExtra("result");
                    // A null result string makes Gson return null, and the calculator is then
                    // skipped with no message.
                    DecipherInfoResponse responseModel = new Gson().fromJson(decipherResult, DecipherInfoResponse.class);
                    if (responseModel != null) fetchLrsCalculation(responseModel.getBalance());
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
     * Registered in registerActivityLaunchers and used by launchDecipherInfoLite.
     */
    private ActivityResultLauncher<Intent> decipherInfoLiteLauncher;

    /**
     * Sends the partner reference from the balance response, the saved OAuth device token, the
     * customer id and the encrypted payload wrapped as {"encrypted_payload": …}. A JSONException
     * goes up to onError2, where it is only printed.
     */
    public final void launchDecipherInfoLite(CasaBalanceResponse responseModel) throws JSONException {
        Intent intent = new Intent(this, DecipherInfoLiteActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, responseModel.getData().getPartnerRefNumber());
        intent.putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, ApplicationData.instance.getOauthToken());
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_PURPOSE, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        JSONObject payloadObject = new JSONObject();
        payloadObject.put("encrypted_payload", responseModel.getData().getEncryptedPayload());
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_INFORMATION, payloadObject.toString());
        intent.putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserConfigResponse().getData().getCustomerId());
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(decipherInfoLiteLauncher, intent);
    }

    /**
     * Follows the same pattern as the token handler. OK decodes the balance and continues to the
     * calculator, CANCELED reports with code 3, and any other result is ignored.
     */
    private void handleLaunchDecipherInfoLite(ActivityResult result) {
        Intent intent = result.getData();
        if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
            handleLaunchResult(intent, "launchDecipherInfoLite");
        } else if (result.getResultCode() == AppCompatActivity.RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(this, intent, sdk_request, 3);
            handleLaunchResultError(intent, "launchDecipherInfoLite");
        }
    }

}
