/*
 * Runs the goal setup form, where the user names a goal, picks a category, enters a target amount
 * and a target date, then asks for either a monthly or a one-time payment plan. onCreate reads the
 * launch extras and requests the category list. Only when that list arrives in onError2 are the
 * click handler built, the listeners bound and the form prefilled by applyIntentExtras. The two
 * submit methods post a GoalSummary to the target calculation endpoint, and onError2 then shows a
 * minimum-amount or too-large sheet, or opens the next setup screen and finishes. Several fields
 * are public static, so they are reachable without an instance, and onDestroy clears some of them;
 * when launched with a goalId, back offers to save a draft before leaving.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal_one_time_payment.GoalSetupOneTimePaymentActivity;
import com.talvaren.android.activity.goal.goal_calculator.GoalCalculator;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house.GoalCalculatorDreamHouseFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle.GoalCalculatorDreamVehicleFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund.EducationFundCalculatorFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_marraige_fund.MarriageFundDataSheet;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementGoalCalculatorSheet;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_vacation_fund.VacationFundFragment;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalUpdateRequest;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendation;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendationResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import compat.ColorUtils;
import goal.GoalCalculateResponse;
import goal2.GoalSummary;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Receives repository replies through ApiCallback: onComplete gets plain result strings, and
 * onError2 gets the parsed response objects that carry the category list, the calculation results
 * and the draft-save reply.
 */
public class GoalSetupActivity extends BaseActivity implements View.OnClickListener, ApiCallback {
    /**
     * Set to the running instance in onCreate so the static finishActivity can close it; onDestroy
     * clears it only while it still points at the instance being destroyed.
     */
    public static Activity activity;
    /**
     * Category id confirmed against the loaded category list; sent as the goal category in both
     * calculation requests and forwarded as CategoryId. Unlike getRecommendationsID, it is
     * assigned only when a list entry's id matches.
     */
    public static String recommendationsID = "";
    /**
     * Category id as read from the launch extras, before it is matched against dataList; an empty
     * id extra is stored as null, which matches no entry.
     */
    public static String getRecommendationsID = "";
    /**
     * Launch source from the "from" extra; picks the prefill branch in applyIntentExtras, decides
     * whether review values are read and which navigation extras are sent.
     */
    public String from = "";
    public String goal_name;
    /**
     * Index in dataList of the matched category; static, so onCreate resets it to 0. The category
     * sheet opens on it and the help handler reads the helper text at this index.
     */
    public static int selectedIndex;
    public static TextView spinner_select_goal;
    public static AppCompatTextView tvHelpMeWithGoal;
    /**
     * Category key that picks a calculator sheet in the help handler and hides the help link for
     * accumulate_wealth.
     */
    public static String category_name = "";
    /**
     * Only when this equals focussed_portfolio_flow is expected_return parsed into the calculation
     * request and forwarded to the next screen.
     */
    public static String subCategoryName = "";
    /**
     * Static text form of the expected return; parsed with Double.parseDouble when sent, so in the
     * focussed portfolio flow it must hold a number.
     */
    public static String expected_return = "";
    /**
     * Parsed from the OneTimeAmount string extra; forwarded only on the review monthly-payment
     * path.
     */
    double OneTimeAmount = 0;
    /**
     * Static portfolio id from the launch extras; forwarded to the next screen and added to the
     * draft request only when non-empty.
     */
    public static String portfolioId = "";
    /**
     * Id of an existing goal being edited; read from the goalId extra and read again before
     * navigating or saving a draft.
     */
    String goalID = "";
    public boolean isFromBYO;
    AppCompatImageView ivBack, ivAlert;
    /**
     * The amount field holds display text such as ₹1,00,000; every reader strips the commas and
     * the rupee sign before parsing.
     */
    private TextInputEditText edNameYourGoal,
            edTargetAmount, edTargetDate;
    private AppCompatTextView tvReadMore, tvSeeMyMonthlyPayment;
    AppCompatTextView tvAlert;
    private AppCompatButton btnSeeMonthlyPayment;
    /**
     * target_amount is the digit string with commas and the rupee sign removed; date is the
     * yyyy-MM-dd string sent as the end date.
     */
    String target_amount, name_your_goal, date;
    double monthlyPayment;
    /**
     * Remembers the last chosen date so the date dialog reopens on it; only its year, month and
     * day are read.
     */
    DatePicker previousDatePicker;
    /**
     * Shared repository instance; the calculation, category and create-goal calls all report back
     * to this activity as the callback.
     */
    private RestRepository repository;
    /**
     * Target value the server suggests when the computed payment is below its minimum; 0 when the
     * response carries no suggestion.
     */
    Long suggestedTargetValue;
    /**
     * Full-screen progress overlay, shown for each request and hidden in the reply handlers.
     */
    FrameLayout pbGoalSetup;
    /**
     * Built by createClickListener and attached by bindListeners; stays null until the category
     * list has arrived.
     */
    DebouncedClickListener onSingleClickListener;
    private ImageView expand_select_goal;
    /**
     * Starts empty, so the prefill loops match nothing until the category response replaces the
     * list.
     */
    List<GoalRecommendation> dataList = new ArrayList<>();
    /**
     * Chooses which block of the calculation reply onError2 reads: true for the one-time block,
     * false for the monthly block. Each submit path sets it before sending.
     */
    boolean clickOneTime = false;
    /**
     * Stays null in this class; the draft logic reads stored_data instead.
     */
    GoalSetupData data;
    private DatePickerDialog datePicker;
    /**
     * One instance for the read-more sheet, so its isAdded check blocks a second copy while it is
     * showing.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    boolean GoalRecommendationsIsFirstTime = false;
    /**
     * StartDate, StepUp, MonthlyPayment and AverageReturn are read only for a ReviewGoal launch;
     * StartDate, StepUp and AverageReturn are forwarded on the review monthly path, and StepUp
     * defaults to "0".
     */
    String StartDate = "";
    String StepUp = "0";
    Double MonthlyPayment = 0.0, AverageReturn = 0.0;
    /**
     * Goal passed in as a Serializable extra; the source of the goal fields saveDraft copies into
     * its request.
     */
    GoalSetupData stored_data;
    /**
     * Replaced with a new instance each time the draft prompt is shown.
     */
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();
    /**
     * Set by either answer of the draft prompt so the next onBackPressed leaves the screen instead
     * of prompting again.
     */
    public boolean clickBack = false;
    /**
     * One sheet instance per error kind, so each isAdded check blocks only a second copy of that
     * same sheet.
     */
    FilterBottomSheet monthlyPaymentErrorBottomSheetFragment = new FilterBottomSheet(),
            oneTimePaymentErrorBottomSheetFragment = new FilterBottomSheet(),
            errorBottomSheetFragment = new FilterBottomSheet();


