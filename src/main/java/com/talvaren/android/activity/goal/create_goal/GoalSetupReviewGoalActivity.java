/*
 * Shows a goal built in the earlier setup screens as a summary, lets the user jump back to edit
 * each part, and sends the goal to the server either as a draft or as an active goal. onCreate
 * reads flags from the launching Intent, binds the views and, when a GoalSetupData extra is
 * present, fills them through loadGoalData and then showReviewDetails; onActivityResult repeats
 * that fill with data returned from an edit screen. The shared state is the static data object
 * plus the flags draft, isDraftApiCall, isFromOneTime and clickBack. The submit methods set these
 * flags, and onBackPressed and the onError2 callback read them to choose the next screen. Request
 * bodies come from three builders that copy the non-null fields of data into a GoalUpdateRequest
 * and turn it into a Gson JsonObject.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.ActionListener;
import app.callback4.CancelledClickInterface;
import compat.ColorUtils;
import app.message.MessageResponse;
import app.portfolio.model.PortfolioResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.goal.GoalAssetAllocationAdapter;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalIdRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalUpdateRequest;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.TagAllocation;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.util.AppConstants;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * Review screen of the goal setup flow.
 * Users can see the details of the goal, edit them, save the goal as a draft or set it up.
 */

public class GoalSetupReviewGoalActivity extends BaseActivity implements ApiCallback {

    /**
     * These four payment-medium views get the literal text "static" in onCreate, and nothing else
     * in this class writes them.
     */
    TextView bank_name_payment_medium, bank_name_payment_medium_one_time, acc_number_payment_medium, acc_number_payment_medium_one_time;
    /**
     * Public static views are reassigned by every onCreate, so they point at the views of the most
     * recently created instance and can be reached without an instance reference.
     */
    public static TextView setup_content;
    TextView investment_name, risk_investment_details, average_return_investment_details, edit_monthly_payment, edit_monthly_payment_2, step_up_date;
    TextView average_return_value_investment_details, risk_investment_value_investment_details;
    TextView list_of_every_month, list_of_every_month_2;
    TextView edit_investment_details, bond_percentage, stock_percentage, gold_percentage;
    public static TextView monthly_payment_amount;
    public static TextView monthly_payment_amount_2;
    public static ImageView expand2;
    ImageView expand1, expand1_2, expand3, expand4;
    TextView edit_step_up, edit_one_time_payment;
    public static TextView edit_step_up_not_enable;
    public static TextView one_time_payment_amount;
    TextView step_up_starting_from;
    TextView step_up_hint;
    AppCompatTextView common_header;
    public static AppCompatTextView target_v_reviewGoal;
    AppCompatImageView ivBack;
    AppCompatTextView edit_name_goal_reviewGoal, edit_target_date_reviewGoal;
    public static AppCompatTextView retire_goal_reviewGoal, target_date_v_reviewGoal;
    MaterialButton btnSetupGoal;
    /**
     * These display strings are derived by loadGoalData. goalID stays empty until the goal data
     * carries an id, and while it is empty the delete prompt and both back-press prompts are
     * skipped.
     */
    String name_your_goal = "", target_date = "", target_date_stepup = "", target_amount = "", goalID = "", inevetment = "", screen = "";
    /**
     * stepup_start_date is kept in "dd MMM yyyy" form because showReviewDetails converts it from
     * that pattern to "dd MMM, yyyy" for step_up_date.
     */
    String stepup_start_date = "", howmuch_start_date = "";
    TextView tvNote;
    /**
     * Holds only the date part of the end date, the text before the first space.
     */
    String endDatePass = "";
    /**
     * When true, the edit-investment link is hidden and its click does nothing; the flag is also
     * forwarded to most edit screens and to the success screen.
     */
    boolean isFromBYO = false;
    private RestRepository repository;
    /**
     * There is one sheet per dialog purpose. Each is replaced with a fresh instance just before it
     * is shown, and its isShowing check stops a second copy from opening while one is already up.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomConfirmationSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentTargetAmountError = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFourth = new FilterBottomSheet();
    /**
     * The payment and investment cards are the collapsible bodies that the listener toggles,
     * paired with the expand arrows declared above.
     */
    private MaterialCardView monthly_payment_card, monthly_payment_card_2, one_time_payment_card, investment_details_card,
            inner_card_1_2, inner_card_1, investmentCard;
    public static MaterialCardView setup_card, inner_card_2;
    MaterialButton btnDeleteGoal;


    /**
     * This is the goal under display, held statically so the static accessors and other classes
     * can reach it. onCreate and onActivityResult replace it, and every builder and display method
     * reads it.
     */
    public static GoalSetupData data;

    /**
     * Assigned once in onCreate and shared by every clickable view except btnSetupGoal.
     */
    DebouncedClickListener onSingleClickListener;
    /**
     * draft marks a goal opened from drafts: it shows the delete button, recomputes the step-up
     * date from today, adds the goal id to the active request and switches back-press handling to
     * the update-draft prompt. reinvest sends a back press straight home.
     */
    boolean draft = false, reinvest = false;
    /**
     * This is the month count between today and the end date, computed in showReviewDetails. Below
     * 12 it hides the step-up card and blocks the investment-mix edit for goals that are not
     * one-time goals.
     */
    int durationStepup = 0;
    /**
     * Only submitOneTimeGoal sets this flag. It makes the create/update response open the success
     * screen instead of running the back-press logic.
     */
    boolean isFromOneTime = false;
    /**
     * This is set when the user answers the save-to-draft prompt, so the next back press goes home
     * without asking again.
     */
    public boolean clickBack = false;

    /**
     * While true, the draft builders include the goal id and onBackPressed goes straight home.
     * saveGoalToDraft and the draft prompt's buttons set it, and onComplete clears it.
     */
    private boolean isDraftApiCall = false;
    /**
     * This is a full-screen overlay shown while a create, update or delete call is running.
     */
    FrameLayout progressBar;
    RecyclerView rvAssetAllocation;
    GoalAssetAllocationAdapter assetAllocationAdapter;
    ConstraintLayout monthly_payment_main, setup_main, one_time_payment_main, investment_details_main, monthly_payment_main_2;

