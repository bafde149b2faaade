/*
 * Lets the user set or change the one-time payment for a savings goal and see how it moves the
 * goal's target value, before going on to pick an investment mix. onCreate reads the goal from
 * Intent extras through loadGoalSetupExtras, asks the repository for the plus/minus step, and
 * wires the amount field to a reformatting TextWatcher and a one-second debounced RxBinding
 * stream. Plus and minus change investment_of_amount and call requestTargetValue, while the
 * monthly-payment link calls requestMonthlyPayment; both calculation responses come back through
 * onError2, which tells them apart by the clickMonthly flag. The apiCall flag is cleared while a
 * calculation is in flight and set again when a response arrives, and the clicks that depend on it
 * are ignored in between. Back and the edit links write the current values into stored_data and
 * return to GoalSetupActivity, while the main button builds a GoalSetupData and opens an
 * investment-mix screen.
 */
package com.talvaren.android.activity.goal.create_goal_one_time_payment;

import android.app.Activity;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.goal.create_goal.GoalSetupInvestmentActivity;
import com.talvaren.android.activity.goal.create_goal.GoldSipInvestmentMixActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.parsing_pojoUtility.ComponentRequest;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.callback4.ActionListener;
import compat.ColorUtils;
import goal.GoalCalculateResponse;
import goal2.GoalSummary;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import response2.ResponseData;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class GoalSetupOneTimePaymentActivity extends BaseActivity implements ApiCallback, View.OnClickListener {
    /**
     * one_time_payment is the incoming amount as text, read from the response_data JSON or an
     * extra; it starts empty, and loadGoalSetupExtras parses it into the two double fields below.
     */
    String one_time_payment = "", screen = "", from = "";
    ArrayList<Object> data2 = new ArrayList<>();
    ConstraintLayout parent1;
    String name_your_goal;
    /**
     * goalID stays "" unless a goalId extra is present, and that empty value is what the edit and
     * back paths test to decide whether to pass goalId, screen and FLAG_ACTIVITY_FORWARD_RESULT
     * on.
     */
    String categoryId, goalID = "";
    MaterialButton btnSeeMonthlyPayment;
    AppCompatImageView ivPlus, ivMinus, ivGoalValueOneTimePayment, ivBack, ivAlert;
    AppCompatTextView tvStatus, retire_goalOneTimePayment, target_date_vOneTimePayment, target_vOneTimePayment, edit1OneTimePayment, edit2OneTimePayment,
            edit3OneTimePayment, tvSeeMyMonthlyPayment, common_header, tvReadMore, tvAlert;
    AppCompatEditText tvGoalValueOneTimePayment;
    boolean isFromBYO = false;
    String portfolioId = "";
    /**
     * Each bottom sheet is a field so the same instance can be checked with isAdded before
     * showing, which stops a second tap from stacking a duplicate sheet.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    /**
     * target_amount holds the latest target value as text and is replaced by each target_value
     * response, while old_target_amount keeps the value that came in with the Intent; comparing
     * the two drives the increased/decreased status, and the old one is restored when the new text
     * grows beyond 13 characters.
     */
    String target_date, target_amount, date, old_target_amount;
    FrameLayout progressBar;
    /**
     * Step used by plus and minus, filled from the slider response in onError2; until that
     * response arrives it stays 0, so plus adds nothing but still sends a recalculation.
     */
    int difference = 0;
    /**
     * Boxed so that null can mean the extra was never supplied; the save methods then fall back to
     * target_amount.
     */
    Double tv_without_stepup;
    GoalSetupData stored_data;
    /**
     * Working copy of the one-time payment that plus/minus change and the TextWatcher updates from
     * typed digits; clearing the field does not reset it, so later plus/minus steps act on the
     * last parsed amount.
     */
    private double investment_of_amount = 0;
    /**
     * Cleared by requestMonthlyPayment, requestTargetValue and saveGoalAndOpenInvestmentMix, and
     * set again in onComplete and onError2; plus, minus, the main button and the monthly link do
     * nothing while it is false.
     */
    boolean apiCall = true;
    /**
     * Set only when the extras are loaded, to the same amount as investment_of_amount.
     */
    private double response_investment_of_amount = 0;
    DebouncedClickListener onSingleClickListener;
    /**
     * Marks that the next calculation response belongs to the monthly-payment request rather than
     * a target-value request; onError2 resets it before acting on that response.
     */
    boolean clickMonthly = false;
    /**
     * Holds the debounced text subscription so onDestroy can end it.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private RestRepository repository;
    FilterBottomSheet monthlyPaymentErrorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet errorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet targetValueErrorBottomSheetFragment = new FilterBottomSheet();
    String subCategoryName = "";
    String expectedReturn = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_setup_one_time_payment);
        b_2.logScreenOpen("Goals.SetUpOneTimePayment");
        // The slider request below goes through this repository, so it must be set before the try
        // block.
        repository = RestRepository.getInstance();

        if (getIntent() != null && getIntent().hasExtra("isFromBYO")) {
            isFromBYO = getIntent().getBooleanExtra("isFromBYO", false);
        }

        if (getIntent() != null && getIntent().hasExtra("portfolioId")) {
            portfolioId = getIntent().getStringExtra("portfolioId");
        }

        if (getIntent() != null && getIntent().hasExtra("subCategoryName")) {
            subCategoryName = getIntent().getStringExtra("subCategoryName");
        }

        if (getIntent() != null && getIntent().hasExtra("expectedReturn")) {
            expectedReturn = getIntent().getStringExtra("expectedReturn");
        }

        // Any exception while binding views lands in the catch below and skips the rest of this
        // block, including loadGoalSetupExtras, so the later blocks would run with unbound or
        // empty fields.
        try {

            // Requests the goal_monthly_payment component; if building the request fails, an empty
            // JsonObject is sent instead of skipping the call. The v1/slider/ branch of onError2
            // reads the value of a ResponseData into difference, the plus/minus step.
            JsonObject req = null;
            try {
                ComponentRequest componentRequest = new ComponentRequest();
                componentRequest.setComponent("goal_monthly_payment");
                req = (JsonObject) new Gson().toJsonTree(componentRequest);
            } catch (Exception e) {
                e.printStackTrace();
                req = new JsonObject();
            }
            repository.getSlider(this, req);

            ivBack = findViewById(R.id.ivBack);
            tvStatus = findViewById(R.id.tvStatus);
            parent1 = findViewById(R.id.parent1);
            ivPlus = findViewById(R.id.ivPlus);
            ivMinus = findViewById(R.id.ivMinus);
            ivGoalValueOneTimePayment = findViewById(R.id.ivGoalValueOneTimePayment);
            ivGoalValueOneTimePayment.setOnClickListener(new SetupInfoClickListener(this));
            btnSeeMonthlyPayment = findViewById(R.id.btnSeeMonthlyPayment);
            retire_goalOneTimePayment = findViewById(R.id.retire_goalOneTimePayment);
            target_date_vOneTimePayment = findViewById(R.id.target_date_vOneTimePayment);
            target_vOneTimePayment = findViewById(R.id.target_vOneTimePayment);
            edit1OneTimePayment = findViewById(R.id.edit1OneTimePayment);
            edit3OneTimePayment = findViewById(R.id.edit3OneTimePayment);
            edit2OneTimePayment = findViewById(R.id.edit2OneTimePayment);
            tvGoalValueOneTimePayment = findViewById(R.id.tvGoalValueOneTimePayment);
            tvSeeMyMonthlyPayment = findViewById(R.id.tvSeeMyMonthlyPayment);
            common_header = findViewById(R.id.common_header);
            tvReadMore = findViewById(R.id.tvReadMore);
            ivAlert = findViewById(R.id.ivAlert);
            tvAlert = findViewById(R.id.tvAlert);
            progressBar = findViewById(R.id.progress_overlay);

            // Must run after the views are bound, because it sets the visibility of
            // tvSeeMyMonthlyPayment and the state of the plus and minus icons.
            loadGoalSetupExtras();

            // At this point the amount field still shows its layout text, so this first pass sets
            // the button states from that; the else branch below runs it again once the amount has
            // been written.
            updateSeeMonthlyButtonState();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ivBack.setOnClickListener(this);
            btnSeeMonthlyPayment.setOnClickListener(this);
            edit1OneTimePayment.setOnClickListener(this);
            edit3OneTimePayment.setOnClickListener(this);
            edit2OneTimePayment.setOnClickListener(this);
            tvSeeMyMonthlyPayment.setOnClickListener(this);
            tvReadMore.setOnClickListener(this);
            ivPlus.setOnClickListener(this);
            ivMinus.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }



        try {

            retire_goalOneTimePayment.setText(name_your_goal);
            target_date_vOneTimePayment.setText(target_date);
            // The target heading is also read back as text by updateSeeMonthlyButtonState, which
            // strips commas and the rupee sign before checking its length.
            target_vOneTimePayment.setText("₹" + AppUtils.formatCurrency(target_amount));

            // An amount beyond 99,999,999 locks the editor. The
            // field becomes read-only, plus and minus are greyed, and continue is disabled. The
            // monthly-payment link is left enabled so the user can still switch.
            if (one_time_payment != null && !one_time_payment.trim().isEmpty() && Double.parseDouble(one_time_payment) > 99999999) {
                // disableTextView is applied to the button and its text colour is set white
                // afterwards; unlike the else branch, updateSeeMonthlyButtonState is not called
                // here.
                AppUtils.disableTextView(this, btnSeeMonthlyPayment);
                btnSeeMonthlyPayment.setTextColor(getResources().getColor(R.color.text_FFFFFF));
                ivPlus.setClickable(false);
                ivPlus.setImageResource(R.drawable.ic_plus_gray);
                ivMinus.setClickable(false);
                ivMinus.setImageResource(R.drawable.ic_minus_gray);
                tvGoalValueOneTimePayment.setClickable(false);
                tvGoalValueOneTimePayment.setEnabled(false);
                tvGoalValueOneTimePayment.setText("₹" + AppUtils.formatCurrency(one_time_payment));
                tvGoalValueOneTimePayment.setInputType(InputType.TYPE_NULL);
                tvGoalValueOneTimePayment.setVisibility(View.VISIBLE);
                ivAlert.setVisibility(View.VISIBLE);
                tvAlert.setVisibility(View.VISIBLE);
                // The same label fills both placeholders of the target_amount_error string.
                tvAlert.setText(getApplicationContext().getResources().getString(R.string.target_amount_error, "One time payment", "One time payment"));
                tvSeeMyMonthlyPayment.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_0461E5));
                tvSeeMyMonthlyPayment.setEnabled(true);
                tvSeeMyMonthlyPayment.setClickable(true);
            } else {
                try {
                    // The length limit counts every character of the shown text, including the
                    // rupee sign and grouping commas, not only digits.
                    tvGoalValueOneTimePayment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                    tvGoalValueOneTimePayment.setText("₹" + AppUtils.formatCurrency(one_time_payment));
                    // 9.9999999E07 is exactly 99,999,999, so plus is greyed only when the amount
                    // sits at that cap; below it plus stays enabled.
                    if (Double.parseDouble(one_time_payment) == 9.9999999E07) {
                        ivPlus.setClickable(false);
                        ivPlus.setImageResource(R.drawable.ic_plus_gray);
                    } else {
                        ivPlus.setClickable(true);
                        ivPlus.setImageResource(R.drawable.ic_plus_green);
                    }
                    // Minus is greyed at or below AppUtils.MINIMUM_VALIDATION, because stepping
                    // down from there would fall under the minimum.
                    if (one_time_payment.trim().replace(",", "").replace("₹", "").equals("") || Double.parseDouble(one_time_payment) <= AppUtils.MINIMUM_VALIDATION) {
                        ivMinus.setClickable(false);
                        ivMinus.setImageResource(R.drawable.ic_minus_gray);
                    } else {
                        ivMinus.setClickable(true);
                        ivMinus.setImageResource(R.drawable.ic_minus_red);
                    }

                    tvGoalValueOneTimePayment.setClickable(true);
                    ivAlert.setVisibility(View.GONE);
                    tvAlert.setVisibility(View.GONE);
                    updateSeeMonthlyButtonState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs after either branch, so the button label is the same whether or not the editor
            // was locked.
            btnSeeMonthlyPayment.setText(getString(R.string.see_investment_options));
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            // skipInitialValue drops the event for the text already in the field, and debounce
            // waits until a second has passed with no further change before emitting, so a burst
            // of typing yields one event for AmountUpdateObserver.
            InitialValueObservable textChanges = RxTextView.textChangeEvents(tvGoalValueOneTimePayment);
            Observable observable = textChanges.skipInitialValue()
                    .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread());
            // RxBinding reports programmatic text changes too, so the setText calls from plus,
            // minus and the reformatting watcher below also reach this observer once the second
            // has passed.
            AmountUpdateObserver amountUpdateObserver = new AmountUpdateObserver(this);
            observable.subscribe(amountUpdateObserver);
            // Adding the observer to the composite lets onDestroy dispose it together with the
            // others.
            disposable.add(amountUpdateObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reformats whatever the user types into the grouped rupee form and records the parsed
        // amount in investment_of_amount.
        tvGoalValueOneTimePayment.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // Reformat the typed amount without re-triggering this watcher
                    tvGoalValueOneTimePayment.removeTextChangedListener(this);
                    // If only the rupee sign, commas or spaces remain, nothing is parsed or
                    // rewritten; only the cursor is moved and investment_of_amount keeps its
                    // previous value.
                    if (!s.toString().trim().replace(",", "").replace("₹", "").equals("")) {
                        String value = s.toString();
                        if (value.contains(",")) {
                            value = value.replaceAll(",", "");
                        }
                        if (value.contains("₹")) {
                            value = value.replaceAll("₹", "");
                        }

                        // Caps the bare number at 8 characters, so typing 123456789 is cut to
                        // 12345678 (12,345,678) and a typed amount cannot pass the 99,999,999 cap;
                        // a decimal point counts as a character, so 1234.5678 becomes 1234.567.
                        if (value.length() > 8) {
                            value = value.substring(0, 8);
                        }

                        // The amount is parsed from the truncated text, so investment_of_amount
                        // matches what is shown after reformatting.
                        investment_of_amount = Double.parseDouble(value.trim().replace(",", "").replace("₹", ""));
                        tvGoalValueOneTimePayment.setText("₹" + AppUtils.formatCurrency(value));
                    }
                    // setText moves the cursor, so it is put back at the end of the new text
                    // before the watcher is re-attached.
                    tvGoalValueOneTimePayment.setSelection(tvGoalValueOneTimePayment.getText().length());
                    tvGoalValueOneTimePayment.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reads the goal from the Intent, fills the text fields used by onCreate, and sets the
     * plus/minus icons for the loaded amount. It re-reads getIntent each time, so calling it again
     * from onActivityResult reloads the extras this activity was started with, not the result
     * data.
     */
    public final void loadGoalSetupExtras() {

        try {
            if (getIntent() != null && getIntent().hasExtra("stored_data")) {
                stored_data = (GoalSetupData) getIntent().getSerializableExtra("stored_data");
            }

            if (getIntent() != null && getIntent().hasExtra("from")) {
                // The review-edit entry point shows the switch-to-monthly link; the screen extra
                // further down can also show it.
                if (getIntent().getStringExtra("from").equals("EditReviewGoal")) {
                    tvSeeMyMonthlyPayment.setVisibility(View.VISIBLE);
                }
            }

            // A goalId extra marks an existing goal; only in this branch is the amount taken from
            // a plain one_time_payment extra when no response_data is given, and goalID is
            // recorded.
            if (getIntent() != null && getIntent().hasExtra("goalId")) {
                JSONObject goalSetupDetails = new JSONObject();

                if (getIntent() != null && getIntent().hasExtra("response_data")) {
                    // String.valueOf on the JSON value gives its text form, so a numeric 25000
                    // becomes "25000" and parses below.
                    JSONObject responseObj = new JSONObject(getIntent().getStringExtra("response_data"));
                    if (responseObj.has("one_time_payment")) {
                        one_time_payment = String.valueOf(responseObj.get("one_time_payment"));
                    }
                } else {
                    if (getIntent() != null && getIntent().hasExtra("one_time_payment")) {
                        one_time_payment = getIntent().getStringExtra("one_time_payment");
                    }
                }

                if (getIntent() != null && getIntent().hasExtra("GoalName")) {
                    name_your_goal = getIntent().getStringExtra("GoalName");
                }

                if (getIntent() != null && getIntent().hasExtra("TargetAmount")) {
                    target_amount = getIntent().getStringExtra("TargetAmount");
                    old_target_amount = getIntent().getStringExtra("TargetAmount");
                }

                if (getIntent() != null && getIntent().hasExtra("CategoryId")) {
                    categoryId = getIntent().getStringExtra("CategoryId");
                }

                if (getIntent() != null && getIntent().hasExtra("goalId")) {
                    goalID = getIntent().getStringExtra("goalId");
                }

                if (getIntent() != null && getIntent().hasExtra("tv_without_stepup")) {
                    tv_without_stepup = getIntent().getDoubleExtra("tv_without_stepup", 0);
                }

                if (getIntent() != null && getIntent().hasExtra("TargetDate")) {
                    // target_date is only for display, converted from yyyy-MM-dd to dd MMM, yyyy,
                    // while date keeps the raw value that is sent to the server and passed on in
                    // extras.
                    target_date = AppUtils.convertDateFormat(getIntent().getStringExtra("TargetDate"), "yyyy-MM-dd", "dd MMM, yyyy");
                    date = getIntent().getStringExtra("TargetDate");
                }

                // If no amount was supplied, one_time_payment is still empty, parseDouble throws,
                // and the catch at the end skips the screen check and the plus/minus icon setup.
                investment_of_amount = Double.parseDouble(one_time_payment);
                response_investment_of_amount = Double.parseDouble(one_time_payment);

            } else {
                // New-goal path: the amount can only come from response_data.
                JSONObject goalSetupDetails = new JSONObject();

                if (getIntent() != null && getIntent().hasExtra("response_data")) {
                    JSONObject responseObj = new JSONObject(getIntent().getStringExtra("response_data"));
                    if (responseObj.has("one_time_payment")) {
                        one_time_payment = String.valueOf(responseObj.get("one_time_payment"));
                    }
                }
                // Parsing here comes before the name, target and date extras are read, so a
                // missing amount also leaves those fields unset through the catch at the end.
                investment_of_amount = Double.parseDouble(one_time_payment);
                response_investment_of_amount = Double.parseDouble(one_time_payment);

                if (getIntent() != null && getIntent().hasExtra("GoalName")) {
                    name_your_goal = getIntent().getStringExtra("GoalName");
                }

                if (getIntent() != null && getIntent().hasExtra("tv_without_stepup")) {
                    tv_without_stepup = getIntent().getDoubleExtra("tv_without_stepup", 0);
                }

                if (getIntent() != null && getIntent().hasExtra("TargetAmount")) {
                    target_amount = getIntent().getStringExtra("TargetAmount");
                    old_target_amount = getIntent().getStringExtra("TargetAmount");
                }

                if (getIntent() != null && getIntent().hasExtra("CategoryId")) {
                    categoryId = getIntent().getStringExtra("CategoryId");
                }

                if (getIntent() != null && getIntent().hasExtra("TargetDate")) {
                    target_date = AppUtils.convertDateFormat(getIntent().getStringExtra("TargetDate"), "yyyy-MM-dd", "dd MMM, yyyy");
                    date = getIntent().getStringExtra("TargetDate");
                }

            }

            if (getIntent() != null && getIntent().hasExtra("screen")) {
                screen = getIntent().getStringExtra("screen");
                if (screen.equals("OneTimePayment")) {
                    tvSeeMyMonthlyPayment.setVisibility(View.VISIBLE);
                }
            }

            // Same cap rule as in onCreate: plus is greyed only at exactly 99,999,999.
            if (investment_of_amount == 9.9999999E07) {
                ivPlus.setClickable(false);
                ivPlus.setImageResource(R.drawable.ic_plus_gray);

            } else {
                ivPlus.setClickable(true);
                ivPlus.setImageResource(R.drawable.ic_plus_green);
            }


            // Same minimum rule as in onCreate: minus is greyed at or below
            // AppUtils.MINIMUM_VALIDATION.
            if (investment_of_amount <= AppUtils.MINIMUM_VALIDATION) {
                ivMinus.setClickable(false);
                ivMinus.setImageResource(R.drawable.ic_minus_gray);

            } else {
                ivMinus.setClickable(true);
                ivMinus.setImageResource(R.drawable.ic_minus_red);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.btnSeeMonthlyPayment:
                    // Ignored while a calculation is in flight. A goalId extra picks
                    // saveGoalAndOpenGoldSipMix, otherwise saveGoalAndOpenInvestmentMix; both of
                    // them choose the actual destination from subCategoryName.
                    if (apiCall) {
                        if (getIntent().hasExtra("goalId")) {
                            saveGoalAndOpenGoldSipMix();
                        } else {
                            saveGoalAndOpenInvestmentMix();
                        }
                    }
                    break;


                // The edit cases fall through: each logs its own field and the ones after it, then returns to goal setup
                case R.id.edit1OneTimePayment:
                    b_2.logEditClick("Goals.SetUpOneTimePayment", "GoalName");
                case R.id.edit2OneTimePayment:
                    b_2.logEditClick("Goals.SetUpOneTimePayment", "TargetDate");
                case R.id.edit3OneTimePayment:
                    b_2.logEditClick("Goals.SetUpOneTimePayment", "TargetAmount");
                    // Writes the current target, tv_without_stepup and one-time payment back into
                    // stored_data so GoalSetupActivity receives the edited values; an empty or "0"
                    // field is stored as "0.0".
                    if (stored_data != null) {
                        stored_data.setTargetValue(Double.parseDouble(target_amount));
                        stored_data.setTvWithoutStepup(tv_without_stepup);
                        if (tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").equals("") || tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").equals("0")) {
                            stored_data.setOneTimePayment("0.0");
                        } else {
                            stored_data.setOneTimePayment(tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", ""));
                        }
                    }
                    Intent intent = new Intent(getApplicationContext(), GoalSetupActivity.class);
                    // A target text longer than 13 characters is not passed on: the target that
                    // came in with the Intent is sent instead and also put back into stored_data
                    // as both target and tv_without_stepup.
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
                    intent.putExtra("expectedReturn", expectedReturn);
                    intent.putExtra("from", "GoalSetupInvestment");


                    // Only for an existing goal; FLAG_ACTIVITY_FORWARD_RESULT hands the result
                    // this activity was started for on to GoalSetupActivity, since this activity
                    // finishes right after.
                    if (!goalID.equals("")) {
                        intent.putExtra("goalId", goalID);
                        intent.putExtra("screen", "OneTimePayment");
                        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    }
                    startActivity(intent);
                    // Finishing here means the goal-setup screen takes this screen's place rather
                    // than stacking on top of it.
                    GoalSetupOneTimePaymentActivity.this.finish();
                    break;

                case R.id.ivPlus:
                    b_2.logPlusClick("Goals.SetUpOneTimePayment", String.valueOf(investment_of_amount));
                    if (apiCall) {
                        // Steps up by difference when the sum stays within 99,999,999 and asks for
                        // a new target value; otherwise the amount is clamped to 99,999,999 with
                        // no request. For example, 99,990,000 + 10,000 = 100,000,000 is over the
                        // cap, so the amount becomes 99,999,999.
                        if (investment_of_amount + difference <= Double.parseDouble("99999999")) {
                            investment_of_amount += difference;
                            tvGoalValueOneTimePayment.setText("₹" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                            requestTargetValue();
                        } else {
                            investment_of_amount = Double.parseDouble("99999999");
                            tvGoalValueOneTimePayment.setText("₹" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                        }
                    }

                    break;


                case R.id.ivMinus:
                    b_2.logMinusClick("Goals.SetUpOneTimePayment", String.valueOf(investment_of_amount));
                    if (apiCall) {
                        // Minus only steps down while more than one step, and more than the
                        // minimum, would remain. For
                        // example, with a step of 1,000, 1,800 − 1,000 = 800 is not more than
                        // 1,000, so the amount is set to MINIMUM_VALIDATION instead. No
                        // recalculation is sent in that case.
                        if (investment_of_amount > AppUtils.MINIMUM_VALIDATION && investment_of_amount - difference > Math.max(difference, AppUtils.MINIMUM_VALIDATION)) {
                            investment_of_amount -= difference;
                            tvGoalValueOneTimePayment.setText("₹" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                            requestTargetValue();
                        } else {
                            // The clamp only updates the field; the debounced observer still sees
                            // that text change after a second.
                            investment_of_amount = AppUtils.MINIMUM_VALIDATION;
                            tvGoalValueOneTimePayment.setText("₹" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                        }
                    }

                    break;
                case R.id.tvReadMore:
                    MixpanelEvents.trackSectionStatus(this, "read more", "GoalSetupOneTimePaymentActivity", true);
                    // The guard stops a second tap from showing the sheet again while it is
                    // already added.
                    if (bottomSheetFragmentSecond.isAdded()) {
                        return;
                    }
                    bottomSheetFragmentSecond.setCancelable(true);
                    bottomSheetFragmentSecond.show(getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
                    Bundle arg2 = new Bundle();
                    arg2.putString("viewType", "only_content");
                    arg2.putString("content", getResources().getString(R.string.goal_setup_terms));
                    arg2.putString("button_text", getResources().getString(R.string.ok));
                    bottomSheetFragmentSecond.setArguments(arg2);

                    break;
                case R.id.tvSeeMyMonthlyPayment:
                    MixpanelEvents.trackPageDetails(this, "investment options", this.getClass().getSimpleName(), "one-time", null, null);
                    b_2.logGoalMonthlyPaymentClick("Goals.SetUpOneTimePayment");
                    if (apiCall) {
                        // Flags the coming calculation response as the monthly one, so onError2
                        // navigates or shows the monthly error sheets instead of updating the
                        // target value.
                        clickMonthly = true;
                        requestMonthlyPayment();
                    }
                    break;

                case R.id.ivBack:
                    // Goes through the override below, which rebuilds the goal-setup Intent rather
                    // than just closing this screen.
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables or disables the main button and the monthly link from two shown texts: the amount
     * field and the target heading. An empty or "0" amount disables both; a target text longer
     * than 13 characters once commas and the rupee sign are removed also disables both and shows
     * the too-large status in red; otherwise both are enabled only when the amount is at least
     * AppUtils.MINIMUM_VALIDATION.
     */
    public final void updateSeeMonthlyButtonState() {

        try {
            if (!tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").equals("") && !tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").equals("0")) {
                if (target_vOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").length() > 13) {
                    tvStatus.setText(getResources().getString(R.string.target_amount_too_large));
                    tvStatus.setTextColor(getResources().getColor(R.color.text_EA3636));
                    target_vOneTimePayment.setTextColor(getResources().getColor(R.color.text_EA3636));
                    btnSeeMonthlyPayment.setEnabled(false);
                    btnSeeMonthlyPayment.setClickable(false);
                    tvSeeMyMonthlyPayment.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.pale));
                    tvSeeMyMonthlyPayment.setEnabled(false);
                    tvSeeMyMonthlyPayment.setClickable(false);
                } else {
                    // For example, if the amount text is below AppUtils.MINIMUM_VALIDATION the
                    // button and link are disabled but no status message is shown, unlike the
                    // too-large case.
                    if (Double.parseDouble(tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "")) < AppUtils.MINIMUM_VALIDATION) {
                        btnSeeMonthlyPayment.setEnabled(false);
                        btnSeeMonthlyPayment.setClickable(false);
                        tvSeeMyMonthlyPayment.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.pale));
                        tvSeeMyMonthlyPayment.setEnabled(false);
                        tvSeeMyMonthlyPayment.setClickable(false);
                    } else {
                        btnSeeMonthlyPayment.setEnabled(true);
                        btnSeeMonthlyPayment.setClickable(true);
                        tvSeeMyMonthlyPayment.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_0461E5));
                        tvSeeMyMonthlyPayment.setEnabled(true);
                        tvSeeMyMonthlyPayment.setClickable(true);
                    }
                }
            } else {
                // With an empty or zero amount the controls are disabled either way; the too-large
                // message is added only when the target text is also over 13 characters.
                if (target_vOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").length() > 13) {
                    tvStatus.setText(getResources().getString(R.string.target_amount_too_large));
                    tvStatus.setTextColor(getResources().getColor(R.color.text_EA3636));
                    target_vOneTimePayment.setTextColor(getResources().getColor(R.color.text_EA3636));
                }
                btnSeeMonthlyPayment.setEnabled(false);
                btnSeeMonthlyPayment.setClickable(false);
                tvSeeMyMonthlyPayment.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.pale));
                tvSeeMyMonthlyPayment.setEnabled(false);
                tvSeeMyMonthlyPayment.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("Goals.SetUpOneTimePayment");
        // Ends the debounced text subscription so AmountUpdateObserver is not called after the
        // activity is gone.
        disposable.dispose();
    }

    @Override
    public final void onComplete(String from, String value) {

        try {
            // Re-enables the gated clicks and hides the overlay, then shows the decreased status
            // with the target heading in red.
            apiCall = true;
            progressBar.setVisibility(View.GONE);
            tvStatus.setText(getResources().getString(R.string.target_amount_has_decresed));
            tvStatus.setTextColor(getResources().getColor(R.color.text_EA3636));
            target_vOneTimePayment.setTextColor(getResources().getColor(R.color.text_EA3636));
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object data, String from) {
        if (data != null) {

            try {
                if (from.equals("v1/slider/")) {
                    if (((ResponseData) data).getData() != null) {
                        // The slider value becomes the plus/minus step used by onClick.
                        difference = ((ResponseData) data).getData().getValue();
                    }

                } else if (from.equals("v3/calculate/targets/")) {

                    // A monthly-payment response: the flag is reset and clicks are re-enabled
                    // before any of the three outcomes below is chosen.
                    if(clickMonthly){
                        clickMonthly = false;
                        apiCall = true;

                        // A server-side error on the monthly payment shows a confirmation sheet
                        // whose only action closes it; the return skips the shared overlay hiding,
                        // so the overlay is hidden first.
                        if (((GoalCalculateResponse) data).getData() != null && ((GoalCalculateResponse) data).getData().getMonthlyPaymentData() != null &&
                                ((GoalCalculateResponse) data).getData().getMonthlyPaymentData().isError()) {
                            progressBar.setVisibility(View.GONE);
                            if (errorBottomSheetFragment.isAdded()) {
                                return;
                            }
                            errorBottomSheetFragment.setCancelable(true);
                            errorBottomSheetFragment.show(getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                            Bundle argError = new Bundle();
                            argError.putString("viewType", "confirmation");
                            argError.putString("content", "Your monthly payment is less than ₹150.0");
                            argError.putString("button_text", getResources().getString(R.string.yes));
                            errorBottomSheetFragment.setArguments(argError);
                            errorBottomSheetFragment.setOnActionListener(new ActionListener() {
                                @Override
                                public void onAction() {
                                    errorBottomSheetFragment.dismiss();
                                }
                            });
                            return;
                        } else if (((GoalCalculateResponse) data).getData() != null && ((GoalCalculateResponse) data).getData().getMonthlyPaymentData() != null && ((GoalCalculateResponse) data).getData().getMonthlyPaymentData().getValues() != null
                                && ((GoalCalculateResponse) data).getData().getMonthlyPaymentData().getValues().has("monthly_payment") &&
                                ((GoalCalculateResponse) data).getData().getMonthlyPaymentData().getValues().get("monthly_payment").getAsString() != null &&
                                ((GoalCalculateResponse) data).getData().getMonthlyPaymentData().getValues().get("monthly_payment").getAsString().length() > 8) {
                            progressBar.setVisibility(View.GONE);
                            if (monthlyPaymentErrorBottomSheetFragment.isAdded()) {
                                return;
                            }
                            monthlyPaymentErrorBottomSheetFragment.setCancelable(true);
                            monthlyPaymentErrorBottomSheetFragment.show(getSupportFragmentManager(), monthlyPaymentErrorBottomSheetFragment.getTag());
                            Bundle argMonthlyPaymentError = new Bundle();
                            argMonthlyPaymentError.putString("viewType", "only_content");
                            argMonthlyPaymentError.putString("content", getResources().getString(R.string.target_amount_error_goal_setup));
                            argMonthlyPaymentError.putString("button_text", getResources().getString(R.string.ok));
                            monthlyPaymentErrorBottomSheetFragment.setArguments(argMonthlyPaymentError);
                            return;
                        } else if (((GoalCalculateResponse) data).getData() != null && ((GoalCalculateResponse) data).getData().getMonthlyPaymentData() != null && ((GoalCalculateResponse) data).getData().getMonthlyPaymentData().getValues() != null) {
                            Intent intent = new Intent(getApplicationContext(), GoalSetupInvestmentActivity.class);
                            intent.putExtra("response_data", ((GoalCalculateResponse) data).getData().getMonthlyPaymentData().getValues().toString());
                            intent.putExtra("GoalName", name_your_goal);
                            intent.putExtra("TargetAmount", target_amount);
                            intent.putExtra("CategoryId", categoryId);
                            intent.putExtra("isFromBYO", isFromBYO);
                            intent.putExtra("portfolioId", portfolioId);
                            intent.putExtra("TargetDate", date);
                            intent.putExtra("subCategoryName", subCategoryName);
                            // expectedReturn is passed on only in the focussed-portfolio flow.
                            if (subCategoryName.equals("focussed_portfolio_flow")) {
                                intent.putExtra("expectedReturn", expectedReturn);
                            }
                            startActivity(intent);
                            GoalSetupOneTimePaymentActivity.this.finish();
                        }
                    } else{
                        // Any other calculation response is a target_value result from plus, minus
                        // or requestTargetValue.
                        apiCall = true;

                        if(((GoalCalculateResponse) data).getData() != null && ((GoalCalculateResponse) data).getData().getTargetValueData()!=null && ((GoalCalculateResponse) data).getData().getTargetValueData().getValues()!=null){
                            JsonObject jsonObject = ((GoalCalculateResponse) data).getData().getTargetValueData().getValues();
                            if ((jsonObject.has("target_value")) && jsonObject.get("target_value").getAsString()!=null) {
                                // An error flag only adds the sheet; the returned target is still
                                // shown and compared below. If the sheet is already added, the
                                // return skips that update and also the overlay hiding at the end.
                                if (((GoalCalculateResponse) data).getData().getTargetValueData()!=null && ((GoalCalculateResponse) data).getData().getTargetValueData().isError()) {
                                    if (targetValueErrorBottomSheetFragment.isAdded()) {
                                        return;
                                    }
                                    targetValueErrorBottomSheetFragment.setCancelable(true);
                                    targetValueErrorBottomSheetFragment.show(getSupportFragmentManager(), targetValueErrorBottomSheetFragment.getTag());
                                    Bundle argError = new Bundle();
                                    argError.putString("viewType", "only_content");
                                    argError.putString("content", getResources().getString(R.string.target_amount_error_goal_setup));
                                    argError.putString("button_text", getResources().getString(R.string.ok));
                                    targetValueErrorBottomSheetFragment.setArguments(argError);
                                }
                                // String.valueOf on the JsonElement gives its JSON text, so a
                                // numeric 1500000.5 becomes "1500000.5", which is what the parse
                                // calls below and the save methods later read.
                                target_amount = String.valueOf(jsonObject.get("target_value"));
                                target_vOneTimePayment.setText("₹" + AppUtils.formatCurrency(target_amount));
                                if (jsonObject.has("tv_without_stepup") && !jsonObject.get("tv_without_stepup").isJsonNull()) {
                                    tv_without_stepup = jsonObject.get("tv_without_stepup").getAsDouble();
                                }
                                // Compares the new target with the one that came in with the
                                // Intent, not with the previous response: above it shows increased
                                // in green, below it decreased in red, equal clears the status.
                                if (Double.parseDouble(old_target_amount) < Double.parseDouble(target_amount)) {
                                    tvStatus.setText(getResources().getString(R.string.target_amount_has_increased));
                                    tvStatus.setTextColor(getResources().getColor(R.color.text_00B871));
                                    target_vOneTimePayment.setTextColor(getResources().getColor(R.color.text_181636));
                                } else if (Double.parseDouble(old_target_amount) > Double.parseDouble(target_amount)) {
                                    tvStatus.setText(getResources().getString(R.string.target_amount_has_decresed));
                                    tvStatus.setTextColor(getResources().getColor(R.color.text_EA3636));
                                    target_vOneTimePayment.setTextColor(getResources().getColor(R.color.text_EA3636));
                                } else if (Double.parseDouble(old_target_amount) == Double.parseDouble(target_amount)) {
                                    tvStatus.setText("");
                                    target_vOneTimePayment.setTextColor(getResources().getColor(R.color.text_181636));
                                } else {
                                    tvStatus.setText(getResources().getString(R.string.target_amount_has_decresed));
                                    tvStatus.setTextColor(getResources().getColor(R.color.text_EA3636));
                                    target_vOneTimePayment.setTextColor(getResources().getColor(R.color.text_EA3636));
                                }
                                // Re-checks the button state against the newly shown target, which
                                // may now exceed 13 characters.
                                updateSeeMonthlyButtonState();
                            }
                        }
                    }
                } else if (from.equals("v1/goal/get/create/update/")) {

                }
                // Shared overlay hiding for the branches that do not return early.
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                progressBar.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new GoalSetupData from the shown amount and the loaded goal fields and opens an
     * investment-mix screen; the focussed-portfolio flow goes to GoldSipInvestmentMixActivity with
     * portfolio and return extras, any other flow to InvestmentMixActivity. apiCall is cleared
     * first so repeated taps do nothing while this screen is finishing.
     */
    public final void saveGoalAndOpenInvestmentMix() {
        apiCall = false;
        GoalSetupResponse goalSetupResponse = new GoalSetupResponse();
        GoalSetupData responseData = new GoalSetupData();
        // The start date is today's date with a midnight time and a +00:00 offset appended, while
        // the end date is the raw TargetDate extra.
        String startDate = AppUtils.getTodayDate() + " 00:00:00+00:00";
        responseData.setStartDate(startDate);
        responseData.setGoalName(name_your_goal);
        responseData.setEndDate(date);
        responseData.setTargetValue(Double.parseDouble(target_amount));
        responseData.setGoalCategory(categoryId);
        responseData.setTallaDexType("one_time_payment");
        // Falls back to the target value when no tv_without_stepup extra or response value was
        // received.
        if (tv_without_stepup != null) {
            responseData.setTvWithoutStepup(tv_without_stepup);
        } else {
            responseData.setTvWithoutStepup(Double.parseDouble(target_amount));
        }
        if (tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").equals("") || tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").equals("0")) {
            responseData.setOneTimePayment(String.valueOf(0.0));
        } else {
            responseData.setOneTimePayment(tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", ""));
        }
        responseData.setProductToGoal();
        // The id "-1" is set on every goal built here, both for new goals and for those opened
        // with a goalId.
        responseData.setId("-1");
        goalSetupResponse.setData(responseData);

        if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
            startActivity(new Intent(getApplicationContext(), GoldSipInvestmentMixActivity.class)
                    .putExtra("from", "target_portfolio")
                    .putExtra("screen", "OneTimePayment")
                    .putExtra("paymentType", "OneTimePayment")
                    .putExtra("goalSetup", true)
                    .putExtra("subCategoryName", subCategoryName)
                    .putExtra("portfolioId", portfolioId)
                    .putExtra("expectedReturn", expectedReturn)
                    .putExtra("response_data", responseData));
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), InvestmentMixActivity.class)
                    .putExtra("from", "target_portfolio")
                    .putExtra("screen", "OneTimePayment")
                    .putExtra("paymentType", "OneTimePayment")
                    .putExtra("goalSetup", true)
                    .putExtra("response_data", responseData));
            finish();
        }

    }

    /**
     * Builds the same GoalSetupData as saveGoalAndOpenInvestmentMix and chooses the destination by
     * the same subCategoryName test; it differs in storing a zero amount as "0" rather than "0.0"
     * and in leaving apiCall unchanged.
     */
    public final void saveGoalAndOpenGoldSipMix() {

        GoalSetupResponse goalSetupResponse = new GoalSetupResponse();
        GoalSetupData goalSetup = new GoalSetupData();
        String startDate = AppUtils.getTodayDate() + " 00:00:00+00:00";
        goalSetup.setStartDate(startDate);
        goalSetup.setGoalName(name_your_goal);
        goalSetup.setEndDate(date);
        goalSetup.setTargetValue(Double.parseDouble(target_amount));
        goalSetup.setGoalCategory(categoryId);
        goalSetup.setTallaDexType("one_time_payment");
        if (tv_without_stepup != null) {
            goalSetup.setTvWithoutStepup(tv_without_stepup);
        } else {
            goalSetup.setTvWithoutStepup(Double.valueOf(target_amount));
        }
        if (tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").equals("") || tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").equals("0")) {

            goalSetup.setOneTimePayment("0");
        } else {

            goalSetup.setOneTimePayment(tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", ""));
        }

        goalSetup.setProductToGoal();
        goalSetup.setId("-1");
        goalSetupResponse.setData(goalSetup);

        if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
            startActivity(new Intent(getApplicationContext(), GoldSipInvestmentMixActivity.class)
                    .putExtra("from", "target_portfolio")
                    .putExtra("screen", "OneTimePayment")
                    .putExtra("paymentType", "OneTimePayment")
                    .putExtra("goalSetup", true)
                    .putExtra("subCategoryName", subCategoryName)
                    .putExtra("expectedReturn", expectedReturn)
                    .putExtra("portfolioId", portfolioId)
                    .putExtra("response_data", goalSetupResponse.getData()));
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), InvestmentMixActivity.class)
                    .putExtra("from", "target_portfolio")
                    .putExtra("screen", "OneTimePayment")
                    .putExtra("paymentType", "OneTimePayment")
                    .putExtra("goalSetup", true)
                    .putExtra("response_data", goalSetupResponse.getData()));
            finish();
        }
    }

    /**
     * Asks the server for the monthly payment that would reach the current target by the end date.
     * The target is sent as a whole number, so "1500000.75" goes as 1500000, and the same number
     * is sent as tv_without_stepup. The answer is handled by the monthly branch of onError2, which
     * relies on clickMonthly having been set by the caller.
     */
    public final void requestMonthlyPayment() {
        apiCall = false;
        progressBar.setVisibility(View.VISIBLE);
        RestRepository repository = this.repository;
        JsonArray jsonArray = new JsonArray();
        jsonArray.add("monthly_payment");

        GoalSummary goal = new GoalSummary();
        goal.setEndDate(date);
        goal.setGoalCategory(categoryId);
        goal.setTargetValue(Double.valueOf(target_amount).longValue());
        goal.setTvWithoutStepup(Double.valueOf(target_amount).longValue());
        goal.setTimezoneArea(AppDateUtils.getDeviceTimeZoneId());
        goal.setOutputValues(jsonArray);
        // The expected return is sent only in the focussed-portfolio flow and only when it is not
        // null.
        if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
            if (expectedReturn != null) {
                goal.setExpectedReturn(Double.parseDouble(expectedReturn));
            }
        }

        repository.calculateTargets(this, (JsonObject) new Gson().toJsonTree(goal));
    }

    /**
     * Asks the server for the target value the shown one-time payment reaches by the end date; the
     * answer updates the target heading and status in onError2. The amount is read from the field
     * text, not from investment_of_amount, and is truncated to a whole number, so "₹12,345" is
     * sent as 12345.
     */
    public final void requestTargetValue() {
        apiCall = false;
        progressBar.setVisibility(View.VISIBLE);
        RestRepository repository = this.repository;
        JsonArray jsonArray = new JsonArray();
        jsonArray.add("target_value");

        GoalSummary goal = new GoalSummary();
        goal.setEndDate(date);
        goal.setGoalCategory(categoryId);
        // An empty or "0" field sends 0 and shows a zero target at once, before the response
        // arrives.
        if (tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").equals("") || tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").equals("0")) {
            goal.setOneTimePayment(0L);
            target_amount = "0";
            target_vOneTimePayment.setText("₹" + AppUtils.formatCurrency(target_amount));
        } else {
            goal.setOneTimePayment(Double.valueOf(tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "")).longValue());
        }
        if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
            if (expectedReturn != null) {
                goal.setExpectedReturn(Double.parseDouble(expectedReturn));
            }
        }
        goal.setTimezoneArea(AppDateUtils.getDeviceTimeZoneId());
        goal.setOutputValues(jsonArray);

        repository.calculateTargets(this, (JsonObject) new Gson().toJsonTree(goal));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK reloads the extras; any other result is ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    loadGoalSetupExtras();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            if (stored_data != null) {
                stored_data.setTvWithoutStepup(tv_without_stepup);
                stored_data.setTargetValue(Double.parseDouble(target_amount));
                if (tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").equals("") || tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", "").equals("0")) {
                    stored_data.setOneTimePayment("0.0");
                } else {
                    stored_data.setOneTimePayment(tvGoalValueOneTimePayment.getText().toString().trim().replace(",", "").replace("₹", ""));
                }
            }

            Intent intent = new Intent(getApplicationContext(), GoalSetupActivity.class);
            // Same 13-character rule as the edit links: an over-long target is replaced by the one
            // that came in with the Intent.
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
            intent.putExtra("from", "GoalSetupInvestment");
            if (!goalID.equals("")) {
                intent.putExtra("goalId", goalID);
                intent.putExtra("screen", "OneTimePayment");
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }
            intent.putExtra("subCategoryName", subCategoryName);
            // Unlike the edit links, expectedReturn is passed back only in the focussed-portfolio
            // flow.
            if (subCategoryName != null && subCategoryName.equals("focussed_portfolio_flow")) {
                intent.putExtra("expectedReturn", expectedReturn);
            }

            startActivity(intent);
            GoalSetupOneTimePaymentActivity.this.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor that lets other classes read the private investment_of_amount of a given
     * activity, the amount last set by typing, plus/minus or loading the extras.
     */
    public static double getInvestmentOfAmount(GoalSetupOneTimePaymentActivity activity) {
        return activity.investment_of_amount;
    }
}
