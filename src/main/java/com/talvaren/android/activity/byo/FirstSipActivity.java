/*
 * Shows a goal form whose name and monthly amount come fixed from the launching intent, lets the
 * user choose a target date, and sends the goal to the server through RestRepository. If the
 * launching intent has a "from" extra equal to "ReviewGoal", the button updates the goal named by
 * the "goalId" extra; otherwise it creates a new one. The server reply arrives through onError2
 * under a request tag. In the review flow the reply is handed back to the caller as the activity
 * result; otherwise it is passed on to BuyOrderByoBasketActivity. Messages from onComplete are
 * shown as toasts. onCreate reads the extras before calling init, because init uses TargetDate.
 */
package com.talvaren.android.activity.byo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalUpdateRequest;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;

public class FirstSipActivity extends BaseActivity implements ApiCallback {

    /**
     * Set in onCreate and used by the button handler to call updateGoal or createGoal with this
     * activity as the callback.
     */
    RestRepository repository = null;
    RadioButton iHaveTarget, keepTheSip;
    TextInputEditText edNameYourGoal, edMonthlyAmount, edTargetDate;
    Button btnSeeMonthlyPayment;
    private DatePickerDialog datePicker;
    private DatePicker previousDatePicker;
    /**
     * from, CategoryId, TargetDate, Portfolio and goalId start as empty strings. Without a "from"
     * extra, the equals checks in init, onError2 and the button handler compare against "". date
     * holds the chosen end date sent in the request.
     */
    String recommendationsID, name_your_goal, target_amount, date,from="",CategoryId="",TargetDate="",Portfolio="",goalId="";
    private AppCompatImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_first_sip);
            // The five extras are read only when "from" is present; otherwise the empty defaults
            // stay.
            if (getIntent()!=null && getIntent().hasExtra("from")){
                from = getIntent().getStringExtra("from");
                CategoryId = getIntent().getStringExtra("CategoryId");
                TargetDate = getIntent().getStringExtra("TargetDate");
                Portfolio= getIntent().getStringExtra("Portfolio");
                goalId=getIntent().getStringExtra("goalId");
            }
            repository = RestRepository.getInstance();
            // recommendationsID is sent as the portfolio id and forwarded as "id" to the basket
            // screen.
            recommendationsID = getIntent().getStringExtra("id");
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object object, String tag) {
        String TAG = tag;
        try {
            switch (TAG){
                // This tag matches both the create and update calls, so one case handles either
                // reply.
                case "v1/goal/get/create/update/":
                    if (object!=null) {
                        // In the review flow the caller gets the reply's data with "isFromBYO" set
                        // and this screen closes. Otherwise the basket screen opens on top, and
                        // this one stays in the back stack.
                        if (from.equals("ReviewGoal")){
                            Intent i = new Intent();
                            i.putExtra("response_data", ((GoalSetupResponse) object).getData());
                            i.putExtra("screen", "");
                            i.putExtra("isFromBYO", true);
                            setResult(Activity.RESULT_OK, i);
                            finish();
                        }else {
                            GoalSetupResponse response = (GoalSetupResponse) object;
                            Intent i = new Intent(FirstSipActivity.this, BuyOrderByoBasketActivity.class);
                            i.putExtra("selectListItem", 0);
                            i.putExtra("layout", "GOAL");
                            i.putExtra("id", recommendationsID);
                            i.putExtra("response_data", response.getData());
                            startActivity(i);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message, String tag) {
        try {
            // Each completion message, whatever its tag, is shown as a short toast.
            Toast.makeText(FirstSipActivity.this, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {
        try {
            edNameYourGoal = findViewById(R.id.ed_name_your_goal);
            edMonthlyAmount = findViewById(R.id.ed_monthly_amount);
            edTargetDate = findViewById(R.id.edTargetDate);
            btnSeeMonthlyPayment = findViewById(R.id.btnSeeMonthlyPayment);
            iHaveTarget = findViewById(R.id.i_have_a_target);
            keepTheSip = findViewById(R.id.keep_the_sip);
            // A prefilled date is expected as "year-month-day", optionally followed by a space and
            // more text. For example, "2030-04-15 00:00:00" splits into year 2030, month 4 and day
            // 15. These numbers fill the field and date, and the button is enabled without opening
            // the picker.
            if (!TargetDate.equals("")){
                String[] separated = TargetDate.split(" ");
                int year = Integer.parseInt(separated[0].split("-")[0]);
                int month = Integer.parseInt(separated[0].split("-")[1]);
                int day = Integer.parseInt(separated[0].split("-")[2]);
                edTargetDate.setText(DateUtils.formatMonthYearFromDay(year, month, day));
                date = DateUtils.formatIsoDate(year, month, day);
                btnSeeMonthlyPayment.setEnabled(true);
            }

            String strName = getIntent().getStringExtra("name");
            // The amount defaults to 0.0 when the extra is absent, so the field would read the
            // symbol followed by "0.0".
            double amount = getIntent().getDoubleExtra("totalAmount", 0.0);
            edNameYourGoal.setText(strName);
            edMonthlyAmount.setText(getResources().getString(R.string.rupee_symbol) + " " + amount);
            // With no key listener, the name and amount fields cannot be typed into. The values
            // sent are the ones taken from the intent.
            edMonthlyAmount.setKeyListener(null);
            edNameYourGoal.setKeyListener(null);

            edTargetDate.setOnClickListener(v -> {
                Calendar calendar = Calendar.getInstance();
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                int mMonth = calendar.get(Calendar.MONTH);
                int mYear = calendar.get(Calendar.YEAR);
                // Every click builds a new dialog starting at today. The saved previousDatePicker
                // is then used to move it back to the last choice.
                datePicker = new DatePickerDialog(FirstSipActivity.this, R.style.DialogTheme, (view1, year1, month1, dayOfMonth) -> {
                    // This picker only remembers the last choice. The month is stored 0-based here
                    // and restored as is.
                    previousDatePicker = new DatePicker(FirstSipActivity.this);
                    previousDatePicker.init(year1, month1, dayOfMonth, null);
                    // The picker's month is 0-based, so the field is given month1 + 1: a May pick
                    // arrives as 4 and is shown as month 5.
                    edTargetDate.setText(DateUtils.formatMonthYearFromDay(year1, month1 + 1, dayOfMonth));
                    date = DateUtils.formatIsoDate(year1, month1, dayOfMonth);
                    btnSeeMonthlyPayment.setEnabled(true);
                }, mYear, mMonth, mDay);

                if (previousDatePicker != null) {
                    datePicker.updateDate(
                            previousDatePicker.getYear(),
                            previousDatePicker.getMonth(),
                            previousDatePicker.getDayOfMonth());
                }
                // The earliest selectable moment is one second before now, so no day before today
                // can be picked.
                datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePicker.show();
            });
            btnSeeMonthlyPayment.setOnClickListener(v -> {
                // Both branches build a GoalUpdateRequest from the same field values. The review
                // branch adds goalId and calls updateGoal; the other sets empty category and risk
                // ids and calls createGoal.
                if (from.equals("ReviewGoal")) {
                    JsonObject object;
                    try {
                        name_your_goal = edNameYourGoal.getText().toString().trim();
                        // Commas and "₹" are removed before parsing. A field reading "₹ 1500.0"
                        // becomes " 1500.0", which Double.parseDouble reads as 1500.0 because it
                        // ignores surrounding whitespace.
                        target_amount = edMonthlyAmount.getText().toString().trim().replace(",", "").replace("₹","");

                        GoalUpdateRequest request = new GoalUpdateRequest();
                        request.setGoalName(name_your_goal);
                        // date is null if no date was prefilled or picked. The button is enabled
                        // only in the two places where date is set.
                        request.setEndDate(date);
                        request.setMonthlyPayment(Double.parseDouble(target_amount));
                        request.setProduct("byo-goal");
                        request.setPortfolioId(recommendationsID);
                        request.setTallaDexType("SIP");
                        request.setGoalId(goalId);

                        Gson gson = new Gson();
                        // Gson turns the request's fields into a JsonObject tree, which is the
                        // body passed to the repository.
                        object = (JsonObject) gson.toJsonTree(request);
                    } catch (Exception e) {
                        // the request is still sent with the fallback body
                        object = androidx.activity.b_2.printStackTraceAndNewJson(e);
                    }
                    repository.updateGoal(FirstSipActivity.this, object);

                }else {
                    JsonObject object;
                    try {
                        name_your_goal = edNameYourGoal.getText().toString().trim();
                        target_amount = edMonthlyAmount.getText().toString().trim().replace(",", "").replace("₹","");

                        GoalUpdateRequest request = new GoalUpdateRequest();
                        request.setGoalName(name_your_goal);
                        request.setEndDate(date);
                        request.setMonthlyPayment(Double.parseDouble(target_amount));
                        request.setProduct("byo-goal");
                        request.setPortfolioId(recommendationsID);
                        request.setGoalCategory("");
                        request.setRiskId("");
                        request.setTallaDexType("SIP");

                        Gson gson = new Gson();
                        object = (JsonObject) gson.toJsonTree(request);
                    } catch (Exception e) {
                        // the request is still sent with the fallback body
                        object = androidx.activity.b_2.printStackTraceAndNewJson(e);
                    }
                    repository.createGoal(FirstSipActivity.this, object);
                }
            });

            // The back arrow only closes this screen and sets no result.
            ivBack = findViewById(R.id.ivBack);
            ivBack.setOnClickListener(view -> {
                finish();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
