/*
 * Runs the screen where the user picks a yearly step-up percentage for a goal's monthly investment
 * and sees how that changes the goal's target. onCreate reads the intent extras and binds the
 * views, then loadGoalSetupData requests the slider step and fills the screen from the
 * GoalSetupData passed in "response_data". onError2 receives results by endpoint name:
 * "v1/slider/" sets the step used by the plus and minus buttons, and "v3/calculate/targets/"
 * refreshes the new target and the savings card. Every proceed path ends in proceedToNextScreen1,
 * which writes the chosen step-up into data. It then either returns data as a result or opens the
 * review screen. The click handlers, the response handler and the formatters share
 * percentage_investment, oldPercentageInvestment, updatedTargetAmount and data.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.parsing_pojoUtility.ComponentRequest;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.RiskObject;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import compat.ColorUtils;
import goal.GoalCalculateResponse;
import goal2.GoalSummary;
import response2.ResponseData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Screen for configuring Step-up investment details
 **/
public class GoalSetupStepUpActivity extends BaseActivity implements View.OnClickListener, ApiCallback {

    /**
     * Built in onCreate from GoalSetupStepUpClickListener and attached only to tvHeader5; every
     * other clickable view is routed to this activity's onClick.
     */
    DebouncedClickListener onSingleClickListener;

    // Views
    MaterialButton btnProceedSetUp;
    /**
     * Editable percentage field; updateProceedButton parses its text, and the proceed-with-step-up
     * path compares its parsed value with oldPercentageInvestment.
     */
    EditText tvPerAmount;
    /**
     * The plus and minus icons are disabled and greyed at the ends of the 0 to 100 range by
     * updateStepUpButtons and at the end of onCreate.
     */
    AppCompatImageView ivBack, ivPercMinus, ivPercPlus;
    /**
     * tvHeader3 shows the percentage and the resulting monthly increase, tvHeader4 the
     * extra-savings message, and tvHeader5 the duration prompt.
     */
    AppCompatTextView tvProceedWithoutSetup, tvHeader3, tvHeader4, tvHeader5, common_header;
    /**
     * Savings card, visible only while the calculated target difference is above zero.
     */
    CardView card_bottom;

    /**
     * Result of AppUtils.isAmountTooLarge, recomputed on each tap of btnProceedSetUp; when true,
     * the flow stops with the setup_error2 sheet.
     */
    boolean amountLength = false;
    /**
     * Current step-up percentage. The plus and minus handlers keep it within 0 to 100, and a value
     * of exactly zero makes calculateTargetDifference and formatSavingsMessage report no
     * difference.
     */
    double percentage_investment = 0.00;
    /**
     * oldPercentageInvestment is the step-up already stored in data when the screen loads, and
     * tells the proceed paths whether the choice changed. tv_without_stepup stays null until a
     * calculate-targets response carries a non-null value, and is copied into data on screen code
     * "0".
     */
    Double oldPercentageInvestment = 0.00, tv_without_stepup;

    //    API
    private RestRepository repository;

    //    bundle

    String goalID = "", from = "";
    public static final int PLACEHOLDER = 0;

    // data
    int difference = 0;
    /**
     * Passed back to GoalSetupOptionalPaymentActivity on back and to GoalSetupReviewGoalActivity
     * on proceed.
     */
    boolean isFromBYO = false;
    /**
     * nextYear is the month and year one year from today in "MMM yyyy", appended to each tvHeader3
     * text. stepup_start_date is the goal start date with an ordinal day, or today when data has
     * no start date.
     */
    String nextYear = "", stepup_start_date = "", target_date_stepup = "", endDatePass = "";
    /**
     * Goal data read from the "response_data" extra; it is updated in proceedToNextScreen1 and
     * passed on in every navigation intent.
     */
    GoalSetupData data;
    /**
     * duration is whole years between the goal's end and start dates. durationStepup is months
     * from today to the end date, and values under 12 block the plus and minus buttons.
     */
    int duration = 0, durationStepup = 0;
    /**
     * Each of the three sheets is checked with isAdded before show so one instance is never shown
     * twice. Only bottomSheetFragment is replaced with a fresh instance before each show.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet errorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentTargetAmountError = new FilterBottomSheet();
    /**
     * Latest target as a string, first the target from data and later the "target_value" text from
     * the calculate-targets response; it is parsed back with Double.parseDouble when proceeding
     * with code "0".
     */
    String updatedTargetAmount = "";
    /**
     * Target at load time, compared in its whole-number form with updatedTargetAmount to skip the
     * confirmation sheet when the target is unchanged.
     */
    String oldTargetAmount = "";
    /**
     * Set before proceeding with a step-up that was already stored, so the calculate-targets
     * branch of onError2 opens the confirmation sheet instead of only refreshing the card.
     */
    boolean isOldStepup = false;
    /**
     * Extras taken from the intent and forwarded unchanged to the next screen or back in the
     * result.
     */
    String  subCategoryName ="", portfolioId= "", expectedReturn="";
    //    **************************************************CLASS METHODS*****************************************************************//

