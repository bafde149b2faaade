/*
 * Shows the monthly investment amount for a savings goal and lets the user change it, asking the
 * backend to recalculate the goal's target value whenever it changes. onCreate reads the goal
 * name, target amount, date, category and starting amount from the launching Intent, fills the
 * screen and requests the plus/minus step size from the slider endpoint. Plus/minus taps, manual
 * typing and the one-time-payment link each send a GoalSummary to calculateTargets. Both endpoints
 * answer through onError2, which updates the target figures, shows limit sheets or moves to the
 * next screen. The apiCall flag stops a second request or navigation while one is pending.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity;
import com.talvaren.android.activity.goal.create_goal_one_time_payment.GoalSetupOneTimePaymentActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.parsing_pojoUtility.ComponentRequest;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.callback4.ActionListener;
import compat.ColorUtils;
import goal.GoalCalculateResponse;
import goal2.GoalSummary;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import response2.ResponseData;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view on the screen and as the ApiCallback for the
 * slider and calculate-targets requests, so all replies return to this instance on onError2 or
 * onComplete.
 */
public class GoalSetupInvestmentActivity extends BaseActivity implements View.OnClickListener, ApiCallback {
    private AppCompatImageView ivPlus;
    private AppCompatImageView ivMinus;
    private AppCompatImageView ivBack;
    private AppCompatImageView ivAlert;
    AppCompatTextView retire_goal;
    AppCompatTextView target_date_v;
    AppCompatTextView target_v;
    AppCompatTextView edit1;
    AppCompatTextView edit2;
    AppCompatTextView edit3;
    String expectedReturn;

    String amount;
    AppCompatEditText tvAmount;
    AppCompatTextView tvReadMore;
    private MaterialButton btnSeeMonthlyPayment;
    AppCompatTextView tvSeeMyMonthlyPayment;
    AppCompatTextView tvInvestDesc;
    AppCompatTextView tvStatus;
    AppCompatTextView tvAlert;

    /**
     * The amount the plus/minus steps work from; onCreate sets it from the Intent and the
     * TextWatcher overwrites it on each edit, so it normally matches the number shown in tvAmount.
     */
    private double investment_of_amount = 0d;
    private double response_investment_of_amount = 0d;

    /**
     * target_amount holds the latest target from the server and changes after each recalculation,
     * while old_target_amount keeps the value the screen opened with as the baseline for the
     * increased/decreased status; date keeps the raw yyyy-MM-dd form for requests and Intents, and
     * target_date is only the display form.
     */
    String name_your_goal, target_amount, target_date, date, categoryId, old_target_amount;
    ArrayList<Object> data2 = new ArrayList<>();
    FrameLayout progressBar;
    String goalID = "";
    /**
     * Step size for the plus and minus buttons, filled from the v1/slider/ response; it stays 0
     * until that reply arrives, so an early tap changes nothing.
     */
    int difference = 0;
    /**
     * Gate that lets only one calculate request or forward navigation run at a time; request
     * methods set it to false and the response handlers set it back to true.
     */
    boolean apiCall = true;
    private RestRepository repository;
    Double tv_without_stepup;
    /**
     * Tells onError2 which request a calculate-targets reply answers: true for the
     * one-time-payment quote, false for a target-value recalculation triggered by the amount.
     */
    boolean clickOneTime = false;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    String StartDate;
    String StepUp;
    Double AverageReturn;
    Double OneTimeAmount;
    /**
     * Serializable goal snapshot received from the setup screen; when present it is updated with
     * the current target and amount and sent back whenever the user edits or goes back.
     */
    GoalSetupData stored_data;
    boolean isFromBYO = false;
    String portfolioId = "";
    String subCategoryName;
    String screen = "";
    String from = "";

