/*
 * Shows a review screen for a goal being reinvested and routes the user on after the server
 * answers. The goal lives in the static field data, which comes from the launching intent or from
 * a result returned by an edit screen. fillFieldsFromData turns it into display strings and
 * payment-card text, and renderReviewGoal then copies those strings and the first risk entry into
 * the views. submitGoalUpdate builds a GoalCreateRequest from the same static data and sends it
 * through RestRepository with the activity as callback. onError2 then opens the matching payment
 * screen or the success screen, based on the request code and screen type.
 */
package com.talvaren.android.activity.goal.reinvest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;
import com.talvaren.android.activity.goal.create_goal.MonthlyPayment;
import com.talvaren.android.activity.goal.create_goal.OneTimePayment;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.goal.GoalAssetAllocationAdapter;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalCreateRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.PaymentDate;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.TagAllocation;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import compat.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class GoalSetupReinvestActivity extends BaseActivity implements ApiCallback {

    AppCompatTextView common_header;
    AppCompatImageView ivBack;
    /**
     * Static so these views can be reached without an instance of this activity; onDestroy clears
     * them, which stops them from keeping a destroyed screen reachable.
     */
    public static AppCompatTextView retire_goal_reviewGoal;
    public static AppCompatTextView target_v_reviewGoal;
    public static AppCompatTextView target_date_v_reviewGoal;
    AppCompatTextView edit_name_goal_reviewGoal, edit_target_date_reviewGoal;
    private MaterialCardView monthly_payment_card, one_time_payment_card, investment_details_card, inner_card_1, inner_card_1_2,inner_card_2,monthly_payment_card_2;
    public static MaterialCardView setup_card;
    ConstraintLayout monthly_payment_main,monthly_payment_main_2, setup_main, one_time_payment_main, investment_details_main;
    TextView step_up_starting_from, investment_name, risk_investment_details, average_return_investment_details,
            edit_monthly_payment,edit_monthly_payment_2, edit_step_up, edit_one_time_payment, edit_investment_details, average_return_value_investment_details,
            risk_investment_value_investment_details, bond_percentage, stock_percentage, gold_percentage,list_of_every_month,list_of_every_month_2,
            bank_name_payment_medium,bank_name_payment_medium_one_time,acc_number_payment_medium,acc_number_payment_medium_one_time,step_up_hint,
            step_up_date;
    public static TextView monthly_payment_amount, monthly_payment_amount_2, setup_content, one_time_payment_amount, edit_step_up_not_enable;
    ImageView expand1, expand1_2, expand3, expand4;
    public static ImageView expand2;
    MaterialButton btnSetupGoal;
    private RestRepository repository;
    GoalAssetAllocationAdapter assetAllocationAdapter;
    /**
     * Display state that fillFieldsFromData derives and renderReviewGoal reads. Each starts as ""
     * so string calls on it never meet null; for example, with no "screen" extra, screen stays ""
     * and every screen check takes the monthly, non-one-time branch.
     */
    String name_your_goal = "", target_date = "", target_date_stepup = "", target_amount = "", goalID = "", inevetment = "", screen = "", stepup_start_date = "", howmuch_start_date = "";
    /**
     * Static, so the static submitGoalUpdate sends the same goal this screen shows. bindViews
     * replaces it from the launching intent, and onActivityResult replaces it from any OK result
     * that carries data.
     */
    public static GoalSetupData data;
    androidx.recyclerview.widget.RecyclerView rvAssetAllocation;
    /**
     * Read from the "isFromBYO" extra. When true, bindViews hides the investment-details edit
     * link; every intent onError2 builds passes the flag on.
     */
    boolean isFromBYO = false;
    DebouncedClickListener onSingleClickListener;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomConfirmationSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    /**
     * Read from the "draft" extra and forwarded as-is when onError2 opens a payment screen.
     */
    boolean draft = false;

    /**
     * Read from the "reinvest" extra; the intents built in onError2 put true for this key whatever
     * this field holds.
     */
    boolean reinvest = false;

    // Accessors for the private cards, used by the click listener
    public static MaterialCardView getInvestmentDetailsCard(GoalSetupReinvestActivity activity) {
        return activity.investment_details_card;
    }

    public static MaterialCardView getMonthlyPaymentCard(GoalSetupReinvestActivity activity) {
        return activity.monthly_payment_card;
    }

    public static MaterialCardView getMonthlyPaymentCard2(GoalSetupReinvestActivity activity) {
        return activity.monthly_payment_card_2;
    }

    public static MaterialCardView getOneTimePaymentCard(GoalSetupReinvestActivity activity) {
        return activity.one_time_payment_card;
    }


    /**
     * An edit screen returns here with the changed goal. Only RESULT_OK with a non-null intent
     * updates anything; any exception along the way is printed and the screen keeps its previous
     * contents.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data1) {
        super.onActivityResult(requestCode, resultCode, data1);
        if (resultCode == Activity.RESULT_OK) {

            try {
                if (data1 != null) {

                    // Overwrites the shared static goal, so a later submitGoalUpdate sends the
                    // edited values rather than those from the launching intent.
                    data = (GoalSetupData) data1.getSerializableExtra("response_data");
                    // A result without a "screen" extra sets screen to null; the screen.equals
                    // call in fillFieldsFromData then throws into its catch and no field is
                    // refreshed.
                    screen = data1.getStringExtra("screen");
                    if (data1.hasExtra("isFromBYO")) {
                        isFromBYO = data1.getBooleanExtra("isFromBYO", false);
                    }
                    // Derived strings must be recomputed first, because renderReviewGoal only
                    // reads them and does not parse data's dates itself.
                    fillFieldsFromData();
                    renderReviewGoal();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The views are static, so they would keep pointing at this destroyed layout after the screen
     * closes. The identity check compares against this activity's own view, so a newer instance
     * that has already rebound the statics keeps its references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release the shared views only if they still belong to this screen
        if (retire_goal_reviewGoal != null && retire_goal_reviewGoal == findViewById(R.id.retire_goal_reviewGoal)) {
            retire_goal_reviewGoal = null;
            target_v_reviewGoal = null;
            target_date_v_reviewGoal = null;
            setup_card = null;
            monthly_payment_amount = null;
            monthly_payment_amount_2 = null;
            setup_content = null;
            one_time_payment_amount = null;
            edit_step_up_not_enable = null;
            expand2 = null;
        }
    }

    /**
     * Order matters here: the flags and screen are read first, then the views are bound (which may
     * render the goal at once), then the listener is built and attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_setup_review_goal);
        try {
            // isFromBYO must be set before bindViews, which uses it to choose the visibility of
            // the investment-details edit link.
            if (getIntent() != null && getIntent().hasExtra("isFromBYO")) {
                isFromBYO = getIntent().getBooleanExtra("isFromBYO", false);
            }
            if (getIntent() != null && getIntent().hasExtra("draft")) {
                draft = getIntent().getBooleanExtra("draft", false);
            }

            if (getIntent() != null && getIntent().hasExtra("reinvest")) {
                reinvest = getIntent().getBooleanExtra("reinvest", false);
            }
            // The shared repository is stored on the instance; submitGoalUpdate reaches it through
            // the activity it is given.
            repository = RestRepository.getInstance();
            if (getIntent() != null && getIntent().hasExtra("screen")) {
                screen = getIntent().getStringExtra("screen");
            }


            // bindClickListeners attaches the listener to the view fields that bindViews looks up,
            // so this call must come first.
            bindViews();
            try {
                // If construction fails, onSingleClickListener stays null; bindClickListeners then
                // sets a null listener and these views do nothing when tapped.
                onSingleClickListener = new GoalSetupReinvestClickListener(GoalSetupReinvestActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bindClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gives all these views one shared listener instance. Because a single try wraps the whole
     * list, a null view throws at its own line and every view after it is left without a listener.
     */
    public final void bindClickListeners() {
        try {
            edit_name_goal_reviewGoal.setOnClickListener(onSingleClickListener);
            edit_target_date_reviewGoal.setOnClickListener(onSingleClickListener);
            edit_monthly_payment.setOnClickListener(onSingleClickListener);
            edit_monthly_payment_2.setOnClickListener(onSingleClickListener);
            edit_step_up.setOnClickListener(onSingleClickListener);
            edit_step_up_not_enable.setOnClickListener(onSingleClickListener);
            edit_one_time_payment.setOnClickListener(onSingleClickListener);
            edit_investment_details.setOnClickListener(onSingleClickListener);
            monthly_payment_main.setOnClickListener(onSingleClickListener);
            monthly_payment_main_2.setOnClickListener(onSingleClickListener);
            setup_main.setOnClickListener(onSingleClickListener);
            one_time_payment_main.setOnClickListener(onSingleClickListener);
            investment_details_main.setOnClickListener(onSingleClickListener);
            btnSetupGoal.setOnClickListener(onSingleClickListener);
            ivBack.setOnClickListener(onSingleClickListener);
            step_up_hint.setOnClickListener(onSingleClickListener);
            risk_investment_details.setOnClickListener(onSingleClickListener);
            average_return_investment_details.setOnClickListener(onSingleClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Derives the display state from the static data, and the branch depends on screen. For
     * "OneTimePayment" it sets only name, dates, id and amount, then renders. For any other value
     * it also writes the payment, step-up and one-time cards directly and leaves rendering to the
     * caller. One catch wraps everything, so the first exception skips every later step.
     */
    public final void fillFieldsFromData() {
        try {
            if (screen.equals("OneTimePayment")) {
                String goalName = "";
                String endDate = "";
                String targetValue = "";
                int targetDateYear;
                int targetDateMonth;
                int targetDateDate;
                int startDateYear;
                int startDateMonth;
                int startDateDate;

                if (data.getGoalName() != null) {
                    goalName = data.getGoalName();
                }
                if (data.getEndDate() != null) {
                    // Keeps the part before the first space, e.g. "2030-12-31 00:00:00" becomes
                    // "2030-12-31". Splitting that on hyphens then gives year 2030, month 12, day
                    // 31.
                    endDate = data.getEndDate().split(" ")[0];
                }
                // The target date is derived only when a target value exists. With a target but no
                // end date, endDate is still "" and parseInt throws; the catch then also skips the
                // goal name, id and amount set below.
                if (data.getTargetValue() != null) {
                    targetValue = data.getTargetValue().toString();
                    targetDateYear = Integer.parseInt(endDate.split("-")[0]);
                    targetDateMonth = Integer.parseInt(endDate.split("-")[1]);
                    targetDateDate = Integer.parseInt(endDate.split("-")[2]);
                    target_date = DateUtils.formatMonthYearFromDay(targetDateYear, targetDateMonth, targetDateDate);
                    target_date_stepup = DateUtils.formatMonthYearFromDay(targetDateYear, targetDateMonth, targetDateDate);
                }
                if (data.getStartDate() != null) {
                    String startDate = data.getStartDate().split(" ")[0];
                    startDateYear = Integer.parseInt(startDate.split("-")[0]);
                    startDateMonth = Integer.parseInt(startDate.split("-")[1]);
                    startDateDate = Integer.parseInt(startDate.split("-")[2]);
                    // The step-up date is one year on from the start. For start "2024-03-15" it
                    // passes (2025, 3, 15), while the second date keeps the year and passes month
                    // minus one, (2024, 2, 15).
                    stepup_start_date = DateUtils.formatDayMonthYearSpaced(startDateYear + 1, startDateMonth, startDateDate);
                    howmuch_start_date = DateUtils.formatDayMonthYearSpaced(startDateYear, startDateMonth - 1, startDateDate);
                }
                if (data.getId() != null) {
                    goalID = data.getId();
                }

                name_your_goal = goalName;
                target_amount = targetValue;
                // This branch renders by itself, so onActivityResult and bindViews, which render
                // again right after, draw it twice with the same values.
                renderReviewGoal();
            } else {
                // Here only id, name and target amount go into fields; every other value is
                // written straight to the views.
                if (data.getId() != null) {
                    goalID = data.getId();
                }
                if (data.getGoalName() != null) {
                    name_your_goal = data.getGoalName();
                }
                int targetDateYear;
                int targetDateMonth;
                int targetDateDate;
                if (data.getEndDate() != null) {
                    String endDate = data.getEndDate().split(" ")[0];
                    targetDateYear = Integer.parseInt(endDate.split("-")[0]);
                    targetDateMonth = Integer.parseInt(endDate.split("-")[1]);
                    targetDateDate = Integer.parseInt(endDate.split("-")[2]);
                    target_date = DateUtils.formatMonthYearFromDay(targetDateYear, targetDateMonth, targetDateDate);
                    target_date_stepup = DateUtils.formatMonthYearFromDay(targetDateYear, targetDateMonth, targetDateDate);
                }
                int startDateYear;
                int startDateMonth;
                int startDateDate;
                if (data.getStartDate() != null) {
                    String startDate = data.getStartDate().split(" ")[0];
                    startDateYear = Integer.parseInt(startDate.split("-")[0]);
                    startDateMonth = Integer.parseInt(startDate.split("-")[1]);
                    startDateDate = Integer.parseInt(startDate.split("-")[2]);
                    stepup_start_date = DateUtils.formatDayMonthYearSpaced(startDateYear + 1, startDateMonth, startDateDate);
                    howmuch_start_date = DateUtils.formatDayMonthYearSpaced(startDateYear, startDateMonth - 1, startDateDate);
                }

                // Only the first risk entry is used. Without one, the investment name is set to
                // whatever inevetment already holds, which is "" on the first call.
                if (data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0).getName() != null) {
                    inevetment = data.getRiskObject().get(0).getName();
                }
                investment_name.setText(inevetment);

                if (data.getMonthlyPayment() != null) {
                    // Day-of-month labels need both a frequency and a payment-date list. Without
                    // them the day label is cleared, the second card hidden and the full amount
                    // shown on the first card.
                    if (data.getPaymentFrequency() != null && data.getPaymentFrequency() != null && data.getPaymentDates() != null) {
                        // "twice_per_month" reads the last two entries of the payment-date list,
                        // so it needs at least two. With one entry, get(size-2) throws and the
                        // catch skips the step-up and one-time sections.
                        if (data.getPaymentFrequency().equals("twice_per_month")) {
                            // The monthly amount is split evenly across the last two payment dates
                            inner_card_1_2.setVisibility(View.VISIBLE);
                            String date1= AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size()-2).getPaymentDay());
                            String date2= AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size()-1).getPaymentDay());

                            list_of_every_month.setText(date1+" of every month");
                            list_of_every_month_2.setText(date2+" of every month");
                            // Both cards show half of the monthly amount; for example, 5000 is
                            // shown on each card as "₹" plus formatCurrency("2500.0").
                            monthly_payment_amount.setText("₹" + AppUtils.formatCurrency(String.valueOf(data.getMonthlyPayment()/ 2.0)));
                            monthly_payment_amount_2.setText("₹" + AppUtils.formatCurrency(String.valueOf(data.getMonthlyPayment()/ 2.0)));
                        } else {
                            inner_card_1_2.setVisibility(View.GONE);
                            // Any other frequency labels only the last payment date and shows the
                            // whole monthly amount on the first card.
                            String date1= AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size()-1).getPaymentDay());

                            list_of_every_month.setText(date1+" of every month");
                            monthly_payment_amount.setText("₹" + AppUtils.formatCurrency(String.valueOf(data.getMonthlyPayment())));
                        }
                    } else {
                        list_of_every_month.setText("");

                        inner_card_1_2.setVisibility(View.GONE);
                        monthly_payment_amount.setText("₹" + AppUtils.formatCurrency(String.valueOf(data.getMonthlyPayment())));
                    }
                }
                // A null step-up and one of exactly 0.0 both show "not enabled", reveal the
                // alternate edit link and hide the expand arrow. Any other value is shown as a
                // yearly percentage; for example, 10.0 gives formatCurrency("10.0") followed by "%
                // every year".
                if (data.getStepup() == null) {
                    setup_content.setText(R.string.not_enabled);
                    edit_step_up_not_enable.setVisibility(View.VISIBLE);
                    expand2.setVisibility(View.INVISIBLE);
                }
                else if(data.getStepup() == 0.0)
                {
                    setup_content.setText(R.string.not_enabled);
                    edit_step_up_not_enable.setVisibility(View.VISIBLE);
                    expand2.setVisibility(View.INVISIBLE);
                }
                else {
                    edit_step_up_not_enable.setVisibility(View.GONE);
                    expand2.setVisibility(View.VISIBLE);
                    setup_content.setText(AppUtils.formatCurrency(String.valueOf(data.getStepup())) + "% every year");
                }
                // A missing one-time payment shows "₹0" rather than leaving the previous text.
                if (data.getOneTimePayment() != null) {
                    one_time_payment_amount.setText("₹" + AppUtils.formatCurrency(String.valueOf(data.getOneTimePayment())));
                } else {
                    one_time_payment_amount.setText("₹" + "0");
                }
                if (data.getTargetValue() != null) {
                    target_amount = data.getTargetValue().toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Looks up every view, sets the fixed button and bank labels, and applies the isFromBYO
     * visibility. If the launching intent carries goal data, it also derives and renders that data
     * and turns the button into its enabled blue style. Nothing is rendered when the intent has no
     * "response_data".
     */
    public final void bindViews() {
        try {
            common_header = findViewById(R.id.common_header);
            ivBack = findViewById(R.id.ivBack);
            retire_goal_reviewGoal = findViewById(R.id.retire_goal_reviewGoal);
            target_v_reviewGoal = findViewById(R.id.target_v_reviewGoal);
            target_date_v_reviewGoal = findViewById(R.id.target_date_v_reviewGoal);
            edit_name_goal_reviewGoal = findViewById(R.id.edit_name_goal_reviewGoal);
            edit_target_date_reviewGoal = findViewById(R.id.edit_target_date_reviewGoal);
            monthly_payment_main = findViewById(R.id.monthly_payment_main);
            monthly_payment_main_2 = findViewById(R.id.monthly_payment_main_2);
            setup_main = findViewById(R.id.setup_main);
            one_time_payment_main = findViewById(R.id.one_time_payment_main);
            investment_details_main = findViewById(R.id.investment_details_main);
            step_up_starting_from = findViewById(R.id.step_up_starting_from);
            edit_step_up_not_enable = findViewById(R.id.edit_step_up_not_enable);
            monthly_payment_amount = findViewById(R.id.monthly_payment_amount);
            monthly_payment_amount_2 = findViewById(R.id.monthly_payment_amount_2);
            list_of_every_month = findViewById(R.id.list_of_every_month);
            list_of_every_month_2 = findViewById(R.id.list_of_every_month_2);
            setup_content = findViewById(R.id.setup_content);
            one_time_payment_amount = findViewById(R.id.one_time_payment_amount);
            investment_name = findViewById(R.id.investment_name);
            risk_investment_details = findViewById(R.id.risk_investment_details);
            average_return_investment_details = findViewById(R.id.average_return_investment_details);
            edit_monthly_payment = findViewById(R.id.edit_monthly_payment);
            edit_monthly_payment_2 = findViewById(R.id.edit_monthly_payment_2);
            step_up_date = findViewById(R.id.step_up_date);
            step_up_hint = findViewById(R.id.step_up_hint);
            edit_step_up = findViewById(R.id.edit_step_up);
            edit_one_time_payment = findViewById(R.id.edit_one_time_payment);
            edit_investment_details = findViewById(R.id.edit_investment_details);
            average_return_value_investment_details = findViewById(R.id.average_return_value_investment_details);
            risk_investment_value_investment_details = findViewById(R.id.risk_investment_value_investment_details);
            rvAssetAllocation = findViewById(R.id.rvAssetAllocation);
            bond_percentage = findViewById(R.id.bond_percentage);
            stock_percentage = findViewById(R.id.stock_percentage);
            gold_percentage = findViewById(R.id.gold_percentage);
            expand1 = findViewById(R.id.expand1);
            expand1_2 = findViewById(R.id.expand1_2);
            expand2 = findViewById(R.id.expand2);
            expand3 = findViewById(R.id.expand3);
            expand4 = findViewById(R.id.expand4);
            btnSetupGoal = findViewById(R.id.btnSetupGoal);
            btnSetupGoal.setText(R.string.setup_goal);
            monthly_payment_card = findViewById(R.id.monthly_payment_card);
            monthly_payment_card_2 = findViewById(R.id.monthly_payment_card_2);

            setup_card = findViewById(R.id.setup_card);
            one_time_payment_card = findViewById(R.id.one_time_payment_card);
            investment_details_card = findViewById(R.id.investment_details_card);
            inner_card_1 = findViewById(R.id.inner_card_1);
            inner_card_1_2 = findViewById(R.id.inner_card_1_2);
            inner_card_2 = findViewById(R.id.inner_card_2);


            bank_name_payment_medium= findViewById(R.id.bank_name_payment_medium);
            acc_number_payment_medium= findViewById(R.id.acc_number_payment_medium);
            acc_number_payment_medium.setText("static");
            bank_name_payment_medium.setText("static");
            bank_name_payment_medium_one_time= findViewById(R.id.bank_name_payment_medium_one_time);
            acc_number_payment_medium_one_time= findViewById(R.id.acc_number_payment_medium_one_time);
            acc_number_payment_medium_one_time.setText("static");
            bank_name_payment_medium_one_time.setText("static");

            // Only the non-BYO path forces the target amount view visible; in the BYO path it
            // keeps whatever visibility the layout gives it.
            if (isFromBYO) {
                edit_investment_details.setVisibility(View.GONE);
            } else {
                target_v_reviewGoal.setVisibility(View.VISIBLE);
                edit_investment_details.setVisibility(View.VISIBLE);
            }

            // The button is restyled and enabled only when goal data arrived. Without it, the
            // fields stay at their layout text and the button keeps its layout state.
            data = (GoalSetupData) getIntent().getSerializableExtra("response_data");
            if (data != null) {
                fillFieldsFromData();
                renderReviewGoal();

                try {
                    btnSetupGoal.setBackgroundTintList(getResources().getColorStateList(R.color.bg_0461E5));
                    btnSetupGoal.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_FFFFFF));
                    btnSetupGoal.setEnabled(true);
                    btnSetupGoal.setClickable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the derived strings and the first risk entry into the views, with a header text of
     * "Review goal". The static data must be non-null: otherwise the first data access throws into
     * the catch, after the header is set but before any other view changes.
     */
    public final void renderReviewGoal() {
        try {


            common_header.setText("Review goal");

            // The one-time screen hides all three monthly and step-up inner cards and checks each
            // value for null before setting it.
            if (screen.equals("OneTimePayment")) {
                inner_card_2.setVisibility(View.GONE);
                inner_card_1.setVisibility(View.GONE);
                inner_card_1_2.setVisibility(View.GONE);
                common_header.setText("Review goal");
                if (name_your_goal != null) {
                    retire_goal_reviewGoal.setText(name_your_goal);
                }
                if (target_date != null) {
                    target_date_v_reviewGoal.setText(target_date);
                }
                // target_amount is the target value's toString, e.g. "250000.0", formatted and
                // prefixed with the rupee sign. It is "" when no target value was present.
                target_v_reviewGoal.setText("₹" + AppUtils.formatCurrency(target_amount));

                if (data.getRiskObject() != null && data.getRiskObject().size() > 0) {
                    if (data.getRiskObject().get(0).getName() != null) {
                        investment_name.setText(data.getRiskObject().get(0).getName());
                    }
                    if (data.getRiskObject().get(0).getRiskObjectPortfolio() != null) {
                        if (data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
                            average_return_value_investment_details.setText(data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() + "%");
                        }
                        if (data.getRiskObject().get(0).getRiskObjectPortfolio().getVolatility() != null) {
                            // The risk label always begins with the literal "MID"; a volatility of
                            // 12.5 shows "MID(±12.5)".
                            risk_investment_value_investment_details.setText("MID" + "(±" + data.getRiskObject().get(0).getRiskObjectPortfolio().getVolatility() + ")");
                        }
                        if (data.getRiskObject().get(0).getRiskObjectPortfolio().getBonds() != null) {
                            bond_percentage.setText(data.getRiskObject().get(0).getRiskObjectPortfolio().getBonds() + "%");
                        }
                        if (data.getRiskObject().get(0).getRiskObjectPortfolio().getStocks() != null) {
                            stock_percentage.setText(data.getRiskObject().get(0).getRiskObjectPortfolio().getStocks() + "%");
                        }
                        if (data.getRiskObject().get(0).getRiskObjectPortfolio().getGold() != null) {
                            gold_percentage.setText(data.getRiskObject().get(0).getRiskObjectPortfolio().getGold() + "%");
                        }

                        if (data.getRiskObject().get(0).getRiskObjectPortfolio().getAssetAllocation() != null) {
                            // The allocation list is built only when the portfolio has one;
                            // otherwise the RecyclerView keeps its earlier adapter, if it had one.
                            setupAssetAllocation(rvAssetAllocation, data.getRiskObject().get(0).getRiskObjectPortfolio().getAssetAllocation());
                        }
                    }

                }
                if (data.getOneTimePayment() != null) {
                    one_time_payment_amount.setText("₹" + AppUtils.formatCurrency(String.valueOf(data.getOneTimePayment())));
                } else {
                    one_time_payment_amount.setText("₹" + "0");
                }

            } else {
                // The monthly branch shows the first two inner cards; the visibility of the second
                // monthly card stays as fillFieldsFromData set it from the payment frequency.
                inner_card_2.setVisibility(View.VISIBLE);
                inner_card_1.setVisibility(View.VISIBLE);
                retire_goal_reviewGoal.setText(name_your_goal);
                target_date_v_reviewGoal.setText(target_date);
                target_v_reviewGoal.setText("₹" + AppUtils.formatCurrency(target_amount));
                if (data.getRiskObject() != null && data.getRiskObject().size() > 0) {

                    // Unlike the one-time branch, the name is set without a null check, so a null
                    // name clears the label.
                    investment_name.setText(data.getRiskObject().get(0).getName());
                    if (data.getRiskObject().get(0).getRiskObjectPortfolio() != null) {


                        if (data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
                            average_return_value_investment_details.setText(data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() + "%");
                        }
                        if (data.getRiskObject().get(0).getRiskObjectPortfolio().getVolatility() != null) {
                            risk_investment_value_investment_details.setText("MID" + "(±" + data.getRiskObject().get(0).getRiskObjectPortfolio().getVolatility() + ")");
                        }
                        if (data.getRiskObject().get(0).getRiskObjectPortfolio().getBonds() != null) {
                            bond_percentage.setText(data.getRiskObject().get(0).getRiskObjectPortfolio().getBonds() + "%");
                        }
                        if (data.getRiskObject().get(0).getRiskObjectPortfolio().getStocks() != null) {
                            stock_percentage.setText(data.getRiskObject().get(0).getRiskObjectPortfolio().getStocks() + "%");
                        }
                        if (data.getRiskObject().get(0).getRiskObjectPortfolio().getGold() != null) {
                            gold_percentage.setText(data.getRiskObject().get(0).getRiskObjectPortfolio().getGold() + "%");
                        }
                    }

                }
                // The same first-entry checks as above are repeated here, because the allocation
                // list may exist even when no other portfolio value was set.
                if (data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0).getRiskObjectPortfolio() != null && data.getRiskObject().get(0).getRiskObjectPortfolio().getAssetAllocation() != null) {
                    setupAssetAllocation(rvAssetAllocation, data.getRiskObject().get(0).getRiskObjectPortfolio().getAssetAllocation());
                }


                // The converter is told the input is in "dd MMM yyyy" form and asked for "dd MMM,
                // yyyy", so an input such as "15 Mar 2025" is shown as "15 Mar, 2025".
                step_up_date.setText(AppUtils.convertDateFormat(stepup_start_date, "dd MMM yyyy", "dd MMM, yyyy"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new adapter on every call, replacing the old one. The padding is 18 dp turned into
     * pixels by the screen density; for example, a density of 2.75 gives (int) 49.5 = 49 px.
     */
    public final void setupAssetAllocation(RecyclerView recyclerView, List<TagAllocation> list) {
        try {
            int paddingDp = 18;
            final float scale = getResources().getDisplayMetrics().density;
            int paddingPixel = (int) (paddingDp * scale);
            assetAllocationAdapter = new GoalAssetAllocationAdapter(paddingPixel, GoalSetupReinvestActivity.this, list);


            // Tells the RecyclerView that its own size does not depend on the adapter's contents,
            // so item changes do not trigger a re-measure of it.
            recyclerView.setHasFixedSize(true);

            androidx.recyclerview.widget.RecyclerView.LayoutManager mLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(GoalSetupReinvestActivity.this, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            // With nested scrolling off, scrolling this horizontal list does not pass nested
            // scroll events to the parent that holds it.
            recyclerView.setNestedScrollingEnabled(false);

            recyclerView.setAdapter(assetAllocationAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the repository's answer by request code. Both branches cast the object to
     * GoalSetupResponse, so any other type throws into the catch and nothing opens.
     */
    @Override
    public final void onError2(Object object, String requestCode) {
        try {
            // For the goal fetch/update code, the returned type picks the payment screen.
            // "one_time_payment" goes to OneTimePayment with screen "OneTimePayment", and any
            // other or missing type goes to MonthlyPayment with screen "goal_setup". Both send
            // reinvest true and finish this screen.
            if (requestCode.equals("v1/goal/get/create/update/")) {

                if (object != null && ((GoalSetupResponse) object).getData() != null) {

                    if (((GoalSetupResponse) object).getData().getTallaDexType() != null && ((GoalSetupResponse) object).getData().getTallaDexType().equals("one_time_payment")) {
                        Intent intent = new Intent(GoalSetupReinvestActivity.this, OneTimePayment.class);
                        intent.putExtra("screen", "OneTimePayment");
                        intent.putExtra("isFromBYO", isFromBYO);
                        intent.putExtra("draft",draft);
                        intent.putExtra("reinvest",true);
                        intent.putExtra("response_data", ((GoalSetupResponse) object).getData());
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(GoalSetupReinvestActivity.this, MonthlyPayment.class);
                        intent.putExtra("screen", "goal_setup");
                        intent.putExtra("isFromBYO", isFromBYO);
                        intent.putExtra("draft",draft);
                        intent.putExtra("reinvest",true);
                        intent.putExtra("response_data", ((GoalSetupResponse) object).getData());
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                // Any other request code opens GoalSuccess and leaves this screen on the back
                // stack.
                if (object != null) {

                    if (screen.equals("OneTimePayment")) {


                        Intent intent = new Intent(GoalSetupReinvestActivity.this, GoalSuccess.class);
                        intent.putExtra("screen", "goal_success_one_time");
                        intent.putExtra("isFromBYO", isFromBYO);
                        intent.putExtra("response_data", ((GoalSetupResponse) object).getData());
                        // Passes the id of the first payment-date response. A missing schedule or
                        // an empty list throws before startActivity, so no success screen opens.
                        intent.putExtra("PaymentScheduleId", ((GoalSetupResponse) object).getPaymentScheduleResponse().getData().getPaymentDatesResponses().get(0).getId());
                        startActivity(intent);
                    }
                    else
                    {
                        // On the monthly screen, a payment-schedule id is added only when the
                        // one-time payment is neither null nor the exact string "0.0". A value
                        // such as "0" therefore takes the last branch and needs a schedule in the
                        // response.
                        if (data.getOneTimePayment() == null) {
                            Intent intent = new Intent(GoalSetupReinvestActivity.this, GoalSuccess.class);
                            intent.putExtra("screen", "goal_success");
                            intent.putExtra("isFromBYO", isFromBYO);
                            intent.putExtra("response_data", ((GoalSetupResponse) object).getData());
                            startActivity(intent);
                        }
                        else if (data.getOneTimePayment().equals("0.0")) {
                            Intent intent = new Intent(GoalSetupReinvestActivity.this, GoalSuccess.class);
                            intent.putExtra("screen", "goal_success");
                            intent.putExtra("isFromBYO", isFromBYO);
                            intent.putExtra("response_data", ((GoalSetupResponse) object).getData());
                            startActivity(intent);
                        }
                        else {
                            Intent intent = new Intent(GoalSetupReinvestActivity.this, GoalSuccess.class);
                            intent.putExtra("screen", "goal_success");
                            intent.putExtra("isFromBYO", isFromBYO);
                            intent.putExtra("response_data", ((GoalSetupResponse) object).getData());
                            intent.putExtra("PaymentScheduleId", ((GoalSetupResponse) object).getPaymentScheduleResponse().getData().getPaymentDatesResponses().get(0).getId());
                            startActivity(intent);
                        }
                    }




                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void onComplete(String data, String requestCode) {

    }

    /**
     * Builds a GoalCreateRequest from the static data and sends it to createGoal with the given
     * activity as callback. The parameter's name shadows the class name, so
     * GoalSetupReinvestActivity.repository below reads that instance's field. Each optional value
     * is copied only when non-null, which leaves the request's own value in place for missing
     * ones.
     */
    public static void submitGoalUpdate(GoalSetupReinvestActivity GoalSetupReinvestActivity) {

        JsonObject responseBody;

        try {

            GoalCreateRequest goalCreateRequest = new GoalCreateRequest();
            // The default status is set first, and setDefaultProduct is also applied on every
            // call, whatever the goal data holds.
            goalCreateRequest.setDefaultStatus();

            if (data.getGoalName() != null){
                goalCreateRequest.setGoalName(data.getGoalName());
            }

            if (data.getEndDate() != null){
                // Only the date part before the first space is sent, e.g. "2030-12-31".
                goalCreateRequest.setEndDate(data.getEndDate().split(" ")[0]);
            }

            if (data.getTargetValue() != null){
                goalCreateRequest.setTargetAmount(data.getTargetValue());
            }

            if (data.getGoalCategory() != null){
                goalCreateRequest.setGoalCategory(data.getGoalCategory());
            }

            if (data.getMonthlyPayment() != null){
                goalCreateRequest.setMonthlyPayment(data.getMonthlyPayment());
            }

            if (data.getPortfolio() != null){
                goalCreateRequest.setPortfolioId(data.getPortfolio());
            }

            if (data.getGoalRisk() != null){
                // The goal's risk value is sent twice, as both the risk id and the goal risk.
                goalCreateRequest.setRiskId(data.getGoalRisk());
                goalCreateRequest.setGoalRisk(data.getGoalRisk());
            }

            goalCreateRequest.setDefaultProduct();

            if (data.getOneTimePayment() != null){
                goalCreateRequest.setOneTimePayment(Double.valueOf(data.getOneTimePayment()));
            }

            if (data.getStepup() != null){
                goalCreateRequest.setStepup(data.getStepup());
            }

            if (data.getTallaDexType() != null){
                goalCreateRequest.setTallaDexType(data.getTallaDexType());
            }

            if (data.getMandate() != null){
                goalCreateRequest.setMandate(data.getMandate());
            }

            if (data.getStartDate() != null && data.getStartDate().split(" ").length > 0){
                // As with the end date, only the part before the first space is sent.
                goalCreateRequest.setStartDate(data.getStartDate().split(" ")[0]);
            }

            if (data.getPaymentFrequency() != null){
                goalCreateRequest.setPaymentFrequency(data.getPaymentFrequency());
            }

            if (data.getPaymentDates() != null && data.getPaymentDates().size() > 0){
                // Each payment date is rebuilt from only its day and order. The capacity of 2 is
                // just a starting size, and the list grows for longer schedules.
                List<PaymentDate> paymentDates = new ArrayList<>(2);
                for (int i = 0; i < data.getPaymentDates().size(); i++) {
                    PaymentDate paymentDate = new PaymentDate(data.getPaymentDates().get(i).getPaymentDay(), data.getPaymentDates().get(i).getPaymentOrder());
                    paymentDates.add(paymentDate);
                }
                // The request receives a further copy of the rebuilt list.
                goalCreateRequest.setPaymentDates(new ArrayList<>(paymentDates));
            }

            if (data.getOneTimePaymentMandate() != null){
                goalCreateRequest.setOneTimePaymentMandate(data.getOneTimePaymentMandate());
            }

            if (data.getTvWithoutStepup() != null){
                goalCreateRequest.setTvWithoutStepUp(data.getTvWithoutStepup());
            }

            // Gson serializes the request object into a JSON object tree, which is what createGoal
            // receives as the body.
            responseBody = (JsonObject) new Gson().toJsonTree(goalCreateRequest);
        } catch (Exception e) {
            responseBody = androidx.activity.b_2.printStackTraceAndNewJson(e);
            return;
        }
        // This call runs only when the request was built, so the body always comes from Gson.
        GoalSetupReinvestActivity.repository.createGoal(GoalSetupReinvestActivity, responseBody);
    }
}
