/*
 * A screen shown after a goal is created, in one of two modes chosen by the "screen" extra:
 * "goal_success" for a monthly plan or "goal_success_one_time" for a one-time payment. onCreate
 * reads the extras, checks the global user config, binds the views and builds display strings from
 * the GoalSetupData passed in the intent, then calls refreshPaymentViews to put those strings into
 * the views and set which payment links are visible. Results from payment screens, under request
 * codes 2224 and 2225, arrive in onActivityResult, which marks the monthly or the one-time links
 * as paid. The one-time and monthly links are also held in static fields, so the static
 * markOneTimePaid can update them from outside. onDestroy clears those static fields only when
 * they still belong to this instance.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.rest_utility.ApplicationData;
import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import compat.ColorUtils;

public class GoalSuccess extends BaseActivity {
    ImageView icon2;
    TextView name_goal, monthly_payment, starting_date, content, header, one_time_payment_monthly, one_time_payment_title_monthly, name_goal_OneTimePayment, one_time_payment, payment_medium_OneTimePayment, payment_status_OneTimePayment;
    MaterialButton btnOneTimePayment, viewFullGoal, next, btnFirstSipPayment;
    ConstraintLayout parentPaymentAlert, common_layout, one_time_payment_goal_success;
    AppCompatTextView tvTakeMeBack;
    GoalSetupData data;
    /**
     * Static so that markOneTimePaid() can reach these views without an instance. They point at
     * the views of the most recently created GoalSuccess until that screen is destroyed.
     */
    public static TextView tvOneTimePayNowTransactions, tvOneTimePayNowTransactions2;
    public static TextView tvMonthlyPayNowTransactions;
    String PaymentScheduleId;
    String paymentScheduleDate;
    /**
     * Holds the application context, not the activity. markOneTimePaid uses it for strings,
     * colours and the disable call, and it is never cleared.
     */
    public static Context activity;
    DebouncedClickListener onSingleClickListener;
    /**
     * screen defaults to "", which matches neither mode, so without a "screen" extra only the
     * header and the icon are set up.
     */
    String screen = "", name = "", monthly = "", date = "", one_time = "", payment_status = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_success);
        androidx.datastore.preferences.b_2.logScreenOpen("Goals.GoalSuccess");
        AppUtils.logScreenEvent(GoalSuccess.this,"Goal_success_goal_setup_click","Goals.GoalSuccess");
        activity = this.getApplicationContext();
        AppDateUtils.applyStatusBarColor(GoalSuccess.this, R.color.dark_green);

        // Each extra is read only if it is present, so a missing key keeps its default: "" for
        // screen and null for the two schedule fields.
        if (getIntent() != null && getIntent().hasExtra("screen")) {
            screen = getIntent().getStringExtra("screen");
        }
        if (getIntent() != null && getIntent().hasExtra("PaymentScheduleId")) {
            PaymentScheduleId = getIntent().getStringExtra("PaymentScheduleId");
        }
        if (getIntent() != null && getIntent().hasExtra("paymentScheduleDate")) {
            paymentScheduleDate = getIntent().getStringExtra("paymentScheduleDate");
        }
        // When the global user config is missing, the app is restarted through
        // AppUtils.restartApp. onCreate still carries on past that call and binds the views.
        if (ApplicationData.instance == null || ApplicationData.instance.getUserConfigResponse() == null ||
                ApplicationData.instance.getUserConfigResponse().getUserConfig() == null) {
            AppUtils.restartApp(GoalSuccess.this);
        } else {
            ApplicationData.instance.getUserConfigResponse().getUserConfig().setLoggedIn(true);
        }
        name_goal = (TextView) findViewById(R.id.name_goal);
        monthly_payment = (TextView) findViewById(R.id.monthly_payment);
        starting_date = (TextView) findViewById(R.id.starting_date);
        viewFullGoal = (MaterialButton) findViewById(R.id.viewFullGoal);
        next = (MaterialButton) findViewById(R.id.next);
        parentPaymentAlert = (ConstraintLayout) findViewById(R.id.parentPaymentAlert);
        common_layout = (ConstraintLayout) findViewById(R.id.common_layout);
        one_time_payment_goal_success = (ConstraintLayout) findViewById(R.id.one_time_payment_goal_success);

        name_goal_OneTimePayment = (TextView) findViewById(R.id.name_goal_OneTimePayment);
        one_time_payment = (TextView) findViewById(R.id.one_time_payment);
        payment_medium_OneTimePayment = (TextView) findViewById(R.id.payment_medium_OneTimePayment);
        payment_status_OneTimePayment = (TextView) findViewById(R.id.payment_status_OneTimePayment);

        tvTakeMeBack = (AppCompatTextView) findViewById(R.id.tvTakeMeBack);

        icon2 = (ImageView) findViewById(R.id.icon2);
        content = (TextView) findViewById(R.id.content);
        header = (TextView) findViewById(R.id.header);
        btnOneTimePayment = (MaterialButton) findViewById(R.id.btnOneTimePayment);
        btnFirstSipPayment = (MaterialButton) findViewById(R.id.btnFirstSipPayment);
        one_time_payment_title_monthly = (TextView) findViewById(R.id.one_time_payment_title_monthly);
        one_time_payment_monthly = (TextView) findViewById(R.id.one_time_payment_monthly);
        tvOneTimePayNowTransactions = (TextView) findViewById(R.id.tvOneTimePayNowTransactions);
        tvOneTimePayNowTransactions2 = (TextView) findViewById(R.id.tvOneTimePayNowTransactions2);
        tvMonthlyPayNowTransactions = (TextView) findViewById(R.id.tvMonthlyPayNowTransactions);

        content.setVisibility(View.GONE);
        icon2.setImageResource(R.drawable.ic_goal_arrow);
        header.setText(R.string.goal_successfully_created);
        // Layout parameter sizes are in pixels, so the icon is 250 pixels tall whatever the screen
        // density.
        icon2.getLayoutParams().height = 250;
        icon2.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        icon2.requestLayout();
        AppUtils.animateZoomIn(icon2);

        try {
            if (screen.equals("goal_success")) {
                data = (GoalSetupData) getIntent().getSerializableExtra("response_data");
                if (data != null && data.getGoalName() != null) {
                    name = data.getGoalName();
                }
                // A monthly payment of zero leaves monthly as "", so the monthly field shows empty
                // text. Any other amount becomes "₹", the formatted figure and "/month".
                if (data != null && data.getMonthlyPayment() != 0) {
                    monthly = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(data.getMonthlyPayment())) + "/month");
                }
                if (data != null && data.getStartDate() != null) {
                    // Assumes the start date begins "yyyy-MM-dd" followed by a space. It takes the
                    // part before the first space and splits it on "-" into year, month and day.
                    // parseInt is outside the inner try, so a malformed date jumps to the outer
                    // catch and skips everything after it in this branch, including
                    // refreshPaymentViews.
                    String FIRST_DUE_DATE = data.getStartDate().split(" ")[0];
                    //Get Day
                    int day = Integer.parseInt(FIRST_DUE_DATE.split("-")[2]);
                    //Get Month
                    int month = Integer.parseInt(FIRST_DUE_DATE.split("-")[1]);
                    //Get Year
                    int year = Integer.parseInt(FIRST_DUE_DATE.split("-")[0]);
                    // Stays "" if building the date fails. refreshPaymentViews then passes "" to
                    // the date conversion.
                    String formatted = "";
                    //Build Date
                    try {
                        Calendar cal = Calendar.getInstance();
                        DateFormat dataFormat = new SimpleDateFormat("dd/MM/yyyy");

                        cal.set(Calendar.YEAR, year);
                        // Calendar months are zero-based, so a month part of "03" is stored as 2.
                        cal.set(Calendar.MONTH, month - 1);
                        cal.set(Calendar.DATE, day);
                        formatted = dataFormat.format(cal.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    date = formatted;
                }
                // The monthly-plan layout is shown and the one-time layout is hidden.
                common_layout.setVisibility(View.VISIBLE);
                one_time_payment_goal_success.setVisibility(View.GONE);
                // The one-time amount text is built here whenever the field is present.
                // refreshPaymentViews decides whether it is shown.
                if (data != null && data.getOneTimePayment() != null) {
                    one_time = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(data.getOneTimePayment())));
                }

                // Both dates are parsed from "yyyy-MM-dd", so the comparison is by calendar day. A
                // start date after today hides the pay-now links and the alert. A start date of
                // today or earlier shows both links and the alert. The first-SIP button is hidden
                // in both cases.
                if (data != null && data.getStartDate() != null) {
                    try {
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date startDate = dateFormat.parse(data.getStartDate().split(" ")[0]);
                        Date curDate = dateFormat.parse(DateUtils.formatCurrentDate("yyyy-MM-dd"));
                        if (startDate != null && curDate != null) {
                            if (startDate.compareTo(curDate) > 0) {
                                btnFirstSipPayment.setVisibility(View.GONE);
                                tvMonthlyPayNowTransactions.setVisibility(View.GONE);
                                parentPaymentAlert.setVisibility(View.GONE);
                                tvOneTimePayNowTransactions.setVisibility(View.GONE);
                            } else {
                                btnFirstSipPayment.setVisibility(View.GONE);
                                tvOneTimePayNowTransactions.setVisibility(View.VISIBLE);
                                tvMonthlyPayNowTransactions.setVisibility(View.VISIBLE);
                                parentPaymentAlert.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                refreshPaymentViews();
            } else if (screen.equals("goal_success_one_time")) {
                data = (GoalSetupData) getIntent().getSerializableExtra("response_data");
                if (data != null && data.getGoalName() != null) {
                    name = data.getGoalName();
                }
                if (data != null && data.getStatus() != null) {
                    payment_status = data.getStatus();
                }
                if (data != null && data.getOneTimePayment() != null) {
                    one_time = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(data.getOneTimePayment())));
                } else {
                    one_time = "₹0";
                }
                tvOneTimePayNowTransactions2.setVisibility(View.VISIBLE);
                parentPaymentAlert.setVisibility(View.VISIBLE);
                common_layout.setVisibility(View.GONE);
                one_time_payment_goal_success.setVisibility(View.VISIBLE);
                refreshPaymentViews();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // A single debounced listener serves all eight clickable views. If building it fails,
            // the next block sets null listeners on them.
            onSingleClickListener = new GoalSuccessClickListener(GoalSuccess.this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            next.setOnClickListener(onSingleClickListener);
            viewFullGoal.setOnClickListener(onSingleClickListener);
            tvTakeMeBack.setOnClickListener(onSingleClickListener);
            btnOneTimePayment.setOnClickListener(onSingleClickListener);
            tvOneTimePayNowTransactions.setOnClickListener(onSingleClickListener);
            tvOneTimePayNowTransactions2.setOnClickListener(onSingleClickListener);
            btnFirstSipPayment.setOnClickListener(onSingleClickListener);
            tvMonthlyPayNowTransactions.setOnClickListener(onSingleClickListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // The result of the config and terms check is handled by GoalSuccessCallback, which is
            // given this activity.
            UserConfigManager.getInstance().checkUserConfigAndTerms(new GoalSuccessCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the strings prepared in onCreate into the views for the current mode and sets the
     * visibility of the one-time controls. It relies on screen, data and the string fields already
     * being filled. In every path, both here and in onCreate, btnOneTimePayment ends up hidden.
     */
    public final void refreshPaymentViews() {
        try {
            if (screen.equals("goal_success_one_time")) {
                next.setText(R.string.kick_off_another_goal);
                name_goal_OneTimePayment.setText(name);
                one_time_payment.setText(one_time);
                // The payment medium label is the fixed text "Bank Account", not a value read from
                // data.
                payment_medium_OneTimePayment.setText("Bank Account");
                payment_status_OneTimePayment.setText(payment_status);
                btnOneTimePayment.setVisibility(View.GONE);
            } else {
                name_goal.setText(name);
                monthly_payment.setText(monthly);
                // date is held as "dd/MM/yyyy" and is shown reformatted as "dd MMM, yyyy".
                starting_date.setText(AppUtils.convertDateFormat(date, "dd/MM/yyyy", "dd MMM, yyyy"));

                // Only the exact strings "0" and "0.0" count as zero. For example, "1500" shows
                // the one-time row, while "0.0" or a missing amount hides it.
                if (data != null && data.getOneTimePayment() != null && !data.getOneTimePayment().equals("0.0") && !data.getOneTimePayment().equals("0")) {
                    one_time_payment_title_monthly.setVisibility(View.VISIBLE);
                    one_time_payment_monthly.setVisibility(View.VISIBLE);
                    one_time_payment_monthly.setText(one_time);
                } else {
                    one_time_payment_title_monthly.setVisibility(View.GONE);
                    one_time_payment_monthly.setVisibility(View.GONE);
                }
                // A missing amount or a zero amount hides both the button and the one-time pay-now
                // link. A positive amount shows the payment alert. The link keeps whatever
                // visibility onCreate gave it from the start-date check.
                if (data != null && data.getOneTimePayment() == null) {
                    btnOneTimePayment.setVisibility(View.GONE);
                    tvOneTimePayNowTransactions.setVisibility(View.GONE);
                } else {
                    if (data != null && (data.getOneTimePayment().equals("0.0") || data.getOneTimePayment().equals("0"))) {
                        btnOneTimePayment.setVisibility(View.GONE);
                        tvOneTimePayNowTransactions.setVisibility(View.GONE);
                    } else {
                        btnOneTimePayment.setVisibility(View.GONE);
                        parentPaymentAlert.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Marks both one-time pay-now links as paid: it passes them to disableTextView, colours them
     * text_00B871 and sets the paid text. It does nothing unless the context and both static views
     * are set, which holds only between onCreate and onDestroy of a GoalSuccess.
     */
    public static void markOneTimePaid() {
        try {
            if (activity != null && tvOneTimePayNowTransactions != null && tvOneTimePayNowTransactions2 != null) {
                AppUtils.disableTextView(activity, tvOneTimePayNowTransactions);
                AppUtils.disableTextView(activity, tvOneTimePayNowTransactions2);
                tvOneTimePayNowTransactions.setTextColor(ColorUtils.getColor(activity, R.color.text_00B871));
                tvOneTimePayNowTransactions.setText(activity.getString(R.string.paid));
                tvOneTimePayNowTransactions2.setTextColor(ColorUtils.getColor(activity, R.color.text_00B871));
                tvOneTimePayNowTransactions2.setText(activity.getString(R.string.paid));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2224) {
            if (resultCode == Activity.RESULT_OK) {
                String message = "";
                String paymentScheduleId = "";
                String paymentAmount = "";
                int status_order = 0;
                if (data != null && data.hasExtra("message")) {
                    message = data.getStringExtra("message");
                }
                if (data != null && data.hasExtra("paymentScheduleId")) {
                    paymentScheduleId = data.getStringExtra("paymentScheduleId");
                }
                if (data != null && data.hasExtra("paymentAmount")) {
                    paymentAmount = data.getStringExtra("paymentAmount");
                }
                if (data != null && data.hasExtra("status_order")) {
                    status_order = data.getIntExtra("status_order", 0);
                }
                // The first-SIP button is disabled and given white text, and the monthly link is
                // relabelled as paid in the text_00B871 colour.
                AppUtils.disableTextView(this, btnFirstSipPayment);
                AppUtils.disableTextView(this, tvMonthlyPayNowTransactions);
                btnFirstSipPayment.setTextColor(getResources().getColor(R.color.text_FFFFFF));
                tvMonthlyPayNowTransactions.setTextColor(getResources().getColor(R.color.text_00B871));
                tvMonthlyPayNowTransactions.setText(getResources().getString(R.string.paid));
                if (status_order == 114 || status_order == 115) {
                    tvMonthlyPayNowTransactions.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 2225) {
            if (resultCode == Activity.RESULT_OK) {
                String message = "";
                String paymentScheduleId = "";
                String paymentAmount = "";
                int status_order = 0;
                if (data != null && data.hasExtra("message")) {
                    message = data.getStringExtra("message");
                }
                if (data != null && data.hasExtra("paymentScheduleId")) {
                    paymentScheduleId = data.getStringExtra("paymentScheduleId");
                }
                if (data != null && data.hasExtra("paymentAmount")) {
                    paymentAmount = data.getStringExtra("paymentAmount");
                }
                if (data != null && data.hasExtra("status_order")) {
                    status_order = data.getIntExtra("status_order", 0);
                }
                // Applies the same paid marking as markOneTimePaid, but uses this activity's
                // resources instead of the static context.
                AppUtils.disableTextView(this, tvOneTimePayNowTransactions);
                AppUtils.disableTextView(this, tvOneTimePayNowTransactions2);
                tvOneTimePayNowTransactions.setTextColor(getResources().getColor(R.color.text_00B871));
                tvOneTimePayNowTransactions.setText(getResources().getString(R.string.paid));
                tvOneTimePayNowTransactions2.setTextColor(getResources().getColor(R.color.text_00B871));
                tvOneTimePayNowTransactions2.setText(getResources().getString(R.string.paid));
                if (status_order == 114 || status_order == 115) {
                    tvOneTimePayNowTransactions.setVisibility(View.GONE);
                    tvOneTimePayNowTransactions2.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public void onDestroy() {
        // Compares by identity with this instance's own view. An older GoalSuccess being destroyed
        // therefore leaves the static fields pointing at the views of a newer instance.
        if (tvOneTimePayNowTransactions == findViewById(R.id.tvOneTimePayNowTransactions)) {
            tvOneTimePayNowTransactions = null;
            tvOneTimePayNowTransactions2 = null;
            tvMonthlyPayNowTransactions = null;
        }
        super.onDestroy();
    }
}
