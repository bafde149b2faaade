/*
 * Lets the user enter an optional one-time payment while setting up a goal, then hands the goal
 * data to the next screen. onCreate reads the intent extras and the serialized GoalSetupData into
 * dataDetails, and resets its monthly payment and target from static values kept by one of two
 * investment-mix activities. It may then send a target recalculation, whose reply is read in
 * onError2. That reply rewrites the shared string fields new_monthly_investment, newTargetValue
 * and updatedTargetValue, and onClick and saveOneTimePayment use those fields to decide the final
 * target. saveOneTimePayment either returns the data to the review screen as a result or starts
 * the review or step-up screen.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.BuyOrderByoBasketActivity;
import com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import compat.ColorUtils;
import goal.GoalCalculateResponse;
import goal2.GoalSummary;

/**
 * Passes itself as the callback to repository.calculateTargets, so this class holds all handling
 * of the calculation reply.
 */
public class GoalSetupOptionalPaymentActivity extends BaseActivity implements View.OnClickListener, ApiCallback {

    AppCompatImageView ivBack;
    AppCompatTextView common_header, tvAlert;
    EditText etHeaderOH4;
    TextView tvNewMonthlyInvestAmount;
    MaterialButton btnOneTimePay;
    AppCompatTextView btnWithoutOneTimePay;