    /**
     * Finishes whichever instance last ran onCreate; does nothing when none is registered, and any
     * exception from finish is printed and swallowed.
     */
    public static void finishActivity() {
        try {
            if (activity != null) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors for an instance's input fields; the lambdas and text watchers below call
     * them with GoalSetupActivity.this.
     */
    public static TextInputEditText getNameInput(GoalSetupActivity activity) {
        return activity.edNameYourGoal;
    }

    public static TextInputEditText getTargetAmountInput(GoalSetupActivity activity) {
        return activity.edTargetAmount;
    }

    public static TextInputEditText getTargetDateInput(GoalSetupActivity activity) {
        return activity.edTargetDate;
    }

    /**
     * Posts a calculation request that asks only for monthly_payment; the reply comes to onError2
     * under v3/calculate/targets/. The amount must reduce to whole digits: ₹1,00,000 becomes
     * 100000, but text with a decimal point makes Long.parseLong throw before the overlay is shown
     * or anything is sent, and the exception reaches the caller. The same amount fills both the
     * target value and the value without step-up.
     */
    public static void submitMonthlyPayment(GoalSetupActivity activity) {
        RestRepository repository = activity.repository;
        JsonArray outputs = new JsonArray();
        outputs.add("monthly_payment");
        activity.target_amount = activity.edTargetAmount.getText().toString().trim().replace(",", "").replace("₹", "");
        GoalSummary goalSummary = new GoalSummary();

        goalSummary.setGoalCategory(recommendationsID);
        goalSummary.setTargetValue(Long.parseLong(activity.target_amount));
        goalSummary.setTvWithoutStepup(Long.parseLong(activity.target_amount));
        // date must already hold the yyyy-MM-dd string set by the date dialog or the prefill; it
        // is sent as it stands.
        goalSummary.setEndDate(activity.date);
        goalSummary.setOutputs(outputs);
        // The expected return is sent only in the focussed portfolio flow; in every other flow the
        // field is left unset.
        if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
            if (expected_return != null)
                goalSummary.setExpectedReturn(Double.parseDouble(expected_return));
        }
        // The current date comes from AppDateUtils, so the server computes the plan from today to
        // the end date.
        goalSummary.setCurrentDate(AppDateUtils.getCurrentDate());
        Gson gson = new Gson();
        JsonElement tree = gson.toJsonTree(goalSummary);
        // The overlay is shown only after every parse above has succeeded, and stays up until a
        // reply handler hides it.
        activity.pbGoalSetup.setVisibility(View.VISIBLE);
        repository.calculateTargets(activity, tree.getAsJsonObject());

    }

    /**
     * Same request as submitMonthlyPayment except that outputs asks for one_time_payment, so the
     * reply fills the one-time block that onError2 reads when clickOneTime is true.
     */
    public static void submitOneTimePayment(GoalSetupActivity activity) {
        RestRepository repository = activity.repository;
        JsonArray outputs = new JsonArray();
        outputs.add("one_time_payment");
        activity.target_amount = activity.edTargetAmount.getText().toString().trim().replace(",", "").replace("₹", "");
        GoalSummary goalSummary = new GoalSummary();
        goalSummary.setGoalCategory(recommendationsID);
        goalSummary.setTargetValue(Long.parseLong(activity.target_amount));
        goalSummary.setTvWithoutStepup(Long.parseLong(activity.target_amount));
        goalSummary.setEndDate(activity.date);
        goalSummary.setOutputs(outputs);
        if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
            if (expected_return != null)
                goalSummary.setExpectedReturn(Double.parseDouble(expected_return));
        }
        goalSummary.setCurrentDate(AppDateUtils.getCurrentDate());
        Gson gson = new Gson();
        JsonElement tree = gson.toJsonTree(goalSummary);
        activity.pbGoalSetup.setVisibility(View.VISIBLE);
        repository.calculateTargets(activity, tree.getAsJsonObject());
    }