    /**
     * Holds the debounced text subscription so onDestroy can dispose it and stop events reaching a
     * finished activity.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * A separate sheet instance for each error type, so each isShowing check only blocks
     * re-showing that same message and not the others.
     */
    FilterBottomSheet oneTimePaymentErrorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet targetValueErrorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet errorBottomSheetFragment = new FilterBottomSheet();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_setup_investment);
        b_2.logScreenOpen("Goals.GoalSetupInvestment");
        // The shared repository sends both the slider and the calculate requests, with this
        // activity passed as the callback for the results.
        repository = RestRepository.getInstance();

        if (getIntent() != null && getIntent().hasExtra("portfolioId")) {
            portfolioId = getIntent().getStringExtra("portfolioId");
        }
        tvReadMore = findViewById(R.id.tvReadMore);
        retire_goal = findViewById(R.id.retire_goal);
        target_date_v = findViewById(R.id.target_date_v);
        target_v = findViewById(R.id.target_v);
        edit1 = findViewById(R.id.edit1);
        edit2 = findViewById(R.id.edit2);
        edit3 = findViewById(R.id.edit3);
        tvInvestDesc = findViewById(R.id.tvInvestDesc);
        ivPlus = findViewById(R.id.ivPlus);
        ivMinus = findViewById(R.id.ivMinus);
        ivBack = findViewById(R.id.ivBack);
        tvAmount = findViewById(R.id.tvAmount);
        btnSeeMonthlyPayment = findViewById(R.id.btnSeeMonthlyPayment);
        tvSeeMyMonthlyPayment = findViewById(R.id.tvSeeMyMonthlyPayment);
        tvStatus = findViewById(R.id.tvStatus);
        tvAlert = findViewById(R.id.tvAlert);
        ivAlert = findViewById(R.id.ivAlert);
        progressBar = findViewById(R.id.progress_overlay);
        tvInvestDesc.setText(getResources().getString(R.string.we_recommend_investment_of));

        try {

            // Only present when the setup screen passed a snapshot; without it the edit and back
            // paths skip every stored_data update.
            if (getIntent().hasExtra("stored_data")) {
                stored_data = (GoalSetupData) getIntent().getSerializableExtra("stored_data");
            }
            if (getIntent().hasExtra("subCategoryName")) {
                subCategoryName = getIntent().getStringExtra("subCategoryName");
            }
            // The expected return is read only for the focused-portfolio flow; every later request
            // and Intent includes it only under the same subCategoryName check.
            if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow") && getIntent().hasExtra("expectedReturn")) {
                expectedReturn = getIntent().getStringExtra("expectedReturn");
            }

            // Asks for the step size of the goal_monthly_payment slider; the reply sets difference
            // in onError2.
            ComponentRequest componentRequest1 = new ComponentRequest();
            componentRequest1.setComponent("goal_monthly_payment");
            JsonObject hash1 = (JsonObject) new Gson().toJsonTree(componentRequest1);
            repository.getSlider(this, hash1);

            if (getIntent().hasExtra("From")) {

                // Only the edit-review flow reads its values here; any other "From" leaves the fields unset
                if (getIntent().getStringExtra("From").equals("EditReviewGoal")) {

                    // Recorded only for the edit-review flow; the investment-options click also
                    // tests for the "From" extra itself to pick navigateToInvestmentMixDirect.
                    from = getIntent().getStringExtra("From");

                    // Coming from the one-time-payment screen shows the investment-options button;
                    // any other screen value shows the link that asks for a one-time quote.
                    if (getIntent() != null && getIntent().hasExtra("screen")) {
                        screen = getIntent().getStringExtra("screen");
                        if (screen.equals("OneTimePayment")) {
                            btnSeeMonthlyPayment.setVisibility(View.VISIBLE);
                        } else {
                            tvSeeMyMonthlyPayment.setVisibility(View.VISIBLE);
                        }
                    }
                    if (getIntent() != null && getIntent().hasExtra("StartDate")) {
                        StartDate = getIntent().getStringExtra("StartDate");
                    }
                    if (getIntent() != null && getIntent().hasExtra("StepUp")) {
                        StepUp = getIntent().getStringExtra("StepUp");
                    }
                    if (getIntent() != null && getIntent().hasExtra("AverageReturn")) {
                        AverageReturn = getIntent().getDoubleExtra("AverageReturn", 0d);
                    }
                    if (getIntent() != null && getIntent().hasExtra("OneTimeAmount")) {
                        OneTimeAmount = getIntent().getDoubleExtra("OneTimeAmount", 0d);
                    }
                    if (getIntent() != null && getIntent().hasExtra("response_data")) {
                        // The previous screen's result JSON supplies the starting amount, and
                        // monthly_payment wins when both keys are present; String.valueOf keeps
                        // the JSON's own text, so a value like 4500.0 stays "4500.0".
                        JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("response_data"));
                        if (jsonObject.has("monthly_payment")) {
                            amount = String.valueOf(jsonObject.get("monthly_payment"));
                        } else if (jsonObject.has("one_time_payment")) {
                            amount = String.valueOf(jsonObject.get("one_time_payment"));
                        }
                    }
                    if (getIntent() != null && getIntent().hasExtra("GoalName")) {
                        name_your_goal = getIntent().getStringExtra("GoalName");
                    }
                    if (getIntent() != null && getIntent().hasExtra("TargetAmount")) {
                        target_amount = getIntent().getStringExtra("TargetAmount");
                        old_target_amount = getIntent().getStringExtra("TargetAmount");
                    }
                    if (getIntent() != null && getIntent().hasExtra("tv_without_stepup")) {
                        tv_without_stepup = getIntent().getDoubleExtra("tv_without_stepup", 0d);
                    }
                    if (getIntent() != null && getIntent().hasExtra("CategoryId")) {
                        categoryId = getIntent().getStringExtra("CategoryId");
                    }
                    if (getIntent() != null && getIntent().hasExtra("goalId")) {
                        goalID = getIntent().getStringExtra("goalId");
                    }
                    if (getIntent() != null && getIntent().hasExtra("TargetDate")) {
                        // Converts yyyy-MM-dd into the dd MMM, yyyy form for display only; the
                        // unconverted string is kept in date because requests and Intents need the
                        // original format.
                        target_date = AppUtils.convertDateFormat(getIntent().getStringExtra("TargetDate"), "yyyy-MM-dd", "dd MMM, yyyy");
                        date = getIntent().getStringExtra("TargetDate");
                    }

                    // Both amount fields start from the same parsed value; if no amount was found,
                    // parsing throws and the catch below leaves the fields at 0.
                    investment_of_amount = Double.parseDouble(amount);
                    response_investment_of_amount = Double.parseDouble(amount);

                }
            } else {

                JSONObject monthly_or_onetime = new JSONObject();

                if (getIntent() != null) {

                    // The amount comes from response_data first and otherwise from a double
                    // monthly_payment extra, which is cut to a whole number; for example 4999.9
                    // becomes the string "4999".
                    if (getIntent().hasExtra("response_data")) {
                        JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("response_data"));
                        if (jsonObject.has("monthly_payment")) {
                            amount = String.valueOf(jsonObject.get("monthly_payment"));
                        } else if (jsonObject.has("one_time_payment")) {
                            amount = String.valueOf(jsonObject.get("one_time_payment"));
                        }
                    } else if (getIntent().hasExtra("monthly_payment")) {
                        amount = new Double(getIntent().getDoubleExtra("monthly_payment", 0d)).longValue() + "";
                    }

                    if (getIntent() != null && getIntent().hasExtra("goalId")) {
                        goalID = getIntent().getStringExtra("goalId");
                    }

                    if (getIntent() != null && getIntent().hasExtra("screen")) {
                        screen = getIntent().getStringExtra("screen");
                        if (screen.equals("OneTimePayment")) {
                            btnSeeMonthlyPayment.setVisibility(View.VISIBLE);
                        } else {
                            tvSeeMyMonthlyPayment.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (getIntent() != null && getIntent().hasExtra("GoalName")) {
                    name_your_goal = getIntent().getStringExtra("GoalName");
                }
                if (getIntent() != null && getIntent().hasExtra("TargetAmount")) {
                    target_amount = getIntent().getStringExtra("TargetAmount");
                    old_target_amount = getIntent().getStringExtra("TargetAmount");
                }
                if (getIntent() != null && getIntent().hasExtra("tv_without_stepup")) {
                    tv_without_stepup = getIntent().getDoubleExtra("tv_without_stepup", 0d);
                }
                if (getIntent() != null && getIntent().hasExtra("CategoryId")) {
                    categoryId = getIntent().getStringExtra("CategoryId");
                }
                if (getIntent() != null && getIntent().hasExtra("TargetDate")) {
                    target_date = AppUtils.convertDateFormat(getIntent().getStringExtra("TargetDate"), "yyyy-MM-dd", "dd MMM, yyyy");
                    date = getIntent().getStringExtra("TargetDate");
                }

                investment_of_amount = Double.parseDouble(amount);
                response_investment_of_amount = Double.parseDouble(amount);

                // 99999999 is the largest 8-digit amount, the same ceiling the TextWatcher
                // enforces, so the plus button is greyed out and disabled once the amount reaches
                // it.
                if (investment_of_amount == 99999999) {
                    ivPlus.setClickable(false);
                    ivPlus.setImageResource(R.drawable.ic_plus_gray);
                } else {
                    ivPlus.setClickable(true);
                    ivPlus.setImageResource(R.drawable.ic_plus_green);
                }

                // At or below the minimum the minus button is greyed out so the amount cannot be
                // stepped lower from here.
                if (investment_of_amount <= AppUtils.MINIMUM_VALIDATION) {
                    ivMinus.setClickable(false);
                    ivMinus.setImageResource(R.drawable.ic_minus_gray);
                } else {
                    ivMinus.setClickable(true);
                    ivMinus.setImageResource(R.drawable.ic_minus_red);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvReadMore.setOnClickListener(this);
        btnSeeMonthlyPayment.setOnClickListener(this);
        tvSeeMyMonthlyPayment.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        ivMinus.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        edit1.setOnClickListener(this);
        edit2.setOnClickListener(this);
        edit3.setOnClickListener(this);

        // Fills the summary texts first; any exception stops only this block, and the listeners
        // were already attached above.
        try {
            retire_goal.setText(name_your_goal);
            target_date_v.setText(target_date);
            target_v.setText("\u20b9" + AppUtils.formatCurrency(target_amount));

            // An amount longer than 8 characters, for example "123456789" or "1234567.5", locks
            // the screen: plus, minus and typing are disabled, an alert is shown, and only the
            // one-time-payment link stays usable.
            if (amount.length() > 8) {
                AppUtils.disableTextView(this, btnSeeMonthlyPayment);
                btnSeeMonthlyPayment.setTextColor(getResources().getColor(R.color.text_FFFFFF));
                ivPlus.setClickable(false);
                ivPlus.setImageResource(R.drawable.ic_plus_gray);
                ivMinus.setClickable(false);
                ivMinus.setImageResource(R.drawable.ic_minus_gray);
                tvAmount.setClickable(false);
                tvAmount.setEnabled(false);
                tvAmount.setText("\u20b9" + AppUtils.formatCurrency(String.valueOf(amount)));
                tvAmount.setInputType(InputType.TYPE_NULL);
                ivAlert.setVisibility(View.VISIBLE);
                tvAlert.setVisibility(View.VISIBLE);
                String top_string = getApplicationContext().getResources().getString(R.string.target_amount_error, "Monthly payment", "Monthly payment");
                tvAlert.setText(top_string);
                tvSeeMyMonthlyPayment.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_0461E5));
                tvSeeMyMonthlyPayment.setEnabled(true);
                tvSeeMyMonthlyPayment.setClickable(true);
            } else {
                // Repeats the bounds check for every entry flow, because the edit-review branch
                // above does not set the plus/minus states.
                if (Double.parseDouble(amount) == 99999999) {
                    ivPlus.setClickable(false);
                    ivPlus.setImageResource(R.drawable.ic_plus_gray);
                } else {
                    ivPlus.setClickable(true);
                    ivPlus.setImageResource(R.drawable.ic_plus_green);
                }

                // An empty amount after removing commas and the rupee sign also disables minus;
                // the empty test comes first, so parseDouble is never called on an empty string.
                if (amount.trim().replace(",", "").replace("\u20b9", "").equals("") || Double.parseDouble(amount) <= AppUtils.MINIMUM_VALIDATION) {

                    ivMinus.setClickable(false);
                    ivMinus.setImageResource(R.drawable.ic_minus_gray);
                } else {
                    ivMinus.setClickable(true);
                    ivMinus.setImageResource(R.drawable.ic_minus_red);
                }
                // The limit counts every character in the field, so the rupee sign and the digit
                // separators are included along with the digits.
                tvAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

                tvAmount.setText("\u20b9" + AppUtils.formatCurrency(String.valueOf(amount)));
                tvAmount.setClickable(true);
                updateMonthlyPaymentButtons();
            }
            // Set after either branch, so the button label is the same in both the locked and the
            // editable state.
            btnSeeMonthlyPayment.setText(getString(R.string.see_investment_options));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Debounced amount changes are handled by the observer
        disposable.add(
                RxTextView.textChangeEvents(tvAmount).skipInitialValue()
                        .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new InvestmentAmountObserver(this))
        );
        // Reformats typed input on every change: the commas and rupee sign are removed, the value
        // is cut to 8 digits, stored as investment_of_amount and written back as formatted
        // currency.
        tvAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The listener removes itself before calling setText, because setText would
                    // otherwise call afterTextChanged again and loop without end.
                    tvAmount.removeTextChangedListener(this);
                    if (!s.toString().trim().replace(",", "").replace("\u20b9", "").equals("")) {
                        String value = s.toString();
                        if (value.contains(",")) {
                            value = value.replaceAll(",", "");
                        }
                        if (value.contains("\u20b9")) {
                            value = value.replaceAll("\u20b9", "");
                        }
                        // Keeps at most 8 characters, so pasting "1234567890" leaves "12345678"
                        // and the amount can never pass 99999999.
                        if (value.length() > 8) {
                            value = value.substring(0, 8);
                        }
                        // Updated here on every keystroke, so the plus/minus steps always start
                        // from what the user typed rather than from the last server value.
                        investment_of_amount = Double.parseDouble(value.trim().replace(",", "").replace("\u20b9", ""));
                        tvAmount.setText("\u20b9" + AppUtils.formatCurrency(value));
                    }

                    // Moves the cursor to the end, since setText would otherwise leave it at the
                    // start of the reformatted text.
                    tvAmount.setSelection(tvAmount.getText().length());
                    tvAmount.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The listener is added back in the catch as well, so an unparsable entry does
                    // not turn off formatting for the rest of the screen.
                    tvAmount.addTextChangedListener(this);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tvReadMore:
                    MixpanelEvents.trackSectionStatus(this, "read more", "GoalSetupInvestmentActivity", true);

                    // The sheet is shown before its arguments are set; this works only because a
                    // dialog fragment reads its arguments after show returns.
                    if (bottomSheetFragment.isShowing()) {
                        return;
                    }
                    bottomSheetFragment.setCancelable(true);
                    bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getSheetTag());
                    Bundle args = new Bundle();
                    args.putString("viewType", "only_content");
                    args.putString("content", getResources().getString(R.string.goal_setup_terms));
                    args.putString("button_text", getResources().getString(R.string.ok));
                    bottomSheetFragment.setArguments(args);
                    break;
                case R.id.btnSeeMonthlyPayment:
                    MixpanelEvents.trackPageDetails(this, "investment options", getClass().getSimpleName(), "monthly", null, null);
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.goalSetUpInvestment");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_VIEW_INVESTMENT_OPTIONS_CLICK, bundle);
                    // Clears clickOneTime so that any later calculate reply is treated as a
                    // target-value update, not a one-time quote.
                    if (apiCall) {
                        clickOneTime = false;
                        // The edit-review flow and goals that already have an id use the direct
                        // variant, which does not clear apiCall; new goals use
                        // navigateToInvestmentMix.
                        if (getIntent().hasExtra("From") || !goalID.equals("")) {
                            navigateToInvestmentMixDirect();
                        } else {
                            navigateToInvestmentMix();
                        }
                    }
                    break;
                case R.id.tvSeeMyMonthlyPayment:
                    b_2.logGoalOneTimePaymentClick("Goals.goalSetUpInvestment");
                    if (apiCall) {
                        // The reply to this request comes back through onError2, which reads
                        // clickOneTime to send it to the one-time-payment handling.
                        clickOneTime = true;
                        requestOneTimePaymentQuote();
                    }
                    break;
                case R.id.ivPlus:
                    b_2.logPlusClick("Goals.goalSetUpInvestment", String.valueOf(investment_of_amount));
                    if (apiCall) {
                        // Adds one step and recalculates only if the result stays within 99999999;
                        // for example 5000 plus a 500 step gives 5500 and a request, while
                        // 99999700 plus 500 is clamped to 99999999 with no request.
                        if ((investment_of_amount + difference <= Double.parseDouble("99999999"))) {
                            investment_of_amount += difference;
                            tvAmount.setText("\u20b9" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                            requestTargetValue();
                        } else {
                            investment_of_amount = Double.parseDouble("99999999");
                            tvAmount.setText("\u20b9" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                        }
                    }
                    break;
                case R.id.ivMinus:
                    b_2.logMinusClick("Goals.goalSetUpInvestment", String.valueOf(investment_of_amount));
                    if (apiCall) {
                        // Steps down only when the amount is above the minimum and still more than
                        // one step after subtracting; with 1000 and a 500 step, 500 is not greater
                        // than 500, so the amount snaps to the minimum and no request is sent.
                        if (investment_of_amount > AppUtils.MINIMUM_VALIDATION && (investment_of_amount - difference) > difference) {
                            investment_of_amount -= difference;
                            tvAmount.setText("\u20b9" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                            requestTargetValue();
                        } else {
                            investment_of_amount = AppUtils.MINIMUM_VALIDATION;
                            tvAmount.setText("\u20b9" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                        }
                    }
                    break;
                // edit2 and edit3 fall through to the shared navigation back to goal setup
                case R.id.edit2:
                    b_2.logEditClick("Goals.goalSetUpInvestment", "Date");

                case R.id.edit3:
                    if (v.getId() == R.id.edit3) {
                        b_2.logEditClick("Goals.goalSetUpInvestment", "InvestmentAmount");
                    }

                case R.id.edit1:
                    if (v.getId() == R.id.edit1) {
                        b_2.logEditClick("Goals.goalSetUpInvestment", "InvestmentName");
                    }
                    // Writes the screen's current target, stepped-up value and amount into the
                    // snapshot before leaving, and stores 0 when the field is empty or "0".
                    if (stored_data != null) {
                        stored_data.setTargetValue(Double.parseDouble(target_amount));
                        stored_data.setTvWithoutStepup(tv_without_stepup);
                        if (tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "").equals("") || tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "").equals("0")) {
                            stored_data.setMonthlyPayment(Double.valueOf(0d));
                        } else {
                            stored_data.setMonthlyPayment(Double.valueOf(tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "")));
                        }
                    }
                    Intent intent = new Intent(getApplicationContext(), GoalSetupActivity.class);
                    // A target longer than 13 characters is treated as too large, so the opening
                    // target is sent back in its place, both in the extra and in the snapshot.
                    if (target_amount.length() > 13) {
                        intent.putExtra("TargetAmount", old_target_amount);
                        if (stored_data != null) {
                            stored_data.setTargetValue(Double.valueOf(old_target_amount));
                            stored_data.setTvWithoutStepup(Double.valueOf(old_target_amount));
                        }
                    } else {
                        intent.putExtra("TargetAmount", target_amount);
                    }
                    if (stored_data != null) {
                        intent.putExtra("stored_data", stored_data);
                    }

                    intent.putExtra("GoalName", name_your_goal);
                    intent.putExtra("CategoryId", categoryId);
                    intent.putExtra("TargetDate", date);
                    intent.putExtra("isFromBYO", isFromBYO);
                    intent.putExtra("portfolioId", portfolioId);
                    intent.putExtra("subCategoryName", subCategoryName);
                    if (subCategoryName != null) {
                        if (subCategoryName.equals("focussed_portfolio_flow")) {
                            intent.putExtra("expectedReturn", expectedReturn);
                        }
                    }
                    intent.putExtra("from", "GoalSetupInvestment");
                    // For an existing goal the id travels on, and FLAG_ACTIVITY_FORWARD_RESULT
                    // passes any result this activity was waiting for on to the setup screen it
                    // opens.
                    if (!goalID.equals("")) {
                        intent.putExtra("goalId", goalID);
                        intent.putExtra("screen", "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    }
                    startActivity(intent);
                    finish();
                    break;

                case R.id.ivBack:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks only for the one_time_payment output, using the current target value and date; the
     * reply is handled by the clickOneTime branch of onError2.
     */
    public final void requestOneTimePaymentQuote() {
        apiCall = false;
        progressBar.setVisibility(View.VISIBLE);
        JsonArray array = new JsonArray();
        array.add("one_time_payment");
        GoalSummary goalSummary = new GoalSummary();

        goalSummary.setEndDate(date);
        // The target is sent as a whole number, so "2500000.0" is sent as 2500000, and the same
        // value is used for the amount without step-up.
        long tv = Double.valueOf(target_amount).longValue();
        goalSummary.setTargetValue(tv);
        long tvv = Double.valueOf(target_amount).longValue();
        goalSummary.setTvWithoutStepup(tvv);
        goalSummary.setGoalCategory(categoryId);
        if (subCategoryName != null) {
            if (subCategoryName.equals("focussed_portfolio_flow") && expectedReturn != null) {
                goalSummary.setExpectedReturn(Double.parseDouble(expectedReturn));
            }
        }
        goalSummary.setTimezoneArea(AppDateUtils.getDeviceTimeZoneId());
        goalSummary.setOutputValues(array);
        // Both request methods use this one endpoint, and the output array is the only thing that
        // tells the server which figure to return.
        repository.calculateTargets(this, (JsonObject) new Gson().toJsonTree(goalSummary));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("Goals.GoalSetupInvestment");
        disposable.dispose();
    }

    /**
     * Recalculates the target from the amount shown in tvAmount, not from investment_of_amount, so
     * the displayed text is what gets sent.
     */
    public final void requestTargetValue() {
        progressBar.setVisibility(View.VISIBLE);
        apiCall = false;
        JsonArray array = new JsonArray();
        array.add("target_value");
        GoalSummary goalSummary = new GoalSummary();

        goalSummary.setEndDate(date);
        goalSummary.setGoalCategory(categoryId);
        // An empty or zero amount sends 0 and also shows a target of 0 at once, before the server
        // replies.
        if (tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "").equals("") || tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "").equals("0")) {
            goalSummary.setMonthlyPayment(Double.valueOf("0").longValue());
            target_amount = "0";
            target_v.setText("\u20b9" + AppUtils.formatCurrency(target_amount));
        } else {
            // Text such as "₹12,500" is stripped to "12500" and sent as 12500; any fraction is
            // dropped by longValue.
            goalSummary.setMonthlyPayment(Double.valueOf(tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "")).longValue());
        }

        if (subCategoryName != null) {
            if (subCategoryName.equals("focussed_portfolio_flow") && expectedReturn != null) {
                goalSummary.setExpectedReturn(Double.parseDouble(expectedReturn));
            }
        }
        goalSummary.setTimezoneArea(AppDateUtils.getDeviceTimeZoneId());
        goalSummary.setOutputValues(array);
        repository.calculateTargets(this, (JsonObject) new Gson().toJsonTree(goalSummary));
    }

    @Override
    public final void onError2(Object response, String endpoint) {
        FilterBottomSheet filterBottomSheetFragment;
        if (response != null) {
            try {
                // The slider reply only sets the step size; it neither touches apiCall nor the
                // rest of the screen.
                if (endpoint.equals("v1/slider/")) {
                    if (((ResponseData) response).getData() != null) {
                        difference = ((ResponseData) response).getData().getValue();
                    }
                } else if (endpoint.equals("v3/calculate/targets/")) {
                    // Both branches below set apiCall back to true before any early return, so the
                    // buttons work again even if a sheet is already open.
                    if (((GoalCalculateResponse) response).getData() != null) {
                        if (clickOneTime) {
                            clickOneTime = false;
                            apiCall = true;

                            if (((GoalCalculateResponse) response).getData().getOneTimePaymentData() != null) {
                                // An over-limit one-time quote shows a confirmation sheet whose
                                // only button closes it, and the user stays on this screen.
                                if (((GoalCalculateResponse) response).getData().getOneTimePaymentData().isOverLimit()) {
                                    filterBottomSheetFragment = errorBottomSheetFragment;

                                    if (filterBottomSheetFragment.isShowing()) {
                                        return;
                                    }


                                    filterBottomSheetFragment.setCancelable(true);
                                    filterBottomSheetFragment.show(getSupportFragmentManager(), filterBottomSheetFragment.getSheetTag());
                                    Bundle args = new Bundle();
                                    args.putString("viewType", "confirmation");
                                    args.putString("content", "Your one time payment is less than \u20b9150.0");
                                    args.putString("button_text", getResources().getString(R.string.yes));
                                    errorBottomSheetFragment.setArguments(args);


                                    errorBottomSheetFragment.setConfirmationClickInterface(new ActionListener() {
                                        @Override
                                        public void onAction() {
                                            errorBottomSheetFragment.dismissSheet();
                                        }
                                    });
                                } else {
                                    // A new goal and an existing goal follow the same logic; the
                                    // existing-goal path also passes goalId and forwards the
                                    // pending result.
                                    if (goalID.equals("")) {
                                        // A one_time_payment value longer than 8 characters is too
                                        // large to accept, so an error sheet is shown instead of
                                        // moving on.
                                        if (((GoalCalculateResponse) response).getData().getOneTimePaymentData().getData() != null && ((GoalCalculateResponse) response).getData().getOneTimePaymentData().getData().getAsJsonObject().has("one_time_payment") && ((GoalCalculateResponse) response).getData().getOneTimePaymentData().getData().getAsJsonObject().get("one_time_payment").getAsString() != null && ((GoalCalculateResponse) response).getData().getOneTimePaymentData().getData().getAsJsonObject().get("one_time_payment").getAsString().length() > 8) {
                                            progressBar.setVisibility(View.GONE);
                                            if (oneTimePaymentErrorBottomSheetFragment.isShowing()) {
                                                return;
                                            }
                                            oneTimePaymentErrorBottomSheetFragment.setCancelable(true);
                                            oneTimePaymentErrorBottomSheetFragment.show(getSupportFragmentManager(), oneTimePaymentErrorBottomSheetFragment.getSheetTag());
                                            Bundle args = new Bundle();
                                            args.putString("viewType", "only_content");
                                            args.putString("content", getResources().getString(R.string.target_amount_error_goal_setup));
                                            args.putString("button_text", getResources().getString(R.string.ok));
                                            oneTimePaymentErrorBottomSheetFragment.setArguments(args);
                                        } else {
                                            // Sends the raw one-time quote JSON to the next screen
                                            // as response_data, where it is read the same way this
                                            // screen reads its own response_data.
                                            if (((GoalCalculateResponse) response).getData().getOneTimePaymentData().getData() != null) {
                                                Intent intent = new Intent(getApplicationContext(), GoalSetupOneTimePaymentActivity.class);
                                                intent.putExtra("response_data", ((GoalCalculateResponse) response).getData().getOneTimePaymentData().getData().toString());
                                                intent.putExtra("GoalName", name_your_goal);
                                                intent.putExtra("TargetAmount", target_amount);
                                                intent.putExtra("CategoryId", categoryId);
                                                intent.putExtra("isFromBYO", isFromBYO);
                                                intent.putExtra("portfolioId", portfolioId);
                                                intent.putExtra("subCategoryName", subCategoryName);
                                                if (subCategoryName != null) {
                                                    if (subCategoryName.equals("focussed_portfolio_flow")) {
                                                        intent.putExtra("expectedReturn", expectedReturn);
                                                    }
                                                }
                                                intent.putExtra("TargetDate", date);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }

                                    } else {
                                        if (((GoalCalculateResponse) response).getData().getOneTimePaymentData().getData() != null && ((GoalCalculateResponse) response).getData().getOneTimePaymentData().getData().getAsJsonObject().has("one_time_payment") && ((GoalCalculateResponse) response).getData().getOneTimePaymentData().getData().getAsJsonObject().get("one_time_payment").getAsString() != null && ((GoalCalculateResponse) response).getData().getOneTimePaymentData().getData().getAsJsonObject().get("one_time_payment").getAsString().length() > 8) {
                                            progressBar.setVisibility(View.GONE);
                                            filterBottomSheetFragment = oneTimePaymentErrorBottomSheetFragment;

                                            if (filterBottomSheetFragment.isShowing()) {
                                                return;
                                            }

                                            filterBottomSheetFragment.setCancelable(true);
                                            filterBottomSheetFragment.show(getSupportFragmentManager(), filterBottomSheetFragment.getSheetTag());
                                            Bundle args = new Bundle();
                                            args.putString("viewType", "only_content");
                                            args.putString("content", getResources().getString(R.string.target_amount_error_goal_setup));
                                            args.putString("button_text", getResources().getString(R.string.ok));
                                            oneTimePaymentErrorBottomSheetFragment.setArguments(args);
                                        } else {
                                            if (((GoalCalculateResponse) response).getData().getOneTimePaymentData().getData() != null) {
                                                Intent intent = new Intent(getApplicationContext(), GoalSetupOneTimePaymentActivity.class);
                                                intent.putExtra("response_data", ((GoalCalculateResponse) response).getData().getOneTimePaymentData().getData().toString());
                                                intent.putExtra("GoalName", name_your_goal);
                                                intent.putExtra("TargetAmount", target_amount);
                                                intent.putExtra("CategoryId", categoryId);
                                                intent.putExtra("TargetDate", date);
                                                intent.putExtra("goalId", goalID);
                                                intent.putExtra("isFromBYO", isFromBYO);
                                                intent.putExtra("portfolioId", portfolioId);
                                                intent.putExtra("subCategoryName", subCategoryName);
                                                if (subCategoryName != null) {
                                                    if (subCategoryName.equals("focussed_portfolio_flow")) {
                                                        intent.putExtra("expectedReturn", expectedReturn);
                                                    }
                                                }
                                                // Forwarding the result lets the one-time-payment
                                                // screen answer whichever activity started this one
                                                // while editing an existing goal.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Target-value reply: the stepped-up value is refreshed first, then
                            // the target, the alert and the status line are updated from the new
                            // number.
                            apiCall = true;
                            if (((GoalCalculateResponse) response).getData().getTargetValueData() != null && ((GoalCalculateResponse) response).getData().getTargetValueData().getData() != null) {
                                JsonObject apiValue = ((GoalCalculateResponse) response).getData().getTargetValueData().getData().getAsJsonObject();
                                if (apiValue.has("target_value") && apiValue.get("target_value").getAsString() != null) {
                                    // An absent or JSON-null tv_without_stepup leaves the previous
                                    // value in place, so navigation can still fall back on it.
                                    if (apiValue.has("tv_without_stepup") && !apiValue.get("tv_without_stepup").isJsonNull()) {
                                        tv_without_stepup = apiValue.get("tv_without_stepup").getAsDouble();
                                    }
                                    if (((GoalCalculateResponse) response).getData().getTargetValueData() != null) {
                                        // Over-limit shows the error sheet but still applies the
                                        // new target below, unless that sheet is already open,
                                        // which makes the method return early.
                                        if (((GoalCalculateResponse) response).getData().getTargetValueData().isOverLimit()) {
                                            filterBottomSheetFragment = targetValueErrorBottomSheetFragment;

                                            if (filterBottomSheetFragment.isShowing()) {
                                                return;
                                            }

                                            filterBottomSheetFragment.setCancelable(true);
                                            filterBottomSheetFragment.show(getSupportFragmentManager(), filterBottomSheetFragment.getSheetTag());
                                            Bundle args = new Bundle();
                                            args.putString("viewType", "only_content");
                                            args.putString("content", getResources().getString(R.string.target_amount_error_goal_setup));
                                            args.putString("button_text", getResources().getString(R.string.ok));
                                            targetValueErrorBottomSheetFragment.setArguments(args);
                                        }
                                    }

                                    // String.valueOf on the JSON element keeps its text, for
                                    // example 1200000.0, and that text is what the length-13
                                    // checks and parseDouble read later.
                                    target_amount = String.valueOf(apiValue.get("target_value"));
                                    target_v.setText("\u20b9" + AppUtils.formatCurrency(target_amount));
                                    // The alert shows when the amount is larger than the whole
                                    // target.
                                    if (investment_of_amount > Double.parseDouble(target_amount)) {
                                        ivAlert.setVisibility(View.VISIBLE);
                                        tvAlert.setVisibility(View.VISIBLE);
                                    } else {
                                        ivAlert.setVisibility(View.GONE);
                                        tvAlert.setVisibility(View.GONE);
                                    }
                                    // Compares against the opening target: 1000000 becoming
                                    // 1200000 shows the increase in green, a fall shows red, and
                                    // an equal value restores the original wording and clears the
                                    // status.
                                    if (Double.parseDouble(old_target_amount) < Double.parseDouble(target_amount)) {
                                        tvInvestDesc.setText(getResources().getString(R.string.updated_investment_of));
                                        tvStatus.setText(getResources().getString(R.string.target_amount_has_increased));
                                        tvStatus.setTextColor(getResources().getColor(R.color.text_00B871));
                                        target_v.setTextColor(getResources().getColor(R.color.text_181636));
                                    } else if (Double.parseDouble(old_target_amount) > Double.parseDouble(target_amount)) {
                                        tvInvestDesc.setText(getResources().getString(R.string.updated_investment_of));
                                        tvStatus.setText(getResources().getString(R.string.target_amount_has_decresed));
                                        tvStatus.setTextColor(getResources().getColor(R.color.text_EA3636));
                                        target_v.setTextColor(getResources().getColor(R.color.text_EA3636));
                                    } else if (Double.parseDouble(old_target_amount) == Double.parseDouble(target_amount)) {
                                        tvInvestDesc.setText(getResources().getString(R.string.we_recommend_investment_of));
                                        tvStatus.setText("");
                                        target_v.setTextColor(getResources().getColor(R.color.text_181636));
                                    } else {
                                        tvInvestDesc.setText(getResources().getString(R.string.updated_investment_of));
                                        tvStatus.setText(getResources().getString(R.string.target_amount_has_decresed));
                                        tvStatus.setTextColor(getResources().getColor(R.color.text_EA3636));
                                        target_v.setTextColor(getResources().getColor(R.color.text_EA3636));
                                    }
                                    // Runs after the target is updated, because the button rules
                                    // depend on the new target text's length.
                                    updateMonthlyPaymentButtons();
                                }
                            }
                        }
                    }
                } else {
                    // Replies from any other endpoint only release the request gate.
                    apiCall = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Hidden at the end for every path that does not return early.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onComplete(String endPoint, String responseAsString) {
        try {
            progressBar.setVisibility(View.GONE);

            tvInvestDesc.setText(getResources().getString(R.string.updated_investment_of));
            tvStatus.setText(getResources().getString(R.string.target_amount_has_decresed));
            tvStatus.setTextColor(getResources().getColor(R.color.text_EA3636));
            target_v.setTextColor(getResources().getColor(R.color.text_EA3636));
            apiCall = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        if (stored_data != null) {
            stored_data.setTargetValue(Double.parseDouble(target_amount));
            if (tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "").equals("") || tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "").equals("0")) {
                stored_data.setMonthlyPayment(Double.valueOf(0d));
            } else {
                stored_data.setMonthlyPayment(Double.valueOf(tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "")));
            }
        }
        Intent intent = new Intent(getApplicationContext(), GoalSetupActivity.class);
        // Same rule as the edit path: a target over 13 characters sends the opening target back in
        // its place.
        if (target_amount.length() > 13) {
            intent.putExtra("TargetAmount", old_target_amount);
            if (stored_data != null) {
                stored_data.setTargetValue(Double.valueOf(old_target_amount));
                stored_data.setTvWithoutStepup(Double.valueOf(old_target_amount));
            }
        } else {
            intent.putExtra("TargetAmount", target_amount);
        }

        if (stored_data != null) {
            intent.putExtra("stored_data", stored_data);
        }

        intent.putExtra("GoalName", name_your_goal);
        intent.putExtra("CategoryId", categoryId);
        intent.putExtra("TargetDate", date);
        intent.putExtra("isFromBYO", isFromBYO);
        intent.putExtra("portfolioId", portfolioId);
        // An existing goal keeps its id, gets an empty screen extra and forwards the pending
        // result, as in the edit path.
        if (!goalID.equals("")) {
            intent.putExtra("goalId", goalID);
            intent.putExtra("screen", "");
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        intent.putExtra("from", "GoalSetupInvestment");
        // Unlike the edit path, subCategoryName is added only when it is non-null.
        if (subCategoryName != null) {
            intent.putExtra("subCategoryName", subCategoryName);
            if (subCategoryName.equals("focussed_portfolio_flow")) {
                intent.putExtra("expectedReturn", expectedReturn);
            }
        }
        startActivity(intent);
        finish();
    }

    /**
     * Builds a new SIP goal with id "-1" from the screen's values and opens the investment-mix
     * screen; apiCall stays false because this activity finishes.
     */
    public final void navigateToInvestmentMix() {
        apiCall = false;
        GoalSetupResponse goalSetupResponse = new GoalSetupResponse();
        GoalSetupData goalSetupData = new GoalSetupData();
        // The start date is today's date followed by a fixed midnight time with a zero UTC offset.
        goalSetupData.setStartDate(AppUtils.getTodayDate() + " 00:00:00+00:00");
        goalSetupData.setGoalName(name_your_goal);
        goalSetupData.setEndDate(date);
        goalSetupData.setTargetValue(Double.parseDouble(target_amount));
        // Uses the server's value without step-up when one was received; otherwise the current
        // target stands in for it.
        if (tv_without_stepup != null) {
            goalSetupData.setTvWithoutStepup((tv_without_stepup));
        } else {
            goalSetupData.setTvWithoutStepup(Double.parseDouble(target_amount));
        }
        goalSetupData.setGoalCategory(categoryId);
        goalSetupData.setTallaDexType("SIP");
        goalSetupData.setMonthlyPayment(Double.valueOf(tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "")));
        goalSetupData.setProductToGoal();
        goalSetupData.setId("-1");
        goalSetupResponse.setData(goalSetupData);

        // The focused-portfolio flow opens the gold-SIP mix screen with the portfolio id and
        // expected return; every other flow opens InvestmentMixActivity with only the goal data.
        if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
            Intent intent = new Intent(getApplicationContext(), GoldSipInvestmentMixActivity.class);
            intent.putExtra("from", "target_portfolio");
            intent.putExtra("subCategoryName", subCategoryName);
            intent.putExtra("expectedReturn", expectedReturn);
            intent.putExtra("portfolioId", portfolioId);
            intent.putExtra("goalSetup", true);
            intent.putExtra("response_data", goalSetupResponse.getData());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), InvestmentMixActivity.class);
            intent.putExtra("from", "target_portfolio");
            intent.putExtra("goalSetup", true);
            intent.putExtra("response_data", goalSetupResponse.getData());
            startActivity(intent);
        }
        // Finishing removes this screen from the back stack, so returning from the mix screen
        // skips it.
        finish();
    }

    /**
     * Builds the same SIP goal data and opens the same screens as navigateToInvestmentMix, but
     * leaves apiCall unchanged; used for the edit-review flow and goals that already have an id.
     */
    public final void navigateToInvestmentMixDirect() {
        GoalSetupResponse goalSetupResponse = new GoalSetupResponse();
        GoalSetupData goalSetupData = new GoalSetupData();
        goalSetupData.setStartDate(AppUtils.getTodayDate() + " 00:00:00+00:00");
        goalSetupData.setGoalName(name_your_goal);
        goalSetupData.setEndDate(date);
        goalSetupData.setTargetValue(Double.parseDouble(target_amount));
        goalSetupData.setGoalCategory(categoryId);
        goalSetupData.setTallaDexType("SIP");
        goalSetupData.setMonthlyPayment(Double.valueOf(tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "")));
        goalSetupData.setProductToGoal();
        goalSetupData.setId("-1");
        if (tv_without_stepup != null) {
            goalSetupData.setTvWithoutStepup((tv_without_stepup));
        } else {
            goalSetupData.setTvWithoutStepup(Double.parseDouble(target_amount));
        }
        goalSetupResponse.setData(goalSetupData);

        if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
            Intent intent = new Intent(getApplicationContext(), GoldSipInvestmentMixActivity.class);
            intent.putExtra("from", "target_portfolio");
            intent.putExtra("subCategoryName", subCategoryName);
            intent.putExtra("expectedReturn", expectedReturn);
            intent.putExtra("portfolioId", portfolioId);
            intent.putExtra("goalSetup", true);
            intent.putExtra("response_data", goalSetupResponse.getData());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), InvestmentMixActivity.class);
            intent.putExtra("from", "target_portfolio");
            intent.putExtra("goalSetup", true);
            intent.putExtra("response_data", goalSetupResponse.getData());
            startActivity(intent);
        }
        finish();
    }

    /**
     * Enables both next-step controls only when the amount is non-empty, not zero, not below the
     * minimum, and the target text is at most 13 characters.
     */
    public final void updateMonthlyPaymentButtons() {
        try {
            // A target longer than 13 characters once the rupee sign and commas are removed, such
            // as "12345678901234", also sets the too-large status in red before both controls are
            // disabled.
            if (tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "").equals("") || tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "").equals("0") || target_v.getText().toString().trim().replace(",", "").replace("\u20b9", "").length() > 13) {
                if (target_v.getText().toString().trim().replace(",", "").replace("\u20b9", "").length() > 13) {
                    tvInvestDesc.setText(getResources().getString(R.string.updated_investment_of));
                    tvStatus.setText(getResources().getString(R.string.target_amount_too_large));
                    tvStatus.setTextColor(getResources().getColor(R.color.text_EA3636));
                    target_v.setTextColor(getResources().getColor(R.color.text_EA3636));
                }

                btnSeeMonthlyPayment.setEnabled(false);
                btnSeeMonthlyPayment.setClickable(false);
                AppUtils.disableTextView(this, btnSeeMonthlyPayment);
                btnSeeMonthlyPayment.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

                tvSeeMyMonthlyPayment.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.pale));
                tvSeeMyMonthlyPayment.setEnabled(false);
                tvSeeMyMonthlyPayment.setClickable(false);
            } else {
                // Amounts below the minimum disable both controls without any status message; an
                // amount equal to the minimum passes.
                if (Double.parseDouble(tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "")) < (AppUtils.MINIMUM_VALIDATION)) {

                    btnSeeMonthlyPayment.setEnabled(false);
                    btnSeeMonthlyPayment.setClickable(false);
                    AppUtils.disableTextView(this, btnSeeMonthlyPayment);
                    btnSeeMonthlyPayment.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

                    tvSeeMyMonthlyPayment.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.pale));
                    tvSeeMyMonthlyPayment.setEnabled(false);
                    tvSeeMyMonthlyPayment.setClickable(false);
                } else {

                    // The enabled state restores the blue tint, since disableTextView may have
                    // changed the button's look earlier.
                    btnSeeMonthlyPayment.setBackgroundTintList(ColorUtils.getColorStateList(getApplicationContext(), R.color.bg_0461E5));
                    btnSeeMonthlyPayment.setEnabled(true);
                    btnSeeMonthlyPayment.setClickable(true);
                    btnSeeMonthlyPayment.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

                    tvSeeMyMonthlyPayment.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_0461E5));
                    tvSeeMyMonthlyPayment.setEnabled(true);
                    tvSeeMyMonthlyPayment.setClickable(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors let other classes read the private buttons and the current amount of
     * a given activity without making the fields public.
     */
    public static AppCompatImageView getIvPlus(GoalSetupInvestmentActivity activity) {
        return activity.ivPlus;
    }

    public static AppCompatImageView getIvMinus(GoalSetupInvestmentActivity activity) {
        return activity.ivMinus;
    }

    public static double getInvestmentOfAmount(GoalSetupInvestmentActivity activity) {
        return activity.investment_of_amount;
    }
}
