/*
 * Drives the goal payment step: it shows a goal's target, monthly and one-time amounts and step-up
 * taken from the intent, lets the user pick a payment start date and payment days, then creates,
 * updates or activates the goal through RestRepository. onCreate seeds two payment_dates entries,
 * reads the extras, restores the goal data into the views and asks the server to recalculate
 * targets for today's start date. onError2 handles responses by endpoint: a targets result may
 * move the end date, attaches the click listeners the first time, and runs a submit flagged by
 * callMonthlyPayment, while a create/update result opens the success screen. The Next click checks
 * the target length and payment days, then submits at once, asks the user to confirm a new target
 * date, or recalculates first when the stored start date has fallen behind today. A static
 * instance lets other screens reach the live activity.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import compat.ColorUtils;
import app.callback4.ActionListener;
import app.callback4.IndexedTextListener;
import goal2.GoalSummary;
import goal.GoalCalculateResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.UpiAppsAdapter;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalActivationRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalUpdateRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.PaymentDate;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SavingsItem;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MonthlyPayment extends BaseActivity implements View.OnClickListener, IndexedTextListener, ApiCallback {
    ImageView stepIcon, back, expand,expand_select_date_second_payment;
    RecyclerView upi_apps_monthly_payment_recyclerview;
    private UpiAppsAdapter bankAppsAccountsRecyclerAdapter;
    /**
     * Display strings for the amounts come from the goal data in restoreDataFromIntent;
     * select_date is the chosen start date as yyyy-MM-dd and is sent both to the targets
     * calculation and as the goal start date.
     */
    String investment, target, setupvalue, select_date, monthly, onetimepayment, screen = "", paymentScheduleDate, paymentScheduleId;
    TextView header, content, target_v, header1, step_up_value, investment_tv, investment_type, content1, content1_v, target_title, target_one_time_payment, target_v_one_time_payment, spinner_select_frequency, spinner_select_date_first_payment,spinner_select_date_second_payment, one_time, one_time_one_time_payment, one_time_v_one_time_payment, one_time_v, monthly_v, add_new_upi, select_date_second_payment, select_date_first_payment;
    /**
     * selectionMode routes onItemText: 0 sets the frequency, 1 the first payment day and 2 the
     * second payment day; getDay is the day of month taken from the restored start date.
     */
    int getDay, date,seconddate,selectionMode = 0,payment_order;
    /**
     * Holds exactly two entries once onCreate has run: index 0 is the first payment day (order 1)
     * and index 1 the second (order 2), so set(0) and set(1) elsewhere never go out of range.
     */
    List<PaymentDate> payment_dates = new ArrayList<>(2);
    AppCompatRadioButton different_pay;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no MonthlyPayment is alive.
     */
    private static MonthlyPayment instance;
    ConstraintLayout common_layout;
    ConstraintLayout layoutMonthly;
    View line1,view_select_date_second_payment;
    boolean isFromBYO = false;
    boolean draft = false;
    CardView cardView;
    private MaterialButton next;
    TextView tvDateSelectionError;
    ConstraintLayout one_time_payment_layout;
    AppCompatTextView tvDateFirstPayment, tvAlert;
    FilterBottomSheet2 bottomSheetFragment = new FilterBottomSheet2(), bottomSheetFragmentSecond = new FilterBottomSheet2(), bottomSheetFragmentThird = new FilterBottomSheet2();

    FilterBottomSheet bottomSheetFragmentFourth = new FilterBottomSheet(),
            bottomSheetFragmentTargetAmountError = new FilterBottomSheet();
    AppCompatImageView ivAlert, divider;
    /**
     * True only while a start date other than today is picked and the recalculated end date is not
     * earlier than the goal's end date; it decides whether Next shows the new-target-date
     * confirmation first.
     */
    boolean isDateSelected = false;
    /**
     * Remembers the last picked date, so the picker reopens on that date instead of today.
     */
    DatePicker previousDatePicker;
    private TextInputEditText edSelectDatePaymentStart;
    private DatePickerDialog datePicker;
    /**
     * targetdate is the end date formatted for display; updatedTargetDate is the raw end date
     * string that buildGoalPayload sends.
     */
    String targetdate;
    String goal, updatedTargetDate;
    Double updateTargetValue = 0.0;
    FrameLayout progressBar;
    ArrayList<SavingsItem> walletsList = new ArrayList<>();
    boolean reinvest = false;
    String goalID;
    GoalSetupData data;
    private RestRepository repository;
    /**
     * callMonthlyPayment marks a submit that waits for the next targets result;
     * callMonthlyPaymentFirstTime makes sure the click listeners are attached only once.
     */
    boolean callMonthlyPayment = false;
    boolean callMonthlyPaymentFirstTime = true;
    FilterBottomSheet errorBottomSheetFragment = new FilterBottomSheet();
    String subCategoryName = "";
    String portfolioId = "";
    String expectedReturn = "";
    private UpiAppsAdapter upiAppsAccountsRecyclerAdapter;

    /**
     * Static access to the start-date field of a given activity, used by the date picker callback
     * to write the formatted date.
     */
    public static TextInputEditText getStartDateInput(MonthlyPayment instance) {
        return instance.edSelectDatePaymentStart;
    }


    /**
     * Strips commas and the rupee sign, parses the rest as a double and formats it again; the
     * literal "null" yields an empty string, and any other non-numeric text throws
     * NumberFormatException to the caller.
     */
    public static String formatAmount(String amount) {
        if (!amount.equals("null")) {
            if (amount.contains(",")) {
                amount = amount.replaceAll(",", "");
            }
            if (amount.contains("₹")) {
                amount = amount.replaceAll("₹", "");
            }
            Double yourDouble = Double.parseDouble(amount);
            // Java's DecimalFormat uses only the last grouping size, so this pattern groups by
            // threes: "₹1,50,000.50" becomes 150000.5 and is shown as "150,000.5", with at most
            // two decimals.
            DecimalFormat df = new DecimalFormat("#,##,###.##");
            return df.format(yourDouble);
        } else return "";
    }

    /**
     * Returns null before onCreate or after onDestroy, so callers must check the result.
     */
    public static MonthlyPayment getInstance() {
        return instance;
    }

    // Builds the goal create/update request body
    public final JsonObject buildGoalPayload() {
        // Fields are filled one by one inside the try; if any step throws, the rest are skipped
        // but the request is still serialized with whatever was set so far.
        GoalUpdateRequest goalSetupRequest = new GoalUpdateRequest();

        try {
            goalSetupRequest.setStatus("ACTIVE");
            goalSetupRequest.setStartDate(select_date);
            goalSetupRequest.setDefaultPaymentFrequency();
            // Only the first payment day is sent; the second entry of payment_dates is used only
            // by the Next-button check on twice-monthly payments.
            goalSetupRequest.setPaymentDates(Collections.singletonList(payment_dates.get(0)));
            if (data.getGoalName() != null)
                goalSetupRequest.setGoalName(data.getGoalName());

            // Only a draft carries its existing id, so the server updates that goal instead of
            // creating a new one.
            if (draft)
                if (data.getId() != null)
                    goalSetupRequest.setGoalId(data.getId());


            if (isDateSelected) {
                goalSetupRequest.setEndDate(updatedTargetDate);
                if (data.getTargetValue() != null)
                    goalSetupRequest.setTargetAmount(data.getTargetValue());
            } else {
                // A stored end date of the form "yyyy-MM-dd 00:00:00+00:00" is cut at the space to
                // "yyyy-MM-dd"; a recalculated end date from the targets response is passed as it
                // came.
                if (updatedTargetDate != null && updatedTargetDate.contains("00:00:00+00:00"))
                    goalSetupRequest.setEndDate(updatedTargetDate.split(" ")[0]);
                else goalSetupRequest.setEndDate(updatedTargetDate);
                if (data.getTargetValue() != null)
                    goalSetupRequest.setTargetAmount(data.getTargetValue());
            }
            if (data.getGoalCategory() != null)
                goalSetupRequest.setGoalCategory(data.getGoalCategory());
            if (data.getProduct() != null)
                goalSetupRequest.setProduct(data.getProduct());
            if (data.getTallaDexType() != null)
                goalSetupRequest.setTallaDexType(data.getTallaDexType());
            if (data.getOneTimePayment() != null)
                goalSetupRequest.setOneTimePayment(Double.valueOf(data.getOneTimePayment()));
            if (data.getMonthlyPayment() != null)
                goalSetupRequest.setMonthlyPayment(data.getMonthlyPayment());
            if (data.getStepup() != null)
                goalSetupRequest.setStepup(data.getStepup());
            if (data.getGoalRisk() != null)
                goalSetupRequest.setRiskId(data.getGoalRisk());
            // An empty portfolio id, the default when the intent has no "portfolioId", leaves the
            // field unset.
            if (portfolioId != null && !portfolioId.equals("")) {
                goalSetupRequest.setPortfolioId(portfolioId);
            }
            // Without a stored target value before step-up, the plain target value is sent in its
            // place.
            if (data.getTvWithoutStepup() != null) {
                goalSetupRequest.setTvWithoutStepUp(data.getTvWithoutStepup());
            } else {
                goalSetupRequest.setTvWithoutStepUp(data.getTargetValue());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Convert to JSON
        Gson gson = new Gson();
        // Serialized through Gson's tree model; the cast holds because the request is a plain
        // object, which Gson turns into a JSON object.
        return (JsonObject) gson.toJsonTree(goalSetupRequest);
    }


    /**
     * Appends two fixed wallet entries to walletsList and returns that same list; each call
     * appends them again, so it runs once per loadRecycler.
     */
    public final ArrayList loadUpiWallets() {
        try {

            walletsList.add(new SavingsItem("demo.user@oksbi", "Linked /  UPI ID: 0000000000", R.drawable.google_pay_long, true, false, false));
            walletsList.add(new SavingsItem("1111111111@paytm", "Linked /  UPI ID: 0000000000", R.drawable.paytem, false, false, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return walletsList;
    }


    /**
     * Called by AddUpiIdBottomSheet after its Update closes the sheet: redraws the UPI list so it
     * shows walletsList as it now stands.
     */
    public final void AddNewUpiToList() {
        // The adapter is null until loadRecycler has run, so a call before initViews finishes does
        // nothing.
        if (upiAppsAccountsRecyclerAdapter != null) {
            upiAppsAccountsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every lookup must happen before restoreDataFromIntent, which writes straight into these
     * views; a failure anywhere is caught and the remaining setup is skipped.
     */
    public final void initViews() {
        try {
            back = findViewById(R.id.ivBack);
            common_layout = findViewById(R.id.common_layout);
            one_time_payment_layout = findViewById(R.id.one_time_payment_layout);
            target_one_time_payment = findViewById(R.id.target_one_time_payment);
            target_v_one_time_payment = findViewById(R.id.target_v_one_time_payment);
            one_time_one_time_payment = findViewById(R.id.one_time_one_time_payment);
            one_time_v_one_time_payment = findViewById(R.id.one_time_v_one_time_payment);
            stepIcon = findViewById(R.id.ivUpperImage);
            header1 = findViewById(R.id.header1);
            header = findViewById(R.id.common_header);
            content = findViewById(R.id.common_header_content);
            edSelectDatePaymentStart = findViewById(R.id.edSelectDatePaymentStart);
            different_pay = findViewById(R.id.different_pay);
            expand_select_date_second_payment = findViewById(R.id.expand_select_date_second_payment);
            select_date_second_payment =  findViewById(R.id.select_date_second_payment);
            view_select_date_second_payment =  findViewById(R.id.view_select_date_second_payment);
            select_date_first_payment =  findViewById(R.id.select_date_first_payment);
            spinner_select_frequency = findViewById(R.id.spinner_select_frequency);
            tvDateSelectionError = findViewById(R.id.tvDateSelectionError);
            spinner_select_date_first_payment = findViewById(R.id.spinner_select_date_first_payment);
            spinner_select_date_second_payment = findViewById(R.id.spinner_select_date_second_payment);
            next = findViewById(R.id.next);
            cardView = findViewById(R.id.validation_card);
            expand = findViewById(R.id.expand);
            add_new_upi = findViewById(R.id.add_new_upi);
            upi_apps_monthly_payment_recyclerview = findViewById(R.id.upi_apps_monthly_payment_recyclerview);
            content1 = findViewById(R.id.content1);
            content1_v = findViewById(R.id.content1_v);
            target_title = findViewById(R.id.target);
            target_v = findViewById(R.id.target_v);

            line1 = findViewById(R.id.line1);
            monthly_v = findViewById(R.id.monthly_v);
            one_time = findViewById(R.id.one_time);
            one_time_v = findViewById(R.id.one_time_v);
            step_up_value = findViewById(R.id.step_up_value);
            investment_tv = findViewById(R.id.investment);
            investment_type = findViewById(R.id.investment_type);
            tvDateFirstPayment = findViewById(R.id.tvDateFirstPayment);
            tvAlert = findViewById(R.id.tvAlert);
            ivAlert = findViewById(R.id.ivAlert);
            divider = findViewById(R.id.divider1);
            layoutMonthly = findViewById(R.id.layoutMonthly);
            progressBar = findViewById(R.id.progress_overlay);
            add_new_upi.setTextColor(getResources().getColor(R.color.text_0461E5));

            try {
                // Tints each compound drawable of the add-UPI label to the same blue as its text;
                // null slots, where no drawable is set, are skipped.
                for (Drawable upArrow : add_new_upi.getCompoundDrawables()) {
                    if (upArrow != null) {
                        upArrow.setColorFilter(new PorterDuffColorFilter(getColor(R.color.bg_0461E5), PorterDuff.Mode.SRC_IN));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Needs screen from the intent, which onCreate reads before calling initViews.
            restoreDataFromIntent();

            // A one_time_payment goal shows only the one-time layout; any other or missing type
            // shows the monthly and common layouts.
            if (data != null && data.getTallaDexType() != null && data.getTallaDexType().equals("one_time_payment")) {
                layoutMonthly.setVisibility(View.GONE);
                one_time_payment_layout.setVisibility(View.VISIBLE);
                common_layout.setVisibility(View.GONE);
            } else {
                layoutMonthly.setVisibility(View.VISIBLE);
                common_layout.setVisibility(View.VISIBLE);
                one_time_payment_layout.setVisibility(View.GONE);
            }
            // Runs before setListeners attaches the text watcher, so the button reflects the
            // restored start date at once.
            updateNextButtonState();
            // The add-UPI click only opens its sheet while this is checked, so this starts it
            // enabled.
            different_pay.setChecked(true);
            back.setVisibility(View.VISIBLE);
            stepIcon.setVisibility(View.GONE);
            stepIcon.setImageResource(R.drawable.ic_goal_payment_step1);
            header.setText(getString(R.string.goal_payment));
            header.setPadding(0, 45, 0, 0);
            content.setText(getString(R.string.select_monthly_method));
            // selectionMode is still 0 here, so this applies the current frequency text: position
            // 100 gives payment_order 100 - 99 = 1, and the second-date rows are shown only for
            // "Twice per month".
            onItemText(100, spinner_select_frequency.getText().toString());
            spinner_select_frequency.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            spinner_select_date_first_payment.setClickable(false);


            // Routes the next onItemText to the second payment day by setting selectionMode to 2;
            // the isAdded check keeps a second tap from opening another sheet while one is
            // showing.
            spinner_select_date_second_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionMode = 2;
                    if (bottomSheetFragmentThird.isAdded()) {
                        return;
                    }
                    bottomSheetFragmentThird = new FilterBottomSheet2();
                    bottomSheetFragmentThird.setCancelable(true);
                    bottomSheetFragmentThird.show(MonthlyPayment.this.getSupportFragmentManager(), bottomSheetFragmentThird.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "radioButton");
                    bundle.putString("title", getResources().getString(R.string.select_date_of_2nd_payment));
                    bundle.putStringArray("list", getResources().getStringArray(R.array.spinner_select_date));
                    bundle.putInt("selectedID",3);
                    bottomSheetFragmentThird.setArguments(bundle);
                }
            });
            RecyclerView monthlyPaymentAppsRecycler = upi_apps_monthly_payment_recyclerview;

            loadRecycler(monthlyPaymentAppsRecycler);
            upi_apps_monthly_payment_recyclerview.setNestedScrollingEnabled(false);
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Binds the wallet list to a vertical list; the adapter is kept in a field so AddNewUpiToList
     * can refresh it later.
     */
    private void loadRecycler(RecyclerView monthlyPayment_recycler) {
        try {
            upiAppsAccountsRecyclerAdapter = new UpiAppsAdapter(this, loadUpiWallets(), false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            monthlyPayment_recycler.setLayoutManager(layoutManager);

            monthlyPayment_recycler.setAdapter(upiAppsAccountsRecyclerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_payment);
        androidx.datastore.preferences.b_2.logScreenOpen("Goals.MonthlyPayment");
        // Published before initViews so other screens can reach this activity during setup.
        instance = this;
        if (getIntent() != null && getIntent().hasExtra("isFromBYO")) {
            isFromBYO = getIntent().getBooleanExtra("isFromBYO", false);
        }
        if (getIntent() != null && getIntent().hasExtra("draft")) {
            draft = getIntent().getBooleanExtra("draft", false);
        }
        if (getIntent() != null && getIntent().hasExtra("reinvest")) {
            reinvest = getIntent().getBooleanExtra("reinvest", false);
        }
        if (getIntent() != null && getIntent().hasExtra("subCategoryName")) {
            subCategoryName = getIntent().getStringExtra("subCategoryName");
        }

        if (getIntent() != null && getIntent().hasExtra("portfolioId")) {
            portfolioId = getIntent().getStringExtra("portfolioId");
        }

        if (getIntent() != null && getIntent().hasExtra("expectedReturn")) {
            expectedReturn = getIntent().getStringExtra("expectedReturn");
        }
        // Seeds both payment slots with day 1 so the later set(0) and set(1) calls have entries to
        // replace; set on an empty list would throw.
        payment_dates.add(new PaymentDate(1, 1));
        payment_dates.add(new PaymentDate(1, 2));
        AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);

        // Read before initViews because restoreDataFromIntent picks its branch from this value;
        // the default empty string matches no branch and leaves data null.
        if (getIntent() != null && getIntent().hasExtra("screen")) {
            screen = getIntent().getStringExtra("screen");
        }
        // Must be assigned before calculateTargets below, which sends through it.
        repository = RestRepository.getInstance();
        initViews();
        // Overrides whatever start date restoreDataFromIntent set, so the first calculation always
        // uses today; its result is what first attaches the click listeners.
        select_date = AppUtils.getTodayDate();
        calculateTargets(select_date);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so destroying an older
        // activity cannot clear a newer one.
        if (instance == this) {
            instance = null;
        }
        androidx.datastore.preferences.b_2.logScreenOpen("Goals.MonthlyPayment");
    }

    @Override
    public final void onItemText(int position, String text) {
        try {
            if (selectionMode == 0) {
                spinner_select_frequency.setText(text);
                payment_order = position - 99;
                if (spinner_select_frequency.getText().toString().trim().equals("Twice per month")) {
                    select_date_first_payment.setText(R.string.select_date_of_1st_payment);
                    select_date_second_payment.setVisibility(View.VISIBLE);
                    spinner_select_date_second_payment.setVisibility(View.VISIBLE);
                    expand_select_date_second_payment.setVisibility(View.VISIBLE);
                    view_select_date_second_payment.setVisibility(View.VISIBLE);
                } else {
                    select_date_first_payment.setText(R.string.select_date_of_payment);
                    select_date_second_payment.setVisibility(View.GONE);
                    spinner_select_date_second_payment.setVisibility(View.GONE);
                    expand_select_date_second_payment.setVisibility(View.GONE);
                    view_select_date_second_payment.setVisibility(View.GONE);
                }
            } else if (selectionMode == 1) {
                // Positions are zero-based and days one-based: position 4 is day 5.
                date = position + 1;
                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, text)));
                // Replacing the entry rather than editing it keeps payment order 1 on slot 0.
                payment_dates.set(0, new PaymentDate(date, 1));
            }
            else if (selectionMode == 2) {
                // Same mapping as the first day: position 19 stores day 20 in slot 1 with order 2.
                seconddate = position + 1;
                payment_dates.set(1, new PaymentDate(seconddate, 2));
                spinner_select_date_second_payment.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            if (progressBar.getVisibility() != View.VISIBLE) {
                if (data != null) {
                    if (data.getTallaDexType() != null) {
                        // A one_time_payment goal returns with screen "OneTimePayment"; every
                        // other case, including null data or a missing type, returns with
                        // "goal_setup" and the same extras.
                        if (data.getTallaDexType().equals("one_time_payment")) {
                            startActivity(new Intent(this, GoalSetupReviewGoalActivity.class).putExtra("screen", "OneTimePayment").putExtra("isFromBYO", isFromBYO).putExtra("draft", draft).putExtra("subCategoryName", subCategoryName).putExtra("portfolioId", portfolioId).putExtra("expectedReturn", expectedReturn).putExtra("response_data", data));
                            finish();
                        } else {
                            startActivity(new Intent(this, GoalSetupReviewGoalActivity.class).putExtra("screen", "goal_setup").putExtra("isFromBYO", isFromBYO).putExtra("draft", draft).putExtra("subCategoryName", subCategoryName).putExtra("portfolioId", portfolioId).putExtra("expectedReturn", expectedReturn).putExtra("response_data", data));
                            finish();
                        }
                    } else {
                        startActivity(new Intent(this, GoalSetupReviewGoalActivity.class).putExtra("screen", "goal_setup").putExtra("isFromBYO", isFromBYO).putExtra("draft", draft).putExtra("subCategoryName", subCategoryName).putExtra("portfolioId", portfolioId).putExtra("expectedReturn", expectedReturn).putExtra("response_data", data));
                        finish();
                    }
                } else {
                    startActivity(new Intent(this, GoalSetupReviewGoalActivity.class).putExtra("screen", "goal_setup").putExtra("isFromBYO", isFromBYO).putExtra("draft", draft).putExtra("subCategoryName", subCategoryName).putExtra("portfolioId", portfolioId).putExtra("expectedReturn", expectedReturn).putExtra("response_data", data));
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ivBack:
                    onBackPressed();
                    break;

                case R.id.edSelectDatePaymentStart:
                    // The picker opens on today unless a previous pick exists, which updateDate
                    // applies below.
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    datePicker = new DatePickerDialog(MonthlyPayment.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            previousDatePicker = new DatePicker(MonthlyPayment.this);
                            previousDatePicker.init(year, monthOfYear, dayOfMonth, null);

                            // The picked date is stored as yyyy-MM-dd and shown in the field as
                            // "dd MMM,yyyy"; writing the field also fires the text watcher that
                            // re-enables Next.
                            select_date = DateUtils.formatIsoDate(year, monthOfYear, dayOfMonth);
                            getStartDateInput(MonthlyPayment.this).setText(AppUtils.convertDateFormat(select_date, "yyyy-MM-dd", "dd MMM,yyyy"));

                            // Day 31 is shown with the entry at index 29, the same one day 30
                            // uses; other days use index day - 1, so day 15 reads index 14.
                            if (dayOfMonth == 31) {
                                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, getResources().getStringArray(R.array.spinner_select_date)[dayOfMonth - 2])));
                            } else {
                                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, getResources().getStringArray(R.array.spinner_select_date)[dayOfMonth - 1])));
                            }

                            // The first payment day follows the picked day of month as it is,
                            // including 31, even though the label above shows the day-30 entry.
                            payment_dates.set(0, new PaymentDate(dayOfMonth, 1));

                            // Picking today again undoes a change: the target date and value go
                            // back to the goal's stored ones and isDateSelected is cleared before
                            // recalculating.
                            if (select_date.equals(DateUtils.formatCurrentDate("yyyy-MM-dd"))) {
                                isDateSelected = false;
                                // The stored end date is split on "-" into year, month and day
                                // before formatting for display.
                                String d = data.getEndDate().split(" ")[0];
                                int endYear = Integer.parseInt(d.split("-")[0]);
                                int endMonth = Integer.parseInt(d.split("-")[1]);
                                int endDay = Integer.parseInt(d.split("-")[2]);
                                targetdate = DateUtils.formatDayMonthYear(endYear, endMonth, endDay);

                                content1_v.setText(targetdate);

                                updatedTargetDate = data.getEndDate();
                                updateTargetValue = data.getTargetValue();
                                target = data.getTargetValue().toString();
                                target_v.setText("₹" + formatAmount(target));
                                content1_v.setText(targetdate);
                                calculateTargets(select_date);
                            } else {
                                // Any other day marks the date as changed; the targets response
                                // may still clear this flag if the new end date comes out earlier
                                // than the stored one.
                                isDateSelected = true;
                                calculateTargets(select_date);
                            }
                        }
                    }, year, month, day);
                    if (previousDatePicker != null) {
                        datePicker.updateDate(previousDatePicker.getYear(), previousDatePicker.getMonth(), previousDatePicker.getDayOfMonth());
                    }

                    // The latest selectable day is the same day three months ahead; Calendar rolls
                    // an overflowing month into the next year, so month 10 (November) plus 3 gives
                    // month 1 (February) of the following year.
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.set(Calendar.DAY_OF_MONTH, day);
                    calendar2.set(Calendar.MONTH, month + 3);
                    calendar2.set(Calendar.YEAR, year);
                    datePicker.getDatePicker().setMaxDate(calendar2.getTimeInMillis());
                    // One second is taken off the current time so that today itself stays
                    // selectable.
                    datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    datePicker.show();
                    break;

                case R.id.next:
                    MixpanelEvents.trackPageDetails(this, "click next",
                            getClass().getSimpleName(),
                            "Goals payment",
                            null, null);
                    androidx.datastore.preferences.b_2.logNextClick("Goals.MonthlyPayment");
                    // After removing commas, the rupee sign and spaces, a target longer than 13
                    // characters blocks submission: "₹12,345,678,901,234" leaves 14 digits and
                    // shows the error sheet.
                    if (target_v.getText().toString().trim().replace(",", "").replace("₹", "").replace(" ", "").length() > 13) {
                        if (bottomSheetFragmentTargetAmountError.isAdded()) {
                            return;
                        } else {
                            bottomSheetFragmentTargetAmountError.setCancelable(true);
                            bottomSheetFragmentTargetAmountError.show(MonthlyPayment.this.getSupportFragmentManager(), bottomSheetFragmentTargetAmountError.getTag());
                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "only_content");
                            bundle.putString("content", getResources().getString(R.string.target_amount_error, "Monthly payment", "Monthly payment"));
                            bundle.putString("button_text", getResources().getString(R.string.ok));
                            bottomSheetFragmentTargetAmountError.setArguments(bundle);
                            return;
                        }
                    }

                    // One-time goals skip the date checks and are only activated.
                    if(data!= null && data.getTallaDexType()!=null && data.getTallaDexType().equals("one_time_payment")){
                        submitOneTimePayment();
                    }else{
                        if(spinner_select_frequency.getText().toString().trim().equals("Once per month")) {
                            tvDateSelectionError.setVisibility(View.GONE);
                        }
                        else {
                            // For twice-monthly payments the first day must come strictly before
                            // the second: days 5 and 20 pass, while 5 and 5 or 20 and 5 show the
                            // error and stop.
                            if (payment_dates.get(0).getDate() >= payment_dates.get(1).getDate()) {
                                tvDateSelectionError.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                tvDateSelectionError.setVisibility(View.GONE);
                            }
                        }
                        // A changed start date moved the target date, so the user must confirm the
                        // new date before the goal is submitted.
                        if (isDateSelected) {
                            if (bottomSheetFragmentFourth.isAdded()) {
                                return;
                            } else {
                                // A fresh sheet is made on each showing, so the listener below is
                                // bound to this click only.
                                bottomSheetFragmentFourth = new FilterBottomSheet();
                                bottomSheetFragmentFourth.setCancelable(true);
                                bottomSheetFragmentFourth.show(MonthlyPayment.this.getSupportFragmentManager(), bottomSheetFragmentFourth.getTag());
                                Bundle bundle = new Bundle();
                                bundle.putString("viewType", "confirmation");
                                bundle.putString("content", getResources().getString(R.string.new_target_date_text) + " " + targetdate);
                                bundle.putString("button_text", getResources().getString(R.string.ok));
                                bottomSheetFragmentFourth.setArguments(bundle);
                                bottomSheetFragmentFourth.setActionListener(new ActionListener() {
                                    @Override
                                    public void onAction() {
                                        submitGoal();
                                    }
                                });
                            }
                        } else {
                            // Both dates are parsed with the same day-only pattern, so only the
                            // calendar day is compared.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            Date startDate = sdf.parse(data.getStartDate().split(" ")[0]);
                            Date currentDate = sdf.parse(DateUtils.formatCurrentDate("yyyy-MM-dd"));

                            if (startDate != null && currentDate != null) {
                                // restoreDataFromIntent sets the stored start date to today, so it
                                // lies in the past only if the day changed since, for example when
                                // the screen stays open past midnight. It is reset to today and
                                // the targets are recalculated; callMonthlyPayment makes that
                                // result submit the goal.
                                if (startDate.compareTo(currentDate) < 0) {
                                    data.setStartDate(AppUtils.getTodayDate() + " 00:00:00+00:00");
                                    select_date = AppUtils.getTodayDate();
                                    callMonthlyPayment = true;
                                    calculateTargets(select_date);
                                } else {
                                    submitGoal();
                                }
                            } else {
                                submitGoal();
                            }
                        }
                    }
                    break;
                case R.id.expand:
                    // beginDelayedTransition must come before the visibility change so that the
                    // change is animated.
                    if (cardView.getVisibility() == View.VISIBLE) {
                        androidx.transition.TransitionManager.beginDelayedTransition(cardView, new androidx.transition.AutoTransition());
                        cardView.setVisibility(View.GONE);
                        expand.setImageResource(R.drawable.ic_arrow___down_circle);
                    } else {
                        androidx.transition.TransitionManager.beginDelayedTransition(cardView, new androidx.transition.AutoTransition());
                        cardView.setVisibility(View.VISIBLE);
                        expand.setImageResource(R.drawable.ic_arrow_up_circle);
                    }
                    break;
                case R.id.add_new_upi:
                    if (different_pay.isChecked()) {
                        AddUpiIdBottomSheet addUpiIdBottomSheet = new AddUpiIdBottomSheet();
                        addUpiIdBottomSheet.setCancelable(true);
                        addUpiIdBottomSheet.show(getSupportFragmentManager(), addUpiIdBottomSheet.getTag());
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object response, String endPoint) {
        try {
            progressBar.setVisibility(View.GONE);
            if (response != null) {
                // A goal create or update that returns data opens the success screen and finishes
                // this one; a response without data leaves the user here.
                if (endPoint.equals("v1/goal/get/create/update/")) {
                    if (((GoalSetupResponse) response).getData() != null) {
                        Intent intent = new Intent(this, GoalSuccess.class);
                        // One-time goals get the one-time success screen; every other type, or
                        // none, gets the regular one.
                        if (data.getTallaDexType() != null) {
                            if (data.getTallaDexType().equals("one_time_payment")) {
                                intent.putExtra("screen", "goal_success_one_time");
                            } else {
                                intent.putExtra("screen", "goal_success");
                            }
                        } else {
                            intent.putExtra("screen", "goal_success");
                        }
                        // Only the first payment schedule entry is passed on, and only when the
                        // schedule has at least one entry.
                        if (((GoalSetupResponse) response).getPaymentScheduleResponse() != null && ((GoalSetupResponse) response).getPaymentScheduleResponse().getData() != null && ((GoalSetupResponse) response).getPaymentScheduleResponse().getData().getPaymentDatesResponses() != null && ((GoalSetupResponse) response).getPaymentScheduleResponse().getData().getPaymentDatesResponses().size() > 0) {
                            paymentScheduleDate = ((GoalSetupResponse) response).getPaymentScheduleResponse().getData().getPaymentDatesResponses().get(0).getDate();
                            paymentScheduleId = ((GoalSetupResponse) response).getPaymentScheduleResponse().getData().getPaymentDatesResponses().get(0).getId();
                            intent.putExtra("paymentScheduleDate", paymentScheduleDate);
                            intent.putExtra("PaymentScheduleId", paymentScheduleId);
                        }
                        intent.putExtra("response_data", ((GoalSetupResponse) response).getData());
                        intent.putExtra("isFromBYO", isFromBYO);
                        intent.putExtra("draft", draft);
                        intent.putExtra("reinvest", reinvest);

                        startActivity(intent);
                        finish();
                    }

                } else if (endPoint.equals("v3/calculate/targets/")) {
                    // Click listeners are attached on the first targets result, including an
                    // error result. Until then back, next and the start-date field do not respond.
                    if (callMonthlyPaymentFirstTime) {
                        callMonthlyPaymentFirstTime = false;
                        setListeners();
                    }
                    if (((GoalCalculateResponse) response).getData() != null && ((GoalCalculateResponse) response).getData().getResult() != null && ((GoalCalculateResponse) response).getData().getResult().isError()) {
                        // On an error result the end date to send falls back to the goal's stored
                        // one.
                        updatedTargetDate = data.getEndDate();
                        // Returning here also skips any pending submit below.
                        if (errorBottomSheetFragment.isAdded()) {
                            return;
                        } else {
                            errorBottomSheetFragment.setCancelable(true);
                            errorBottomSheetFragment.show(MonthlyPayment.this.getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "only_content");
                            bundle.putString("content", getResources().getString(R.string.target_amount_error, "Monthly payment", "Monthly payment"));
                            bundle.putString("button_text", getResources().getString(R.string.ok));
                            errorBottomSheetFragment.setArguments(bundle);
                            return;
                        }
                    } else if (((GoalCalculateResponse) response).getData() != null && ((GoalCalculateResponse) response).getData().getResult() != null && ((GoalCalculateResponse) response).getData().getResult().getValues() != null) {
                        JsonObject calculateResponse = ((GoalCalculateResponse) response).getData().getResult().getValues();
                        if (calculateResponse != null) {
                            if (calculateResponse.has("end_date")) {
                                if (((GoalCalculateResponse) response).getData().getResult().getValues().get("end_date").getAsString() != null) {
                                    String targetDate = ((GoalCalculateResponse) response).getData().getResult().getValues().get("end_date").getAsString();

                                    String d = targetDate;
                                    // The returned end_date is read as day-month-year, the reverse
                                    // of the year-month-day order in the stored date, and is
                                    // converted to yyyy-MM-dd before the comparison.
                                    int day = Integer.parseInt(d.split("-")[0]);
                                    int month = Integer.parseInt(d.split("-")[1]);
                                    int year = Integer.parseInt(d.split("-")[2]);
                                    String targetDateWToUpdatedDate = DateUtils.formatDayMonthYear(day, month, year);
                                    boolean isTargetDateAfterEndDate = DateUtils.isOnOrAfter(AppUtils.convertDateFormat(targetDateWToUpdatedDate, "dd MMM, yyyy", "yyyy-MM-dd"), data.getEndDate());

                                    // A calculated end date on or after the stored one is adopted
                                    // and shown; an earlier one is dropped, isDateSelected is
                                    // cleared and the stored end date is kept, so Next then
                                    // submits without asking for confirmation.
                                    if (isTargetDateAfterEndDate) {
                                        d = targetDate;
                                        day = Integer.parseInt(d.split("-")[0]);
                                        month = Integer.parseInt(d.split("-")[1]);
                                        year = Integer.parseInt(d.split("-")[2]);
                                        targetdate = DateUtils.formatDayMonthYear(day, month, year);
                                        updatedTargetDate = ((GoalCalculateResponse) response).getData().getResult().getValues().get("end_date").getAsString();
                                        content1_v.setText(targetdate);
                                    } else {
                                        isDateSelected = false;
                                        updatedTargetDate = data.getEndDate();
                                    }
                                }
                            }
                        }
                    }
                    // The flag is cleared before submitting, so one recalculation yields at most
                    // one submit.
                    if (callMonthlyPayment) {
                        callMonthlyPayment = false;
                        submitGoal();
                    }
                }
            }
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String message, String endpoint) {
        try {
            progressBar.setVisibility(View.GONE);
            if (endpoint.equals("v1/goal/get/create/update/") || endpoint.equals("v1/goal/get/create/update/")) {

            } else if (endpoint.equals("v3/calculate/targets/")) {

            }
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public final void calculateTargets(String newSelectDate) {
        // The overlay stays up until a response callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        RestRepository r = repository;
        // Asks the server to return only the end date and the target value.
        JsonArray fields = new JsonArray();
        fields.add("end_date");
        fields.add("target_value");
        GoalSummary request = new GoalSummary();
        // Each field is copied only when present; the amounts are truncated to whole numbers, so a
        // monthly payment of 2500.75 is sent as 2500.
        try {
            if (data.getGoalCategory() != null)
                request.setGoalCategory(data.getGoalCategory());
            if (data.getEndDate() != null)
                request.setEndDate(data.getEndDate().split(" ")[0]);
            if (data.getCurrentValue() != null)
                request.setCurrentValue(data.getCurrentValue().longValue());
            if (data.getMonthlyPayment() != null)
                request.setMonthlyPayment(data.getMonthlyPayment().longValue());
            if (data.getTvWithoutStepup() != null)
                request.setTvWithoutStepup(data.getTvWithoutStepup().longValue());
            if (data.getTargetValue() != null)
                request.setTargetValue(data.getTargetValue().longValue());
            request.setStartDate(newSelectDate);
            // The portfolio's average return is given as a percentage and sent as a fraction: 12
            // becomes 0.12.
            if (data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0).getRiskObjectPortfolio() != null && data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null)
                request.setExpectedReturn(data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() / 100.0);
            if (data.getStepup() != null && data.getStepup().doubleValue() != 0.0)
                request.setStepUp(data.getStepup());
            // The one-time payment is stored as text; it is parsed and sent only when its whole
            // part is non-zero, so "0.5" truncates to 0 and is left out.
            if (data.getOneTimePayment() != null && Double.valueOf(data.getOneTimePayment()).longValue() != 0L)
                request.setOneTimePayment(Double.valueOf(data.getOneTimePayment()).longValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after the try, so even when copying the goal fields fails the request still goes out
        // with the user id, start date and output fields.
        request.setUserId(AppDateUtils.getUserId());
        request.setOutputValues(fields);
        r.calculateTargets(this, (JsonObject) new Gson().toJsonTree(request));
    }

    /**
     * The payload is built at call time, so it reflects the dates and flags as they stand when the
     * submit actually runs.
     */
    public final void submitGoal() {
        progressBar.setVisibility(View.VISIBLE);
        //submitting entered data to backend method
        if (draft) repository.updateGoal(this, buildGoalPayload());
        else repository.createGoal(this, buildGoalPayload());
    }

    /**
     * Activates an existing goal by id with the default one-time mandate; no amounts or dates are
     * sent.
     */
    public final void submitOneTimePayment() {
        progressBar.setVisibility(View.VISIBLE);
        JsonObject payload;
        try {
            // goalID keeps the value restoreDataFromIntent set when data has no id.
            if (data.getId() != null)
                goalID = data.getId();
            GoalActivationRequest g = new GoalActivationRequest();
            g.setGoalId(goalID);
            g.setStatusActive();
            g.setOneTimePaymentMandateDefault();

            payload = (JsonObject) new Gson().toJsonTree(g);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the payload still sends the request, with a null body.
            payload = null;
        }
        repository.updateGoal(this, payload);
    }

    /**
     * Runs once, on the first targets result, so taps before the first calculation completes do
     * nothing.
     */
    public final void setListeners() {
        try {
            back.setOnClickListener(this);
            expand.setOnClickListener(this);
            edSelectDatePaymentStart.setOnClickListener(this);
            next.setOnClickListener(this);

            different_pay.setOnClickListener(this);
            add_new_upi.setOnClickListener(this);

            // Only afterTextChanged acts: each change of the start-date text updates whether Next
            // is enabled.
            edSelectDatePaymentStart.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateNextButtonState();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void updateNextButtonState() {
        // Next is disabled only when the start date is empty and the goal is not one_time_payment;
        // one-time goals need no start date.
        if (edSelectDatePaymentStart.getText().toString().trim().equals("") && !(data != null && data.getTallaDexType() != null && data.getTallaDexType().equals("one_time_payment"))) {
            AppUtils.disableTextView(this, next);
            next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
            next.setEnabled(false);
            next.setClickable(false);
        } else {
            next.setBackgroundTintList(ColorUtils.getColorStateList(getApplicationContext(), R.color.bg_0461E5));
            next.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.color_FFFFFFFF));
            next.setEnabled(true);
            next.setClickable(true);

        }
    }

    /**
     * Reads the goal from the intent for the "goal_setup", "OneTimePayment" or "ReviewGoal"
     * screens and fills the summary views; any other screen value leaves data null.
     */
    public final void restoreDataFromIntent() {
        try {
            if (screen.equals("goal_setup") || screen.equals("OneTimePayment")) {
                if (getIntent() != null && getIntent().hasExtra("response_data")) {
                    data = (GoalSetupData) getIntent().getSerializableExtra("response_data");
                    if(data!=null) {
                        // The start date is always reset to today's UTC midnight, so the field and
                        // first payment day open on today whatever start date was stored.
                        data.setStartDate(AppUtils.getTodayDate() + " 00:00:00+00:00");
                    }
                    if (data != null) {
                        if (data.getId() != null)
                            goalID = data.getId();
                    }
                    if (data != null) {
                        if (data.getEndDate() != null) {
                            // The date part of the end date is split on "-" into day, month and
                            // year by position and formatted for display.
                            String d = data.getEndDate().split(" ")[0];
                            int day = Integer.parseInt(d.split("-")[0]);
                            int month = Integer.parseInt(d.split("-")[1]);
                            int year = Integer.parseInt(d.split("-")[2]);
                            targetdate = DateUtils.formatDayMonthYear(day, month, year);
                            content1_v.setText(targetdate);
                        }
                    }
                    if (data != null) {
                        if (data.getTargetValue() != null) {
                            target = String.valueOf(data.getTargetValue());
                        }
                    }
                    if (data != null) {
                        if (data.getMonthlyPayment() != null) {
                            monthly = String.valueOf(data.getMonthlyPayment());
                        }
                    }
                    if (data != null) {
                        if (data.getStepup() != null) {
                            setupvalue = String.valueOf(data.getStepup());
                        }
                    }
                    if (data != null && data.getRiskObject() != null && data.getRiskObject().size() > 0) {
                        if (data.getRiskObject().get(0).getName() != null) {
                            investment = data.getRiskObject().get(0).getName();
                        }
                    }
                    // target and monthly stay null when the goal has no such value.
                    target_v.setText("₹" + formatAmount(target));
                    monthly_v.setText("₹" + formatAmount(monthly));
                    target_v_one_time_payment.setText("₹" + formatAmount(target));
                    if (data != null && data.getOneTimePayment() != null) {
                        onetimepayment = String.valueOf(data.getOneTimePayment());
                        one_time_v_one_time_payment.setText("₹" + AppUtils.formatCurrency(onetimepayment));
                    } else {
                        onetimepayment = "0";
                        one_time_v_one_time_payment.setText("₹" + onetimepayment);
                    }
                    one_time_v.setText("₹" + formatAmount(onetimepayment));
                    // The one-time alert appears only for a one-time payment whose text is neither
                    // "0" nor "0.0".
                    if (data != null && data.getOneTimePayment() != null && !data.getOneTimePayment().equals("0") && !data.getOneTimePayment().equals("0.0")) {
                        tvAlert.setVisibility(View.VISIBLE);
                        ivAlert.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                    } else {
                        tvAlert.setVisibility(View.GONE);
                        ivAlert.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }

                    // A step-up of 0 counts as not enabled; otherwise it is shown as a yearly
                    // percentage.
                    if (data != null && data.getStepup() != null) {
                        if (data.getStepup() != 0.0) {
                            step_up_value.setText(formatAmount(setupvalue) + "% every year");
                        } else {
                            step_up_value.setText(R.string.not_enabled);
                        }
                    } else {
                        step_up_value.setText(R.string.not_enabled);
                    }
                    investment_type.setText(investment);
                    if (data != null) {
                        if (data.getGoalName() != null) {
                            header1.setText(data.getGoalName());
                        }
                    }

                    if (data != null) {
                        if (data.getStartDate() != null) {
                            // The stored UTC start date is converted to local time before its date
                            // part is shown and its day of month drives the first payment day.
                            String newLocalDate = AppUtils.convertUtcToLocal(data.getStartDate());
                            edSelectDatePaymentStart.setText(AppUtils.convertDateFormat(newLocalDate, "yyyy-MM-dd", "dd MMM,yyyy"));
                            select_date = newLocalDate.split(" ")[0];
                            String day = newLocalDate.split(" ")[0];
                            getDay = Integer.parseInt(day.split("-")[2]);
                            if (getDay == 31) {
                                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, getResources().getStringArray(R.array.spinner_select_date)[getDay - 2])));
                            } else {
                                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, getResources().getStringArray(R.array.spinner_select_date)[getDay - 1])));
                            }
                        }
                    }
                    // When returning from the next screen ("from" = "OnBack") the start date is
                    // applied again from the stored value.
                    if (getIntent() != null && getIntent().getStringExtra("from") != null && getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("OnBack")) {
                        if (data != null && data.getStartDate() != null && data.getStartDate().contains(" ")) {
                            String newLocalDate = AppUtils.convertUtcToLocal(data.getStartDate());
                            edSelectDatePaymentStart.setText(AppUtils.convertDateFormat(newLocalDate, "yyyy-MM-dd", "dd MMM,yyyy"));
                            select_date = newLocalDate.split(" ")[0];
                            String day = newLocalDate.split(" ")[0];
                            getDay = Integer.parseInt(day.split("-")[2]);
                            if (getDay == 31) {
                                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, getResources().getStringArray(R.array.spinner_select_date)[getDay - 2])));
                            } else {
                                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, getResources().getStringArray(R.array.spinner_select_date)[getDay - 1])));
                            }
                        } else if (data != null && data.getStartDate() != null) {
                            String newLocalDate = AppUtils.convertUtcToLocal(data.getStartDate());
                            edSelectDatePaymentStart.setText(AppUtils.convertDateFormat(newLocalDate, "yyyy-MM-dd", "dd MMM,yyyy"));
                            select_date = newLocalDate;
                            String day = newLocalDate.split(" ")[0];
                            getDay = Integer.parseInt(day.split("-")[2]);
                            if (getDay == 31) {
                                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, getResources().getStringArray(R.array.spinner_select_date)[getDay - 2])));
                            } else {
                                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, getResources().getStringArray(R.array.spinner_select_date)[getDay - 1])));
                            }
                        }
                    }
                    // Slot 0 gets the restored day with payment order 1, so the first payment
                    // defaults to the start date's day of month.
                    payment_dates.set(0, new PaymentDate(getDay, 1));
                }
            } else if (screen.equals("ReviewGoal")) {
                if (getIntent() != null && getIntent().hasExtra("response_data")) {
                    data = (GoalSetupData) getIntent().getSerializableExtra("response_data");
                    if (data != null) {
                        data.setStartDate(AppUtils.getTodayDate() + " 00:00:00+00:00");
                        if (data.getId() != null)
                            goalID = data.getId();

                        if (data.getEndDate() != null) {
                            String d = data.getEndDate().split(" ")[0];
                            int day = Integer.parseInt(d.split("-")[0]);
                            int month = Integer.parseInt(d.split("-")[1]);
                            int year = Integer.parseInt(d.split("-")[2]);
                            targetdate = DateUtils.formatDayMonthYear(day, month, year);
                            content1_v.setText(targetdate);
                        }

                        if (data.getTargetValue() != null) {
                            target = String.valueOf(data.getTargetValue());
                        }

                        if (data.getMonthlyPayment() != null) {
                            monthly = String.valueOf(data.getMonthlyPayment());
                        }

                        // onetimepayment is set here and again below, where a missing value falls
                        // back to "0".
                        if (data.getOneTimePayment() != null) {
                            onetimepayment = String.valueOf(data.getOneTimePayment());
                        }

                        if (data.getStepup() != null) {
                            setupvalue = String.valueOf(data.getStepup());
                        }

                        if (data.getRiskObject() != null && data.getRiskObject().size() > 0) {
                            if (data.getRiskObject().get(0).getName() != null) {
                                investment = data.getRiskObject().get(0).getName();
                            }
                        }
                        target_v.setText("₹" + formatAmount(target));
                        monthly_v.setText("₹" + formatAmount(monthly));
                        target_v_one_time_payment.setText("₹" + formatAmount(target));
                        if (data.getOneTimePayment() != null) {
                            onetimepayment = String.valueOf(data.getOneTimePayment());
                            one_time_v_one_time_payment.setText("₹" + AppUtils.formatCurrency(onetimepayment));
                        } else {
                            onetimepayment = "0";
                            one_time_v_one_time_payment.setText("₹" + onetimepayment);
                        }
                        one_time_v.setText("₹" + formatAmount(onetimepayment));
                        if (data.getOneTimePayment() != null && !data.getOneTimePayment().equals("0") && !data.getOneTimePayment().equals("0.0")) {
                            tvAlert.setVisibility(View.VISIBLE);
                            ivAlert.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                        } else {
                            tvAlert.setVisibility(View.GONE);
                            ivAlert.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                        }
                        if (data.getStepup() != null) {
                            if (data.getStepup() != 0.0) {
                                step_up_value.setText(formatAmount(setupvalue) + "% every year");
                            } else {
                                step_up_value.setText(R.string.not_enabled);
                            }
                        } else {
                            step_up_value.setText(R.string.not_enabled);
                        }
                        investment_type.setText(investment);
                        if (data.getGoalName() != null) {
                            header1.setText(data.getGoalName());
                        }
                        if (data.getStartDate() != null) {
                            String newLocalDate = AppUtils.convertUtcToLocal(data.getStartDate());
                            edSelectDatePaymentStart.setText(AppUtils.convertDateFormat(newLocalDate, "yyyy-MM-dd", "dd MMM,yyyy"));
                            select_date = newLocalDate.split(" ")[0];
                            String day = newLocalDate.split(" ")[0];
                            getDay = Integer.parseInt(day.split("-")[2]);
                            if (getDay == 31) {
                                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, getResources().getStringArray(R.array.spinner_select_date)[getDay - 2])));
                            } else {
                                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, getResources().getStringArray(R.array.spinner_select_date)[getDay - 1])));
                            }
                        }
                        // Coming back with "from" = "OnBack" re-applies the stored start date, as
                        // in the branch above.
                        if (getIntent().getStringExtra("from") != null && getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("OnBack") && data.getStartDate() != null) {
                            String newLocalDate = AppUtils.convertUtcToLocal(data.getStartDate());
                            edSelectDatePaymentStart.setText(AppUtils.convertDateFormat(newLocalDate, "yyyy-MM-dd", "dd MMM,yyyy"));
                            select_date = newLocalDate.split(" ")[0];
                            String day = newLocalDate.split(" ")[0];
                            getDay = Integer.parseInt(day.split("-")[2]);
                            if (getDay == 31) {
                                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, getResources().getStringArray(R.array.spinner_select_date)[getDay - 2])));
                            } else {
                                tvDateFirstPayment.setText(Html.fromHtml(getString(R.string.you_will_receive_a_upi, getResources().getStringArray(R.array.spinner_select_date)[getDay - 1])));
                            }
                        }
                        // As above, the first payment day follows the restored start date's day of
                        // month.
                        payment_dates.set(0, new PaymentDate(getDay, 1));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
