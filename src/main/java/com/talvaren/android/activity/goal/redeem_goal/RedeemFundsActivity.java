/*
 * Runs the screen where a user takes money out of a goal or the change savings flow and pays it to
 * a "US Wallet" row or to a linked bank account. Creation reads the launch intent extras, resolves
 * a conversion rate, and then requests the cash balance and the bank account list. Every REST
 * result comes back through onComplete (messages) or onError2 (response objects), and each one is
 * dispatched on its endpoint string. The response handlers fill the shared data list with a
 * synthetic wallet row first and the accounts after it, then patch that row once the cash balance
 * arrives. Choosing a row and editing the amount drive validateAmount, which gates the next button
 * that opens the confirmation sheet built from the shared fields.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ItemClickCallback;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.data_controls.profile.BankAccountAdapter;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.UpiAppsAdapter;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.wallet.BalanceResponse;
import app.bank.account.BankAccount;
import app.bank.account.BankAccountResponse;
import compat.ColorUtils;
import goal.GoalCalculateResponse;
import goal2.GoalSummary;
import app.order4.OrderResponse;

public class RedeemFundsActivity extends BaseActivity implements ApiCallback, ItemClickCallback, AppUtils.ConversionRateCallback {
    AppCompatImageView ivBack, ivBackGround;
    TextView tvChangeTransferAmountRedeemFunds;
    TextInputLayout tilPartialAmount;
    TextInputEditText edHowMuchRedeemValueRedeemFunds;
    MaterialButton next;
    AppCompatTextView txvAmountDollarQuantity, tvRedeemFundsDescription, txvCurrentBalance, txvCurrentBalanceTitle, txn_noBankAccounts;
    CardView cardCurrentBalance;
    private RestRepository repository;
    DebouncedClickListener onSingleClickListener;
    /**
     * Passed to the success screen as the From extra; nothing in this class changes it from empty.
     */
    String From="";
    String paymentMode="";
    /**
     * Two separate sheets, so the info sheet and the redeem confirmation sheet each keep their own
     * isAdded state and arguments.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet(), bottomSheetFragmentFirst = new FilterBottomSheet();
    String goalID, currentValue, investedValue, goalCompletedValue, sellType, paymentType, goalCategory, endDate;
    /**
     * Compared with "full_amount" when the confirmation sheet chooses its text.
     */
    String retrievalType;
    String screen_from;
    private FrameLayout progressBar;
    AppCompatImageView imgAvailableFundsInfo;
    /**
     * fv_amount holds the last value from the target calculation. expectedReturn stays null unless
     * the intent carries it, and buildRedeemRequest then leaves it off the request.
     */
    Double expectedReturn, fv_amount = 0.0;
    /**
     * Redeem amount parsed by buildRedeemRequest. The confirmation sheet and the success screen
     * both read it from here, so it is only current after that method has run.
     */
    double amount;
    double currentValueINR;
    double currentValueUSD;
    double ratesUSD;
    /**
     * Cash balance in rupees: totalCashBalance from the balance response times ratesUSD, shown as
     * the wallet row's second line.
     */
    private double buyingPower;
    String cashBalance;
    private UpiAppsAdapter bankAppsAccountsRecyclerAdapter;
    /**
     * Rows in adapter order. Once the account list arrives, index 0 is the synthetic wallet entry,
     * which onItemClick and the balance update depend on.
     */
    List<BankAccount> data = new ArrayList<>();
    String id_delete;
     boolean isValid;
     /**
      * Id of the selected account. It stays empty until a row sets it, and validateAmount rejects
      * any amount while it is empty.
      */
     String id = "";
    RecyclerView bank_account_redeem_funds_recyclerview;
     /**
      * Bank details copied from the selected row and passed to the confirmation sheet.
      */
     String acc_no;
     String ifsc, bankSource;
     boolean neft;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_funds);
        androidx.datastore.preferences.b_2.logScreenOpen("RedeemFunds");
        repository = RestRepository.getInstance();
        try {
            txvCurrentBalanceTitle = findViewById(R.id.txvCurrentBalanceTitle);
            imgAvailableFundsInfo = findViewById(R.id.imgAvailableFundsInfo);
            bank_account_redeem_funds_recyclerview = ((RecyclerView) findViewById(R.id.bank_account_redeem_funds_recyclerview));
            next = (MaterialButton) findViewById(R.id.next);
            ivBack = (AppCompatImageView) findViewById(R.id.ivBack);
            ivBackGround = (AppCompatImageView) findViewById(R.id.ivUpperImage);
            cardCurrentBalance = findViewById(R.id.cardCurrentBalance);
            tvRedeemFundsDescription = findViewById(R.id.tvRedeemFundsDescription);
            txvCurrentBalance = findViewById(R.id.txvCurrentBalance);
            tvChangeTransferAmountRedeemFunds = findViewById(R.id.tvChangeTransferAmountRedeemFunds);
            tilPartialAmount = findViewById(R.id.tilPartialAmount);
            edHowMuchRedeemValueRedeemFunds = findViewById(R.id.edHowMuchRedeemValueRedeemFunds);
            txvAmountDollarQuantity = findViewById(R.id.txvAmountDollarQuantity);
            progressBar = findViewById(R.id.progress_overlay);
            txn_noBankAccounts = findViewById(R.id.txn_noBankAccounts);

            ivBackGround.setImageResource(R.drawable.ic_add_funds_top);

            bank_account_redeem_funds_recyclerview.setNestedScrollingEnabled(false);
            bank_account_redeem_funds_recyclerview.setVisibility(View.VISIBLE);
            // Extras must be read first, because updateBalanceDisplay, reached through
            // fetchUsdRate, reads screen_from and currentValueUSD.
            readIntentExtras();
            // Next stays disabled until validateAmount accepts both an amount and a selected
            // account.
            AppUtils.disableTextView(this, next);
            next.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.color_FFFFFFFF));
            // Null asks AppUtils for a rate. If none is available at once,
            // onConversionRateReceived re-enters fetchUsdRate with the delivered rate.
            fetchUsdRate(null);
            // The overlay is hidden when the bank account endpoint answers, through either
            // onComplete or onError2.
            progressBar.setVisibility(View.VISIBLE);
            repository.getBankAccounts(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            onSingleClickListener = new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        switch (v.getId()) {
                            case R.id.ivBack:
                                onBackPressed();
                                break;
                            case R.id.txvCurrentBalanceTitle:
                            case R.id.imgAvailableFundsInfo:
                                showAvailableFundsInfo();
                                break;
                            case R.id.next:
                                if (screen_from.equalsIgnoreCase("goal")) {
                                    showRedeemBottomSheet(amount, sellType);
                                } else {
                                    showRedeemBottomSheet(amount, sellType);
                                }
                                break;
                            case R.id.tvChangeTransferAmountRedeemFunds:
                                edHowMuchRedeemValueRedeemFunds.setEnabled(true);
                                edHowMuchRedeemValueRedeemFunds.setEnabled(true);
                                edHowMuchRedeemValueRedeemFunds.setNextFocusDownId(R.id.txvDollarQuantity);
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
        try {
            ivBack.setOnClickListener(onSingleClickListener);
            // the screen's ClickHandler works out whether all or part is redeemed, which the sheet needs
            next.setOnClickListener(new ClickHandler(this));
            txvCurrentBalanceTitle.setOnClickListener(onSingleClickListener);
            imgAvailableFundsInfo.setOnClickListener(onSingleClickListener);
            tvChangeTransferAmountRedeemFunds.setOnClickListener(onSingleClickListener);
            edHowMuchRedeemValueRedeemFunds.addTextChangedListener(new RedeemAmountTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("RedeemFunds");
    }

    @Override
    public final void onConversionRateReceived(Double rate) {
        fetchUsdRate(rate);
    }

    /**
     * The sheet body depends on screen_from: change_saving gets its own text, and every other
     * value gets the general one.
     */
    public final void showAvailableFundsInfo() {
        try {
            if (!this.bottomSheetFragmentFirst.isAdded()) {
                this.bottomSheetFragmentFirst.setCancelable(true);
                // show only schedules the fragment transaction, so the arguments set below in the
                // same call are in place by the time the sheet is created.
                this.bottomSheetFragmentFirst.show(getSupportFragmentManager(), this.bottomSheetFragmentFirst.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "display_message");
                bundle.putString("header", getResources().getString(R.string.available_redeem));
                if (screen_from.equalsIgnoreCase("change_saving")) {
                    bundle.putString("content", getResources().getString(R.string.available_redeem_info_change_savings));
                } else {
                    bundle.putString("content", getResources().getString(R.string.available_redeem_info));
                }
                bundle.putString("textGravity", "center");
                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                bundle.putInt("headerColor", R.color.adhar_text);
                bundle.putInt("contentColor", R.color.text_55555A);
                bundle.putString("button_text", getResources().getString(R.string.okay));
                this.bottomSheetFragmentFirst.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the goal's future value for the typed amount. This runs only for goal
     * launches, and only when the field holds more than empty text or a lone decimal point, since
     * Double parsing in buildRedeemRequest rejects both. The answer is handled in onError2.
     */
    public final void calculateGoalTargets() {
        try {
            if (screen_from.equalsIgnoreCase("goal")) {
                if (!edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("₹", "").equals("") &&
                        !edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("₹", "").equals(".")) {
                    repository.calculateTargets(this, buildRedeemRequest());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String message, String apiEndPoint) {
        try {
            switch (apiEndPoint) {
                case "v1/redeem_fund/":
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    break;
                case "v3/calculate/targets/":

                    break;
                case "v1/user_bank_accounts/":
                    progressBar.setVisibility(View.GONE);
                    break;
                case "v3/get-cash-balance/":
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object object, String apiEndPoint) {
        switch (apiEndPoint) {
            case "v1/redeem_fund/":
                if (object != null) {

                    OrderResponse orderResponse = (OrderResponse) object;
                    if (orderResponse.getStatus()) {
                        // The success screen gets the amount last parsed by buildRedeemRequest,
                        // plus the From field.
                        startActivity(new Intent(RedeemFundsActivity.this, RedeemFundsSuccessActivity.class).putExtra("Amount", amount).putExtra("From", From));


                    }
                }

                break;
            case "v3/calculate/targets/":
                if (object != null) {

                    GoalCalculateResponse goalCalculateResponse = (GoalCalculateResponse) object;
                    if (goalCalculateResponse.getData() != null) {

                        if (goalCalculateResponse.getData().getFvAmount() != null) {
                            fv_amount = goalCalculateResponse.getData().getFvAmount();
                            // A zero future value shows the plain description. Otherwise the
                            // formatted value is appended, e.g. 15000.0 gives the redeem text
                            // followed by AppUtils.formatCurrency("15000.0").
                            if (fv_amount == 0.0) {
                                tvRedeemFundsDescription.setText(getResources().getString(R.string.redeem_your_funds_2));
                            } else {
                                tvRedeemFundsDescription.setText(getResources().getString(R.string.redeem_your_funds) + AppUtils.formatCurrency(String.valueOf(fv_amount)));
                            }
                        }
                    }
                }
                break;

            case "v1/user_bank_accounts/":
                progressBar.setVisibility(View.GONE);
                if (object != null) {

                    try {
                        BankAccountResponse bankAccountResponse = (BankAccountResponse) object;
                        if (bankAccountResponse.getData() != null) {
                            // The US wallet is always offered as the first payout option
                            BankAccount bankAccountModel1 = new BankAccount();
                            bankAccountModel1.resetAccountDetails();
                            bankAccountModel1.setBankName("US Wallet");
                            bankAccountModel1.resetAccountType();
                            bankAccountModel1.resetId();
                            bankAccountModel1.markAsDefault();
                            bankAccountModel1.resetImageUrl();
                            bankAccountModel1.clearBankAccountType();
                            bankAccountModel1.clearCreatedAt();
                            bankAccountModel1.clearUpdatedAt();
                            bankAccountModel1.clearUserId();
                            // The wallet row carries its rupee balance in the IFSC field.
                            // buyingPower may still be 0 here if the balance has not yet arrived,
                            // in which case the cash balance case patches the row later.
                            bankAccountModel1.setIfscCode(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(buyingPower));
                            data.add(bankAccountModel1);
                            data.addAll(bankAccountResponse.getData());

                            if (data.size() > 0) {
                                bank_account_redeem_funds_recyclerview.setVisibility(View.VISIBLE);
                                txn_noBankAccounts.setVisibility(View.GONE);
                                BankAccountAdapter bankAdapter = new BankAccountAdapter(this, data, true);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                                bank_account_redeem_funds_recyclerview.setLayoutManager(linearLayoutManager);
                                bank_account_redeem_funds_recyclerview.setAdapter(bankAdapter);
                                ViewCompat.setNestedScrollingEnabled(bank_account_redeem_funds_recyclerview, false);
                                // Row clicks come back to onItemClick with the adapter position,
                                // which indexes data directly.
                                bankAdapter.setClickListener(this);
                            } else {
                                txn_noBankAccounts.setVisibility(View.VISIBLE);
                                bank_account_redeem_funds_recyclerview.setVisibility(View.GONE);


                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case "v3/get-cash-balance/":
                if (object != null) {
                    BalanceResponse balanceResponse = (BalanceResponse) object;
                    if (balanceResponse.isStatus()) {
                        if (balanceResponse.getData() != null) {
                            // Worked example: a totalCashBalance of "100" with ratesUSD 83.0 gives
                            // 8300.0 rupees. ratesUSD is stored before getCashBalance is
                            // requested, so the product uses the current rate.
                            buyingPower = Double.parseDouble(balanceResponse.getData().getTotalCashBalance()) * ratesUSD;
                            // If the accounts have not loaded yet, the wallet row is built later
                            // from buyingPower, so either arrival order ends with the balance
                            // shown.
                            if (!data.isEmpty()) {
                                data.get(0).setIfscCode(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(buyingPower));
                                if (bank_account_redeem_funds_recyclerview.getAdapter() != null) {
                                    bank_account_redeem_funds_recyclerview.getAdapter().notifyItemChanged(0);
                                }
                            }
                        }
                    }
                }
                break;
        }

    }

    /**
     * Resolves the rate, and only when one is known stores it, requests the cash balance for "pro"
     * and refreshes the balance display. With no rate, nothing else runs until the callback
     * arrives.
     */
    public final void fetchUsdRate(Double usdRate) {
        try {
            AppUtils utils = new AppUtils();
            Double fetchedRate = utils.requestConversionRateForced(usdRate, this);
            if (fetchedRate != null) {
                ratesUSD = fetchedRate;
                repository.getCashBalance(this, "pro");
                updateBalanceDisplay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each extra only when it is present. Absent extras leave the string fields null and
     * currentValueUSD at 0.0, which updateBalanceDisplay treats as a zero balance.
     */
    public final void readIntentExtras() {
        try {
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
                expectedReturn = getIntent().getDoubleExtra("expectedReturn", 0.0);
            }
            if (getIntent() != null && getIntent().hasExtra("endDate")) {
                endDate = getIntent().getStringExtra("endDate");
            }
            if (getIntent() != null && getIntent().hasExtra("goalCategory")) {
                goalCategory = getIntent().getStringExtra("goalCategory");
            }
            if (getIntent() != null && getIntent().hasExtra("currentValueUSD")) {
                currentValueUSD = getIntent().getDoubleExtra("currentValueUSD", 0.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the description by launch source and shows currentValueINR, the ceiling that
     * validateAmount enforces.
     */
    public final void updateBalanceDisplay() {
        if (screen_from != null) {
            if (screen_from.equalsIgnoreCase("change_saving")) {
                tvRedeemFundsDescription.setText(getResources().getString(R.string.redeem_your_funds_cs));
            } else {
                tvRedeemFundsDescription.setText(getResources().getString(R.string.redeem_your_funds_2));
            }
        }
        // currentValueUSD passes through AppUtils.formatTwoDecimals and is parsed back to a
        // double. No conversion rate is applied at this step.
        currentValueINR = Double.parseDouble(AppUtils.formatTwoDecimals(currentValueUSD));
        try {
            txvCurrentBalance.setText("₹ " + NumberFormatUtils.formatAmount(currentValueINR));
            // A zero or negative balance blocks typing and shows an error without its icon.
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
    }

    /**
     * Packs the redeem details into the confirmation sheet's arguments. The parameters shadow the
     * fields of the same names, so the caller's values are the ones sent.
     */
    public final void showRedeemBottomSheet(Double amount, String sellType) {
        try {
            if (!bottomSheetFragment.isAdded()) {
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("screen_from", screen_from);
                bundle.putString("viewType", "redeem_funds");

                // The full amount text is used only when retrievalType is full_amount and the goal
                // is either a one-time payment or has a completed value of ENDED. Partial redeems
                // get the general text. retrievalType, paymentType and goalCompletedValue must be
                // non-null for this branch.
                if (retrievalType.equalsIgnoreCase("full_amount")) {
                    if (paymentType.equalsIgnoreCase("one_time_payment") || goalCompletedValue.equalsIgnoreCase("ENDED")) {
                        bundle.putString("content", getResources().getString(R.string.redeem_funds_full_amount_content));
                    } else {
                        bundle.putString("content", getResources().getString(R.string.redeem_funds_content));
                    }
                } else {
                    bundle.putString("content", getResources().getString(R.string.redeem_funds_content));
                }
                bundle.putString("textGravity", "center");
                bundle.putInt("icon", R.drawable.ic_redeem_funds);
                bundle.putInt("contentColor", R.color.text_181636);
                bundle.putInt("bottomTextColor", R.color.text_0461E5);
                bundle.putString("button_text", getResources().getString(R.string.redeem));
                bundle.putString("GoalId", goalID);
                bundle.putDouble("Amount", amount);
                bundle.putString("RetrievalType", retrievalType);
                bundle.putString("SellType", sellType);
                bundle.putString("account_no", acc_no);
                bundle.putString("ifsc", ifsc);
                bundle.putBoolean("neft", neft);
                bottomSheetFragment.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rechecks account selection and amount on every call, and enables next only if all checks
     * pass. An error text is shown only for an amount above the balance.
     */
    public final void validateAmount() {
        try {
            isValid = true;


                if (id.isEmpty()) {
                    isValid = false;
                }


            // Checks run in order: empty, zero, above balance. For example, with currentValueINR
            // 500.0, typing ₹1,200 strips to 1200, exceeds 500, and shows err_max_redeem with
            // "500.0".
            if (edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace("₹", "").isEmpty()) {
                isValid = false;
            } else if (Double.parseDouble(edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("₹", "")) == 0) {
                isValid = false;
            } else if (Double.parseDouble(edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("₹", "")) > currentValueINR) {
                isValid = false;
                tilPartialAmount.setError(getString(R.string.err_max_redeem, String.valueOf(currentValueINR)));
            } else {
                AppUtils.clearInputError(tilPartialAmount);
            }
            if (isValid) {
                AppUtils.enableButton(this, next);
                next.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.color_FFFFFFFF));
            } else {
                AppUtils.disableTextView(this, next);
                next.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.color_FFFFFFFF));
            }
        } catch (Exception e) {
            e.printStackTrace();
            isValid = false;
            AppUtils.disableTextView(this, next);
            next.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.color_FFFFFFFF));
        }
    }

    @Override
    public final void onItemClick(View view, int position) throws JSONException {
        if (view.getId() == R.id.bank_card) {
            if (position == 0) {
                paymentMode = "wallet";
                // The wallet's id is adopted only when it equals "0"; otherwise id keeps its
                // earlier value.
                if (data.get(position).getId().equalsIgnoreCase("0")) {
                    id = data.get(position).getId();
                }

            } else {
                paymentMode = "bank";
                if (data.get(position).getId() != null) {
                    id = data.get(position).getId();
                }
                if (data.get(position).getAccountDetails() != null) {
                    acc_no = data.get(position).getAccountDetails();
                }
                if (data.get(position).getIfscCode() != null) {
                    ifsc = data.get(position).getIfscCode();
                }
                // Every bank selection sets the NEFT flag for the confirmation sheet.
                neft = true;
            }
            validateAmount();

        } else if (view.getId() == R.id.iv_more) {
            // The more button only records which account id it was pressed on.
            id_delete = data.get(position).getId();
        }
    }

    /**
     * Builds the target calculation body from the typed amount and the goal extras, serialised by
     * Gson from a GoalSummary that asks for fv_amount back.
     */
    public final JsonObject buildRedeemRequest() {
        JsonObject eventAttributes = null;
        try {
            // Output values requested from the target calculation
            JsonArray ownParamsJO = new JsonArray();
            ownParamsJO.add("fv_amount");
            // This assignment also sets the shared amount field that the confirmation sheet and
            // the success screen read.
            amount = Double.parseDouble(edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("₹", ""));
            GoalSummary goalSummary = new GoalSummary();
            if (goalCategory != null) {
                goalSummary.setGoalCategory(goalCategory);
            }
            if (endDate != null) {
                // Keeps only the text before the first space of endDate.
                goalSummary.setEndDate(endDate.split(" ")[0]);
            }
            if (expectedReturn != null) {
                goalSummary.setExpectedReturn(expectedReturn);
            }
            goalSummary.setTimezoneArea(AppDateUtils.getDeviceTimeZoneId());
            // Sent as a whole number: 1234.56 is truncated to 1234.
            goalSummary.setAmount((long) amount);
            goalSummary.setOutputValues(ownParamsJO);


            Gson gson = new Gson();
            eventAttributes = (JsonObject) gson.toJsonTree(goalSummary);

        } catch (Exception e) {
            // On any failure, such as unparsable text, this returns the value the helper builds
            // from the exception in place of the request.
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return eventAttributes;

    }

    /**
     * Static entry points used by the screen's ClickHandler.
     */
    public static void showAvailableFundsInfo(RedeemFundsActivity activity) {
        activity.showAvailableFundsInfo();
    }

    /**
     * Passes the caller's amount and sell type straight through; retrievalType must already be set
     * for the sheet to build.
     */
    public static void showRedeemBottomSheet(RedeemFundsActivity activity, Double amount, String sellType) {
        activity.showRedeemBottomSheet(amount, sellType);
    }
}
