/*
 * Runs the first step of redeeming funds from a goal: it reads the goal's values from the launch
 * intent, works out the redeemable balance, shows it and validates the amount the user wants to
 * take out. The balance is currentValueUSD multiplied by rateUsd and passed through two-decimal
 * formatting into currentValueINR. That value caps the entered amount and fills the field when
 * redeem-all is ticked. Edits to the amount field are watched by an AmountTextWatcher, and
 * updateNextButtonState keeps isValid, the redeem-all checkbox, the error text and the next button
 * in step. Results of REST calls arrive through the ApiCallback methods.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bank.account.BankAccount;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class GoalRedeemFundsStep1Activity extends BaseActivity implements ApiCallback {

    String From = "";
    MaterialButton next;
    DebouncedClickListener onSingleClickListener;
    private ConstraintLayout constraintLayoutStep1, constraintLayoutStep2;
    private TextView headerTitle, subTitle;
    private ImageView ivBack, sideLogo, circleLogo;
    private FrameLayout progressBar;
    private RestRepository repository;
    InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();
    String id = "";
    double amount;
    String paymentType;
    String paymentMode = "";
    RecyclerView bank_account_redeem_funds_recyclerview;
    AppCompatTextView txn_noBankAccounts;
    AppCompatCheckBox checkboxRedeemAll;
    String investedValue;
    private double buyingPower;
    AppCompatTextView txvCurrentBalance;
    TextInputEditText edHowMuchRedeemValueRedeemFunds;
    /**
     * Read from the CurrentValue extra but used only as a presence check before redeem-all fills
     * the field.
     */
    String currentValue;
    String endDate;
    Double expectedReturn;
    /**
     * Redeemable balance. If it is zero or below, the amount field is disabled, and any entered
     * amount above it is rejected.
     */
    double currentValueINR;
    String goalCategory;
    String id_delete;
    private TextView completeLater;
    Double fv_amount = 0.0;
    String goalID;
    TextInputLayout tilPartialAmount;
    /**
     * Both come from the launch intent and default to 0.0. After onCreate, currentValueUSD holds
     * their product rather than the raw extra.
     */
    double ratesUSD, currentValueUSD;
    List<BankAccount> data = new ArrayList<>();
    String goalCompletedValue;

    String cashBalance, screen_from, ifsc, acc_no, sellType, retrievalType;
    boolean neft;
    /**
     * Whether the entered redeem amount is valid; the next button is
     * enabled only while this is {@code true}.
     */
    boolean isValid;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_redeem_funds);
        repository = RestRepository.getInstance();
        next = findViewById(R.id.next);
        completeLater = findViewById(R.id.navigation_text);
        constraintLayoutStep1 = findViewById(R.id.constraintLayoutStep1);
        constraintLayoutStep2 = findViewById(R.id.constraintLayoutStep2);
        ivBack = findViewById(R.id.back);
        headerTitle = findViewById(R.id.common_header);
        subTitle = findViewById(R.id.common_header_content);
        circleLogo = findViewById(R.id.common_step_icon);
        sideLogo = findViewById(R.id.image_logo);
        headerTitle.setText(getResources().getString(R.string.redeem_funds_title));
        bank_account_redeem_funds_recyclerview = findViewById(R.id.bank_account_redeem_funds_recyclerview);
        txvCurrentBalance = findViewById(R.id.tvAvailableAmountValue);
        tilPartialAmount = findViewById(R.id.tilPartialAmount);
        edHowMuchRedeemValueRedeemFunds = findViewById(R.id.etEnterAvailbeleAmount);
        progressBar = findViewById(R.id.progress_overlay);
        txn_noBankAccounts = findViewById(R.id.txn_noBankAccounts);
        bank_account_redeem_funds_recyclerview.setNestedScrollingEnabled(false);
        bank_account_redeem_funds_recyclerview.setVisibility(View.VISIBLE);
        checkboxRedeemAll = findViewById(R.id.checkboxRedeemAll);

        checkboxRedeemAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only taps by the user go further. The setChecked calls made by
                // updateNextButtonState also fire this listener, and without this guard they would
                // overwrite the typed amount.
                if (!compoundButton.isPressed()) return;
                try {
                    if (b) {
                        if (currentValue != null) {
                            // Ticking fills the field with the full balance, e.g. 8350.0. setText
                            // notifies the field's text watchers, so the AmountTextWatcher added
                            // in onCreate sees the change.
                            edHowMuchRedeemValueRedeemFunds.setText(String.valueOf(currentValueINR));
                            tilPartialAmount.clearFocus();
                        }
                    } else {
                        // Unticking resets the amount to 0 and disables next directly, since a
                        // zero amount is never valid.
                        edHowMuchRedeemValueRedeemFunds.setText(String.valueOf(0));
                        AppUtils.disableTextView(GoalRedeemFundsStep1Activity.this, next);
                        next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_FFFFFFFF, null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            // Each extra is copied only when present. Missing ones keep their defaults: null for
            // the strings and the boxed expectedReturn, 0.0 for the primitive doubles.
            if (getIntent() != null && getIntent().hasExtra("screen_from")) {
                screen_from = getIntent().getStringExtra("screen_from");
            }
            if (getIntent() != null && getIntent().hasExtra("GoalID")) {
                goalID = getIntent().getStringExtra("GoalID");
            }

            if (getIntent() != null && getIntent().hasExtra("CurrentValue")) {
                currentValue = getIntent().getStringExtra("CurrentValue");
            }

            if (getIntent() != null && getIntent().hasExtra("investedValue")) {
                investedValue = getIntent().getStringExtra("investedValue");
            }

            if (getIntent() != null && getIntent().hasExtra("goalCompletedValue")) {
                goalCompletedValue = getIntent().getStringExtra("goalCompletedValue");
            }

            if (getIntent() != null && getIntent().hasExtra("paymentType")) {
                paymentType = getIntent().getStringExtra("paymentType");
            }

            if (getIntent() != null && getIntent().hasExtra("expectedReturn")) {
                expectedReturn = getIntent().getDoubleExtra("expectedReturn",0.0);
            }

            if (getIntent() != null && getIntent().hasExtra("endDate")) {
                endDate = getIntent().getStringExtra("endDate");
            }

            if (getIntent() != null && getIntent().hasExtra("goalCategory")) {
                goalCategory = getIntent().getStringExtra("goalCategory");
            }

            if (getIntent() != null && getIntent().hasExtra("currentValueUSD")) {
                currentValueUSD = getIntent().getDoubleExtra("currentValueUSD",0.0);
            }
            if (getIntent() != null && getIntent().hasExtra("rateUsd")) {
                ratesUSD = getIntent().getDoubleExtra("rateUsd",0.0);
            }
            // Gives the redeemable amount, e.g. 100.0 × 83.5 = 8350.0. If rateUsd is missing, the
            // product is 0.0 and the balance shows as zero.
            currentValueUSD = currentValueUSD * ratesUSD;
        } catch (Exception e) {
            e.printStackTrace();
        }

        constraintLayoutStep1.setVisibility(View.VISIBLE);
        subTitle.setText(getResources().getString(R.string.redeem_your_funds_2));
        next.setText(getResources().getString(R.string.continue_txt));
        circleLogo.setImageResource(R.drawable._ic_step1);
        circleLogo.setVisibility(View.VISIBLE);
        sideLogo.setVisibility(View.GONE);
        completeLater.setVisibility(View.INVISIBLE);

        // The product is passed through AppUtils.formatTwoDecimals and parsed back. The typed
        // amount is later compared against this parsed value.
        currentValueINR = Double.parseDouble(AppUtils.formatTwoDecimals(currentValueUSD));
        try {
            txvCurrentBalance.setText("₹ " + NumberFormatUtils.formatAmount(currentValueINR));
            // A non-positive balance blocks input outright and shows a fixed error with no icon;
            // otherwise the field stays enabled.
            if (currentValueINR <= 0) {
                edHowMuchRedeemValueRedeemFunds.setEnabled(false);
                tilPartialAmount.setError("Current balance is Zero.");
                tilPartialAmount.setErrorIconDrawable(null);
            } else {
                edHowMuchRedeemValueRedeemFunds.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Next starts disabled. Within this class only updateNextButtonState enables it, once a
        // valid amount is entered.
        AppUtils.disableTextView(GoalRedeemFundsStep1Activity.this, next);
        next.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_FFFFFFFF));
        // Back and next clicks are handled by separate listener classes, each constructed with
        // this activity.
        ivBack.setOnClickListener(new RedeemBackClickListener(this));
        try {
            onSingleClickListener = new RedeemNextClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            next.setOnClickListener(onSingleClickListener);
            edHowMuchRedeemValueRedeemFunds.addTextChangedListener(new AmountTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * Recomputes validity from the field text. With a balance of 8350.0: empty text or only ₹ is
     * invalid; a parsed value of 0 is invalid and clears redeem-all; anything above 8350.0 is
     * invalid and shows err_max_redeem; exactly 8350.0 ticks redeem-all and clears the error;
     * anything in between is valid and clears redeem-all.
     */
    public static void updateNextButtonState(GoalRedeemFundsStep1Activity actvity) {
        try {
            actvity.isValid = true;

            if (actvity.edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace("₹", "").isEmpty()) {
                actvity.isValid = false;
            } else {


                // Commas and the ₹ sign are stripped before parsing, so 8,350 parses to 8350.0.
                // The empty check above strips only ₹, so text such as a lone comma reaches
                // parseDouble and fails.
                if (Double.parseDouble(actvity.edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("₹", "")) == 0) {
                    actvity.isValid = false;
                    // This setChecked call is programmatic, so the checkbox listener ignores it
                    // and does not rewrite the field.
                    actvity.checkboxRedeemAll.setChecked(false);
                } else if (Double.parseDouble(actvity.edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("₹", "")) > actvity.currentValueINR) {
                    actvity.isValid = false;
                    actvity.tilPartialAmount.setError(actvity.getString(R.string.err_max_redeem, (String.valueOf(actvity.currentValueINR))));
                    actvity.checkboxRedeemAll.setChecked(false);
                } else if (Double.parseDouble(actvity.edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("₹", "")) == actvity.currentValueINR) {
                    actvity.checkboxRedeemAll.setChecked(true);
                    AppUtils.clearInputError(actvity.tilPartialAmount);
                } else {
                    actvity.checkboxRedeemAll.setChecked(false);
                    AppUtils.clearInputError(actvity.tilPartialAmount);
                }
            }

            // isValid decides the button state only after all checks. Both branches reset the text
            // colour to white after AppUtils changes the button.
            if (actvity.isValid) {
                AppUtils.enableButton(actvity, actvity.next);
                actvity.next.setTextColor(ContextCompat.getColor(actvity.getApplicationContext(), R.color.color_FFFFFFFF));
            } else {
                AppUtils.disableTextView(actvity, actvity.next);
                actvity.next.setTextColor(ContextCompat.getColor(actvity.getApplicationContext(), R.color.color_FFFFFFFF));
            }
        }
        catch (Exception e){
            // Unparseable text, such as letters or 1.2.3, ends up here and leaves next disabled
            // with isValid false.
            e.printStackTrace();
            actvity.isValid = false;
            AppUtils.disableTextView(actvity, actvity.next);
            actvity.next.setTextColor(ContextCompat.getColor(actvity.getApplicationContext(), R.color.color_FFFFFFFF));
        }


    }




    @Override
    public final void onError2(Object object, String endpoint) {
        // Only the bank account endpoint is handled. On its failure the progress overlay is
        // hidden; failures from other endpoints are ignored.
        switch (endpoint) {
            case "v1/user_bank_accounts/": {
                progressBar.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void onComplete(String response, String endpoint) {
        try {
            // On success, the bank account call just hides the overlay. The cash balance call
            // shows the raw response text in a short toast.
            switch (endpoint) {
                case "v1/user_bank_accounts/": {
                    progressBar.setVisibility(View.GONE);
                    break;
                }

                case "v3/get-cash-balance/": {
                    Toast.makeText(GoalRedeemFundsStep1Activity.this, response, Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