    /**
     * Reads the launch extras, binds the views and starts the category request. No listeners are
     * attached here; they are attached in onError2 once the category list arrives, so until then
     * taps on the form do nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The call is made only on API 26 and later; any exception is printed and setup
            // continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidx.appcompat.app.s_2.excludeFromAutofill(getWindow().getDecorView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_goal_setup);
        androidx.datastore.preferences.b_2.logScreenOpen("Goals.GoalSetup");
        // restartApp runs when no user config is loaded.
        if (ApplicationData.instance.getUserConfigResponse() == null) {
            AppUtils.restartApp(this);
        }
        activity = this;
        // These statics are cleared before the extras are read, so values left by an earlier
        // instance cannot reach this one.
        expected_return = "";
        subCategoryName = "";
        repository = RestRepository.getInstance();
        if (getIntent() != null && getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        // OneTimeAmount arrives as a string; a null or empty value leaves the amount at 0.
        if (getIntent() != null && getIntent().hasExtra("OneTimeAmount")) {
            if (getIntent().getStringExtra("OneTimeAmount") != null && !getIntent().getStringExtra("OneTimeAmount").equals(""))
                OneTimeAmount = Double.parseDouble(getIntent().getStringExtra("OneTimeAmount"));
        }
        if (getIntent() != null && getIntent().hasExtra("isFromBYO")) {
            isFromBYO = getIntent().getBooleanExtra("isFromBYO", false);
        }
        if (getIntent() != null && getIntent().hasExtra("portfolioId")) {
            portfolioId = getIntent().getStringExtra("portfolioId");
        }
        if (getIntent() != null && getIntent().hasExtra("monthlyPayment")) {
            // monthlyPayment defaults to 0 when the extra exists but holds no double.
            monthlyPayment = getIntent().getDoubleExtra("monthlyPayment", 0);
        }

        if (getIntent() != null && getIntent().hasExtra("stored_data")) {
            // Cast from a Serializable extra; stays null when the extra is absent.
            stored_data = (GoalSetupData) getIntent().getSerializableExtra("stored_data");
        }
        // Static, so reset here to drop the index chosen by an earlier instance.
        selectedIndex = 0;
        ivBack = findViewById(R.id.ivBack);
        edNameYourGoal = findViewById(R.id.edNameYourGoal);
        edTargetDate = findViewById(R.id.edTargetDate);
        edTargetAmount = findViewById(R.id.edTargetAmount);
        tvSeeMyMonthlyPayment = findViewById(R.id.tvSeeMyMonthlyPayment);
        tvHelpMeWithGoal = findViewById(R.id.tvHelpMeWithGoal);
        btnSeeMonthlyPayment = findViewById(R.id.btnSeeMonthlyPayment);
        tvReadMore = findViewById(R.id.tvReadMore);
        spinner_select_goal = findViewById(R.id.spinner_select_goal);
        expand_select_goal = findViewById(R.id.expand_select_goal);
        pbGoalSetup = findViewById(R.id.progress_overlay);
        ivAlert = findViewById(R.id.ivAlert);
        tvAlert = findViewById(R.id.tvAlert);
        // Runs while every field is empty, so both submit controls start disabled and pale.
        updateSubmitButtons();
        // The overlay covers the form until the category reply is handled.
        pbGoalSetup.setVisibility(View.VISIBLE);
        if (repository != null) {
            repository.getGoalCategoriesV2(this);
        }
    }

    /**
     * Prefills the form from the launch extras, with one branch per source, and resolves the
     * incoming category id against dataList to set recommendationsID, the spinner text and
     * selectedIndex. It runs after the category list loads and again when a request-code-1 result
     * returns OK. It ends by showing or hiding the help link for the resolved category.
     */
    public void applyIntentExtras() {
        // For a ReviewGoal launch only one submit control is made visible: screen OneTimePayment
        // shows btnSeeMonthlyPayment, which requests a monthly plan, and any other screen shows
        // tvSeeMyMonthlyPayment, which requests a one-time plan.
        if (getIntent() != null && getIntent().hasExtra("from") && from.equals("ReviewGoal")) {
            if (getIntent().getStringExtra("screen").equals("OneTimePayment"))
                btnSeeMonthlyPayment.setVisibility(View.VISIBLE);
            else
                tvSeeMyMonthlyPayment.setVisibility(View.VISIBLE);
            if (getIntent() != null && getIntent().hasExtra("StartDate")) {
                StartDate = getIntent().getStringExtra("StartDate");
            }
            if (getIntent() != null && getIntent().hasExtra("StepUp")) {
                StepUp = getIntent().getStringExtra("StepUp");
            }
            if (getIntent() != null && getIntent().hasExtra("MonthlyPayment")) {
                MonthlyPayment = getIntent().getDoubleExtra("MonthlyPayment", 0.0);
            }
            if (getIntent() != null && getIntent().hasExtra("AverageReturn")) {
                AverageReturn = getIntent().getDoubleExtra("AverageReturn", 0.0);
            }
            // This parse has no empty-value guard, unlike the one in onCreate.
            if (getIntent() != null && getIntent().hasExtra("OneTimeAmount")) {
                OneTimeAmount = Double.parseDouble(getIntent().getStringExtra("OneTimeAmount"));
            }
        }
        // Caps the amount text, rupee sign and commas included, at 19 characters; reapplied on
        // every run because the large-amount branch below removes it.
        edTargetAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        if (getIntent() != null && getIntent().hasExtra("from")) {
            // A calculator launch supplies the amount as a double and the date as dd MMM, yyyy
            // text.
            if (from.equals("GoalCalculator")) {
                if (getIntent() != null && getIntent().hasExtra("id")) {
                    getRecommendationsID = getIntent().getStringExtra("id");
                }
                if (getIntent() != null && getIntent().hasExtra("goal_name")) {
                    name_your_goal = getIntent().getStringExtra("goal_name");
                    // Only letters, digits and spaces survive in the prefilled name: Dream Home
                    // #1! becomes Dream Home 1.
                    edNameYourGoal.setText(name_your_goal.replaceAll("[^A-Za-z0-9 ]", ""));
                }
                if (getIntent() != null && getIntent().hasExtra("goal_target_amount")) {
                    target_amount = String.valueOf(getIntent().getDoubleExtra("goal_target_amount", 0));
                    // Counts whole digits only: 2500000.0 becomes 2500000, seven digits; more than
                    // 13 digits takes the locked branch.
                    String val = "" + (long) new Double(target_amount).doubleValue();
                    // A target beyond 13 whole digits is shown with the length filter removed, the
                    // alert visible and the amount, the date and both submit controls locked. The
                    // disabling lines run after setText, so they override whatever the amount
                    // watcher's call to updateSubmitButtons set during setText.
                    if (val.length() > 13) {
                        edTargetAmount.setFilters(new InputFilter[]{});
                        edTargetAmount.setText("₹" + AppUtils.formatIndianNumber(target_amount));
                        ivAlert.setVisibility(View.VISIBLE);
                        tvAlert.setVisibility(View.VISIBLE);
                        btnSeeMonthlyPayment.setEnabled(false);
                        btnSeeMonthlyPayment.setClickable(false);
                        tvSeeMyMonthlyPayment.setEnabled(false);
                        tvSeeMyMonthlyPayment.setClickable(false);
                        edTargetAmount.setClickable(false);
                        edTargetAmount.setFocusable(false);
                        edTargetDate.setClickable(false);
                        edTargetDate.setFocusable(false);
                        edTargetDate.setEnabled(false);
                    } else {
                        // Within 13 digits the normal filter is restored and the alert hidden.
                        edTargetAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
                        edTargetAmount.setText("₹" + AppUtils.formatIndianNumber(target_amount));
                        ivAlert.setVisibility(View.GONE);
                        tvAlert.setVisibility(View.GONE);
                    }
                }
                if (getIntent() != null && getIntent().hasExtra("goal_target_date")) {
                    String targetDate = getIntent().getStringExtra("goal_target_date");
                    // date keeps the yyyy-MM-dd form for requests, while the field shows the
                    // incoming dd MMM, yyyy text unchanged.
                    date = AppUtils.convertDateFormat(targetDate, "dd MMM, yyyy", "yyyy-MM-dd");
                    edTargetDate.setText(targetDate);
                    int year = Integer.parseInt(AppUtils.convertDateFormat(targetDate, "dd MMM, yyyy", "yyyy"));
                    // DatePicker months are zero-based, so a month string of 08 becomes 7.
                    int month = Integer.parseInt(AppUtils.convertDateFormat(targetDate, "dd MMM, yyyy", "MM")) - 1;
                    int day = Integer.parseInt(AppUtils.convertDateFormat(targetDate, "dd MMM, yyyy", "dd"));
                    // A detached DatePicker only stores the chosen day; the date dialog reads it
                    // to open on this date.
                    previousDatePicker = new DatePicker(this);
                    previousDatePicker.init(year, month, day, null);

                }
                // Linear search of the category list by id. If several entries share the id the
                // last one wins; with no match, recommendationsID and the spinner text keep their
                // previous values.
                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getId() != null && getRecommendationsID.equals(dataList.get(i).getId())) {
                            recommendationsID = dataList.get(i).getId();
                            if (dataList.get(i).getHelperText() != null) {
                                spinner_select_goal.setText(dataList.get(i).getHelperText());
                            }
                            if (dataList.get(i).getCategoryName() != null) {
                                // Only this branch copies category_name from the list; the
                                // GoalRecommendations branch takes it from an extra, and the other
                                // branches leave it as it was.
                                category_name = dataList.get(i).getCategoryName();
                            }
                            selectedIndex = i;
                        }
                    }
                }
            }
            else if (from.equals("GoalRecommendations")) {
                // An empty goal_name extra becomes null and leaves the name field untouched;
                // likewise an empty id becomes a null getRecommendationsID.
                if (getIntent().getStringExtra("goal_name").equals("")) {
                    goal_name = null;
                } else {
                    goal_name = getIntent().getStringExtra("goal_name");
                    edNameYourGoal.setText(goal_name.replaceAll("[^A-Za-z0-9 ]", ""));
                }
                if (getIntent().getStringExtra("id").equals("")) {
                    getRecommendationsID = null;
                } else {
                    getRecommendationsID = getIntent().getStringExtra("id");
                }
                if (getIntent() != null && getIntent().hasExtra("category_name")) {
                    category_name = getIntent().getStringExtra("category_name");
                }
                if (getIntent() != null && getIntent().hasExtra("expectedReturn")) {
                    expected_return = getIntent().getStringExtra("expectedReturn");
                }
                if (getIntent() != null && getIntent().hasExtra("subCategoryName")) {
                    subCategoryName = getIntent().getStringExtra("subCategoryName");
                }
                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        // equals against a null getRecommendationsID is false for every entry, so
                        // nothing is selected.
                        if (dataList.get(i).getId() != null && dataList.get(i).getId().equals(getRecommendationsID)) {
                            recommendationsID = dataList.get(i).getId();
                            if (dataList.get(i).getHelperText() != null) {
                                spinner_select_goal.setText(dataList.get(i).getHelperText());
                            }
                            selectedIndex = i;
                        }
                    }
                }
            } else if (from.equals("GoalSetupInvestment")) {
                if (getIntent() != null && getIntent().hasExtra("expectedReturn")) {
                    expected_return = getIntent().getStringExtra("expectedReturn");
                }
                if (getIntent() != null && getIntent().hasExtra("subCategoryName")) {
                    subCategoryName = getIntent().getStringExtra("subCategoryName");
                }

                // With a goalId, the screen extra picks the visible submit control, as in the
                // ReviewGoal case above.
                if (getIntent().hasExtra("goalId")) {
                    goalID = getIntent().getStringExtra("goalId");
                    if (getIntent().hasExtra("screen")) {
                        if (getIntent().getStringExtra("screen").equals("OneTimePayment"))
                            btnSeeMonthlyPayment.setVisibility(View.VISIBLE);
                        else
                            tvSeeMyMonthlyPayment.setVisibility(View.VISIBLE);
                    }
                }

                if (getIntent().getStringExtra("GoalName").equals("")) {
                    goal_name = null;
                } else {
                    goal_name = getIntent().getStringExtra("GoalName");
                    edNameYourGoal.setText(goal_name.replaceAll("[^A-Za-z0-9 ]", ""));
                }

                if (getIntent().getStringExtra("CategoryId").equals("")) {
                    getRecommendationsID = null;
                } else {
                    getRecommendationsID = getIntent().getStringExtra("CategoryId");
                }

                if (getIntent().getStringExtra("TargetDate").equals("")) {
                    date = null;
                } else {
                    date = getIntent().getStringExtra("TargetDate");
                    // The stored yyyy-MM-dd value is kept for requests and converted to dd MMM,
                    // yyyy only for display.
                    String dateInDdMmm = AppUtils.convertDateFormat(date, "yyyy-MM-dd", "dd MMM, yyyy");
                    edTargetDate.setText(dateInDdMmm);
                }

                if (getIntent().getStringExtra("TargetAmount").equals("")) {
                    target_amount = null;
                } else {
                    target_amount = getIntent().getStringExtra("TargetAmount");
                    edTargetAmount.setText("₹" + AppUtils.formatIndianNumber(target_amount));
                }

                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getId() != null && dataList.get(i).getId().equals(getRecommendationsID)) {
                            recommendationsID = dataList.get(i).getId();
                            if (dataList.get(i).getHelperText() != null) {
                                spinner_select_goal.setText(dataList.get(i).getHelperText());
                            }
                            selectedIndex = i;
                        }
                    }
                }
            } else {
                // Any other source is prefilled only when a goalId extra is present; without one,
                // the form stays empty.
                if (getIntent().hasExtra("goalId")) {
                    if (getIntent() != null && getIntent().hasExtra("goalId")) {
                        goalID = getIntent().getStringExtra("goalId");
                    }
                    if (getIntent() != null && getIntent().hasExtra("GoalName")) {
                        name_your_goal = getIntent().getStringExtra("GoalName");
                        edNameYourGoal.setText(name_your_goal.replaceAll("[^A-Za-z0-9 ]", ""));
                    }
                    if (getIntent() != null && getIntent().hasExtra("TargetAmount")) {
                        target_amount = getIntent().getStringExtra("TargetAmount");
                        edTargetAmount.setText("₹" + AppUtils.formatIndianNumber(target_amount));
                    }
                    if (getIntent() != null && getIntent().hasExtra("TargetDate")) {
                        // TargetDate arrives as yyyy-MM-dd, a space and a time; only the date part
                        // is read. The parsed month is 1-based, so formatIsoDate gets month - 1 to
                        // match the zero-based month the date dialog passes, while
                        // formatDayMonthYear gets the 1-based month, as the dialog callback also
                        // does with month1 + 1.
                        String dateInEnFormat = getIntent().getStringExtra("TargetDate");
                        String[] date_split = dateInEnFormat.split(" ");
                        String[] split = date_split[0].split("-");
                        int year = Integer.parseInt(split[0]);
                        int month = Integer.parseInt(split[1]);
                        int day = Integer.parseInt(split[2]);
                        date = DateUtils.formatIsoDate(year, month - 1, day);
                        edTargetDate.setText(DateUtils.formatDayMonthYear(year, month, day));
                    }
                    if (dataList != null) {
                        for (int i = 0; i < dataList.size(); i++) {
                            // Matches on the CategoryId extra directly; getRecommendationsID is
                            // not set on this path.
                            if (dataList.get(i).getId() != null && getIntent().getStringExtra("CategoryId").equals(dataList.get(i).getId())) {
                                recommendationsID = dataList.get(i).getId();
                                if (dataList.get(i).getHelperText() != null) {
                                    spinner_select_goal.setText(dataList.get(i).getHelperText());
                                }
                                selectedIndex = i;
                            }
                        }
                    }
                }
            }
        } else {
            // With no from extra, the name and the category id are read as in the
            // GoalRecommendations branch.
            if (getIntent().getStringExtra("goal_name").equals("")) {
                goal_name = null;
            } else {
                goal_name = getIntent().getStringExtra("goal_name");
                edNameYourGoal.setText(goal_name.replaceAll("[^A-Za-z0-9 ]", ""));
            }
            if (getIntent().getStringExtra("id").equals("")) {
                getRecommendationsID = null;
            } else {
                getRecommendationsID = getIntent().getStringExtra("id");
            }
            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getId() != null && dataList.get(i).getId().equals(getRecommendationsID)) {
                        recommendationsID = dataList.get(i).getId();
                        if (dataList.get(i).getHelperText() != null) {
                            spinner_select_goal.setText(dataList.get(i).getHelperText());
                        }
                        selectedIndex = i;
                    }
                }
            }
        }
        // The help link is hidden for accumulate_wealth and for the focussed portfolio flow;
        // INVISIBLE keeps its space, so the layout does not shift.
        if (category_name != null && category_name.equals("accumulate_wealth")) {
            tvHelpMeWithGoal.setVisibility(View.INVISIBLE);
        } else if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
            tvHelpMeWithGoal.setVisibility(View.INVISIBLE);
        } else {
            tvHelpMeWithGoal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the overlay and shows the result string as a short toast; a failure to show the toast
     * is printed and ignored.
     */
    @Override
    public void onComplete(String result, String endPoint) {
        pbGoalSetup.setVisibility(View.GONE);
        try {
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the endpoint string and casts the object to the reply type of that endpoint. A
     * null object does nothing, so the overlay stays up. Any exception while handling hides the
     * overlay and is printed.
     */
    @Override
    public void onError2(Object object, String endPoint) {
        if (object != null) {
            try {
                // The order matters: the click handler must exist before bindListeners attaches
                // it, and applyIntentExtras needs dataList to turn the incoming category id into a
                // spinner entry. A reply with null data leaves the form without listeners.
                if (endPoint.equals("v2/list/goal/category/")) {
                    if (((GoalRecommendationResponse) object).getData() != null) {
                        dataList = ((GoalRecommendationResponse) object).getData();
                        createClickListener();
                        bindListeners();
                        applyIntentExtras();
                    }

                } else if (endPoint.equals("v3/calculate/targets/")) {
                    if (((GoalCalculateResponse) object).getData() != null) {
                        // clickOneTime, set by whichever control was tapped, picks the one-time or
                        // the monthly block of the reply.
                        if (clickOneTime) {
                            if (((GoalCalculateResponse) object).getData().getOneTimePaymentData() != null) {
                                // Below the minimum, the server's suggested target is offered;
                                // confirming writes it into the amount field, which runs the
                                // amount watcher and revalidation, and the user then submits
                                // again.
                                if (((GoalCalculateResponse) object).getData().getOneTimePaymentData().isBelowMinimum()) {
                                    pbGoalSetup.setVisibility(View.GONE);
                                    if (((GoalCalculateResponse) object).getData().getOneTimePaymentData().getSuggestion() != null
                                            && ((GoalCalculateResponse) object).getData().getOneTimePaymentData().getSuggestion().getPayload() != null &&
                                            ((GoalCalculateResponse) object).getData().getOneTimePaymentData().getSuggestion().getPayload().has("target_value") &&
                                            ((GoalCalculateResponse) object).getData().getOneTimePaymentData().getSuggestion().getPayload().get("target_value").getAsString() != null) {
                                        // The suggested target_value is read as a long; when any
                                        // step of the suggestion path is missing it falls back to
                                        // 0, and the sheet then shows 0.
                                        suggestedTargetValue = ((GoalCalculateResponse) object).getData().getOneTimePaymentData().getSuggestion().getPayload().get("target_value").getAsLong();
                                    } else {
                                        suggestedTargetValue = 0L;
                                    }

                                    // The return skips the final overlay hide, but the overlay is
                                    // already hidden above; it also stops a second copy of the
                                    // sheet from being shown.
                                    if (errorBottomSheetFragment.isAdded()) return;
                                    errorBottomSheetFragment.setCancelable(true);
                                    errorBottomSheetFragment.show(getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("viewType", "confirmation");
                                    bundle.putString("content", getResources().getString(R.string.min_one_time_payment_text) + AppUtils.formatIndianNumber(String.valueOf(suggestedTargetValue)) +
                                            getResources().getString(R.string.min_monthly_payment_text2));
                                    bundle.putString("button_text", getResources().getString(R.string.yes));
                                    errorBottomSheetFragment.setArguments(bundle);
                                    errorBottomSheetFragment.setConfirmationClickInterface(() -> {
                                        getTargetAmountInput(GoalSetupActivity.this).setText("₹" + AppUtils.formatIndianNumber(String.valueOf(suggestedTargetValue)));
                                        errorBottomSheetFragment.dismiss();
                                    });
                                } else {
                                    // A payment string longer than 8 characters counts as too
                                    // large: 123456789, nine characters, shows the error sheet
                                    // instead of moving on. Every character counts, a decimal
                                    // point included.
                                    if (((GoalCalculateResponse) object).getData().getOneTimePaymentData().getPayload() != null &&
                                            ((GoalCalculateResponse) object).getData().getOneTimePaymentData().getPayload().has("one_time_payment") &&
                                            ((GoalCalculateResponse) object).getData().getOneTimePaymentData().getPayload().get("one_time_payment").getAsString() != null
                                            && ((GoalCalculateResponse) object).getData().getOneTimePaymentData().getPayload().get("one_time_payment").getAsString().length() > 8) {
                                        pbGoalSetup.setVisibility(View.GONE);
                                        if (oneTimePaymentErrorBottomSheetFragment.isAdded()) return;
                                        oneTimePaymentErrorBottomSheetFragment.setCancelable(true);
                                        oneTimePaymentErrorBottomSheetFragment.show(getSupportFragmentManager(), oneTimePaymentErrorBottomSheetFragment.getTag());
                                        Bundle bundle = new Bundle();
                                        bundle.putString("viewType", "only_content");
                                        bundle.putString("content", getResources().getString(R.string.target_amount_error_goal_setup));
                                        bundle.putString("button_text", getResources().getString(R.string.ok));
                                        oneTimePaymentErrorBottomSheetFragment.setArguments(bundle);
                                    } else {
                                        // screen is forwarded only when this launch came from
                                        // ReviewGoal with a screen extra; otherwise an empty
                                        // string is sent.
                                        String screen = "";
                                        // Editing an existing goal: the name and amount are the
                                        // values stored by the click handler and the submit
                                        // method, and goalId is read again from the extra.
                                        // FLAG_ACTIVITY_FORWARD_RESULT hands any result of the
                                        // next screen to whoever started this one, since this
                                        // screen finishes at once.
                                        if (getIntent().hasExtra("goalId")) {
                                            if (getIntent() != null && getIntent().hasExtra("from") &&
                                                    from.equals("ReviewGoal") && getIntent() != null &&
                                                    getIntent().hasExtra("screen")) {
                                                screen = getIntent().getStringExtra("screen");
                                            }
                                            if (((GoalCalculateResponse) object).getData().getOneTimePaymentData().getPayload() != null) {
                                                goalID = getIntent().getStringExtra("goalId");
                                                Intent intent = new Intent(getApplicationContext(), GoalSetupOneTimePaymentActivity.class);
                                                intent.putExtra("response_data", ((GoalCalculateResponse) object).getData().getOneTimePaymentData().getPayload().toString());
                                                intent.putExtra("GoalName", name_your_goal);
                                                intent.putExtra("TargetAmount", target_amount);
                                                // tv_without_stepup is sent as a double parsed from
                                                // the digit string that submitOneTimePayment stored.
                                                intent.putExtra("tv_without_stepup", Double.parseDouble(target_amount));
                                                intent.putExtra("CategoryId", recommendationsID);
                                                intent.putExtra("goalId", goalID);
                                                intent.putExtra("TargetDate", date);
                                                intent.putExtra("isFromBYO", isFromBYO);
                                                intent.putExtra("portfolioId", portfolioId);
                                                intent.putExtra("from", "EditReviewGoal");
                                                intent.putExtra("screen", screen);
                                                intent.putExtra("subCategoryName", subCategoryName);
                                                if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
                                                    intent.putExtra("expectedReturn", expected_return);
                                                }
                                                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                                startActivity(intent);
                                                finish();
                                            }
                                        } else {
                                            // New goal: the name and amount are read again from
                                            // the fields here and forwarded with no goalId and no
                                            // result forwarding.
                                            if (((GoalCalculateResponse) object).getData().getOneTimePaymentData().getPayload() != null) {
                                                name_your_goal = edNameYourGoal.getText().toString().trim();
                                                target_amount = edTargetAmount.getText().toString().trim().replace(",", "").replace("₹", "");
                                                Intent intent = new Intent(getApplicationContext(), GoalSetupOneTimePaymentActivity.class);
                                                intent.putExtra("response_data", ((GoalCalculateResponse) object).getData().getOneTimePaymentData().getPayload().toString());
                                                intent.putExtra("GoalName", name_your_goal);
                                                intent.putExtra("TargetAmount", target_amount);
                                                intent.putExtra("tv_without_stepup", Double.parseDouble(target_amount));
                                                intent.putExtra("CategoryId", recommendationsID);
                                                intent.putExtra("isFromBYO", isFromBYO);
                                                intent.putExtra("portfolioId", portfolioId);
                                                intent.putExtra("TargetDate", date);
                                                intent.putExtra("subCategoryName", subCategoryName);
                                                if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
                                                    intent.putExtra("expectedReturn", expected_return);
                                                }
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // The monthly block repeats the minimum, too-large and navigation
                            // checks of the one-time block, leading to GoalSetupInvestmentActivity
                            // instead.
                            if (((GoalCalculateResponse) object).getData().getMonthlyPaymentData() != null) {
                                if (((GoalCalculateResponse) object).getData().getMonthlyPaymentData().isBelowMinimum()) {
                                    pbGoalSetup.setVisibility(View.GONE);
                                    if (((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getSuggestion() != null &&
                                            ((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getSuggestion().getPayload() != null &&
                                            ((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getSuggestion().getPayload().has("target_value") &&
                                            ((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getSuggestion().getPayload().get("target_value").getAsString() != null) {
                                        // Same fallback as the one-time path: a missing suggestion
                                        // yields 0.
                                        suggestedTargetValue = ((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getSuggestion().getPayload().get("target_value").getAsLong();
                                    } else {
                                        suggestedTargetValue = 0L;
                                    }
                                    if (errorBottomSheetFragment.isAdded()) return;
                                    errorBottomSheetFragment.setCancelable(true);
                                    errorBottomSheetFragment.show(getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("viewType", "confirmation");
                                    bundle.putString("content", getResources().getString(R.string.min_monthly_payment_text) + AppUtils.formatIndianNumber(String.valueOf(suggestedTargetValue)) + " " +
                                            getResources().getString(R.string.min_monthly_payment_text2));
                                    bundle.putString("button_text", getResources().getString(R.string.yes));
                                    errorBottomSheetFragment.setArguments(bundle);
                                    errorBottomSheetFragment.setConfirmationClickInterface(() -> {
                                        getTargetAmountInput(GoalSetupActivity.this).setText("₹" + AppUtils.formatIndianNumber(String.valueOf(suggestedTargetValue)));
                                        errorBottomSheetFragment.dismiss();
                                    });
                                } else {
                                    if (((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getPayload() != null &&
                                            ((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getPayload().has("monthly_payment") &&
                                            ((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getPayload().get("monthly_payment").getAsString() != null
                                            && ((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getPayload().get("monthly_payment").getAsString().length() > 8) {
                                        pbGoalSetup.setVisibility(View.GONE);
                                        if (monthlyPaymentErrorBottomSheetFragment.isAdded()) return;
                                        monthlyPaymentErrorBottomSheetFragment.setCancelable(true);
                                        monthlyPaymentErrorBottomSheetFragment.show(getSupportFragmentManager(), monthlyPaymentErrorBottomSheetFragment.getTag());
                                        Bundle bundle = new Bundle();
                                        bundle.putString("viewType", "only_content");
                                        bundle.putString("content", getResources().getString(R.string.target_amount_error_goal_setup));
                                        bundle.putString("button_text", getResources().getString(R.string.ok));
                                        monthlyPaymentErrorBottomSheetFragment.setArguments(bundle);
                                        return;
                                    }
                                    String screen = "";
                                    // An edit launch with a goalId; screen is filled only for a
                                    // ReviewGoal source, as in the one-time path.
                                    if (getIntent().hasExtra("goalId")) {
                                        if (getIntent() != null && getIntent().hasExtra("from") &&
                                                from.equals("ReviewGoal") && getIntent() != null &&
                                                getIntent().hasExtra("screen")) {
                                            screen = getIntent().getStringExtra("screen");
                                        }
                                        if (((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getPayload() != null) {
                                            goalID = getIntent().getStringExtra("goalId");
                                            // A ReviewGoal launch also forwards StartDate,
                                            // AverageReturn, StepUp and OneTimeAmount read in
                                            // applyIntentExtras; any other source with a goalId
                                            // sends only the basic fields. Both send the source
                                            // under the key From with the value EditReviewGoal.
                                            if (from.equals("ReviewGoal")) {
                                                Intent intent = new Intent(getApplicationContext(), GoalSetupInvestmentActivity.class);
                                                intent.putExtra("response_data", ((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getPayload().toString());
                                                intent.putExtra("GoalName", name_your_goal);
                                                intent.putExtra("TargetAmount", target_amount);
                                                intent.putExtra("tv_without_stepup", Double.parseDouble(target_amount));
                                                intent.putExtra("CategoryId", recommendationsID);
                                                intent.putExtra("From", "EditReviewGoal");
                                                intent.putExtra("goalId", goalID);
                                                intent.putExtra("TargetDate", date);
                                                intent.putExtra("isFromBYO", isFromBYO);
                                                intent.putExtra("screen", screen);
                                                intent.putExtra("portfolioId", portfolioId);
                                                intent.putExtra("StartDate", StartDate);
                                                intent.putExtra("AverageReturn", AverageReturn);
                                                intent.putExtra("StepUp", StepUp);
                                                intent.putExtra("OneTimeAmount", OneTimeAmount);
                                                intent.putExtra("subCategoryName", subCategoryName);
                                                if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
                                                    intent.putExtra("expectedReturn", expected_return);
                                                }
                                                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(getApplicationContext(), GoalSetupInvestmentActivity.class);
                                                intent.putExtra("response_data", ((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getPayload().toString());
                                                intent.putExtra("GoalName", name_your_goal);
                                                intent.putExtra("TargetAmount", target_amount);
                                                intent.putExtra("CategoryId", recommendationsID);
                                                intent.putExtra("tv_without_stepup", Double.parseDouble(target_amount));
                                                intent.putExtra("From", "EditReviewGoal");
                                                intent.putExtra("goalId", goalID);
                                                intent.putExtra("TargetDate", date);
                                                intent.putExtra("isFromBYO", isFromBYO);
                                                intent.putExtra("screen", screen);
                                                intent.putExtra("portfolioId", portfolioId);
                                                intent.putExtra("subCategoryName", subCategoryName);
                                                if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
                                                    intent.putExtra("expectedReturn", expected_return);
                                                }
                                                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                                startActivity(intent);
                                            }
                                            // finish runs for both edit paths once the next screen
                                            // has been started.
                                            finish();
                                        }
                                    } else {
                                        // New goal, as in the one-time path: the fields are read
                                        // again, with no goalId and no result forwarding.
                                        if (((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getPayload() != null) {
                                            name_your_goal = edNameYourGoal.getText().toString().trim();
                                            target_amount = edTargetAmount.getText().toString().trim().replace(",", "").replace("₹", "");
                                            Intent intent = new Intent(getApplicationContext(), GoalSetupInvestmentActivity.class);
                                            intent.putExtra("response_data", ((GoalCalculateResponse) object).getData().getMonthlyPaymentData().getPayload().toString());
                                            intent.putExtra("GoalName", name_your_goal);
                                            intent.putExtra("TargetAmount", target_amount);
                                            intent.putExtra("tv_without_stepup", Double.parseDouble(target_amount));
                                            intent.putExtra("CategoryId", recommendationsID);
                                            intent.putExtra("isFromBYO", isFromBYO);
                                            intent.putExtra("portfolioId", portfolioId);
                                            intent.putExtra("TargetDate", date);
                                            intent.putExtra("subCategoryName", subCategoryName);
                                            if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
                                                intent.putExtra("expectedReturn", expected_return);
                                            }
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (endPoint.equals("v1/goal/get/create/update/")) {
                    // The draft-save reply: clickBack is already true by then, so onBackPressed
                    // leaves the screen instead of prompting again.
                    onBackPressed();
                }
                // Reached after each branch that does not return early, including after
                // startActivity and finish.
                pbGoalSetup.setVisibility(View.GONE);
            } catch (Exception e) {
                pbGoalSetup.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * A result with request code 1 and RESULT_OK runs the prefill again from this activity's
     * launch extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            applyIntentExtras();
        }
    }

    /**
     * Only launches with a goalId get custom handling; others use the default back. The first
     * press shows a yes/no sheet: yes sets clickBack and saves a draft, whose reply calls back
     * here; no sets clickBack and calls back here at once. With clickBack set, the remote config
     * flag picks the Flutter entry's home_dashboard route or the onboarding activity, each given
     * this launch intent and completeGoal true, and the screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (getIntent() != null && getIntent().hasExtra("goalId")) {
            if (clickBack) {
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    intent.putExtra("component_name", getIntent());
                    intent.putExtra("completeGoal", true);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, CommonOnBoardingActivity.class);
                    intent.putExtra("component_name", getIntent());
                    intent.putExtra("completeGoal", true);
                    startActivity(intent);
                    finish();
                }
            } else {
                // goalID falls back to the intent's "goalId" when it was not loaded. If it is
                // still empty and clickBack is false, nothing happens and back is swallowed.
                if (goalID == null || goalID.equals("")) {
                    goalID = getIntent().getStringExtra("goalId");
                }
                if (goalID != null && !goalID.equals("")) {
                    // One prompt at a time: while the current sheet is showing, the press is
                    // ignored; otherwise a fresh sheet is built.
                    if (bottomSheetFragmentThird.isAdded()) return;
                    bottomSheetFragmentThird = new FilterBottomSheet();
                    bottomSheetFragmentThird.setCancelable(true);
                    bottomSheetFragmentThird.show(getSupportFragmentManager(), bottomSheetFragmentThird.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "option_confirmation");
                    bundle.putString("content", getResources().getString(R.string.save_to_draft_text));
                    bundle.putString("button_text", getResources().getString(R.string.ok));
                    // The option labels are the yes and no strings in lower case, with Locale.ROOT
                    // so the result does not depend on the device language.
                    bundle.putString("okOptionConfirm", getResources().getString(R.string.yes).toLowerCase(Locale.ROOT));
                    bundle.putString("cancelOptionConfirm", getResources().getString(R.string.no).toLowerCase(Locale.ROOT));
                    bottomSheetFragmentThird.setArguments(bundle);
                    bottomSheetFragmentThird.setConfirmationClickInterface(() -> {
                        clickBack = true;
                        saveDraft();
                    });
                    bottomSheetFragmentThird.setCancelledClickInterface(() -> {
                        clickBack = true;
                        onBackPressed();
                    });
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends the stored goal with status DRAFT through the create-goal call; the reply reaches
     * onError2 under v1/goal/get/create/update/. Each stored field is copied only when present,
     * portfolioId only when non-empty, and the value without step-up falls back to the target
     * value. The SIP branch builds the request directly; the other branch catches any failure
     * while building and sends the tree returned by printStackTraceAndNewJson instead.
     */
    public void saveDraft() {
        if (stored_data != null && stored_data.getTallaDexType() != null && stored_data.getTallaDexType().equals("SIP")) {
            // The overlay stays up until the draft reply arrives; that reply then leaves the
            // screen through onBackPressed.
            pbGoalSetup.setVisibility(View.VISIBLE);
            RestRepository repository = this.repository;
            GoalUpdateRequest goalUpdateRequest = new GoalUpdateRequest();
            if (stored_data != null && stored_data.getGoalName() != null)
                goalUpdateRequest.setGoalName(stored_data.getGoalName());
            if (stored_data != null && stored_data.getEndDate() != null)
                goalUpdateRequest.setEndDate(stored_data.getEndDate());
            if (stored_data != null && stored_data.getTargetValue() != null)
                goalUpdateRequest.setTargetAmount(stored_data.getTargetValue());
            if (stored_data != null && stored_data.getGoalCategory() != null)
                goalUpdateRequest.setGoalCategory(stored_data.getGoalCategory());
            if (stored_data != null && stored_data.getProduct() != null)
                goalUpdateRequest.setProduct(stored_data.getProduct());
            if (stored_data != null && stored_data.getTallaDexType() != null)
                goalUpdateRequest.setTallaDexType(stored_data.getTallaDexType());
            if (stored_data != null && stored_data.getOneTimePayment() != null)
                goalUpdateRequest.setOneTimePayment(Double.valueOf(stored_data.getOneTimePayment()));
            if (stored_data != null && stored_data.getMonthlyPayment() != null)
                goalUpdateRequest.setMonthlyPayment(stored_data.getMonthlyPayment());
            if (stored_data != null && stored_data.getStepup() != null)
                goalUpdateRequest.setStepup(stored_data.getStepup());
            if (stored_data != null && stored_data.getGoalRisk() != null)
                goalUpdateRequest.setRiskId(stored_data.getGoalRisk());
            // portfolioId is static, so it holds the value this launch read in onCreate.
            if (portfolioId != null && !portfolioId.equals("")) {
                goalUpdateRequest.setPortfolioId(portfolioId);
            }
            // Status is always DRAFT, whatever the stored goal held.
            goalUpdateRequest.setStatus("DRAFT");
            // Only the part before the first space is kept, so a yyyy-MM-dd HH:mm:ss start becomes
            // yyyy-MM-dd.
            if (stored_data != null && stored_data.getStartDate() != null)
                goalUpdateRequest.setStartDate(stored_data.getStartDate().split(" ")[0]);
            // With no stored value without step-up, the stored target value is sent in its place.
            if (stored_data.getTvWithoutStepup() != null) {
                goalUpdateRequest.setTvWithoutStepUp(stored_data.getTvWithoutStepup());
            } else {
                goalUpdateRequest.setTvWithoutStepUp(stored_data.getTargetValue());
            }

            Gson gson = new Gson();
            JsonElement tree = gson.toJsonTree(goalUpdateRequest);
            repository.createGoal(this, tree.getAsJsonObject());
        } else {
            // Same copy as the SIP branch, but built inside a try so any failure while building
            // still leads to a request.
            pbGoalSetup.setVisibility(View.VISIBLE);
            RestRepository repository = this.repository;
            JsonElement tree = null;
            try {
                GoalUpdateRequest goalUpdateRequest = new GoalUpdateRequest();
                if (stored_data != null && stored_data.getGoalName() != null)
                    goalUpdateRequest.setGoalName(stored_data.getGoalName());
                if (stored_data != null && stored_data.getEndDate() != null)
                    goalUpdateRequest.setEndDate(stored_data.getEndDate());
                if (stored_data != null && stored_data.getTargetValue() != null)
                    goalUpdateRequest.setTargetAmount(stored_data.getTargetValue());
                if (stored_data != null && stored_data.getGoalCategory() != null)
                    goalUpdateRequest.setGoalCategory(stored_data.getGoalCategory());
                if (stored_data != null && stored_data.getProduct() != null)
                    goalUpdateRequest.setProduct(stored_data.getProduct());
                if (stored_data != null && stored_data.getTallaDexType() != null)
                    goalUpdateRequest.setTallaDexType(stored_data.getTallaDexType());
                if (stored_data != null && stored_data.getOneTimePayment() != null)
                    goalUpdateRequest.setOneTimePayment(Double.valueOf(stored_data.getOneTimePayment()));
                if (stored_data != null && stored_data.getMonthlyPayment() != null)
                    goalUpdateRequest.setMonthlyPayment(stored_data.getMonthlyPayment());
                if (stored_data != null && stored_data.getStepup() != null)
                    goalUpdateRequest.setStepup(stored_data.getStepup());
                if (stored_data != null && stored_data.getGoalRisk() != null)
                    goalUpdateRequest.setRiskId(stored_data.getGoalRisk());
                if (portfolioId != null && !portfolioId.equals("")) {
                    goalUpdateRequest.setPortfolioId(portfolioId);
                }
                goalUpdateRequest.setStatus("DRAFT");
                if (stored_data != null && stored_data.getStartDate() != null)
                    goalUpdateRequest.setStartDate(stored_data.getStartDate().split(" ")[0]);
                if (stored_data.getTvWithoutStepup() != null) {
                    goalUpdateRequest.setTvWithoutStepUp(stored_data.getTvWithoutStepup());
                } else {
                    goalUpdateRequest.setTvWithoutStepUp(stored_data.getTargetValue());
                }

                Gson gson = new Gson();
                tree = gson.toJsonTree(goalUpdateRequest);
            } catch (Exception e) {
                // Any failure while building is printed, and the request is still sent with the
                // tree this helper returns.
                tree = androidx.activity.b_2.printStackTraceAndNewJson(e);
            }
            repository.createGoal(this, tree.getAsJsonObject());
        }
    }

    /**
     * Handles the back icon and the date field, which use this listener rather than the debounced
     * one, so repeated taps are not filtered. Every exception is printed and swallowed.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivBack:
                    onBackPressed();
                    break;
                case R.id.edTargetDate:
                    // The dialog starts on today, then moves to the last chosen date when there is
                    // one.
                    final Calendar c = Calendar.getInstance();
                    int day = c.get(Calendar.DATE);
                    int month = c.get(Calendar.MONTH);
                    int year = c.get(Calendar.YEAR);
                    // On pick, the detached picker records the choice, the field shows the date
                    // with a 1-based month, and date is stored in ISO form from the zero-based
                    // month. A GoalRecommendations launch carrying isFromBYO then requests the
                    // monthly plan at once, with clickOneTime cleared so the reply is read from
                    // the monthly block.
                    datePicker = new DatePickerDialog(this, R.style.DialogTheme, (datePickerView, year1, month1, dayOfMonth) -> {
                        previousDatePicker = new DatePicker(GoalSetupActivity.this);
                        previousDatePicker.init(year1, month1, dayOfMonth, null);
                        getTargetDateInput(GoalSetupActivity.this).setText(DateUtils.formatDayMonthYear(year1, month1 + 1, dayOfMonth));
                        date = DateUtils.formatIsoDate(year1, month1, dayOfMonth);
                        if (from.equals("GoalRecommendations") && getIntent().hasExtra("isFromBYO")) {
                            GoalRecommendationsIsFirstTime = true;
                            clickOneTime = false;
                            try {
                                submitMonthlyPayment(GoalSetupActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }, year, month, day);

                    // Restores the last picked day, so reopening the dialog does not jump back to
                    // today.
                    if (previousDatePicker != null)
                        datePicker.updateDate(previousDatePicker.getYear(), previousDatePicker.getMonth(), previousDatePicker.getDayOfMonth());
                    // Days earlier than one month from now cannot be picked; Calendar.add clamps
                    // the day, so the last day of a 31-day month moves to the last day of a
                    // shorter next month.
                    final Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 1);
                    datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    datePicker.show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the debounced listener shared by the read-more link, both submit controls, the help
     * link and the category selector. It must run before bindListeners, which attaches this
     * instance.
     */
    public void createClickListener() {
        try {
            onSingleClickListener = new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    try {
                        switch (view.getId()) {
                            case R.id.tvReadMore:
                                // Read more shows the goal setup terms; the isAdded check stops
                                // repeated taps from stacking sheets.
                                MixpanelEvents.trackSectionStatus(GoalSetupActivity.this, "read more", "GoalSetupActivity", true);
                                if (bottomSheetFragment.isAdded()) return;
                                bottomSheetFragment.setCancelable(true);
                                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                                Bundle bundle = new Bundle();
                                bundle.putString("viewType", "only_content");
                                bundle.putString("content", getResources().getString(R.string.goal_setup_terms));
                                bundle.putString("button_text", getResources().getString(R.string.ok));
                                bottomSheetFragment.setArguments(bundle);
                                break;
                            // btnSeeMonthlyPayment requests the monthly plan and
                            // tvSeeMyMonthlyPayment, despite its name, the one-time plan. Each
                            // sets clickOneTime first so onError2 reads the matching block, and
                            // stores the trimmed name for forwarding.
                            case R.id.btnSeeMonthlyPayment:
                                androidx.datastore.preferences.b_2.logGoalMonthlyPaymentClick("Goal.GoalSetup");
                                MixpanelEvents.trackGoalSetup(GoalSetupActivity.this, "see monthly paymnet needed", spinner_select_goal.getText().toString());
                                clickOneTime = false;
                                name_your_goal = getNameInput(GoalSetupActivity.this).getText().toString().trim();
                                submitMonthlyPayment(GoalSetupActivity.this);
                                break;
                            case R.id.tvSeeMyMonthlyPayment:
                                androidx.datastore.preferences.b_2.logGoalOneTimePaymentClick("Goal.GoalSetup");
                                MixpanelEvents.trackGoalSetup(GoalSetupActivity.this, "I want to make one time investment", spinner_select_goal.getText().toString());
                                clickOneTime = true;
                                name_your_goal = getNameInput(GoalSetupActivity.this).getText().toString().trim();
                                submitOneTimePayment(GoalSetupActivity.this);
                                break;
                            // With no category chosen, the general calculator screen opens.
                            // Otherwise the category key picks one of six calculator sheets, each
                            // given the category id, its helper text as goalName and option1; a
                            // key that matches none also opens the general calculator. The keys
                            // are compared exactly as written.
                            case R.id.tvHelpMeWithGoal:
                                Bundle params = new Bundle();
                                params.putString(AnalyticsKeys.SCREEN_NAME, "Goals.goalSetUp");
                                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_SETUP_GOAL_HELP_CLICK, params);
                                if (spinner_select_goal.getText().toString().trim().equals("")) {
                                    startActivity(new Intent(GoalSetupActivity.this, GoalCalculator.class));
                                } else {
                                    // Reads the entry at selectedIndex, so selectedIndex must be a
                                    // valid index into dataList here.
                                    goal_name = dataList.get(selectedIndex).getHelperText();
                                    int check;
                                    switch (category_name) {
                                        case "retirement_goal":
                                            check = 0;
                                            break;
                                        case "child_education":
                                            check = 1;
                                            break;
                                        case "dream_vehilce":
                                            check = 2;
                                            break;
                                        case "dream_home":
                                            check = 3;
                                            break;
                                        case "marriage_fund":
                                            check = 4;
                                            break;
                                        case "vacation_fund":
                                            check = 5;
                                            break;
                                        default:
                                            check = -1;
                                            break;
                                    }
                                    // check is only a step between the category key and the sheet:
                                    // -1 opens the general calculator, 0 to 5 open the sheets
                                    // below.
                                    switch (check) {
                                        case -1:
                                            startActivity(new Intent(GoalSetupActivity.this, GoalCalculator.class));
                                            break;
                                        case 0:
                                            RetirementGoalCalculatorSheet fragment = new RetirementGoalCalculatorSheet();
                                            Bundle retirementArgs = new Bundle();
                                            retirementArgs.putString("goalId", recommendationsID);
                                            retirementArgs.putString("goalName", goal_name);
                                            retirementArgs.putString("option", "option1");
                                            fragment.setCancelable(true);
                                            fragment.show(getSupportFragmentManager(), fragment.getTag());
                                            fragment.setArguments(retirementArgs);
                                            break;
                                        case 1:
                                            EducationFundCalculatorFragment educationFundCalculatorFragment = new EducationFundCalculatorFragment();
                                            Bundle educationArgs = new Bundle();
                                            educationArgs.putString("goalId", recommendationsID);
                                            educationArgs.putString("goalName", goal_name);
                                            educationArgs.putString("option", "option1");
                                            educationFundCalculatorFragment.setCancelable(true);
                                            educationFundCalculatorFragment.show(getSupportFragmentManager(), educationFundCalculatorFragment.getTag());
                                            educationFundCalculatorFragment.setArguments(educationArgs);
                                            break;
                                        case 2:
                                            GoalCalculatorDreamVehicleFragment vehicleFragment = new GoalCalculatorDreamVehicleFragment();
                                            Bundle vehicleArgs = new Bundle();
                                            vehicleArgs.putString("goalId", recommendationsID);
                                            vehicleArgs.putString("goalName", goal_name);
                                            vehicleArgs.putString("option", "option1");
                                            vehicleFragment.setCancelable(true);
                                            vehicleFragment.show(getSupportFragmentManager(), vehicleFragment.getTag());
                                            vehicleFragment.setArguments(vehicleArgs);
                                            break;
                                        case 3:
                                            GoalCalculatorDreamHouseFragment dreamHouseFragment = new GoalCalculatorDreamHouseFragment();
                                            Bundle houseArgs = new Bundle();
                                            houseArgs.putString("goalId", recommendationsID);
                                            houseArgs.putString("goalName", goal_name);
                                            houseArgs.putString("option", "option1");
                                            dreamHouseFragment.setCancelable(true);
                                            dreamHouseFragment.show(getSupportFragmentManager(), dreamHouseFragment.getTag());
                                            dreamHouseFragment.setArguments(houseArgs);
                                            break;
                                        case 4:
                                            MarriageFundDataSheet marriageFundDataSheet = new MarriageFundDataSheet();
                                            Bundle marriageArgs = new Bundle();
                                            marriageArgs.putString("goalId", recommendationsID);
                                            marriageArgs.putString("goalName", goal_name);
                                            marriageArgs.putString("option", "option1");
                                            marriageFundDataSheet.setCancelable(true);
                                            marriageFundDataSheet.show(getSupportFragmentManager(), marriageFundDataSheet.getTag());
                                            marriageFundDataSheet.setArguments(marriageArgs);
                                            break;
                                        case 5:
                                            VacationFundFragment vacationFundFragment = new VacationFundFragment();
                                            Bundle vacationArgs = new Bundle();
                                            vacationArgs.putString("goalId", recommendationsID);
                                            vacationArgs.putString("goalName", goal_name);
                                            vacationArgs.putString("option", "option1");
                                            vacationFundFragment.setCancelable(true);
                                            vacationFundFragment.show(getSupportFragmentManager(), vacationFundFragment.getTag());
                                            vacationFundFragment.setArguments(vacationArgs);
                                            break;
                                    }
                                }
                                break;
                            case R.id.expand_select_goal:
                            case R.id.spinner_select_goal:
                                // Either the label or the arrow opens the category picker with the
                                // current index and the loaded list.
                                if (dataList != null) {
                                    GoalRecommendationsSheet fragment = new GoalRecommendationsSheet(selectedIndex, dataList);
                                    fragment.show(getSupportFragmentManager(), "");
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Attaches the click listeners and four text watchers; each watcher runs updateSubmitButtons
     * again, so the submit controls follow the form's state. Called from onError2 each time the
     * category list arrives.
     */
    public void bindListeners() {
        try {
            tvReadMore.setOnClickListener(onSingleClickListener);
            // The back icon and the date field use the activity's own onClick, not the debounced
            // listener.
            ivBack.setOnClickListener(this);
            btnSeeMonthlyPayment.setOnClickListener(onSingleClickListener);
            edTargetDate.setOnClickListener(this);
            tvSeeMyMonthlyPayment.setOnClickListener(onSingleClickListener);
            tvHelpMeWithGoal.setOnClickListener(onSingleClickListener);
            spinner_select_goal.setOnClickListener(onSingleClickListener);
            expand_select_goal.setOnClickListener(onSingleClickListener);
            spinner_select_goal.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitButtons();
                }
            });
            edNameYourGoal.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitButtons();
                }
            });
            edTargetDate.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitButtons();
                }
            });
            edTargetAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The watcher removes itself before rewriting the text and adds itself back
                    // afterwards; without that, setText would call afterTextChanged again with no
                    // end.
                    getTargetAmountInput(GoalSetupActivity.this).removeTextChangedListener(this);
                    String chars = s.toString();
                    try {
                        if (chars.contains(",")) {
                            chars = chars.replaceAll(",", "");
                        }
                        if (chars.contains("₹")) {
                            chars = chars.replaceAll("₹", "");
                        }
                        if (!chars.trim().equals("")) {
                            // Keeps at most 13 characters of the stripped text: 15 typed digits
                            // keep their first 13.
                            if (chars.length() > 13) {
                                chars = chars.substring(0, 13);
                            }
                            double value = Double.parseDouble(chars);
                            // Groups the digits with commas per the pattern and keeps up to ten
                            // decimals; zero decimals are dropped, so 1234. formats as 1,234.
                            DecimalFormat formatter = new DecimalFormat("#,##,###.##########");
                            String temp = "" + formatter.format(value);
                            // A typed trailing decimal point would vanish after formatting, so it
                            // is put back: 1234. shows as ₹1,234. and the user can keep typing
                            // decimals.
                            if (chars.trim().contains(".") && !temp.contains(".")) {
                                getTargetAmountInput(GoalSetupActivity.this).setText("₹" + temp + ".");
                            } else {
                                getTargetAmountInput(GoalSetupActivity.this).setText("₹" + temp);
                            }
                            // Moves the cursor to the end so typing continues after the replaced
                            // text.
                            getTargetAmountInput(GoalSetupActivity.this).setSelection(getTargetAmountInput(GoalSetupActivity.this).getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getTargetAmountInput(GoalSetupActivity.this).addTextChangedListener(this);
                    // Runs after the watcher is attached again, so the controls reflect the
                    // rewritten text.
                    updateSubmitButtons();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Enables both submit controls only when the name, date and category are non-empty and the
     * amount, stripped of commas and the rupee sign, is non-empty, at most 13 characters and above
     * 0. ₹12,34,567 reduces to 1234567: seven characters and positive, so it passes; ₹0 fails. An
     * amount that does not parse is printed, and the controls keep their current state.
     */
    public void updateSubmitButtons() {
        try {
            // The empty check comes before parseDouble, so an empty amount disables the controls
            // instead of throwing.
            if (edNameYourGoal.getText().toString().trim().equals("") ||
                    edTargetDate.getText().toString().trim().equals("") ||
                    edTargetAmount.getText().toString().trim().replace(",", "").replace("₹", "").equals("") ||
                    edTargetAmount.getText().toString().trim().replace(",", "").replace("₹", "").replace(" ", "").length() > 13 ||
                    Double.parseDouble(edTargetAmount.getText().toString().trim().replace(",", "").replace("₹", "")) <= 0 ||
                    spinner_select_goal.getText().toString().trim().equals("")) {
                // The disabled state also turns the one-time text pale; the enabled state gives it
                // its normal colour.
                tvSeeMyMonthlyPayment.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.pale));
                btnSeeMonthlyPayment.setEnabled(false);
                btnSeeMonthlyPayment.setClickable(false);
                tvSeeMyMonthlyPayment.setEnabled(false);
                tvSeeMyMonthlyPayment.setClickable(false);
            } else {
                tvSeeMyMonthlyPayment.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_0461E5));
                btnSeeMonthlyPayment.setEnabled(true);
                btnSeeMonthlyPayment.setClickable(true);
                tvSeeMyMonthlyPayment.setEnabled(true);
                tvSeeMyMonthlyPayment.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The statics are cleared only while they still belong to this instance, so a newer instance
     * that already replaced them keeps them. Clearing drops the references to this screen's views
     * once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("Goals.GoalSetup");
        if (activity == this) {
            activity = null;
            spinner_select_goal = null;
            tvHelpMeWithGoal = null;
        }
    }
}