    /**
     * These values are read from the Intent and forwarded unchanged to the edit and success
     * screens; portfolioId also goes into every request body when it is non-empty.
     */
    String categoryName = "", subCategoryName = "", portfolioId = "", expectedReturn = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_setup_review_goal);
        // logScreenOpen here and logScreenExit in onDestroy take the same key. Keep the two strings identical.
        androidx.datastore.preferences.b_2.logScreenOpen("Goals.SetupReview");
        // Each extra is read only when present, so a missing one keeps the field's default: false
        // for the flags and an empty string for the text values.
        if (getIntent() != null && getIntent().hasExtra("isFromBYO")){
            isFromBYO = getIntent().getBooleanExtra("isFromBYO", false);
        }
        if (getIntent() != null && getIntent().hasExtra("draft")){
            draft = getIntent().getBooleanExtra("draft", false);
        }
        if (getIntent() != null && getIntent().hasExtra("reinvest")){
            reinvest = getIntent().getBooleanExtra("reinvest", false);
        }
        if (getIntent() != null && getIntent().hasExtra("categoryName")){
            categoryName = getIntent().getStringExtra("categoryName");
        }
        if (getIntent() != null && getIntent().hasExtra("subCategoryName")){
            subCategoryName = getIntent().getStringExtra("subCategoryName");
        }
        if (getIntent() != null && getIntent().hasExtra("portfolioId")){
            portfolioId = getIntent().getStringExtra("portfolioId");
        }
        if (getIntent() != null && getIntent().hasExtra("expectedReturn")){
            expectedReturn = getIntent().getStringExtra("expectedReturn");
        }
        // This single repository instance serves the create, update and delete calls, and each one
        // reports back through this activity's ApiCallback methods.
        repository = RestRepository.getInstance();
        if (getIntent() != null && getIntent().hasExtra("screen")){
            screen = getIntent().getStringExtra("screen");
        }

        // The three try blocks are independent. An exception stops the rest of its own block, but
        // the later blocks still run, so listener registration is attempted even if binding fails
        // partway.
        try {
            tvNote = findViewById(R.id.tvNote);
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
            average_return_investment_details= findViewById(R.id.average_return_investment_details);

            edit_monthly_payment = findViewById(R.id.edit_monthly_payment);
            edit_monthly_payment_2 = findViewById(R.id.edit_monthly_payment_2);
            step_up_date = findViewById(R.id.step_up_date);
            step_up_hint = findViewById(R.id.step_up_hint);

            edit_step_up= findViewById(R.id.edit_step_up);
            edit_one_time_payment = findViewById(R.id.edit_one_time_payment);
            edit_investment_details= findViewById(R.id.edit_investment_details);
            average_return_value_investment_details= findViewById(R.id.average_return_value_investment_details);
            risk_investment_value_investment_details = findViewById(R.id.risk_investment_value_investment_details);
            rvAssetAllocation = findViewById(R.id.rvAssetAllocation);
            bond_percentage= findViewById(R.id.bond_percentage);
            stock_percentage= findViewById(R.id.stock_percentage);
            gold_percentage= findViewById(R.id.gold_percentage);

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
            progressBar = findViewById(R.id.progress_overlay);
            bank_name_payment_medium = findViewById(R.id.bank_name_payment_medium);
            acc_number_payment_medium = findViewById(R.id.acc_number_payment_medium);
            acc_number_payment_medium.setText("static");

            bank_name_payment_medium.setText("static");
            bank_name_payment_medium_one_time = findViewById(R.id.bank_name_payment_medium_one_time);
            acc_number_payment_medium_one_time = findViewById(R.id.acc_number_payment_medium_one_time);
            acc_number_payment_medium_one_time.setText("static");

            bank_name_payment_medium_one_time.setText("static");
            btnDeleteGoal = findViewById(R.id.btnDeleteGoal);
            investmentCard = findViewById(R.id.inner_card_4);
            // For BYO goals only the edit link is hidden. For other goals the target value is also
            // forced visible.
            if (isFromBYO){
                edit_investment_details.setVisibility(View.GONE);
            } else {
                target_v_reviewGoal.setVisibility(View.VISIBLE);
                edit_investment_details.setVisibility(View.VISIBLE);
            }
            // This may be null when the extra is absent. In that case the views keep their layout
            // defaults and the setup button is not restyled.
            data = (GoalSetupData) getIntent().getSerializableExtra("response_data");

            if (data != null) {
                // The end date is split at the first space, so "2030-06-01 00:00:00" gives
                // endDatePass "2030-06-01".
                if (GoalSetupReviewGoalActivity.data.getEndDate() != null){
                    endDatePass = GoalSetupReviewGoalActivity.data.getEndDate().split(" ")[0];
                }
                // loadGoalData must run first, because showReviewDetails reads name_your_goal,
                // target_date, target_amount and stepup_start_date from it. For one-time goals
                // loadGoalData already calls showReviewDetails, so the fill runs twice.
                loadGoalData();

                // show review details
                showReviewDetails();

                // The active blue tint with white text is applied only when goal data exists.
                btnSetupGoal.setBackgroundTintList(getResources().getColorStateList(R.color.bg_0461E5));
                btnSetupGoal.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.color_FFFFFFFF));
                btnSetupGoal.setEnabled(true);
                btnSetupGoal.setClickable(true);
            }

            // The investment card is hidden for the "focussed_portfolio_flow" sub-category, or
            // when the risk list is null or empty. Otherwise it is shown, which also happens when
            // data is null. The edit-investment click later branches on this visibility.
            if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")){
                investmentCard.setVisibility(View.GONE);
            } else {
                if (data != null && data.getRiskObject() == null) {
                    investmentCard.setVisibility(View.GONE);
                } else if(data != null && data.getRiskObject()!= null && data.getRiskObject().size() < 1) {
                    investmentCard.setVisibility(View.GONE);
                } else {
                    investmentCard.setVisibility(View.VISIBLE);
                }
            }

            // The bold span covers only part1, and part2 is set to normal. For example, if part1
            // has 12 characters, bold covers [0,12) and normal covers [12,end).
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of each span.
            String part1 = getString(R.string.goal_reserve_note_1);
            String part2 = getString(R.string.goal_reserve_note_2);
            SpannableStringBuilder builder = new SpannableStringBuilder(part1 + part2);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.NORMAL), part1.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(builder);


        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Inside this class the simple name resolves to the inner listener class, not the
            // package-level class of the same name.
            onSingleClickListener = new GoalSetupReviewClickListener(this);
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Every view registered here shares the one inner listener, which dispatches on the
            // clicked view's id.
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
            // Setting the goal up goes on to the mandate, agreement and success screens through the
            // package's top-level listener; the inner one only saves a draft.
            btnSetupGoal.setOnClickListener(new com.talvaren.android.activity.goal.create_goal.GoalSetupReviewClickListener(this));
            ivBack.setOnClickListener(onSingleClickListener);
            step_up_hint.setOnClickListener(onSingleClickListener);
            risk_investment_details.setOnClickListener(onSingleClickListener);
            average_return_investment_details.setOnClickListener(onSingleClickListener);

            btnDeleteGoal.setOnClickListener(onSingleClickListener);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Turns data into display strings and fills the payment sections. It dereferences data
     * directly, so data must be set before it is called.
     */
    public final void loadGoalData() {

        // One-time goals only get the name, date and amount strings, followed by
        // showReviewDetails. Every other type also fills the monthly schedule, step-up and
        // one-time payment views here.
        if (data.getTallaDexType() != null && data.getTallaDexType().equals("one_time_payment")){
            // 1. Name of the Goal
            String nameOfGoal = (data.getGoalName() != null) ? data.getGoalName() : "";

            // 2. Target date
            if (data.getEndDate() != null) {
                // The date part must be "yyyy-MM-dd". For example, "2030-06-01 00:00:00" gives
                // year 2030, month 6 and day 1 for both formatters. A non-numeric part makes
                // parseInt throw.
                String datePart = data.getEndDate().split(" ")[0];
                int year = Integer.parseInt(datePart.split("-")[0]);
                int month = Integer.parseInt(datePart.split("-")[1]);
                int day = Integer.parseInt(datePart.split("-")[2]);

                target_date = DateUtils.formatDayMonthYear(year, month, day);

                target_date_stepup = DateUtils.formatMonthYearFromDay(year, month, day);

            } else {
                // Fallback to Today's Date
                target_date = DateUtils.formatCurrentDate("dd MMM, yyyy");
                // Without an end date, both target strings fall back to today in their own
                // patterns.
                target_date_stepup = DateUtils.formatCurrentDate("MMM yyyy");
            }

            // 3. Target Amount
            String targetAmount = (data.getTargetValue() != null) ? data.getTargetValue().toString() : "";

            // 4. Format Start Date (from v() only)
            if (data.getStartDate() != null) {

                // Example: a start of "2024-03-15 10:00:00" parses to 2024, 3, 15. The step-up
                // date then gets (2025, 2, 15) and howmuch_start_date gets (2024, 2, 15).
                String datePart = data.getStartDate().split(" ")[0];
                int year = Integer.parseInt(datePart.split("-")[0]);
                int month = Integer.parseInt(datePart.split("-")[1]);
                int day = Integer.parseInt(datePart.split("-")[2]);

                // stepup_start_date gets year + 1 with month - 1, and howmuch_start_date gets the
                // parsed year with month - 1.
                stepup_start_date = DateUtils.formatDayMonthYearSpaced(year + 1, month - 1, day);
                howmuch_start_date = DateUtils.formatDayMonthYearSpaced(year, month - 1, day);

            } else {
                // Fallback to Today's Date
                stepup_start_date = DateUtils.formatCurrentDate("dd MMM yyyy");
                howmuch_start_date = DateUtils.formatCurrentDate("dd MMM yyyy");
            }

            // goalID is overwritten only when the data carries an id, so an earlier value survives
            // a reload without one.
            if (data.getId() != null){
                goalID = data.getId();
            }
            this.name_your_goal = nameOfGoal;
            this.target_amount = targetAmount;
            // The one-time branch fills the cards itself; the other branch leaves that to the
            // caller.
            showReviewDetails();

        } else {
            // 1. Goal ID
            if (data.getId() != null) goalID = data.getId();

            // 2. Goal Name
            if (data.getGoalName() != null) name_your_goal = data.getGoalName();

            // 3. Target Date + Formatting
            if (data.getEndDate() != null) {
                // This is parsed the same way as in the one-time branch and has the same
                // "yyyy-MM-dd" requirement.
                String datePart = data.getEndDate().split(" ")[0];

                int year = Integer.parseInt(datePart.split("-")[0]);
                int month = Integer.parseInt(datePart.split("-")[1]);
                int day = Integer.parseInt(datePart.split("-")[2]);

                target_date = DateUtils.formatDayMonthYear(year, month, day);

                target_date_stepup = DateUtils.formatMonthYearFromDay(year, month, day);

            } else {
                // Fallback to Today's date
                target_date = DateUtils.formatCurrentDate("dd MMM, yyyy");
                target_date_stepup = DateUtils.formatCurrentDate("MMM yyyy");
            }

            // 4. StepUp Start Dates
            if (data.getStartDate() != null) {

                // Example: "2024-03-15" yields (2025, 2, 15) for the step-up date and (2024, 2,
                // 15) for howmuch_start_date.
                String datePart = data.getStartDate().split(" ")[0];
                int year = Integer.parseInt(datePart.split("-")[0]);
                int month = Integer.parseInt(datePart.split("-")[1]);
                int day = Integer.parseInt(datePart.split("-")[2]);

                // First StepUp starts the next year
                stepup_start_date = DateUtils.formatDayMonthYearSpaced(year + 1, month - 1, day);

                howmuch_start_date = DateUtils.formatDayMonthYearSpaced(year, month - 1, day);

            } else {
                // Fallback: Today's Date
                stepup_start_date = DateUtils.formatCurrentDate("dd MMM yyyy");
                howmuch_start_date = DateUtils.formatCurrentDate("dd MMM yyyy");
            }

            // Only the first risk object is used; its name is stored and shown as the investment
            // name.
            if (data.getRiskObject() != null && data.getRiskObject().size() > 0) {
                if (data.getRiskObject().get(0).getName() != null){
                    inevetment = data.getRiskObject().get(0).getName();
                    investment_name.setText(inevetment);
                }
            }
            // 5. Monthly Payment Schedule Logic
            if (data.getMonthlyPayment() != null) {

                // A schedule needs both a frequency and a date list. If either is missing, the
                // fallback shows the whole payment with an empty day line.
                if (data.getPaymentFrequency() != null && data.getPaymentDates() != null) {

                    // Only "twice_per_month" splits the payment. Any other frequency value takes
                    // the single-payment path, which uses the last date entry.
                    if (data.getPaymentFrequency().equals("twice_per_month")) {
                        // ---- Two-time monthly payment ----
                        inner_card_1_2.setVisibility(View.VISIBLE);

                        // The two days come from the last two entries of the date list, so this
                        // path needs at least two entries.
                        String firstDay = AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size() - 2).getPaymentDay());
                        String secondDay = AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size() - 1).getPaymentDay());

                        list_of_every_month.setText(firstDay + " of every month");
                        list_of_every_month_2.setText(secondDay + " of every month");

                        // The monthly payment is halved across the two cards. For example, 10000
                        // becomes String.valueOf(5000.0), which is "5000.0", before formatCurrency
                        // and the "₹" prefix.
                        monthly_payment_amount.setText("₹" +
                                AppUtils.formatCurrency(
                                        String.valueOf(data.getMonthlyPayment() / 2.0)
                                ));

                        monthly_payment_amount_2.setText("₹" +
                                AppUtils.formatCurrency(
                                        String.valueOf(data.getMonthlyPayment() / 2.0)
                                ));

                    } else {
                        // ---- Single monthly payment ----
                        inner_card_1_2.setVisibility(View.GONE);

                        String singleDay = AppUtils.getOrdinalSuffix(
                                data.getPaymentDates().get(data.getPaymentDates().size() - 1).getPaymentDay()
                        );

                        list_of_every_month.setText(singleDay + " of every month");

                        monthly_payment_amount.setText("₹" +
                                AppUtils.formatCurrency(String.valueOf(data.getMonthlyPayment())));
                    }

                } else {
                    // ---- Fallback: no schedule data ----
                    list_of_every_month.setText("");
                    inner_card_1_2.setVisibility(View.GONE);

                    monthly_payment_amount.setText("₹" +
                            AppUtils.formatCurrency(String.valueOf(data.getMonthlyPayment())));
                }
            }

            // 6. Step Up %
            if (data.getStepup() == null) {
                // A null step-up and a step-up of 0.0 show the same thing: the not-enabled text, a
                // visible edit link, and a hidden but space-keeping expand arrow.
                setup_content.setText(R.string.not_enabled);
                edit_step_up_not_enable.setVisibility(View.VISIBLE);
                expand2.setVisibility(View.INVISIBLE);

            } else if (data.getStepup() != null && data.getStepup() == 0.0) {
                setup_content.setText(R.string.not_enabled);
                edit_step_up_not_enable.setVisibility(View.VISIBLE);
                expand2.setVisibility(View.INVISIBLE);

            } else {
                edit_step_up_not_enable.setVisibility(View.GONE);
                expand2.setVisibility(View.VISIBLE);
                // Example: a step-up of 10.0 passes "10.0" to formatCurrency and appends "% every
                // year".
                setup_content.setText(AppUtils.formatCurrency(String.valueOf(data.getStepup())) + "% every year");
            }

            // 7. One-Time Payment
            if (data.getOneTimePayment() != null) {
                // A missing one-time payment is shown as "₹0" rather than left blank.
                one_time_payment_amount.setText("₹" + AppUtils.formatCurrency(String.valueOf(data.getOneTimePayment())));
            } else {
                one_time_payment_amount.setText("₹0");
            }

            // 8. Target Amount
            if (data.getTargetValue() != null) target_amount = data.getTargetValue().toString();
        }
    }

    /**
     * Builds the body for a draft create or update. Each field is copied only when non-null, the
     * status is always DRAFT, and the start date keeps only its date part, so "2024-03-15
     * 09:30:00" is sent as "2024-03-15". Because the Gson tree of an object is a JSON object, the
     * cast at the end holds.
     */
    public final JsonObject buildDraftRequest() {
        GoalUpdateRequest request = new GoalUpdateRequest();

        // The goal id is sent only for a draft update call.
        if (isDraftApiCall && data != null && data.getId() != null) {
            request.setGoalId(data.getId());
        }

        if (data != null && data.getGoalName() != null)
            request.setGoalName(data.getGoalName());

        if (data != null && data.getEndDate() != null)
            request.setEndDate(data.getEndDate());

        if (data != null && data.getTargetValue() != null)
            request.setTargetAmount(data.getTargetValue());

        if (data != null && data.getGoalCategory() != null)
            request.setGoalCategory(data.getGoalCategory());

        if (data != null && data.getProduct() != null)
            request.setProduct(data.getProduct());

        if (data != null && data.getTallaDexType() != null)
            request.setTallaDexType(data.getTallaDexType());

        if (data != null && data.getOneTimePayment() != null)
            request.setOneTimePayment(Double.valueOf(data.getOneTimePayment()));

        // SIP part
        if (data != null && data.getMonthlyPayment() != null)
            request.setMonthlyPayment(data.getMonthlyPayment());

        if (data != null && data.getStepup() != null)
            request.setStepup(data.getStepup());

        if (data != null && data.getGoalRisk() != null)
            request.setRiskId(data.getGoalRisk());

        // portfolioId comes from the Intent, not from data, and is added only when non-empty.
        if (portfolioId != null && !portfolioId.equals(""))
            request.setPortfolioId(portfolioId);

        request.setStatus("DRAFT");

        // Start date from `v()`, date part only
        if (data != null && data.getStartDate() != null) {
            String fullDate = data.getStartDate().split(" ")[0];
            request.setStartDate(fullDate);
        }
        // When no separate value without step-up exists, the target value is sent in its place.
        if (data != null && data.getTvWithoutStepup() != null){
            request.setTvWithoutStepUp(data.getTvWithoutStepup());
        } else if (data != null){
            request.setTvWithoutStepUp(data.getTargetValue());

        }

        Gson gson = new Gson();
        return (JsonObject) gson.toJsonTree(request);
    }

    /**
     * Sets the same fields under the same conditions as buildDraftRequest, with status DRAFT.
     * submitGoal and saveGoalToDraft pick this builder when screen is "OneTimePayment".
     */
    public final JsonObject buildOneTimeDraftRequest() {
        GoalUpdateRequest request = new GoalUpdateRequest();

        if (isDraftApiCall && data != null && data.getId() != null) {
            request.setGoalId(data.getId());
        }

        if (data != null && data.getGoalName() != null)
            request.setGoalName(data.getGoalName());

        if (data != null && data.getEndDate() != null)
            request.setEndDate(data.getEndDate());

        if (data != null && data.getTargetValue() != null)
            request.setTargetAmount(data.getTargetValue());

        if (data != null && data.getGoalCategory() != null)
            request.setGoalCategory(data.getGoalCategory());

        if (data != null && data.getProduct() != null)
            request.setProduct(data.getProduct());

        if (data != null && data.getTallaDexType() != null)
            request.setTallaDexType(data.getTallaDexType());

        if (data != null && data.getOneTimePayment() != null)
            request.setOneTimePayment(Double.valueOf(data.getOneTimePayment()));

        // SIP part
        if (data != null && data.getMonthlyPayment() != null)
            request.setMonthlyPayment(data.getMonthlyPayment());

        if (data != null && data.getStepup() != null)
            request.setStepup(data.getStepup());

        if (data != null && data.getGoalRisk() != null)
            request.setRiskId(data.getGoalRisk());

        if (portfolioId != null && !portfolioId.equals(""))
            request.setPortfolioId(portfolioId);

        request.setStatus("DRAFT");

        // Start date from `v()`, date part only
        if (data != null && data.getStartDate() != null) {
            String fullDate = data.getStartDate().split(" ")[0];
            request.setStartDate(fullDate);
        }
        if (data != null && data.getTvWithoutStepup() != null){
            request.setTvWithoutStepUp(data.getTvWithoutStepup());
        } else if (data != null){
            request.setTvWithoutStepUp(data.getTargetValue());
        }

        Gson gson = new Gson();
        return (JsonObject) gson.toJsonTree(request);
    }
    /**
     * Builds the body that activates the goal. It differs from the draft builders in three ways:
     * the goal id is added when draft is set rather than when isDraftApiCall is set, no start date
     * is sent, and data is dereferenced without a null check.
     */
    public final JsonObject buildActiveRequest() {
        GoalUpdateRequest request = new GoalUpdateRequest();
        if (draft && data.getId() != null) {
            request.setGoalId(data.getId());
        }

        if (data.getGoalName() != null)
            request.setGoalName(data.getGoalName());

        if (data.getEndDate() != null)
            request.setEndDate(data.getEndDate());

        if (data.getTargetValue() != null)
            request.setTargetAmount(data.getTargetValue());

        if (data.getGoalCategory() != null)
            request.setGoalCategory(data.getGoalCategory());

        if (data.getProduct() != null)
            request.setProduct(data.getProduct());

        if (data.getTallaDexType() != null)
            request.setTallaDexType(data.getTallaDexType());

        if (data.getOneTimePayment() != null)
            request.setOneTimePayment(Double.valueOf(data.getOneTimePayment()));

        // SIP part
        if (data.getMonthlyPayment() != null)
            request.setMonthlyPayment(data.getMonthlyPayment());

        if (data.getStepup() != null)
            request.setStepup(data.getStepup());

        if (data.getGoalRisk() != null)
            request.setRiskId(data.getGoalRisk());

        if (portfolioId != null && !portfolioId.equals(""))
            request.setPortfolioId(portfolioId);

        // When the separate value without step-up is absent, the target value is sent in its
        // place.
        if (data.getTvWithoutStepup() != null){
            request.setTvWithoutStepUp(data.getTvWithoutStepup());
        } else {
            request.setTvWithoutStepUp(data.getTargetValue());
        }

        // ACTIVE is the only status this builder produces.
        request.setStatus("ACTIVE");

        Gson gson = new Gson();
        return (JsonObject) gson.toJsonTree(request);
    }

    /**
     * Fills the summary cards from the strings set by loadGoalData and from the first risk object.
     * It also recomputes durationStepup and the step-up date, and shows the delete button only for
     * drafts.
     */
    public final void showReviewDetails() {
        common_header.setText(getResources().getString(R.string.review_goal));
        // change the visibility of the review card based on the goal selected.
        if (data.getTallaDexType().equals("one_time_payment")){
            inner_card_2.setVisibility(View.GONE);
            inner_card_1.setVisibility(View.GONE);
            inner_card_1_2.setVisibility(View.GONE);
            common_header.setText(getResources().getString(R.string.review_goal));
            if (name_your_goal != null){
                retire_goal_reviewGoal.setText(name_your_goal);
            }
            if (target_date != null){
                target_date_v_reviewGoal.setText(target_date);
            }
        }else{
            if (data.getEndDate() != null){
                // Example: if the months computed between today and the end date come to 8,
                // durationStepup is 8 and the step-up card below is hidden. If no end date is
                // present, the previous value, initially 0, is kept.
                durationStepup = AppUtils.getMonthsBetween(AppUtils.getTodayDate(), data.getEndDate().split(" ")[0]);
            }
            if (durationStepup < 12){
                inner_card_2.setVisibility(View.GONE);
            } else {
                inner_card_2.setVisibility(View.VISIBLE);
            }
            inner_card_1.setVisibility(View.VISIBLE);
            retire_goal_reviewGoal.setText(name_your_goal);
            target_date_v_reviewGoal.setText(target_date);
        }
        // target_amount is the string form of the target value, or empty when the data had none;
        // it is prefixed with "₹" after formatCurrency.
        if (target_amount != null){
            target_v_reviewGoal.setText("₹" + AppUtils.formatCurrency(target_amount));
        }
        // Each portfolio figure is shown only when non-null and gets a "%" suffix. For example, a
        // volatility of 12.5 gives "Name(12.5%)" in the risk line.
        if (data.getRiskObject() != null && data.getRiskObject().size() > 0) {
            if (data.getRiskObject().get(0).getName() != null){
                investment_name.setText(data.getRiskObject().get(0).getName());
            }
            // average return
            if (data.getRiskObject().get(0).getRiskObjectPortfolio() != null) {
            if (data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null)
                average_return_value_investment_details.setText(data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() + "%");
            if (data.getRiskObject().get(0).getName() != null && Double.valueOf(data.getRiskObject().get(0).getRiskObjectPortfolio().getVolatility()) != null)
                risk_investment_value_investment_details.setText(data.getRiskObject().get(0).getName() + "("+data.getRiskObject().get(0).getRiskObjectPortfolio().getVolatility()  + "%)" );
            if (data.getRiskObject().get(0).getRiskObjectPortfolio().getBonds() != null)
                bond_percentage.setText(data.getRiskObject().get(0).getRiskObjectPortfolio().getBonds() + "%");
            if (data.getRiskObject().get(0).getRiskObjectPortfolio().getStocks() != null)
                stock_percentage.setText(data.getRiskObject().get(0).getRiskObjectPortfolio().getStocks() + "%");
            if (data.getRiskObject().get(0).getRiskObjectPortfolio().getGold() != null)
                gold_percentage.setText(data.getRiskObject().get(0).getRiskObjectPortfolio().getGold() + "%");
            }

            // The allocation list is bound only when the first risk object carries a portfolio
            // with allocations; otherwise the RecyclerView keeps any earlier adapter.
            if (data != null && data.getRiskObject() != null && data.getRiskObject().size() > 0) {
                if (data.getRiskObject().get(0).getRiskObjectPortfolio() != null && data.getRiskObject().get(0).getRiskObjectPortfolio().getAssetAllocation() != null)
                    setupAssetAllocation(rvAssetAllocation, data.getRiskObject().get(0).getRiskObjectPortfolio().getAssetAllocation());
            }
        }
        if (data.getTallaDexType().equals("one_time_payment")){
            if (data.getOneTimePayment() != null){
                one_time_payment_amount.setText("₹" + AppUtils.formatCurrency(String.valueOf(data.getOneTimePayment())));
            } else {
                one_time_payment_amount.setText("₹0");
            }
        }
        // For drafts the step-up date is based on today rather than the stored start date. For
        // example, today "2024-03-15" gives (2025, 2, 15), which is then converted from "dd MMM
        // yyyy" to "dd MMM, yyyy" for display.
        if (draft){
            if (!data.getTallaDexType().equals("one_time_payment")){
                // for a draft the step-up date starts a year from today.
                String today = AppUtils.getTodayDate().split(" ")[0];
                int year = Integer.parseInt(today.split("-")[0]);
                int month = Integer.parseInt(today.split("-")[1]);
                int day = Integer.parseInt(today.split("-")[2]);

                stepup_start_date = DateUtils.formatDayMonthYearSpaced(year + 1, month - 1, day);
                step_up_date.setText(AppUtils.convertDateFormat(stepup_start_date
                        , "dd MMM yyyy"
                        , "dd MMM, yyyy"));

                howmuch_start_date = DateUtils.formatDayMonthYearSpaced(year, month - 1, day);
            }

        } else {
            if (!data.getTallaDexType().equals("one_time_payment")) {
                // Outside drafts the date from loadGoalData is used. If none was set, today is
                // stored and displayed instead.
                if (stepup_start_date != null && !stepup_start_date.equals("")) {
                    step_up_date.setText(AppUtils.convertDateFormat(stepup_start_date
                            , "dd MMM yyyy"
                            , "dd MMM, yyyy"));
                } else {
                    stepup_start_date = DateUtils.formatCurrentDate("dd MMM yyyy");
                    step_up_date.setText(DateUtils.formatCurrentDate("dd MMM, yyyy"));
                }
            }
        }
        // The delete button is shown only for drafts; its click still requires a non-empty goalID.
        if (draft){
            btnDeleteGoal.setVisibility(View.VISIBLE);
        } else {
            btnDeleteGoal.setVisibility(View.GONE);
        }
    }

    /**
     * Converts 18 dp to pixels for the adapter. For example, at a density of 2.0 this gives 36 px,
     * with the float result truncated by the cast. The list scrolls horizontally, and nested
     * scrolling is off, so the enclosing scroll view handles vertical scrolling.
     */
    public final void setupAssetAllocation(RecyclerView rvAssetAllocation, List<TagAllocation> allocationList) {
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
        assetAllocationAdapter = new GoalAssetAllocationAdapter(space, this, allocationList);
        rvAssetAllocation.setHasFixedSize(true);
        rvAssetAllocation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAssetAllocation.setNestedScrollingEnabled(false);
        rvAssetAllocation.setAdapter(assetAllocationAdapter);
    }

    @Override
    public final void onError2(Object json, String tag) {
        try {
            // This branch handles the create/update call. A response without data does nothing,
            // and the progress overlay is then left to onComplete.
            if (tag.equals("v1/goal/get/create/update/")) {
                if (json != null) {
                    GoalSetupResponse fResponse = ((GoalSetupResponse) json);
                    if (fResponse.getData() != null) {
                        // After an activation through submitOneTimeGoal, the success screen opens
                        // with a screen key chosen by goal type. finish() removes this screen from
                        // the back stack.
                        if (isFromOneTime){
                            progressBar.setVisibility(View.GONE);
                            Intent intent = new Intent(GoalSetupReviewGoalActivity.this, GoalSuccess.class);
                            if (GoalSetupReviewGoalActivity.data.getTallaDexType() != null){
                                if (GoalSetupReviewGoalActivity.data.getTallaDexType().equals("one_time_payment")){
                                    intent.putExtra("screen", "goal_success_one_time");
                                }else {
                                    intent.putExtra("screen", "goal_success");
                                }
                            }
                            intent.putExtra("response_data", fResponse.getData());
                            intent.putExtra("isFromBYO", isFromBYO);
                            intent.putExtra("draft", draft);
                            intent.putExtra("reinvest", reinvest);
                            intent.putExtra("subCategoryName", subCategoryName);
                            intent.putExtra("portfolioId", portfolioId);
                            intent.putExtra("expectedReturn", expectedReturn);
                            startActivity(intent);
                            finish();
                        }
                        else if (isDraftApiCall){
                            progressBar.setVisibility(View.GONE);
                            onBackPressed();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            onBackPressed();
                        }
                    }
                }
            } else if(tag.equals("v1/delete/goals/")){
                MessageResponse fResponse = ((MessageResponse) json);
                if (fResponse.getMessage() != null){
                    Toast.makeText(this, fResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        Intent intent = new Intent(GoalSetupReviewGoalActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", getIntent());
                        intent.putExtra("completeGoal", true);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(GoalSetupReviewGoalActivity.this, CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", getIntent());
                        intent.putExtra("completeGoal", true);
                        startActivity(intent);
                        finish();
                    }
                }
            } else  {
                // Any other tag is treated as a goal response. The id of the first payment date in
                // its schedule becomes paymentScheduleId, which stays empty when there is no
                // schedule.
                if (json != null) {
                    GoalSetupResponse fResponse = ((GoalSetupResponse) json);
                    String paymentScheduleId = "";
                    if(fResponse.getPaymentScheduleResponse()!= null){
                        if(fResponse.getPaymentScheduleResponse().getData().getPaymentDatesResponses().get(0).getId()!= null) {
                            paymentScheduleId = fResponse.getPaymentScheduleResponse().getData().getPaymentDatesResponses().get(0).getId();
                        }
                    }
                   // The "OneTimePayment" screen always uses the one-time success key. Unlike the
                   // branch above, this activity is not finished here.
                   if (screen.equals("OneTimePayment")){
                       if (fResponse.getData() != null) {
                           Intent intent = new Intent(GoalSetupReviewGoalActivity.this, GoalSuccess.class)
                                   .putExtra("screen", "goal_success_one_time")
                                   .putExtra("isFromBYO", isFromBYO)
                                   .putExtra("subCategoryName", subCategoryName)
                                   .putExtra("portfolioId", portfolioId)
                                   .putExtra("expectedReturn", expectedReturn)
                                   .putExtra("response_data", fResponse.getData())
                                   .putExtra("PaymentScheduleId", paymentScheduleId);
                           startActivity(intent);
                       }
                   } else {
                       if (data != null) {
                           if (fResponse.getData() != null) {
                               Intent intent;
                               // All three cases open the regular success screen. Only a one-time
                               // payment that is neither null nor equal to "0.0" also passes the
                               // payment schedule id.
                               if (data.getOneTimePayment() == null) {
                                   intent = new Intent(GoalSetupReviewGoalActivity.this, GoalSuccess.class)
                                           .putExtra("screen", "goal_success")
                                           .putExtra("isFromBYO", isFromBYO)
                                           .putExtra("subCategoryName", subCategoryName)
                                           .putExtra("portfolioId", portfolioId)
                                           .putExtra("expectedReturn", expectedReturn)
                                           .putExtra("response_data", fResponse.getData());
                                   startActivity(intent);
                               } else if (data.getOneTimePayment().equals("0.0")) {
                                   Intent intentTwice = new Intent(GoalSetupReviewGoalActivity.this, GoalSuccess.class)
                                           .putExtra("screen", "goal_success")
                                           .putExtra("isFromBYO", isFromBYO)
                                           .putExtra("subCategoryName", subCategoryName)
                                           .putExtra("portfolioId", portfolioId)
                                           .putExtra("expectedReturn", expectedReturn)
                                           .putExtra("response_data", fResponse.getData());
                                   startActivity(intentTwice);
                               } else {
                                   Intent intentTwice = new Intent(GoalSetupReviewGoalActivity.this, GoalSuccess.class)
                                           .putExtra("screen", "goal_success")
                                           .putExtra("isFromBYO", isFromBYO)
                                           .putExtra("subCategoryName", subCategoryName)
                                           .putExtra("portfolioId", portfolioId)
                                           .putExtra("expectedReturn", expectedReturn)
                                           .putExtra("response_data", fResponse.getData())
                                           .putExtra("PaymentScheduleId", paymentScheduleId);
                                   startActivity(intentTwice);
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
    public final void onComplete(String tag, String value) {
        try{
            isDraftApiCall = false;
            progressBar.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Retrieve the updated data from the received Intent
            GoalSetupReviewGoalActivity.data = (GoalSetupData) data.getSerializableExtra("response_data");
            screen = data.getStringExtra("screen");
            if (data.hasExtra("isFromBYO")) {
                isFromBYO = data.getBooleanExtra("isFromBYO", false);
            }
            // The same order as in onCreate is kept: strings are derived first, then the cards are
            // filled.
            loadGoalData();
            // Update the UI with the new data
            showReviewDetails();
        }
    }

    @Override
    public final void onBackPressed() {
        // Both flags are cleared before leaving, so a second press on the new screen cannot repeat
        // this branch.
        if (isDraftApiCall){
            draft = false;
            isDraftApiCall = false;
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
            if (draft){
                if (goalID != null && !goalID.equals("")) {
                    // A prompt already on screen absorbs the press instead of opening another.
                    if (bottomSheetFragmentFourth.isShowing()) return;
                    bottomSheetFragmentFourth = new FilterBottomSheet();
                    bottomSheetFragmentFourth.setCancelable(true);
                    bottomSheetFragmentFourth.show(getSupportFragmentManager(), bottomSheetFragmentFourth.getTag());
                    Bundle bundleAlert = new Bundle();
                    bundleAlert.putString("viewType", "option_confirmation");
                    bundleAlert.putString("content", "Would you like to update this goal in drafts?");
                    bundleAlert.putString("button_text", getResources().getString(R.string.ok));
                    bundleAlert.putString("okOptionConfirm", getResources().getString(R.string.yes).toLowerCase(Locale.ROOT));
                    bundleAlert.putString("cancelOptionConfirm", getResources().getString(R.string.no).toLowerCase(Locale.ROOT));
                    bottomSheetFragmentFourth.setArguments(bundleAlert);
                    bottomSheetFragmentFourth.setConfirmationClickInterface(new ActionListener() {
                        @Override
                        public void onAction() {
                            // "Yes" updates the existing draft. The response then calls
                            // onBackPressed, which goes home because isDraftApiCall is set.
                            isDraftApiCall = true;
                            saveGoalToDraft();
                        }
                    });
                    bottomSheetFragmentFourth.setCancelledClickInterface(new CancelledClickInterface() {
                        @Override
                        public void onCancelled() {
                            // "No" sets the flag and re-enters this method, which then takes the
                            // go-home branch.
                            isDraftApiCall = true;
                            onBackPressed();
                        }
                    });
                }
            } else if (reinvest){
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
            }  else if (clickBack){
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
            }else {
                // A goal that was never a draft is offered a save to drafts before leaving.
                if (goalID != null && !goalID.equals("")) {
                    if (bottomSheetFragmentThird.isShowing()) return;
                    bottomSheetFragmentThird = new FilterBottomSheet();
                    bottomSheetFragmentThird.setCancelable(true);
                    bottomSheetFragmentThird.show(getSupportFragmentManager(), bottomSheetFragmentThird.getTag());
                    Bundle bundleAlert = new Bundle();
                    bundleAlert.putString("viewType", "option_confirmation");
                    bundleAlert.putString("content", getResources().getString(R.string.save_to_draft_text));
                    bundleAlert.putString("button_text", getResources().getString(R.string.ok));
                    bundleAlert.putString("okOptionConfirm", getResources().getString(R.string.yes));
                    bundleAlert.putString("cancelOptionConfirm", getResources().getString(R.string.no));
                    bottomSheetFragmentThird.setArguments(bundleAlert);
                    bottomSheetFragmentThird.setConfirmationClickInterface(new ActionListener() {
                        @Override
                        public void onAction() {
                            // "Yes" creates the goal with status DRAFT. The response runs
                            // onBackPressed, which goes home because clickBack is now true.
                            clickBack = true;
                            submitGoal();
                        }
                    });
                    bottomSheetFragmentThird.setCancelledClickInterface(new CancelledClickInterface() {
                        @Override
                        public void onCancelled() {
                            // "No" goes home without saving, through the clickBack branch.
                            clickBack = true;
                            onBackPressed();
                        }
                    });
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("Goals.SetupReview");
    }

    /**
     * Sends a body holding only the goal id, with the access token. The response arrives in
     * onError2 under the tag "v1/delete/goals/".
     */
    public final void deleteGoal(String id) {
        GoalIdRequest requestData = new GoalIdRequest();
        requestData.setGoalId(id);
        Gson gson = new Gson();
        JsonObject requestBody = (JsonObject) gson.toJsonTree(requestData);
        repository.executeRequest("v1/delete/goals/", this,
                repository.apiInterfaceCreateGoal.deleteGoals(ApplicationData.instance.getAccessToken(), requestBody));
    }

    /**
     * Always sends a create call with status DRAFT, choosing the one-time builder by screen.
     * isDraftApiCall is not set here, so no goal id is included.
     */
    public final void submitGoal() {
        progressBar.setVisibility(View.VISIBLE);
        if (screen.equals("OneTimePayment")) {
            repository.createGoal(this, buildOneTimeDraftRequest());
        } else {
            repository.createGoal(this, buildDraftRequest());
        }
    }

    /**
     * The flag is set before the builder runs, so the draft request carries the goal id that the
     * update needs.
     */
    public final void saveGoalToDraft() {
        progressBar.setVisibility(View.VISIBLE);
        isDraftApiCall = true;
        if (screen.equals("OneTimePayment")) {
            repository.updateGoal(this, buildOneTimeDraftRequest());
        } else {
            repository.updateGoal(this, buildDraftRequest());
        }
    }
    /**
     * Activates the goal: a draft is updated to ACTIVE and anything else is created as ACTIVE.
     * isFromOneTime routes the response to the success screen.
     */
    private void submitOneTimeGoal() {
        progressBar.setVisibility(View.VISIBLE);
        isFromOneTime = true;
        if (draft){
            repository.updateGoal(this, buildActiveRequest());

        } else {
            repository.createGoal(this, buildActiveRequest());
        }
    }
    /**
     * Handles every tap registered in onCreate except the setup button. The base class decides
     * when onDebouncedClick is called.
     */
    class GoalSetupReviewClickListener extends DebouncedClickListener {
        public GoalSetupReviewClickListener(Context context) {
            super(context);
        }

        @Override
        public void onDebouncedClick(View v) {
            // Ids without a case fall through the switch and do nothing.
            switch (v.getId()) {
                case R.id.ivBack:
                    onBackPressed();
                    break;

                case R.id.edit_investment_details:
                    if (!isFromBYO){
                        // When the investment card is visible, the stored portfolio response is
                        // cleared before the investment-mix screen opens for editing.
                        if (investmentCard.getVisibility() == View.VISIBLE){
                            GoalSetupData.setPortfolioResponse((PortfolioResponse) null);

                            Intent i = new Intent(GoalSetupReviewGoalActivity.this, InvestmentMixActivity.class);
                            i.putExtra("response_data", data);
                            i.putExtra("summary", false);
                            i.putExtra("isFromReview", true);
                            startActivity(i);
                        } else {
                            // When the investment card is hidden, goals that are not one-time
                            // goals need at least 12 months to open the investment-mix screen and
                            // otherwise get a long toast. One-time goals open the optional-payment
                            // screen instead.
                            if (!data.getTallaDexType().equals("one_time_payment")) {
                                if (durationStepup < 12) {
                                    if (getIntent() != null && getIntent().hasExtra("component_name")) {
                                        Toast.makeText(GoalSetupReviewGoalActivity.this, "Unfortunately, this goal type is not suitable for your targeted duration. You can build an investment portfolio of your choice from SampleApp by sending an email to hello@sampleapp.example", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(GoalSetupReviewGoalActivity.this, "Unfortunately, this goal type is not suitable for your targeted duration. You can build an investment portfolio of your choice from SampleApp by sending an email to hello@sampleapp.example", Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    Intent i = new Intent(GoalSetupReviewGoalActivity.this, InvestmentMixActivity.class);
                                    i.putExtra("response_data", data);
                                    i.putExtra("summary", false);
                                    i.putExtra("isFromReview", true);
                                    startActivity(i);
                                }
                            } else {
                                Intent i = new Intent(GoalSetupReviewGoalActivity.this, GoalSetupOptionalPaymentActivity.class);
                                i.putExtra("response_data", data);
                                i.putExtra("summary", false);
                                i.putExtra("isFromReview", true);
                                startActivity(i);
                            }
                        }
                    }
                    break;
                case R.id.edit_name_goal_reviewGoal:
                    // For one-time goals the name edit sends auto_reinvest instead of isFromBYO;
                    // both branches forward the same category and portfolio extras.
                    if (data.getTallaDexType().equals("one_time_payment")){
                        Intent i = new Intent(GoalSetupReviewGoalActivity.this, GoalSetupActivity.class);
                        i.putExtra("response_data", data);
                        i.putExtra("summary", false);
                        i.putExtra("auto_reinvest", true);
                        i.putExtra("categoryName", categoryName);
                        i.putExtra("subCategoryName", subCategoryName);
                        i.putExtra("portfolioId", portfolioId);
                        i.putExtra("expectedReturn", expectedReturn);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(GoalSetupReviewGoalActivity.this, GoalSetupActivity.class);
                        i.putExtra("response_data", data);
                        i.putExtra("summary", false);
                        i.putExtra("isFromBYO", isFromBYO);
                        i.putExtra("categoryName", categoryName);
                        i.putExtra("subCategoryName", subCategoryName);
                        i.putExtra("portfolioId", portfolioId);
                        i.putExtra("expectedReturn", expectedReturn);
                        startActivity(i);
                    }


                    break;
                case R.id.edit_one_time_payment:
                    // The one-time payment edit is the only one that sends isFromEdit.
                    Intent i = new Intent(GoalSetupReviewGoalActivity.this, GoalSetupOptionalPaymentActivity.class);
                    i.putExtra("response_data", data);
                    i.putExtra("summary", false);
                    i.putExtra("isFromReview", true);
                    i.putExtra("isFromEdit", true);
                    startActivity(i);
                    break;
                case R.id.edit_target_date_reviewGoal:
                    Intent i_target = new Intent(GoalSetupReviewGoalActivity.this, GoalSetupActivity.class);
                    i_target.putExtra("response_data", data);
                    i_target.putExtra("summary", false);
                    // This extra carries isFromBYO, as the other edit paths do.
                    i_target.putExtra("isFromBYO", isFromBYO);
                    i_target.putExtra("categoryName", categoryName);
                    i_target.putExtra("subCategoryName", subCategoryName);
                    i_target.putExtra("portfolioId", portfolioId);
                    i_target.putExtra("expectedReturn", expectedReturn);
                    startActivity(i_target);
                    break;
                // The arrow and card toggle together: a GONE card is shown with ic_arrow, and any
                // other state is hidden with ic_goal_expand. The same pattern repeats for each
                // section below.
                case R.id.expand1:
                case R.id.monthly_payment_main:
                    if (monthly_payment_card.getVisibility() == View.GONE) {
                        expand1.setImageResource(R.drawable.ic_arrow);
                        monthly_payment_card
                                .setVisibility(View.VISIBLE);
                    } else {
                        expand1.setImageResource(R.drawable.ic_goal_expand);
                        monthly_payment_card
                                .setVisibility(View.GONE);
                    }
                    break;
                case R.id.monthly_payment_main_2:
                    if (monthly_payment_card_2.getVisibility() == View.GONE) {
                        expand1_2.setImageResource(R.drawable.ic_arrow);
                        monthly_payment_card_2
                                .setVisibility(View.VISIBLE);
                    } else {
                        expand1_2.setImageResource(R.drawable.ic_goal_expand);
                        monthly_payment_card_2
                                .setVisibility(View.GONE);
                    }
                    break;
                case R.id.setup_main:
                    if (setup_card.getVisibility() == View.GONE) {
                        expand2.setImageResource(R.drawable.ic_arrow);
                        setup_card
                                .setVisibility(View.VISIBLE);
                    } else {
                        expand2.setImageResource(R.drawable.ic_goal_expand);
                        setup_card
                                .setVisibility(View.GONE);
                    }
                    break;
                case R.id.one_time_payment_main:
                    if (one_time_payment_card.getVisibility() == View.GONE) {
                        expand3.setImageResource(R.drawable.ic_arrow);
                        one_time_payment_card
                                .setVisibility(View.VISIBLE);
                    } else {
                        expand3.setImageResource(R.drawable.ic_goal_expand);
                        one_time_payment_card
                                .setVisibility(View.GONE);
                    }
                    break;
                case R.id.investment_details_main:
                    if (investment_details_card.getVisibility() == View.GONE) {
                        expand4.setImageResource(R.drawable.ic_arrow);
                        investment_details_card
                                .setVisibility(View.VISIBLE);
                    } else {
                        expand4.setImageResource(R.drawable.ic_goal_expand);
                        investment_details_card
                                .setVisibility(View.GONE);
                    }
                    break;
                    // Both the enabled and the not-enabled step-up links open the step-up screen.
                    // The two branches send the same extras, whatever durationStepup is.
                    case R.id.edit_step_up_not_enable:
                    case R.id.edit_step_up:
                        if (durationStepup < 12){
                            Intent i_stepup = new Intent(GoalSetupReviewGoalActivity.this, GoalSetupStepUpActivity.class);
                            i_stepup.putExtra("response_data", data);
                            i_stepup.putExtra("summary", false);
                            i_stepup.putExtra("isFromBYO", isFromBYO);
                            i_stepup.putExtra("isFromReview", true);
                            startActivity(i_stepup);
                        } else {
                            Intent i_stepup = new Intent(GoalSetupReviewGoalActivity.this, GoalSetupStepUpActivity.class);
                            i_stepup.putExtra("response_data", data);
                            i_stepup.putExtra("summary", false);
                            i_stepup.putExtra("isFromReview", true);
                            i_stepup.putExtra("isFromBYO", isFromBYO);
                            startActivity(i_stepup);
                        }
                    break;
                    // Shows the step-up explanation sheet; it does nothing if that sheet is
                    // already showing.
                    case R.id.step_up_hint:
                        if (bottomConfirmationSheetFragment.isShowing()) return;

                        bottomConfirmationSheetFragment = new FilterBottomSheet();

                        Bundle bundleAlertConfirmation = new Bundle();
                        bundleAlertConfirmation.putString(AppConstants.VIEW_TYPE, AppConstants.CONFIRMATION);
                        bundleAlertConfirmation.putString(AppConstants.CONTENT, getResources().getString(R.string.step_up_explained));
                        bundleAlertConfirmation.putString(AppConstants.BUTTON_TEXT, getResources().getString(R.string.ok));
                        bottomConfirmationSheetFragment.setArguments(bundleAlertConfirmation);

                        bottomConfirmationSheetFragment.show(getSupportFragmentManager(), bottomConfirmationSheetFragment.getTag());
                        break;
                // All monthly-payment ids open the investment amount screen in edit mode with the
                // current goal.
                case R.id.monthly_payment_amount_2:
                case R.id.edit_monthly_payment_2:
                case R.id.edit_monthly_payment:
                case R.id.monthly_payment_amount:
                    Intent i_stepupmonthly = new Intent(GoalSetupReviewGoalActivity.this, GoalSetupInvestmentActivity.class);
                    i_stepupmonthly.putExtra("response_data", data);
                    i_stepupmonthly.putExtra("summary", false);
                    i_stepupmonthly.putExtra("isFromBYO", isFromBYO);
                    i_stepupmonthly.putExtra("isFromReview", true);
                    startActivity(i_stepupmonthly);
                    break;
                    // When the collect-payment flag is on, goals that are not one-time goals go
                    // through a risk-specific sheet. A risk value other than "low", "medium" or
                    // "high", or a null risk, does nothing. One-time goals and a disabled flag
                    // submit directly.
                    case R.id.btnSetupGoal:
                        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                        boolean isEnabled = remoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_COLLECT_PAYMENT_ENABLED);

                        if (isEnabled) {
                            if (data != null) {
                                if (!data.getTallaDexType().equals(GoalConstants.ONE_TIME)) {
                                    if (data.getGoalRisk() != null) {
                                        // For "low", submission waits for the first sheet's
                                        // confirm. That confirm then opens an option sheet whose
                                        // action start runs onBackPressed.
                                        if (data.getGoalRisk().equals("low")) {
                                            if (bottomSheetFragment.isShowing())
                                                return;

                                            bottomSheetFragment = new FilterBottomSheet();

                                            Bundle bundleAlert = new Bundle();
                                            bundleAlert.putString(AppConstants.VIEW_TYPE, AppConstants.CONFIRMATION);
                                            bundleAlert.putString(AppConstants.CONTENT, "Please wait a moment while we process your goal!");
                                            bundleAlert.putString(AppConstants.BUTTON_TEXT, getResources().getString(R.string.ok));
                                            bottomSheetFragment.setArguments(bundleAlert);

                                            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                                            bottomSheetFragment.setActionStart(() -> {
                                            });
                                            bottomSheetFragment.setConfirmationClickInterface(new ActionListener() {
                                                @Override
                                                public void onAction() {
                                                    if (screen.equals("OneTimePayment")) {
                                                        submitOneTimeGoal();
                                                    } else {
                                                        submitGoal();
                                                    }
                                                    bottomSheetFragment = new FilterBottomSheet();

                                                    Bundle bundleAlert = new Bundle();
                                                    bundleAlert.putString(AppConstants.VIEW_TYPE, AppConstants.OPTION_CONFIRMATION);
                                                    bundleAlert.putString(AppConstants.CONTENT, getResources().getString(R.string.option_confirmation_text));
                                                    bundleAlert.putString(AppConstants.BUTTON_TEXT, getResources().getString(R.string.ok));
                                                    bundleAlert.putString(AppConstants.OK_OPTION_CONFIRM, getResources().getString(R.string.conservative));
                                                    bundleAlert.putString(AppConstants.CANCEL_OPTION_CONFIRM, getResources().getString(R.string.cancel).toLowerCase(Locale.ROOT));
                                                    bottomSheetFragment.setArguments(bundleAlert);
                                                    bottomSheetFragment.setActionStart(() -> {
                                                        onBackPressed();
                                                    });
                                                    bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                                                }
                                            });
                                        } else if (data.getGoalRisk().equals("medium")) {
                                            if (bottomSheetFragment.isShowing())
                                                return;

                                            bottomSheetFragment = new FilterBottomSheet();

                                            Bundle bundleAlert = new Bundle();
                                            bundleAlert.putString(AppConstants.VIEW_TYPE, AppConstants.CONFIRMATION);
                                            bundleAlert.putString(AppConstants.CONTENT, "Please wait a moment while we process your goal!");
                                            bundleAlert.putString(AppConstants.BUTTON_TEXT, getResources().getString(R.string.ok));
                                            bottomSheetFragment.setArguments(bundleAlert);


                                            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                                            bottomSheetFragment.setActionStart(() -> {
                                                if (screen.equals("OneTimePayment")) {
                                                    submitOneTimeGoal();
                                                } else {
                                                    submitGoal();
                                                }
                                            });
                                            bottomSheetFragment.setConfirmationClickInterface(new ActionListener() {
                                                @Override
                                                public void onAction() {
                                                    bottomSheetFragment = new FilterBottomSheet();

                                                    Bundle bundleAlert = new Bundle();
                                                    bundleAlert.putString(AppConstants.VIEW_TYPE, AppConstants.OPTION_CONFIRMATION);
                                                    bundleAlert.putString(AppConstants.CONTENT, getResources().getString(R.string.option_confirmation_medium_text));
                                                    bundleAlert.putString(AppConstants.BUTTON_TEXT, getResources().getString(R.string.ok));
                                                    bundleAlert.putString(AppConstants.OK_OPTION_CONFIRM, getResources().getString(R.string.yes));
                                                    bundleAlert.putString(AppConstants.CANCEL_OPTION_CONFIRM, getResources().getString(R.string.no).toLowerCase(Locale.ROOT));
                                                    bottomSheetFragment.setArguments(bundleAlert);
                                                    bottomSheetFragment.setActionStart(() -> {
                                                        onBackPressed();
                                                    });
                                                    bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                                                }
                                            });
                                        } else if (data.getGoalRisk().equals("high")) {
                                            if (bottomSheetFragment.isShowing()) return;

                                            bottomSheetFragment = new FilterBottomSheet();

                                            Bundle bundleAlert = new Bundle();
                                            bundleAlert.putString(AppConstants.VIEW_TYPE, AppConstants.CONFIRMATION);
                                            bundleAlert.putString(AppConstants.CONTENT, "Please wait a moment while we process your goal!");
                                            bundleAlert.putString(AppConstants.BUTTON_TEXT, getResources().getString(R.string.ok));
                                            bottomSheetFragment.setArguments(bundleAlert);


                                            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                                            bottomSheetFragment.setActionStart(() -> {

                                                if (screen.equals("OneTimePayment")) {
                                                    submitOneTimeGoal();
                                                } else {
                                                    submitGoal();
                                                }
                                            });
                                            bottomSheetFragment.setConfirmationClickInterface(new ActionListener() {
                                                @Override
                                                public void onAction() {

                                                    bottomSheetFragment = new FilterBottomSheet();

                                                    Bundle bundleAlert = new Bundle();
                                                    bundleAlert.putString(AppConstants.VIEW_TYPE, AppConstants.OPTION_CONFIRMATION);
                                                    bundleAlert.putString(AppConstants.CONTENT, getResources().getString(R.string.option_confirmation_aggressive_text));
                                                    bundleAlert.putString(AppConstants.BUTTON_TEXT, getResources().getString(R.string.ok));
                                                    bundleAlert.putString(AppConstants.OK_OPTION_CONFIRM, getResources().getString(R.string.yes));
                                                    bundleAlert.putString(AppConstants.CANCEL_OPTION_CONFIRM, getResources().getString(R.string.no).toLowerCase(Locale.ROOT));
                                                    bottomSheetFragment.setArguments(bundleAlert);
                                                    bottomSheetFragment.setActionStart(() -> {

                                                        onBackPressed();
                                                    });
                                                    bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());


                                                }
                                            });
                                        }
                                    }
                                } else {
                                    // A goal matching GoalConstants.ONE_TIME skips the risk sheets
                                    // and submits at once.
                                    if (screen.equals("OneTimePayment")) {
                                        submitOneTimeGoal();
                                    } else {
                                        submitGoal();
                                    }
                                }
                            }
                        } else {
                            // With collect-payment disabled, no sheet is shown, and the screen
                            // value alone picks the submit method.
                            if (screen.equals("OneTimePayment")) {
                                submitOneTimeGoal();
                            } else {
                                submitGoal();
                            }
                        }

                        break;

                case R.id.btnDeleteGoal:
                    // The delete prompt opens only for a goal with an id. "Yes" sends the delete
                    // request; "no" just closes the sheet.
                    if (goalID != null && !goalID.equals("")) {
                        if (bottomSheetFragmentSecond.isShowing()) return;
                        bottomSheetFragmentSecond = new FilterBottomSheet();
                        bottomSheetFragmentSecond.setCancelable(true);
                        Bundle bundleAlertSecond = new Bundle();
                        bundleAlertSecond.putString(AppConstants.VIEW_TYPE, AppConstants.OPTION_CONFIRMATION);
                        bundleAlertSecond.putString(AppConstants.CONTENT, getResources().getString(R.string.delete_draft_text));
                        bundleAlertSecond.putString(AppConstants.BUTTON_TEXT, getResources().getString(R.string.button_text_yes));
                        bundleAlertSecond.putString(AppConstants.OK_OPTION_CONFIRM, getResources().getString(R.string.yes).toLowerCase(Locale.ROOT));
                        bundleAlertSecond.putString(AppConstants.CANCEL_OPTION_CONFIRM, getResources().getString(R.string.no).toLowerCase(Locale.ROOT));
                        bottomSheetFragmentSecond.setArguments(bundleAlertSecond);
                        bottomSheetFragmentSecond.show(getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
                        bottomSheetFragmentSecond.setConfirmationClickInterface(new ActionListener() {
                            @Override
                            public void onAction() {
                                deleteGoal(goalID);
                            }
                        });
                        bottomSheetFragmentSecond.setCancelledClickInterface(new CancelledClickInterface() {
                            @Override
                            public void onCancelled() {

                            }
                        });
                    }
                    break;

                // Both investment-detail labels open the same information sheet and reuse the
                // shared bottomSheetFragment slot.
                case R.id.risk_investment_details:
                case R.id.average_return_investment_details:
                    if (bottomSheetFragment.isShowing()) return;

                    bottomSheetFragment = new FilterBottomSheet();

                    Bundle bundleAlert = new Bundle();
                    bundleAlert.putString(AppConstants.VIEW_TYPE, AppConstants.CONFIRMATION);
                    bundleAlert.putString(AppConstants.CONTENT, getResources().getString(R.string.goal_product_dialog_msg));
                    bundleAlert.putString(AppConstants.BUTTON_TEXT, getResources().getString(R.string.ok));
                    bottomSheetFragment.setArguments(bundleAlert);

                    bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                    break;
            }
        }
    }

    /**
     * Static accessors used by the top-level GoalSetupReviewClickListener.
     */
    public static MaterialCardView getInvestmentDetailsCard(GoalSetupReviewGoalActivity activity) {
        // These getters return the card fields of the given instance for the package-level click
        // listener.
        return activity.investment_details_card;
    }

    public static MaterialCardView getMonthlyPaymentCard(GoalSetupReviewGoalActivity activity) {
        return activity.monthly_payment_card;
    }

    public static MaterialCardView getMonthlyPaymentCard2(GoalSetupReviewGoalActivity activity) {
        return activity.monthly_payment_card_2;
    }

    public static MaterialCardView getOneTimePaymentCard(GoalSetupReviewGoalActivity activity) {
        return activity.one_time_payment_card;
    }

    /**
     * Gives the package-level listener a way to call the private activation method on a given
     * instance.
     */
    public static void submitOneTimeGoal(GoalSetupReviewGoalActivity activity) {
        activity.submitOneTimeGoal();
    }
}