    /**
     * Enables or disables the plus/minus buttons according to the current percentage
     */
    public static void updateStepUpButtons(GoalSetupStepUpActivity activity) {
        // Plus is disabled only at exactly 100, and minus at or below zero; this matches the
        // checks at the end of onCreate, but it is static and takes the activity as an argument.
        try {
            if (activity.percentage_investment == 100.0) {
                activity.ivPercPlus.setClickable(false);
                activity.ivPercPlus.setImageResource(R.drawable.ic_plus_gray);
            } else {
                activity.ivPercPlus.setClickable(true);
                activity.ivPercPlus.setImageResource(R.drawable.ic_plus_green);
            }
            if (activity.percentage_investment <= 0.0) {
                activity.ivPercMinus.setClickable(false);
                activity.ivPercMinus.setImageResource(R.drawable.ic_minus_gray);
            } else {
                activity.ivPercMinus.setClickable(true);
                activity.ivPercMinus.setImageResource(R.drawable.ic_minus_red);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the raw response string of the given call as a short toast; apiName is not used.
     */
    @Override
    public final void onComplete(String response, String apiName) {
        try {
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the endpoint name and casts the object to that endpoint's response type; a
     * mismatched type throws ClassCastException, which the outer catch only prints. A null object
     * is ignored.
     */
    @Override
    public final void onError2(Object responseObject, String name) {
        try {
            if (responseObject != null) {
                if (name.equals("v1/slider/")) {
                    ResponseData response = (ResponseData) responseObject;
                    if (response.getData() != null) {
                        // The slider value becomes the plus and minus step. For example, a value
                        // of 5 moves the percentage 10 → 15 or 10 → 5, and until this arrives the
                        // step is zero, so taps leave the value as it is.
                        difference = response.getData().getValue();
                    }
                } else if (name.equals("v3/calculate/targets/")) {
                    GoalCalculateResponse response = (GoalCalculateResponse) responseObject;

                    // Handle error if target data is invalid
                    if (response.getData() != null && response.getData().getResult() != null) {
                        errorBottomSheetFragment.isVisible();
                        // A result flagged as an error shows the target_amount_error sheet and
                        // returns before the stored target or the card is touched.
                        if (response.getData().getResult().isError()) {
                            if (errorBottomSheetFragment.isAdded()) {
                                return;
                            }
                            errorBottomSheetFragment.setCancelable(true);
                            errorBottomSheetFragment.show(getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "only_content");
                            bundle.putString("content", getResources().getString(R.string.target_amount_error, "Stepup", "Stepup"));
                            bundle.putString("button_text", getResources().getString(R.string.ok));
                            errorBottomSheetFragment.setArguments(bundle);
                            return;
                        }
                    }

                    // Both branches refresh the target and the card the same way, but only this
                    // one then opens the confirmation sheet whose OK proceeds with code "0". It
                    // opens even when values are missing, in which case updatedTargetAmount keeps
                    // its earlier value.
                    if (isOldStepup) {
                        if (response.getData() != null && response.getData().getResult() != null && response.getData().getResult().getValues() != null) {
                            JsonObject result = response.getData().getResult().getValues();
                            // String.valueOf on the JsonElement gives its JSON text, so a numeric
                            // 1250000 is stored as "1250000" and can later be parsed with
                            // Double.parseDouble.
                            if (result.has("target_value") && result.get("target_value").getAsString() != null) {
                                if (result.has("tv_without_stepup") && !result.get("tv_without_stepup").isJsonNull())
                                    tv_without_stepup = result.get("tv_without_stepup").getAsDouble();
                                updatedTargetAmount = String.valueOf(result.get("target_value"));
                                card_bottom.setVisibility(View.VISIBLE);
                                // The new target minus the target in data, for example "1250000" −
                                // 1000000.0 = 250000.0, which is positive and keeps the card
                                // visible; with a zero percentage the difference is forced to 0
                                // and the card is hidden.
                                Double calculatedValueTarget = calculateTargetDifference(data.getTargetValue(), updatedTargetAmount);

                                if (calculatedValueTarget <= 0) {
                                    card_bottom.setVisibility(View.GONE);
                                } else {
                                    card_bottom.setVisibility(View.VISIBLE);
                                    if (updatedTargetAmount != null && data.getTargetValue() != null && data.getEndDate() != null) {
                                        String savingsMessage = formatSavingsMessage(
                                                updatedTargetAmount,
                                                data.getTargetValue(),
                                                data.getEndDate()
                                        );
                                        tvHeader4.setText(savingsMessage);
                                    }
                                }
                            }
                        }
                        if (bottomSheetFragment.isAdded()) {
                            return;
                        }
                        // A fresh instance is created so that a sheet dismissed earlier is never
                        // reused.
                        bottomSheetFragment = new FilterBottomSheet();
                        bottomSheetFragment.setCancelable(true);
                        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "confirmation");
                        // The content reads as the new-target text, a space, the rupee symbol and
                        // the amount formatted by AppUtils.formatCurrency.
                        String LastUpdatedMessage = getResources().getString(R.string.new_target_amount_text) + " " + getResources().getString(R.string.rupee_symbol) + AppUtils.formatCurrency(String.valueOf(updatedTargetAmount));
                        bundle.putString("content", LastUpdatedMessage);
                        bundle.putString("button_text", getResources().getString(R.string.ok));
                        bottomSheetFragment.setArguments(bundle);
                        // OK stores the current percentage, the new target and tv_without_stepup
                        // in data through screen code "0", then navigates.
                        bottomSheetFragment.setActionListener(() -> proceedToNextScreen1("0"));
                        return;
                    } else {
                        // New step-up path: only the card and tvHeader4 are refreshed, and
                        // navigation waits for a tap on btnProceedSetUp.
                        if (response.getData() != null && response.getData().getResult() != null && response.getData().getResult().getValues() != null) {
                            JsonObject result = response.getData().getResult().getValues();
                            if (result.has("target_value") && result.get("target_value").getAsString() != null) {
                                if (result.has("tv_without_stepup") && !result.get("tv_without_stepup").isJsonNull())
                                    tv_without_stepup = result.get("tv_without_stepup").getAsDouble();
                                updatedTargetAmount = String.valueOf(result.get("target_value"));
                                card_bottom.setVisibility(View.VISIBLE);
                                Double calculatedValueTarget = calculateTargetDifference(data.getTargetValue(), updatedTargetAmount);
                                if (calculatedValueTarget <= 0) {
                                    card_bottom.setVisibility(View.GONE);
                                } else {
                                    card_bottom.setVisibility(View.VISIBLE);
                                    if (updatedTargetAmount != null && data.getTargetValue() != null && data.getEndDate() != null) {
                                        String savingsMessage = formatSavingsMessage(
                                                updatedTargetAmount,
                                                data.getTargetValue(),
                                                data.getEndDate()
                                        );
                                        tvHeader4.setText(savingsMessage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // From the review screen the result is RESULT_CANCELED with no data; otherwise the
        // optional-payment screen is relaunched with "from" set to "OnBack". When data is null,
        // back does nothing and the activity stays open.
        if (from.equals("ReviewGoal")) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        } else {
            if (null != data) {
                Intent intent = new Intent(this, GoalSetupOptionalPaymentActivity.class);
                intent.putExtra("response_data", data);
                intent.putExtra("from", "OnBack");
                intent.putExtra("isFromBYO", isFromBYO);
                intent.putExtra("subCategoryName", subCategoryName);
                intent.putExtra("portfolioId", portfolioId);
                intent.putExtra("expectedReturn", expectedReturn);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int viewID = v.getId();
            if (viewID == R.id.ivBack) {
                onBackPressed();
            } else if (viewID == R.id.ivPercMinus) {
                // Logs the percentage as it was before this tap changes it.
                androidx.datastore.preferences.b_2.logMinusClick(
                        "Goals.SetupStepUp",
                        String.valueOf(percentage_investment)
                );

                // A goal ending within 12 months from today cannot take a step-up, so the
                // setup_error sheet is shown and the percentage is left unchanged; the plus branch
                // below applies the same rule.
                if (durationStepup < 12) {
                    if (errorBottomSheetFragment.isAdded()) {
                        return;
                    }
                    errorBottomSheetFragment.setCancelable(true);
                    errorBottomSheetFragment.show(getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                    Bundle args = new Bundle();
                    args.putString("viewType", "only_content");
                    args.putString("content", getResources().getString(R.string.setup_error));
                    args.putString("button_text", getResources().getString(R.string.ok));
                    errorBottomSheetFragment.setArguments(args);
                    return;
                }
                // The step is subtracted only when the result stays at or above zero, for example
                // 7 − 5 = 2; from 2 with a step of 5 the else branch clamps to 0. The header
                // amount is percentage × monthly payment / 100, so 10% of 5000 gives 500.
                if (percentage_investment - difference >= 0) {
                    updateProceedButton();
                    percentage_investment = percentage_investment - difference;
                    tvPerAmount.setText("" + percentage_investment);
                    // set header text
                    tvHeader3.setText(
                            AppUtils.formatDoubleOneDecimal(percentage_investment) +
                                    getResources().getString(R.string.increase_would_be_text) +
                                    AppUtils.formatCurrencyWithDecimals(
                                            "" + (percentage_investment * data.getMonthlyPayment()) / 100
                                    ) +
                                    getResources().getString(R.string.increase_in_monthly_investment_text) + " " + nextYear
                    );
                } else {
                    // Clamps to zero; the header then reports a zero increase.
                    percentage_investment = 0;
                    tvPerAmount.setText("" + percentage_investment);
                    tvHeader3.setText(
                            AppUtils.formatDoubleOneDecimal(percentage_investment) +
                                    getResources().getString(R.string.increase_would_be_text) +
                                    AppUtils.formatCurrencyWithDecimals(
                                            "" + Math.round((percentage_investment * data.getMonthlyPayment()) / 100)
                                    ) +
                                    getResources().getString(R.string.increase_in_monthly_investment_text) + " " + nextYear
                    );
                }
            } else if (viewID == R.id.ivPercPlus) {
                androidx.datastore.preferences.b_2.logPlusClick(
                        "Goals.SetupStepUp",
                        String.valueOf(percentage_investment)
                );

                if (durationStepup < 12) {
                    if (errorBottomSheetFragment.isAdded()) {
                        return;
                    }
                    errorBottomSheetFragment.setCancelable(true);
                    errorBottomSheetFragment.show(getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                    Bundle args = new Bundle();
                    args.putString("viewType", "only_content");
                    args.putString("content", getResources().getString(R.string.setup_error));
                    args.putString("button_text", getResources().getString(R.string.ok));
                    errorBottomSheetFragment.setArguments(args);
                    return;
                }
                // The step is added only while the sum stays strictly under 100, for example 90 +
                // 5 = 95; 95 + 5 equals 100 and falls to the else branch, which sets exactly 100.
                if (percentage_investment + difference < Double.parseDouble("100")) {
                    updateProceedButton();
                    percentage_investment = percentage_investment + difference;
                    tvPerAmount.setText("" + percentage_investment);
                    // set header text
                    tvHeader3.setText(
                            AppUtils.formatDoubleOneDecimal(percentage_investment) +
                                    getResources().getString(R.string.increase_would_be_text) +
                                    AppUtils.formatCurrencyWithDecimals(
                                            "" + (percentage_investment * data.getMonthlyPayment()) / 100
                                    ) +
                                    getResources().getString(R.string.increase_in_monthly_investment_text) + " " + nextYear
                    );
                } else {
                    updateProceedButton();
                    // Clamps to 100, the value at which updateStepUpButtons greys out the plus
                    // icon.
                    percentage_investment = 100.00;
                    tvPerAmount.setText(("" + percentage_investment).replace(".", ""));
                    tvHeader3.setText(
                            AppUtils.formatDoubleOneDecimal(percentage_investment) +
                                    getResources().getString(R.string.increase_would_be_text) +
                                    AppUtils.formatCurrencyWithDecimals(
                                            "" + (percentage_investment * data.getMonthlyPayment()) / 100
                                    ) +
                                    getResources().getString(R.string.increase_in_monthly_investment_text) + " " + nextYear
                    );
                }
            } else if (viewID == R.id.tvProceedWithoutSetup) {
                // Track click event
                MixpanelEvents.trackPageDetails(this, "click proceed", "without  set up", "step up", null, null);

                // Log Firebase analytics event
                Bundle params = new Bundle();
                // Both proceed paths log the same screen name with a different event constant,
                // alongside the Mixpanel call above.
                params.putString(AnalyticsKeys.SCREEN_NAME, "Goals.SetupStepUp");
                AnalyticsLogger.logEventWithBundle(
                        AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_GOAL_SETUP_STEPUP_PROCEED_WITHOUT_STEPUP,
                        params
                );

                // Logic for proceeding
                percentage_investment = 0;

                // With a previously stored non-zero step-up, the targets are recalculated at 0%
                // and the calculate-targets response opens the confirmation sheet. Otherwise code
                // "1" clears the step-up in data and navigates at once.
                if (oldPercentageInvestment != 0) {
                    isOldStepup = true;
                    sendStepUpRequest();
                    return;
                }
                proceedToNextScreen1("1");
            } else if (viewID == R.id.btnProceedSetUp) {
                MixpanelEvents.trackPageDetails(this, "click proceed", "with set up", "step up", null, null);

                // Firebase analytics
                Bundle params = new Bundle();
                params.putString(AnalyticsKeys.SCREEN_NAME, "Goals.SetupStepUp");
                AnalyticsLogger.logEventWithBundle(
                        AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_GOAL_SETUP_STEPUP_PROCEED_WITH_STEPUP,
                        params
                );
                // Only the date part before the first space is passed on; the same split is used
                // wherever the end date is sent or parsed.
                String endDate = data.getEndDate().split(" ")[0];
                // Checks whether the end date, start date, monthly payment and current percentage
                // give an amount too large; when true, the setup_error2 sheet is shown and nothing
                // else happens.
                amountLength = AppUtils.isAmountTooLarge(endDate, data.getStartDate(), data.getMonthlyPayment(), percentage_investment);
                if (amountLength) {
                    if (errorBottomSheetFragment.isAdded()) {
                        return;
                    }
                    errorBottomSheetFragment.setCancelable(true);
                    errorBottomSheetFragment.show(getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                    Bundle args = new Bundle();
                    args.putString("viewType", "only_content");
                    args.putString("content", getResources().getString(R.string.setup_error2));
                    args.putString("button_text", getResources().getString(R.string.ok));
                    errorBottomSheetFragment.setArguments(args);
                    return;
                } else {
                    // A zero percentage is treated like proceeding without a step-up: code "1"
                    // stores a null step-up.
                    if (percentage_investment == 0) {
                        proceedToNextScreen1("1");
                        return;
                    }

                    // An unchanged percentage keeps the stored step-up through code "2" without a
                    // new target. Empty or non-numeric text throws NumberFormatException, which
                    // the outer catch only prints, so the tap then has no effect.
                    if (oldPercentageInvestment == Double.parseDouble(tvPerAmount.getText().toString())) {
                        isOldStepup = true;
                        proceedToNextScreen1("2");
                        return;
                    }
                    // A target string longer than 13 characters shows the target_amount_error
                    // sheet instead of proceeding.
                    if (updatedTargetAmount.length() > 13) {
                        if (bottomSheetFragmentTargetAmountError.isAdded()) {
                            return;
                        }
                        bottomSheetFragmentTargetAmountError.setCancelable(true);
                        bottomSheetFragmentTargetAmountError.show(getSupportFragmentManager(), bottomSheetFragmentTargetAmountError.getTag());
                        Bundle args = new Bundle();
                        args.putString("viewType", "only_content");
                        args.putString("content", getResources().getString(R.string.target_amount_error, "Stepup", "Stepup"));
                        args.putString("button_text", getResources().getString(R.string.ok));
                        bottomSheetFragmentTargetAmountError.setArguments(args);
                        return;
                    } else if (updatedTargetAmount.equals(("" + Double.valueOf(oldTargetAmount).longValue()))) {
                        proceedToNextScreen1("0");
                    } else {
                        // A changed target shows the confirmation sheet with the new amount, and
                        // its OK proceeds with code "0".
                        if (bottomSheetFragment.isAdded()) {
                            return;
                        }
                        bottomSheetFragment = new FilterBottomSheet();
                        bottomSheetFragment.setCancelable(true);
                        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "confirmation");
                        String LastUpdatedMessage = getResources().getString(R.string.new_target_amount_text) + " " + getResources().getString(R.string.rupee_symbol) + AppUtils.formatCurrency(String.valueOf(updatedTargetAmount));
                        bundle.putString("content", LastUpdatedMessage);
                        bundle.putString("button_text", getResources().getString(R.string.ok));
                        bottomSheetFragment.setArguments(bundle);
                        bottomSheetFragment.setActionListener(() -> proceedToNextScreen1("0"));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // nextYear and the extras are set before loadGoalSetupData because it appends nextYear to
        // the header and branches on "from".
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_setup_step_up);
        androidx.datastore.preferences.b_2.logScreenOpen("Goals.SetupStepUp");

        repository = RestRepository.getInstance();
        Calendar calendar = Calendar.getInstance();
        // One year after today, formatted as month and year in the device locale.
        calendar.add(Calendar.YEAR, 1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
        nextYear = dateFormat.format(calendar.getTime());
        if (null != getIntent() && getIntent().hasExtra("from"))
            from = getIntent().getStringExtra("from");
        if (null != getIntent() && getIntent().hasExtra("isFromBYO")) {
            isFromBYO = getIntent().getBooleanExtra("isFromBYO", false);
        }
        if (null != getIntent() && getIntent().hasExtra("subCategoryName")) {
            subCategoryName = getIntent().getStringExtra("subCategoryName");
        }
        if (null != getIntent() && getIntent().hasExtra("portfolioId")) {
            portfolioId = getIntent().getStringExtra("portfolioId");
        }
        if (null != getIntent() && getIntent().hasExtra("expectedReturn")) {
            expectedReturn = getIntent().getStringExtra("expectedReturn");
        }
        try {
            ivBack = findViewById(R.id.ivBack);
            ivPercMinus = findViewById(R.id.ivPercMinus);
            ivPercPlus = findViewById(R.id.ivPercPlus);
            tvHeader5 = findViewById(R.id.tvHeader5);
            tvProceedWithoutSetup = findViewById(R.id.tvProceedWithoutSetup);
            tvPerAmount = findViewById(R.id.tvPerAmount);
            tvHeader3 = findViewById(R.id.tvHeader3);
            tvHeader4 = findViewById(R.id.tvHeader4);
            btnProceedSetUp = findViewById(R.id.btnProceedSetUp);
            common_header = findViewById(R.id.common_header);
            card_bottom = findViewById(R.id.card_bottom);

            // Placeholder text; loadGoalSetupData replaces it with the stored step-up or "0".
            tvPerAmount.setText(("" + percentage_investment));
            // Runs after every findViewById because it writes to card_bottom, tvHeader3,
            // tvHeader4, tvHeader5 and tvPerAmount.
            loadGoalSetupData();
            common_header.setText(getResources().getString(R.string.step_up1));

            updateProceedButton();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Created in its own try, so a failure leaves the field null and tvHeader5 then gets a
            // null listener.
            onSingleClickListener = new GoalSetupStepUpClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setup listeners
        ivBack.setOnClickListener(this);
        ivPercMinus.setOnClickListener(this);
        ivPercPlus.setOnClickListener(this);
        btnProceedSetUp.setOnClickListener(this);
        tvProceedWithoutSetup.setOnClickListener(this);
        tvHeader5.setOnClickListener(onSingleClickListener);

        // Added after loadGoalSetupData has set the initial text, so setting that text does not
        // fire the watcher.
        tvPerAmount.addTextChangedListener(new PercentageTextWatcher(this));
        // Applies the same limits as updateStepUpButtons to the percentage loaded from data, so a
        // stored 100% starts with plus disabled and a zero starts with minus disabled.
        if (percentage_investment == 100.00) {
            ivPercPlus.setClickable(false);
            ivPercPlus.setImageResource(R.drawable.ic_plus_gray);
        } else {
            ivPercPlus.setClickable(true);
            ivPercPlus.setImageResource(R.drawable.ic_plus_green);
        }
        if (percentage_investment <= 0.00) {
            ivPercMinus.setClickable(false);
            ivPercMinus.setImageResource(R.drawable.ic_minus_gray);
        } else {
            ivPercMinus.setClickable(true);
            ivPercMinus.setImageResource(R.drawable.ic_minus_red);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the screen-open log in onCreate.
        androidx.datastore.preferences.b_2.logScreenExit("Goals.SetupStepUp");
    }

    /**
     * Builds a GoalSummary that asks only for "target_value" and sends it to the calculate-targets
     * call with this activity as the callback. Fields whose source in data is null are left unset.
     */
    public final void sendStepUpRequest() {
        JsonObject wrapper;

        try {
            JsonArray outputValuesArray = new JsonArray();
            outputValuesArray.add("target_value");

            GoalSummary goalSummary = new GoalSummary();

            if (null != data.getEndDate())
                goalSummary.setEndDate(data.getEndDate().split(" ")[0]);
            if (null != data.getGoalCategory())
                goalSummary.setGoalCategory(data.getGoalCategory());
            // The monthly payment is truncated to a whole number, for example 5000.75 becomes
            // 5000.
            if (null != data.getMonthlyPayment())
                goalSummary.setMonthlyPayment(data.getMonthlyPayment().longValue());
            if (data.getRiskObject() != null
                    && data.getRiskObject().size() > 0
                    && data.getRiskObject().get(0).getRiskObjectPortfolio() != null
                    && data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
                // The first risk object's average return is converted from a percentage to a
                // fraction, for example 12.0 becomes 0.12.
                goalSummary.setReturnRate(data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() / 100.0);
            }
            // The current percentage is sent as it stands, so the "proceed without" path sends 0.
            goalSummary.setStepUp(percentage_investment);
            // Outside the review flow, a one-time payment is sent only when its whole-number value
            // is non-zero; from the review screen it is sent whenever present, even as zero,
            // together with the start date.
            if (null != data.getOneTimePayment() && Double.valueOf(data.getOneTimePayment()).longValue() != 0)
                goalSummary.setOneTimePayment(Double.valueOf(data.getOneTimePayment()).longValue());
            if (from.equals("ReviewGoal")) {
                if (null != data.getStartDate())
                    goalSummary.setStartDate(data.getStartDate().split(" ")[0]);
                if (null != data.getOneTimePayment())
                    goalSummary.setOneTimePayment(Double.valueOf(data.getOneTimePayment()).longValue());
            }
            goalSummary.setTimeZone(AppDateUtils.getDeviceTimeZoneId());
            goalSummary.setOutputValues(outputValuesArray);

            // Gson turns the summary's fields into a JSON object tree for the request body.
            wrapper = (JsonObject) new Gson().toJsonTree(goalSummary);

        } catch (Exception e) {
            // On any exception the helper's returned JsonObject becomes the body, so wrapper is
            // always assigned and the request is still sent.
            wrapper = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        repository.calculateTargets(this, wrapper);
    }

    /**
     * Maps the string code to an action on data: "0" stores the current percentage, the new target
     * parsed from updatedTargetAmount and tv_without_stepup. "2" restores the old percentage, and
     * "1" clears the step-up to null. Any other code leaves data untouched but still navigates.
     */
    public final void proceedToNextScreen1(String screenCode) {
        try {
            int intScreenCode;
            switch (screenCode) {
                case "0":
                    intScreenCode = 0;
                    break;
                case "1":
                    intScreenCode = 2;
                    break;
                case "2":
                    intScreenCode = 1;
                    break;
                default:
                    intScreenCode = -1;
                    break;
            }
            switch (intScreenCode) {
                case 0:
                    data.setStepup(percentage_investment);
                    // A non-numeric updatedTargetAmount throws here, and the catch then skips
                    // navigation.
                    data.setTargetValue(Double.parseDouble(updatedTargetAmount));
                    data.setTvWithoutStepup(tv_without_stepup);
                    break;
                case 1:
                    data.setStepup(oldPercentageInvestment);
                    break;
                case 2:
                    data.setStepup(null);
                    break;
            }


            // From the review screen data goes back as a RESULT_OK result; otherwise the review
            // screen is started with isFromBYO as well. In both cases this activity finishes, and
            // with null data nothing happens.
            if (from.equals("ReviewGoal")) {
                if (null != data) {
                    Intent intent = new Intent();
                    intent.putExtra("response_data", data);
                    intent.putExtra("screen", "");
                    intent.putExtra("subCategoryName", subCategoryName);
                    intent.putExtra("portfolioId", portfolioId);
                    intent.putExtra("expectedReturn", expectedReturn);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                if (data != null) {
                    Intent intent = new Intent(this, GoalSetupReviewGoalActivity.class)
                            .putExtra("response_data", data)
                            .putExtra("screen", "")
                            .putExtra("subCategoryName", subCategoryName)
                            .putExtra("portfolioId", portfolioId)
                            .putExtra("expectedReturn", expectedReturn)
                            .putExtra("isFromBYO", isFromBYO);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The proceed button is enabled only when the text is not blank and parses to a value above 0
     * and at most 100. "0" and "101" disable it and "12.5" enables it, while non-numeric text
     * throws and leaves the previous state. The proceed-without link is enabled in every case.
     */
    public final void updateProceedButton() {
        try {
            if (!tvPerAmount.getText().toString().trim().equals("") && !(Double.parseDouble(tvPerAmount.getText().toString()) <= 0) && !(Double.parseDouble(tvPerAmount.getText().toString()) > 100)) {
                btnProceedSetUp.setBackgroundTintList(ColorUtils.getColorStateList(getApplicationContext(), R.color.bg_0461E5));
                btnProceedSetUp.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                btnProceedSetUp.setEnabled(true);
                btnProceedSetUp.setClickable(true);
            } else {
                AppUtils.disableTextView(this, btnProceedSetUp);
                btnProceedSetUp.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                btnProceedSetUp.setEnabled(false);
                btnProceedSetUp.setClickable(false);
            }
            tvProceedWithoutSetup.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_0461E5));
            tvProceedWithoutSetup.setEnabled(true);
            tvProceedWithoutSetup.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads Goal Setup Data into the UI
     */
    public final void loadGoalSetupData() {
        try {
            JsonObject wrapper;
            try {
                // Asks the slider endpoint for the "percentage" component; its value arrives as
                // the plus and minus step in onError2.
                ComponentRequest slider = new ComponentRequest();
                slider.setComponent("percentage");
                wrapper = (JsonObject) new Gson().toJsonTree(slider);
            } catch (Exception e) {
                e.printStackTrace();
                // If serialisation fails, an empty JSON object is sent so the slider request is
                // still made.
                wrapper = new JsonObject();
            }
            repository.getSlider(GoalSetupStepUpActivity.this, wrapper);
            // Read after the slider request is sent. With no extra, data is null and the inner and
            // outer catches swallow the resulting exceptions.
            data = (GoalSetupData) getIntent().getSerializableExtra("response_data");
            try {
                if (data.getTargetValue() != null) {
                    // Both amounts start from the same target string, so the difference is zero
                    // and the savings card starts hidden.
                    updatedTargetAmount = (data.getTargetValue() + "");
                    oldTargetAmount = (data.getTargetValue() + "");
                }
                Double calculatedValueTarget = calculateTargetDifference(data.getTargetValue(), updatedTargetAmount);

                if (calculatedValueTarget <= 0) {
                    card_bottom.setVisibility(View.GONE);
                } else {
                    card_bottom.setVisibility(View.VISIBLE);
                    String savingsMessage = formatSavingsMessage(
                            updatedTargetAmount,
                            data.getTargetValue(),
                            data.getEndDate()
                    );
                    tvHeader4.setText(savingsMessage);
                }
                if (data.getStartDate() != null) {
                    // The start date is expected as "yyyy-MM-dd" followed by a time; its three
                    // dash-separated parts are passed in order to build the ordinal form shown as
                    // the step-up start.
                    String[] date = data.getStartDate().split(" ");

                    String startDate = date[0];
                    stepup_start_date = DateUtils.formatDateWithOrdinalSuffix(Integer.parseInt(startDate.split("-")[0]),
                            Integer.parseInt(startDate.split("-")[1]),
                            Integer.parseInt(startDate.split("-")[2]));
                } else {
                    // Without a start date, today is used in "dd MMM yyyy", the same pattern
                    // parsed back below.
                    stepup_start_date = DateUtils.formatCurrentDate("dd MMM yyyy");
                }
                if (data.getEndDate() != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    Date date1 = formatter.parse(AppUtils.convertDateFormat(data.getEndDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy"));
                    // The ordinal suffixes are stripped so the start date can be parsed as "dd MMM
                    // yyyy" and compared with the end date in "dd-MM-yyyy".
                    Date date2 = formatter.parse(AppUtils.convertDateFormat(stepup_start_date.replace("th", "").replace("nd", "").replace("rd", "").replace("st", "").replace("st", ""), "dd MMM yyyy", "dd-MM-yyyy"));
                    String targetDate = data.getEndDate().split(" ")[0];
                    target_date_stepup = DateUtils.formatMonthYearFromDay(Integer.parseInt(targetDate.split("-")[0]), Integer.parseInt(targetDate.split("-")[1]), Integer.parseInt(targetDate.split("-")[2]));

                    endDatePass = data.getEndDate().split(" ")[0];
                    // Whole years by integer division, so 30 months gives 2 and 11 months gives 0.
                    duration = (AppUtils.monthsBetween(date1, date2) / 12);
                    // Counts months from today rather than from the start date; a count under 12
                    // disables the percentage field, and the plus and minus handlers show
                    // setup_error.
                    durationStepup = AppUtils.getMonthsBetween(AppUtils.getTodayDate(), data.getEndDate().split(" ")[0]);
                    // Uses the singular "year" when the duration is 0 or 1.
                    if (duration <= 1) {
                        tvHeader5.setText("See how much your SIP will be for next " + duration + " year");
                    } else {
                        tvHeader5.setText("See how much your SIP will be for next " + duration + " years");
                    }
                    if (durationStepup < 12) {
                        tvPerAmount.setEnabled(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The three branches load the same values: a stored step-up fills the field in
            // formatCurrency form and sets both the current and the old percentage, and no step-up
            // means "0" and 0.0. Each then writes the monthly-increase header.
            if (from.equals("ReviewGoal")) {
                if (data.getStepup() != null) {
                    tvPerAmount.setText(AppUtils.formatCurrency(String.valueOf(data.getStepup())));
                    percentage_investment = Double.parseDouble(String.valueOf(data.getStepup()));
                    oldPercentageInvestment = Double.parseDouble(String.valueOf(data.getStepup()));
                } else {
                    tvPerAmount.setText(("0"));
                    percentage_investment = 0.00;
                    oldPercentageInvestment = 0.00;
                }
                String comeMonthlySip = AppUtils.formatDoubleOneDecimal(percentage_investment)
                        + getResources().getString(R.string.increase_would_be_text)
                        + AppUtils.formatCurrencyWithDecimals("" + (percentage_investment * data.getMonthlyPayment()) / 100)
                        + getResources().getString(R.string.increase_in_monthly_investment_text)
                        + " " + nextYear;
                tvHeader3.setText(comeMonthlySip);
            } else if (from.equals("OnBack")) {
                if (data.getStepup() != null) {
                    tvPerAmount.setText(AppUtils.formatCurrency(String.valueOf(data.getStepup())));
                    percentage_investment = Double.parseDouble(String.valueOf(data.getStepup()));
                    oldPercentageInvestment = Double.parseDouble(String.valueOf(data.getStepup()));

                } else {
                    tvPerAmount.setText(("0"));
                    percentage_investment = 0.00;
                    oldPercentageInvestment = 0.00;
                }
                String comeMonthlySip = AppUtils.formatDoubleOneDecimal(
                        percentage_investment) +
                        getResources().getString(R.string.increase_would_be_text) +
                        AppUtils.formatCurrencyWithDecimals("" + (percentage_investment * data.getMonthlyPayment()) / 100) +
                        getResources().getString(R.string.increase_in_monthly_investment_text) + " "
                        + nextYear;
                tvHeader3.setText(comeMonthlySip);
            } else {
                if (data.getStepup() != null) {
                    tvPerAmount.setText(AppUtils.formatCurrency(String.valueOf(data.getStepup())));
                    percentage_investment = Double.parseDouble(String.valueOf(data.getStepup()));
                    oldPercentageInvestment = Double.parseDouble(String.valueOf(data.getStepup()));
                } else {
                    tvPerAmount.setText(("0"));
                    percentage_investment = 0.00;
                    oldPercentageInvestment = 0.00;
                }

                String comeMonthlySip = AppUtils.formatDoubleOneDecimal(percentage_investment) + getResources().getString(R.string.increase_would_be_text) + AppUtils.formatCurrencyWithDecimals("" + (percentage_investment * data.getMonthlyPayment()) / 100) + getResources().getString(R.string.increase_in_monthly_investment_text) + " " +
                        nextYear;
                tvHeader3.setText(comeMonthlySip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the extra-savings text from the gap between the new and original targets. A negative
     * gap becomes its whole-number absolute value, since longValue drops the fraction, and a zero
     * percentage forces 0. The end date is converted from "yyyy-MM-dd" to "MMM yyyy", and the
     * rupee-prefixed amount and the date fill the you_could_save_additional string.
     */
    public final String formatSavingsMessage(
            String updatedTargetAmount,
            Double originalTargetAmount,
            String targetDateStr
    ) {
        BigDecimal updated = new BigDecimal(updatedTargetAmount);
        BigDecimal original = new BigDecimal(originalTargetAmount);
        BigDecimal newAmount = updated.subtract(original);
        if (newAmount.longValue() < 0) {
            newAmount = BigDecimal.valueOf(Math.abs(newAmount.longValue()));
        }
        if (percentage_investment == 0.00) {
            newAmount = BigDecimal.valueOf(0.0);
        }
        String formattedDate = AppUtils.convertDateFormat(
                targetDateStr.split(" ")[0], "yyyy-MM-dd", "MMM yyyy");

        String formattedAmount;
        // Amounts up to 999 are shown in plain form, for example 250 becomes "250.00".
        if (newAmount.doubleValue() <= 999.0) {
            formattedAmount = new DecimalFormat("##.00").format(newAmount);
        } else {
            // Compact notation with thousand-based suffixes
            String[] suffixes = {"", "K", "M", "B", "T", "P", "E"};
            // The exponent is the number of thousands groups. For example 250000 gives log10 ≈
            // 5.40 / 3 = 1, so "250.00 K", and 1500000 gives 2, so "1.50 M".
            int exponent = (int) (Math.log10(newAmount.doubleValue()) / Math.log10(1000.0));
            // Above 6 the amount is scaled by 1000^6 and labelled with the last suffix, since the
            // array ends at index 6.
            if (exponent > 6) {
                formattedAmount = new DecimalFormat("#,##0.00").format(newAmount.doubleValue() / Math.pow(1000.0, 6.0)) + " E";
            } else {
                formattedAmount = new DecimalFormat("#,##0.00").format(newAmount.doubleValue() / Math.pow(1000.0, exponent)) + " " + suffixes[exponent];
            }
        }

        return getString(R.string.you_could_save_additional, "₹" + formattedAmount, formattedDate);

    }

    /**
     * Parses the new target and subtracts the original, for example "1250000" − 1000000.0 =
     * 250000.0; a zero percentage returns 0.0. A null original target throws on unboxing, which
     * the callers' catch blocks absorb.
     */
    public final Double calculateTargetDifference(Double originalTarget, String updatedTargetAmount) {
        Double updated = Double.parseDouble(updatedTargetAmount);
        Double difference = updated - originalTarget;
        if (percentage_investment == 0.00) {
            difference = 0.00;
        }
        return difference;
    }
}