    /**
     * Empty until dataDetails supplies an id.
     */
    String goalID = "";
    /**
     * new_monthly_investment holds a target value, not a monthly one: it is seeded from
     * dataDetails.getTargetValue() and overwritten by "target_value" from the reply.
     * newTargetValue also comes from "target_value", and updatedTargetValue comes from
     * "target_value_with_stepup_monthly_payment". An empty string means no reply has supplied the
     * value.
     */
    String new_monthly_investment = "", updatedTargetValue = "", newTargetValue = "";
    boolean isFromBYO = false;
    /**
     * tv_without_stepup stays null until a reply carries tv_without_stepup. averageReturn is a
     * percentage taken from the first risk object's portfolio, and is 0.0 when none is present.
     */
    Double tv_without_stepup, averageReturn = 0.0;
    /**
     * Each sheet has its own instance so its isShowing() check stops the same dialog from being
     * shown twice; the two error sheets are reused, while bottomSheetFragment is replaced before
     * each show.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet(),
            bottomSheetFragmentTargetAmountError = new FilterBottomSheet(),
            bottomSheetFragmentTargetAmountError2 = new FilterBottomSheet();
    private RestRepository repository;
    String screen = "", from = "", subCategoryName = "", expectedReturn, portfolioId;
    GoalSetupData dataDetails;
    /**
     * When true, the recalculation sends a one-time payment of 0 whatever the field holds. It also
     * gates the ReviewGoal branches in saveOneTimePayment and the first two branches in onError2.
     */
    boolean isPaymentZero = false;
    /**
     * The payment that arrived with the data; 0 means there was none, and a non-zero value lets an
     * "OnBack" entry trigger a recalculation.
     */
    Double oldOneTimePayment = 0.0;
    AppCompatImageView ivAlert;
    /**
     * Checked together with oldOneTimePayment, step-up and isPaymentZero to pick a branch in
     * onError2, and reset to false after a reply is handled.
     */
    boolean clickWithout = false;
    /**
     * Months from today to the goal end date; a value under 12 skips the step-up screen.
     */
    int durationStepup = 0;
    FilterBottomSheet errorBottomSheetFragment = new FilterBottomSheet();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_setup_optional_payment);
        // Paired with the exit call in onDestroy under the same screen name.
        androidx.datastore.preferences.b_2.logScreenOpen("Goals.SetOptionalPayment");
        // Each extra is read only when present, so the defaults stay: "" for from, screen and
        // subCategoryName, and null for expectedReturn and portfolioId.
        if (getIntent() != null && getIntent().hasExtra("isFromBYO"))
            isFromBYO = getIntent().getBooleanExtra("isFromBYO", false);
        if (getIntent() != null && getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        if (getIntent() != null && getIntent().hasExtra("screen")) {
            screen = getIntent().getStringExtra("screen");
        }
        if (getIntent() != null && getIntent().hasExtra("subCategoryName")) {
            subCategoryName = getIntent().getStringExtra("subCategoryName");
        }

        if (getIntent() != null && getIntent().hasExtra("expectedReturn")) {
            expectedReturn = getIntent().getStringExtra("expectedReturn");
        }

        if (getIntent() != null && getIntent().hasExtra("portfolioId")) {
            portfolioId = getIntent().getStringExtra("portfolioId");
        }

        repository = RestRepository.getInstance();
        ivBack = findViewById(R.id.ivBack);
        common_header = findViewById(R.id.common_header);
        etHeaderOH4 = findViewById(R.id.etHeaderOH4);
        tvNewMonthlyInvestAmount = findViewById(R.id.tvNewMonthlyInvestAmount);
        btnOneTimePay = findViewById(R.id.btnOneTimePay);
        btnWithoutOneTimePay = findViewById(R.id.btnWithoutOneTimePay);
        ivAlert = findViewById(R.id.ivAlert);
        tvAlert = findViewById(R.id.tvAlert);

        try {
            // Any exception in this block is printed and skipped, leaving the fields as they were
            // already set.
            dataDetails = (GoalSetupData) getIntent().getSerializableExtra("response_data");

            // The "focussed_portfolio_flow" sub-category restores the monthly payment and target
            // from GoldSipInvestmentMixActivity's static values; every other flow uses
            // InvestmentMixActivity's. This way the screen starts from the values left on the mix
            // screen.
            if (getIntent() != null && getIntent().hasExtra("subCategoryName") && getIntent().getStringExtra("subCategoryName") != null && getIntent().getStringExtra("subCategoryName").equals("focussed_portfolio_flow")) {
                dataDetails.setMonthlyPayment(GoldSipInvestmentMixActivity.oldRiskMonthlyValue);
                dataDetails.setTargetValue(GoldSipInvestmentMixActivity.oldRiskTotalValue);
            } else {
                dataDetails.setMonthlyPayment(InvestmentMixActivity.oldRiskMonthlyValue);
                dataDetails.setTargetValue(InvestmentMixActivity.oldRiskTotalValue);
            }

            // Clearing step-up here means later getStepup() checks see null unless the data is
            // changed again.
            dataDetails.setStepup(null);
            if (dataDetails != null) {
                if (dataDetails.getTargetValue() != null) {
                    // The target seeds the string state, e.g. a target of 500000.0 becomes
                    // "500000.0".
                    new_monthly_investment = String.valueOf(dataDetails.getTargetValue());
                }

                if (dataDetails.getId() != null) {
                    goalID = dataDetails.getId();
                }

                if (dataDetails.getOneTimePayment() != null) {
                    // The amount is prefilled with a rupee sign and formatting, while
                    // oldOneTimePayment is parsed from the raw unformatted string.
                    etHeaderOH4.setText("₹" + AppUtils.formatCurrency(String.valueOf(dataDetails.getOneTimePayment())));
                    oldOneTimePayment = Double.parseDouble(dataDetails.getOneTimePayment());
                }

                // The average return is read only when every link of the chain is non-null;
                // otherwise it stays 0.0.
                if (dataDetails.getRiskObject() != null && dataDetails.getRiskObject().size() > 0 && dataDetails.getRiskObject().get(0).getRiskObjectPortfolio() != null && dataDetails.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
                    averageReturn = dataDetails.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn();
                }
            }

            // On a return to this screen marked "OnBack", a non-zero earlier payment is sent for
            // recalculation, so the shown target can follow the prefilled amount once the reply
            // arrives.
            if (from.equals("OnBack")) {
                if (oldOneTimePayment != 0) {
                    requestTargetCalculation();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block so the views reflect whatever loaded. The button state is set
        // afterwards, so the enabled flags come from the amount field.
        updateAlertAndAmountViews();
        updateProceedButtonState();

        try {
            ivBack.setOnClickListener(this);
            btnOneTimePay.setOnClickListener(this);
            btnWithoutOneTimePay.setOnClickListener(this);
            // The watcher is attached after the prefill setText above, so the prefill itself does
            // not fire it.
            etHeaderOH4.addTextChangedListener(new OptionalPaymentTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Logs the screen exit after the base class has finished tearing down.
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("Goals.SetOptionalPayment");
    }

    @Override
    public final void onBackPressed() {
        // There are four routes. ReviewGoal cancels and finishes. BYO opens the basket screen for
        // the goal's portfolio. Any other flow restores the mix values, clears step-up and
        // payment, and reopens the matching mix screen. When dataDetails (or its portfolio, for
        // BYO) is null, nothing happens and the screen stays open.
        if (isFromBYO) {
            if (screen.equals("ReviewGoal")) {
                setResult(RESULT_CANCELED, new Intent());
                finish();
            } else {
                if (dataDetails != null && dataDetails.getPortfolio() != null) {
                    Intent intent = new Intent(this
                            , BuyOrderByoBasketActivity.class);
                    // The portfolio id is sent as both "portfolioId" and "id", with layout "GOAL"
                    // and empty screen and payment-type extras.
                    intent.putExtra("selectListItem", 0);
                    intent.putExtra("layout", "GOAL");
                    intent.putExtra("isFromBYO", isFromBYO);
                    intent.putExtra("portfolioId", dataDetails.getPortfolio());
                    intent.putExtra("id", dataDetails.getPortfolio());
                    intent.putExtra("screen", "");
                    intent.putExtra("paymentType", "");
                    intent.putExtra("response_data", dataDetails);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            if (screen.equals("ReviewGoal")) {
                setResult(RESULT_CANCELED, new Intent());
                finish();
            } else {
                if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
                    if (dataDetails != null) {
                        // The data is reset to the mix screen's own values without a one-time
                        // payment or step-up before it is passed back, so nothing from this screen
                        // is carried along.
                        dataDetails.setMonthlyPayment(GoldSipInvestmentMixActivity.oldRiskMonthlyValue);
                        dataDetails.setTargetValue(GoldSipInvestmentMixActivity.oldRiskTotalValue);
                        dataDetails.setStepup(null);
                        dataDetails.setOneTimePayment(null);

                        Intent intent = new Intent(GoalSetupOptionalPaymentActivity.this, GoldSipInvestmentMixActivity.class);
                        intent.putExtra("from", "target_portfolio");
                        intent.putExtra("response_data", dataDetails);
                        intent.putExtra("subCategoryName", subCategoryName);
                        intent.putExtra("portfolioId", portfolioId);
                        intent.putExtra("expectedReturn", expectedReturn);
                        intent.putExtra("screen", "");
                        startActivity(intent);
                        finish();
                    }
                } else {
                    if (dataDetails != null) {
                        dataDetails.setMonthlyPayment(InvestmentMixActivity.oldRiskMonthlyValue);
                        dataDetails.setTargetValue(InvestmentMixActivity.oldRiskTotalValue);
                        dataDetails.setStepup(null);
                        dataDetails.setOneTimePayment(null);

                        Intent intent = new Intent(GoalSetupOptionalPaymentActivity.this, InvestmentMixActivity.class);
                        intent.putExtra("from", "target_portfolio");
                        intent.putExtra("response_data", dataDetails);
                        intent.putExtra("screen", "");
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // The toolbar back arrow reuses onBackPressed, so both back paths follow the same
            // routes.
            if (id == R.id.ivBack) {
                onBackPressed();
            } else if (id == R.id.btnOneTimePay) {

                // The proceed click is recorded in two analytics systems before any validation
                // runs.
                MixpanelEvents.trackPageDetails(
                        GoalSetupOptionalPaymentActivity.this
                        , "click proceed"
                        , "with one-time payment"
                        , "optional payment"
                        , null
                        , null);

                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.SetOptionalPayment");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_OPTIONAL_PAYMENT_PROCEED_CLICK, bundle);

                // There are three cases. With a step-up result, updatedTargetValue is checked.
                // With a non-zero target, the payment is saved directly. With a zero target,
                // newTargetValue is checked and a confirmation is shown that also names the
                // unchanged monthly payment.
                if (dataDetails.getStepup() != null && updatedTargetValue != null && !updatedTargetValue.equals("")) {

                    // The raw string length includes the decimal point and the digits after it.
                    // For example, "125000.0" (8 characters) gets a confirmation, while
                    // "12345678901234.0" (16 characters) gets the error sheet.
                    if (updatedTargetValue.length() > 13) {

                        // Returning while the sheet is visible stops a second show of the same
                        // fragment instance.
                        if (bottomSheetFragmentTargetAmountError.isShowing())
                            return;
                        bottomSheetFragmentTargetAmountError.setCancelable(true);
                        bottomSheetFragmentTargetAmountError.show(getSupportFragmentManager(), bottomSheetFragmentTargetAmountError.getTag());
                        Bundle args = new Bundle();
                        args.putString("viewType", "only_content");
                        args.putString("content", getResources().getString(R.string.target_amount_error, "One time payment", "One time payment"));
                        args.putString("button_text", getResources().getString(R.string.ok));
                        bottomSheetFragmentTargetAmountError.setArguments(args);
                        return;
                    } else {
                        if (bottomSheetFragment.isShowing())
                            return;
                        // A fresh instance is created each time, so its confirmation listener
                        // belongs to this click only.
                        bottomSheetFragment = new FilterBottomSheet();
                        bottomSheetFragment.setCancelable(true);
                        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                        Bundle args = new Bundle();
                        args.putString("viewType", "confirmation");
                        args.putString("content", "Your new target amount has increased to " + getResources().getString(R.string.rupee_symbol) + AppUtils.formatCurrency(String.valueOf(updatedTargetValue)));
                        args.putString("button_text", getResources().getString(R.string.ok));
                        bottomSheetFragment.setArguments(args);

                        // The payment is saved only when the user confirms. The field text is
                        // stripped of commas and the rupee sign, e.g. "₹1,00,000" becomes
                        // "100000".
                        bottomSheetFragment.setConfirmationClickInterface(() -> {
                            saveOneTimePayment(etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", ""));
                        });
                    }

                } else if (!(new_monthly_investment.trim().replace(",", "").replace("₹", "").equals("0")) && !(new_monthly_investment.trim().replace(",", "").replace("₹", "").equals("0.0"))) {
                    // A non-zero target needs no confirmation; the entered amount goes straight to
                    // saving.
                    saveOneTimePayment(etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", ""));
                } else {
                    // The same 13-character limit is applied to newTargetValue, the target from
                    // the last reply.
                    if (newTargetValue.length() > 13) {

                        if (bottomSheetFragmentTargetAmountError2.isShowing())
                            return;
                        bottomSheetFragmentTargetAmountError2.setCancelable(true);
                        bottomSheetFragmentTargetAmountError2.show(getSupportFragmentManager(), bottomSheetFragmentTargetAmountError2.getTag());
                        Bundle args = new Bundle();
                        args.putString("viewType", "only_content");
                        args.putString("content", getResources().getString(R.string.target_amount_error, "One time payment", "One time payment"));
                        args.putString("button_text", getResources().getString(R.string.ok));
                        bottomSheetFragmentTargetAmountError2.setArguments(args);
                        return;
                    } else {

                        if (bottomSheetFragment.isShowing())
                            return;
                        bottomSheetFragment = new FilterBottomSheet();
                        bottomSheetFragment.setCancelable(true);
                        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                        Bundle args = new Bundle();
                        args.putString("viewType", "confirmation");
                        // The message states the new target and repeats the monthly payment from
                        // dataDetails as unchanged.
                        args.putString("content", "Your new target amount has increased to " + getResources().getString(R.string.rupee_symbol) + AppUtils.formatCurrency(String.valueOf(newTargetValue)) + " and monthly investment is same i.e.,   " + getResources().getString(R.string.rupee_symbol) + AppUtils.formatCurrency(String.valueOf(dataDetails.getMonthlyPayment())));
                        args.putString("button_text", getResources().getString(R.string.ok));
                        bottomSheetFragment.setArguments(args);

                        bottomSheetFragment.setConfirmationClickInterface(() -> {
                            saveOneTimePayment(etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", ""));
                        });
                    }
                }
            } else if (id == R.id.btnWithoutOneTimePay) {
                // The "without" path is tracked under its own event name before saving.
                MixpanelEvents.trackPageDetails(
                        GoalSetupOptionalPaymentActivity.this
                        , "click proceed"
                        , "without one-time payment"
                        , "optional payment"
                        , null
                        , null);

                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.SetOptionalPayment");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_OPTIONAL_PAYMENT_PROCEED_WITHOUT_CLICK, bundle);
                // Saving "0" makes saveOneTimePayment keep the existing target in its first step.
                saveOneTimePayment("0");
            }
        } catch (Exception e) {
            // Any exception from the handlers is printed, and the click has no further effect.
            e.printStackTrace();
        }
    }

    public final void requestTargetCalculation() {

        // Nothing is sent when the field is empty after stripping, so no reply follows and the
        // views keep their current values.
        if (!etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "").equals("")) {
            JsonObject requestJson;
            try {
                JsonArray calculate = new JsonArray();
                // The output list asks the server only for "target_value".
                calculate.add("target_value");
                GoalSummary request = new GoalSummary();
                if (dataDetails.getGoalCategory() != null) {
                    request.setGoalCategory(dataDetails.getGoalCategory());
                }
                if (dataDetails.getEndDate() != null) {
                    // Only the part before the first space is kept, e.g. "2030-06-30 00:00:00"
                    // becomes "2030-06-30".
                    request.setEndDate(dataDetails.getEndDate().split(" ")[0]);
                }
                if (isPaymentZero) {
                    request.setOneTimePayment(0L);
                } else if (etHeaderOH4.getText().toString().trim().equals("")) {
                    request.setOneTimePayment(0L);
                } else {
                    // Long.parseLong throws on text such as "100.50". A failure while building
                    // goes to the catch below, and its result is still sent.
                    request.setOneTimePayment(Long.parseLong(etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "")));
                }
                if (dataDetails.getMonthlyPayment() != null) {
                    // The monthly payment is cut to a whole number, e.g. 2500.75 becomes 2500.
                    request.setMonthlyPayment(dataDetails.getMonthlyPayment().longValue());
                }
                request.setStartDate(AppDateUtils.getCurrentDate());
                // The percentage is turned into a fraction, e.g. 12.0 becomes 0.12.
                request.setExpectedReturn(averageReturn / 100.0);
                request.setOutputValues(calculate);
                // Gson serialises the GoalSummary object, so the tree is a JsonObject and the cast
                // holds.
                requestJson = (JsonObject) new Gson().toJsonTree(request);
            } catch (Exception e) {
                requestJson = androidx.activity.b_2.printStackTraceAndNewJson(e);
            }
            // The call is made with this activity as the callback, so the reply is handled by this
            // class.
            repository.calculateTargets(GoalSetupOptionalPaymentActivity.this, requestJson);
        }
    }

    public final void updateProceedButtonState() {
        // An empty field, after stripping, greys out and disables the payment button.
        if (etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "").equals("")) {
            AppUtils.disableTextView(this, btnOneTimePay);
            btnOneTimePay.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
            btnOneTimePay.setEnabled(false);
            btnOneTimePay.setClickable(false);
        } else {
            try {
                // Amounts below AppUtils.MINIMUM_VALIDATION disable the button. Text that
                // Integer.parseInt rejects, such as decimals or values over 2147483647, is caught
                // and leaves the button as it was.
                if (Integer.parseInt(etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "")) < AppUtils.MINIMUM_VALIDATION) {
                    AppUtils.disableTextView(this, btnOneTimePay);
                    btnOneTimePay.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    btnOneTimePay.setEnabled(false);
                    btnOneTimePay.setClickable(false);
                } else {
                    // Valid amounts get the enabled tint and become clickable.
                    btnOneTimePay.setBackgroundTintList(ColorUtils.getColorStateList(getApplicationContext(), R.color.bg_0461E5));
                    btnOneTimePay.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    btnOneTimePay.setEnabled(true);
                    btnOneTimePay.setClickable(true);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateAlertAndAmountViews() {
        // The header is set here, so it is set again each time a reply refreshes this view.
        common_header.setText("Optional payment");
        // A non-zero target takes the first branch. A zero target, written as "0" or "0.0", takes
        // the else branch, which shows the target from dataDetails and always shows an alert.
        if (!(new_monthly_investment.trim().replace(",", "").replace("₹", "").equals("0")) && !(new_monthly_investment.trim().replace(",", "").replace("₹", "").equals("0.0"))) {

            // Length is counted after formatting and stripping commas and the rupee sign, so only
            // digits and any decimal part count. Over 13 characters shows the error and greys the
            // button through AppUtils.disableTextView, without changing its enabled flag.
            if (AppUtils.formatCurrency(new_monthly_investment).trim().replace(",", "").replace("₹", "").length() > 13) {
                ivAlert.setVisibility(View.VISIBLE);
                tvAlert.setVisibility(View.VISIBLE);
                tvAlert.setText(getResources().getString(R.string.target_amount_error, "One time payment", "One time payment"));
                AppUtils.disableTextView(this, btnOneTimePay);
                btnOneTimePay.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
            } else {
                ivAlert.setVisibility(View.GONE);
                tvAlert.setVisibility(View.GONE);
            }
            tvNewMonthlyInvestAmount.setText("₹" + AppUtils.formatCurrency(new_monthly_investment));
        } else {
            // When the data has no target, the amount text keeps its previous contents, and the
            // length check below reads that text.
            if (dataDetails.getTargetValue() != null) {
                tvNewMonthlyInvestAmount.setText("₹" + AppUtils.formatCurrency(String.valueOf(dataDetails.getTargetValue())));
            }
            ivAlert.setVisibility(View.VISIBLE);
            tvAlert.setVisibility(View.VISIBLE);

            // The limit here is 8 characters of the shown amount after stripping. For example,
            // "12345678" gets the informational message, while "123456789" gets the error.
            if (tvNewMonthlyInvestAmount.getText().toString().trim().replace(",", "").replace("₹", "").length() > 8) {
                tvAlert.setText(getResources().getString(R.string.target_amount_error, "One time payment", "One time payment"));
                AppUtils.disableTextView(this, btnOneTimePay);
                btnOneTimePay.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
            } else
                tvAlert.setText("Your target amount will increase because one time payment exceeds monthly SIP amount. Your SIP will remain the same.");
        }
    }

    public final void saveOneTimePayment(String onetimepayment) {

        // The payment is stored as the given string, with "0" for the "without" path.
        dataDetails.setOneTimePayment(onetimepayment);

        // All three branches apply the same rule. When the target string is non-zero and the
        // payment is not "0", the target becomes the parsed new_monthly_investment, e.g.
        // "650000.0" gives 650000.0; otherwise the target is set to its own value, leaving it
        // unchanged.
        if (oldOneTimePayment != 0 && dataDetails.getStepup() != null && isPaymentZero && screen.equals("ReviewGoal")) {
            if (!(new_monthly_investment.trim().replace(",", "").replace("₹", "").equals("0")) && !(new_monthly_investment.trim().replace(",", "").replace("₹", "").equals("0.0")) && !onetimepayment.equals("0"))
                dataDetails.setTargetValue(Double.parseDouble(new_monthly_investment.trim().replace(",", "").replace("₹", "")));
            else
                dataDetails.setTargetValue(dataDetails.getTargetValue());
        } else if (oldOneTimePayment != 0 && dataDetails.getStepup() == null && isPaymentZero && screen.equals("ReviewGoal")) {
            if (!(new_monthly_investment.trim().replace(",", "").replace("₹", "").equals("0")) && !(new_monthly_investment.trim().replace(",", "").replace("₹", "").equals("0.0")) && !onetimepayment.equals("0"))
                dataDetails.setTargetValue(Double.parseDouble(new_monthly_investment.trim().replace(",", "").replace("₹", "")));
            else
                dataDetails.setTargetValue(dataDetails.getTargetValue());
        } else {
            if (!(new_monthly_investment.trim().replace(",", "").replace("₹", "").equals("0")) && !(new_monthly_investment.trim().replace(",", "").replace("₹", "").equals("0.0")) && !onetimepayment.equals("0"))
                dataDetails.setTargetValue(Double.parseDouble(new_monthly_investment.trim().replace(",", "").replace("₹", "")));
            else
                dataDetails.setTargetValue(dataDetails.getTargetValue());
        }

        // Target amount from the step-up result, or the recalculated one when the monthly value is zero
        if (dataDetails.getStepup() != null && updatedTargetValue != null && !updatedTargetValue.equals(""))
            dataDetails.setTargetValue(Double.valueOf(updatedTargetValue));
        else if ((new_monthly_investment.trim().replace(",", "").replace("₹", "").equals("0") || new_monthly_investment.trim().replace(",", "").replace("₹", "").equals("0.0")) && !newTargetValue.equals(""))
            dataDetails.setTargetValue(Double.valueOf(newTargetValue));

        // The reply's target without step-up is copied only once a reply has supplied it.
        if (tv_without_stepup != null)
            dataDetails.setTvWithoutStepup(tv_without_stepup);

        // Coming from ReviewGoal, the data goes back as an OK result, and the calling screen gets
        // the updated goal, sub-category, portfolio id and expected return.
        if (screen.equals("ReviewGoal")) {
            if (dataDetails != null) {
                Intent intent = new Intent();
                intent.putExtra("response_data", dataDetails);
                intent.putExtra("subCategoryName", subCategoryName);
                intent.putExtra("portfolioId", portfolioId);
                intent.putExtra("expectedReturn", expectedReturn);
                intent.putExtra("screen", "");
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            if (dataDetails != null) {
                // The end date is cut at the first space and compared with today. For example, an
                // end date 8 months away goes straight to review, while one 12 or more months away
                // goes to the step-up screen with screen "goal_setup".
                durationStepup = AppUtils.getMonthsBetween(AppUtils.getTodayDate(), dataDetails.getEndDate().split(" ")[0]);
                if (durationStepup < 12) {
                    startActivity(new Intent(GoalSetupOptionalPaymentActivity.this, GoalSetupReviewGoalActivity.class)
                            .putExtra("response_data", dataDetails)
                            .putExtra("subCategoryName", subCategoryName)
                            .putExtra("portfolioId", portfolioId)
                            .putExtra("expectedReturn", expectedReturn)
                            .putExtra("screen", "")
                            .putExtra("isFromBYO", isFromBYO));
                    // This screen is finished so it does not stay behind the next one.
                    finish();
                } else {
                    startActivity(new Intent(GoalSetupOptionalPaymentActivity.this, GoalSetupStepUpActivity.class)
                            .putExtra("screen", "goal_setup")
                            .putExtra("isFromBYO", isFromBYO)
                            .putExtra("subCategoryName", subCategoryName)
                            .putExtra("portfolioId", portfolioId)
                            .putExtra("expectedReturn", expectedReturn)
                            .putExtra("response_data", dataDetails));
                    // The step-up screen also gets the BYO flag, so its own back route can tell
                    // the flows apart.
                    finish();
                }
            }
        }
    }

    @Override
    public final void onError2(Object response, String requestUrl) {
        try {
            if (response != null) {
                if (requestUrl.equals("v3/calculate/targets/")) {
                    // With a non-zero step-up, an over-limit result shows the error sheet and
                    // returns before saving, which also leaves clickWithout set. Otherwise the
                    // returned values are stored and the goal is saved without a payment.
                    if (clickWithout && oldOneTimePayment != 0 && dataDetails.getStepup() != null && dataDetails.getStepup() != 0.0 && isPaymentZero) {
                        if (((GoalCalculateResponse) response).getData() != null && ((GoalCalculateResponse) response).getData().getResult() != null) {
                            if (((GoalCalculateResponse) response).getData().getResult().isOverLimit()) {
                                if (errorBottomSheetFragment.isShowing())
                                    return;

                                errorBottomSheetFragment.setCancelable(true);
                                errorBottomSheetFragment.show(getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                                Bundle bundle = new Bundle();
                                bundle.putString("viewType", "only_content");
                                bundle.putString("content", getResources().getString(R.string.target_amount_error, "One time payment", "One time payment"));
                                bundle.putString("button_text", getResources().getString(R.string.ok));
                                errorBottomSheetFragment.setArguments(bundle);
                                return;
                            } else {
                                if (((GoalCalculateResponse) response).getData().getResult().getValues() != null) {
                                    JsonObject jsonObject = ((GoalCalculateResponse) response).getData().getResult().getValues();
                                    if (jsonObject.has("target_value") && (jsonObject.get("target_value").getAsJsonPrimitive() != null)) {
                                        // String.valueOf on a JsonElement stores its JSON text,
                                        // e.g. 650000.0 becomes "650000.0". getAsJsonPrimitive
                                        // throws on a non-primitive value, and the outer catch
                                        // handles that.
                                        new_monthly_investment = String.valueOf(jsonObject.get("target_value"));
                                    }

                                    if (jsonObject.has("target_value") && (jsonObject.get("target_value").getAsJsonPrimitive() != null)) {
                                        newTargetValue = String.valueOf(jsonObject.get("target_value"));
                                    }
                                    if (jsonObject.has("tv_without_stepup") && (jsonObject.get("tv_without_stepup").getAsJsonPrimitive() != null)) {
                                        tv_without_stepup = jsonObject.get("tv_without_stepup").getAsDouble();
                                    }
                                    // The step-up target is taken only when the data has a step-up
                                    // and the reply includes that key.
                                    if (dataDetails.getStepup() != null && jsonObject.has("target_value_with_stepup_monthly_payment") && jsonObject.get("target_value_with_stepup_monthly_payment").getAsJsonPrimitive() != null) {
                                        updatedTargetValue = String.valueOf(jsonObject.get("target_value_with_stepup_monthly_payment"));
                                    }
                                }
                            }
                        }
                        // The payment is saved as "0" even when the reply lacked values, in which
                        // case the targets from before this reply are used.
                        saveOneTimePayment("0");
                        clickWithout = false;
                    } else if (clickWithout && oldOneTimePayment != 0 && (dataDetails.getStepup() == null || dataDetails.getStepup() == 0.0) && isPaymentZero) {
                        if (((GoalCalculateResponse) response).getData() != null && ((GoalCalculateResponse) response).getData().getResult() != null && ((GoalCalculateResponse) response).getData().getResult().getValues() != null) {
                            JsonObject jsonObject = ((GoalCalculateResponse) response).getData().getResult().getValues();
                            if (jsonObject.has("target_value") && (jsonObject.get("target_value").getAsJsonPrimitive() != null)) {
                                new_monthly_investment = String.valueOf(jsonObject.get("target_value"));
                            }
                        }
                        saveOneTimePayment("0");
                        clickWithout = false;
                    } else {
                        if (((GoalCalculateResponse) response).getData() != null && ((GoalCalculateResponse) response).getData().getResult() != null && ((GoalCalculateResponse) response).getData().getResult().getValues() != null) {
                            JsonObject jsonObject = ((GoalCalculateResponse) response).getData().getResult().getValues();
                            if (jsonObject.has("target_value") && (jsonObject.get("target_value").getAsJsonPrimitive() != null)) {
                                new_monthly_investment = String.valueOf(jsonObject.get("target_value"));
                            }

                            if (jsonObject.has("target_value") && (jsonObject.get("target_value").getAsJsonPrimitive() != null)) {
                                newTargetValue = String.valueOf(jsonObject.get("target_value"));
                            }

                            if (jsonObject.has("tv_without_stepup") && (jsonObject.get("tv_without_stepup").getAsJsonPrimitive() != null)) {
                                tv_without_stepup = jsonObject.get("tv_without_stepup").getAsDouble();
                            }
                            // The step-up target is stored only when the data's step-up is
                            // non-zero.
                            if (dataDetails.getStepup() != null && (dataDetails.getStepup() != 0.0 && jsonObject.has("target_value_with_stepup_monthly_payment")) && jsonObject.get("target_value_with_stepup_monthly_payment") != null) {
                                updatedTargetValue = String.valueOf(jsonObject.get("target_value_with_stepup_monthly_payment"));
                            }
                            // The views are refreshed only when the reply carried values.
                            updateAlertAndAmountViews();
                        }
                        // Reset so the next reply falls into this branch unless the flag is set
                        // again.
                        clickWithout = false;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the reply is printed, and the fields keep whatever was set
            // before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String requestUrl, String response) {

    }

}
