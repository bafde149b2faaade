/*
 * Handles the second step of redeeming a goal, where the user picks where the money goes: a US
 * wallet row or one of their bank accounts. onCreate reads the goal details from the intent, then
 * requests a USD conversion rate and the cash balance. A usable balance response stores a scaled
 * buying power and requests the bank accounts, whose response builds the list with the wallet at
 * index 0. Rate and balance can arrive in either order, so both paths recompute buying power and
 * the wallet row's text. onItemClick records the chosen mode and id and enables the Redeem button,
 * and showRedeemConfirmation packs those choices into a bottom-sheet bundle.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bank.account.BankAccount;
import app.bank.account.BankAccountResponse;
import app.wallet.BalanceResponse;
import compat.ColorUtils;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ItemClickCallback;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.profile.BankAccountAdapter;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

public class GoalRedeemFundsStep2Activity extends BaseActivity implements ApiCallback, ItemClickCallback, AppUtils.ConversionRateCallback {
    double amount;
    String goalID;
    MaterialButton nextRedeem;
    private ConstraintLayout constraintLayoutStep1, constraintLayoutStep2;
    String id_delete;
    private TextView headerTitle, subTitle;
    private ImageView ivBack, circleLogo, sideLogo;
    private RestRepository repository;
    /**
     * isValid is true once a row with a non-empty id has been selected; neft is set to true when a
     * bank row is picked and is passed to the confirmation sheet.
     */
    boolean isValid, neft;
    /*Payment Mode - wallet/bank*/
    String paymentMode = "";
    /*Bank Account*/
    String acc_no, ifsc;
    // Bottom Sheets
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * expectedReturn is boxed and stays null unless the intent carries an "expectedReturn" extra.
     */
    Double fv_amount = 0.0, expectedReturn;
    private FrameLayout progressBar;
    String currentValue, investedValue, goalCompletedValue, endDate, goalCategory, retrievalType, sellType, paymentType, cashBalance;
    /**
     * ratesUSD stays 0.0 until fetchConversionRate or onConversionRateReceived stores a non-null
     * rate.
     */
    double currentValueUSD, transferAmount, ratesUSD, currentValueINR;
    /**
     * buyingPower is the cash balance scaled by ratesUSD, and its formatted text is shown in the
     * wallet row.
     */
    private double buyingPower;
    /**
     * balanceResponse keeps the last usable balance so a rate that arrives later can rescale it.
     */
    private BalanceResponse balanceResponse;
    /**
     * data holds the wallet entry at index 0 followed by the server's bank accounts, and positions
     * from the adapter index straight into it.
     */
    List<BankAccount> data = new ArrayList<>();
    /**
     * id is the id of the selected row; while it is empty the Redeem button stays disabled.
     */
    String id = "";
    DebouncedClickListener onSingleClickListener;
    private TextView completeLater;

    RecyclerView bank_account_redeem_funds_recyclerview;
    AppCompatTextView txvCurrentBalance, txn_noBankAccounts;
    TextInputEditText edHowMuchRedeemValueRedeemFunds;
    TextInputLayout tilPartialAmount;
    AppCompatCheckBox checkboxRedeemAll;
    String screen_from, From = "";

    @Override
    public void onConversionRateReceived(Double conversionRate) {
        // The received rate is passed back through requestConversionRate, and only a non-null
        // result replaces ratesUSD.
        Double perConversionRate = new AppUtils().requestConversionRate(conversionRate, this);
        if ((perConversionRate != null)) {
            ratesUSD = perConversionRate;
            // Buying power is recomputed only if the balance has already arrived; otherwise
            // onError2 scales it later with the rate stored here.
            if (balanceResponse != null) {
                buyingPower = ViewUtils.computeScaledValue(balanceResponse, ratesUSD);
                if (!data.isEmpty()) {
                    // Row 0 is the wallet entry, so only its balance text is rewritten, and only
                    // that row is redrawn through notifyItemChanged(0) instead of the whole list.
                    data.get(0).setIfscCode(getResources().getString(R.string.rupee_symbol) +
                            NumberFormatUtils.formatAmount(buyingPower));
                    if (bank_account_redeem_funds_recyclerview.getAdapter() != null) {
                        bank_account_redeem_funds_recyclerview.getAdapter().notifyItemChanged(0);
                    }
                }
            }
        }
    }

    public static void showRedeemConfirmation(GoalRedeemFundsStep2Activity activity, Double fv_amount, String sell_type) {
        // The isAdded check keeps a second tap from showing the same sheet fragment again while it
        // is already attached.
        if (!activity.bottomSheetFragment.isAdded()) {
            activity.bottomSheetFragment.setCancelable(true);
            activity.bottomSheetFragment.show(activity.getSupportFragmentManager(), activity.bottomSheetFragment.getTag());

            Bundle args = new Bundle();
            args.putString("screen_from", activity.screen_from);
            args.putString("viewType", "redeem_funds");
            args.putString("header", activity.getString(R.string.are_you_sure));
            // Picks the sheet text. Full-amount content is used only when retrievalType is
            // "full_amount" and either paymentType is "one_time_payment" or goalCompletedValue is
            // "ENDED", all compared ignoring case. For example, "FULL_AMOUNT" with a recurring
            // payment type and "ended" status takes the full-amount text, while any partial
            // retrieval takes the standard text.
            if (activity.retrievalType.equalsIgnoreCase("full_amount")) {
                if (activity.paymentType.equalsIgnoreCase("one_time_payment") || activity.goalCompletedValue.equalsIgnoreCase("ENDED")) {
                    args.putString("content", activity.getResources().getString(R.string.redeem_funds_full_amount_content));
                } else {
                    args.putString("content", activity.getResources().getString(R.string.redeem_funds_content));
                }
            } else {
                args.putString("content", activity.getResources().getString(R.string.redeem_funds_content));
            }
            args.putString("textGravity", "center");
            args.putInt("icon", R.drawable.ic_redeem_funds);
            args.putInt("contentColor", R.color.text_181636);
            args.putInt("bottomTextColor", R.color.text_0461E5);
            args.putString("bottom_text", activity.getResources().getString(R.string.no_take_me_back));
            args.putString("button_text", activity.getResources().getString(R.string.yes_redeem_now));
            // These keys carry the goal, the amount, the sell type and the chosen bank details
            // (account number, IFSC, NEFT flag) to the sheet that performs the redemption.
            args.putString("GoalId", activity.goalID);
            args.putDouble("Amount", fv_amount);
            args.putString("RetrievalType", activity.retrievalType);
            args.putString("SellType", sell_type);
            args.putString("account_no", activity.acc_no);
            args.putString("ifsc", activity.ifsc);
            args.putBoolean("neft", activity.neft);
            activity.bottomSheetFragment.setArguments(args);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_redeem_funds);
        repository = RestRepository.getInstance();

        nextRedeem = findViewById(R.id.nextRedeem);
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

        checkboxRedeemAll = findViewById(R.id.checkboxRedeemAll);

        bank_account_redeem_funds_recyclerview.setNestedScrollingEnabled(false);
        bank_account_redeem_funds_recyclerview.setVisibility(View.VISIBLE);

        // Get Data
        try {
            // Each extra is read only when present, so a missing one leaves its field at the
            // default: null for strings and 0.0 for the primitive doubles.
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
                expectedReturn = getIntent().getDoubleExtra("expectedReturn", 0);
            }
            if (getIntent() != null && getIntent().hasExtra("endDate")) {
                endDate = getIntent().getStringExtra("endDate");
            }
            if (getIntent() != null && getIntent().hasExtra("goalCategory")) {
                goalCategory = getIntent().getStringExtra("goalCategory");
            }
            if (getIntent() != null && getIntent().hasExtra("currentValueUSD")) {
                // getDoubleExtra falls back to 0 if the extra holds no double.
                currentValueUSD = getIntent().getDoubleExtra("currentValueUSD", 0);
            }
            if (getIntent() != null && getIntent().hasExtra("transferAmount")) {
                transferAmount = getIntent().getDoubleExtra("transferAmount", 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The shared redeem layout has two steps; this screen hides step 1 and shows only the step
        // 2 section with its own subtitle and button text.
        constraintLayoutStep1.setVisibility(View.GONE);
        constraintLayoutStep2.setVisibility(View.VISIBLE);
        subTitle.setText(getResources().getString(R.string.redeem_your_funds_2));
        nextRedeem.setText(getResources().getString(R.string.redeem));

        circleLogo.setImageResource(R.drawable._ic_step2);
        circleLogo.setVisibility(View.VISIBLE);
        sideLogo.setVisibility(View.GONE);
        completeLater.setVisibility(View.INVISIBLE);
        // The Redeem button starts disabled and is enabled only by onItemClick once a row with an
        // id is chosen.
        AppUtils.disableTextView(this, nextRedeem);
        nextRedeem.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.color_FFFFFFFF));
        // The rate is requested before the balance so that ratesUSD may already be set when the
        // balance response is scaled.
        fetchConversionRate();
        // Starts the request chain. The cash balance reply arrives in onError2 or onComplete under
        // the "v3/get-cash-balance/" key, and a usable balance then triggers the bank account
        // request.
        repository.getCashBalance(this, "pro");

        ivBack.setOnClickListener(new BackClickListener(this));

        try {
            onSingleClickListener = new NextRedeemClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            nextRedeem.setOnClickListener(onSingleClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object responseObject, String OriginalRequest) {
        // Responses are routed by request path; requireNonNull throws if the path is null.
        switch (Objects.requireNonNull(OriginalRequest)) {
            case "v3/get-cash-balance/":
                // The bank accounts are requested only when the balance response is non-null, has
                // a true status and carries data; otherwise the chain stops here and the list is
                // never built.
                if (responseObject != null) {
                    BalanceResponse response = (BalanceResponse) responseObject;
                    if (response.isStatus()) {
                        if (response.getData() != null) {
                            // Scaled with whatever ratesUSD holds now. If no rate has arrived yet,
                            // that is 0.0 until onConversionRateReceived recomputes it.
                            balanceResponse = response;
                            buyingPower = ViewUtils.computeScaledValue(response, ratesUSD);
                            // The progress overlay is shown for the bank account request and
                            // hidden again when that request's response reaches either callback.
                            progressBar.setVisibility(View.VISIBLE);
                            repository.getBankAccounts(this);
                        }
                    }
                }
                break;
            case "v1/user_bank_accounts/":
                progressBar.setVisibility(View.GONE);
                try {
                    if (responseObject != null) {
                        BankAccountResponse response = (BankAccountResponse) responseObject;
                        if (response.getData() != null) {
                            // Add US wallet
                            BankAccount usWallet = new BankAccount();
                            usWallet.resetAccountDetails();
                            usWallet.setBankName("US Wallet");
                            usWallet.resetAccountType();
                            usWallet.resetId();
                            usWallet.markAsDefault();
                            usWallet.resetImageUrl();
                            usWallet.clearBankAccountType();
                            usWallet.clearCreatedAt();
                            usWallet.clearUpdatedAt();
                            usWallet.clearUserId();
                            // Set IFSC as balance str
                            usWallet.setIfscCode(getResources().getString(R.string.rupee_symbol) +
                                    NumberFormatUtils.formatAmount(buyingPower));
                            // Add the wallet as the first item in the original list
                            data.add(usWallet);
                            data.addAll(response.getData());
                            if (data.size() > 0) {
                                bank_account_redeem_funds_recyclerview.setVisibility(View.VISIBLE);
                                txn_noBankAccounts.setVisibility(View.GONE);
                                // The adapter receives the same list object, so later edits to
                                // data, such as the wallet text update, appear once the adapter is
                                // notified.
                                BankAccountAdapter bankAccountAdapter = new BankAccountAdapter(this, data, true);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                bank_account_redeem_funds_recyclerview.setLayoutManager(layoutManager);
                                bank_account_redeem_funds_recyclerview.setAdapter(bankAccountAdapter);
                                ViewCompat.setNestedScrollingEnabled(bank_account_redeem_funds_recyclerview, false);
                                // Row clicks come back to this activity through onItemClick with
                                // the adapter position.
                                bankAccountAdapter.setClickListener(this);
                            } else {
                                txn_noBankAccounts.setVisibility(View.VISIBLE);
                                bank_account_redeem_funds_recyclerview.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onComplete(String response, String OriginalRequest) {
        try {
            switch (Objects.requireNonNull(OriginalRequest)) {
                case "v3/get-cash-balance/":
                    // For the cash balance request, the raw response string is shown to the user
                    // as a short toast.
                    Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
                    break;
                case "v1/user_bank_accounts/":
                    // A plain completion of the bank account request also hides the overlay shown
                    // before that request.
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a rate, passing null. A non-null result is stored at once; otherwise ratesUSD keeps
     * its value until onConversionRateReceived sets it.
     */
    private void fetchConversionRate() {
        Double conversionRate;
        AppUtils currencyConverter = new AppUtils();
        conversionRate = currencyConverter.requestConversionRate(null, this);

        if (conversionRate != null) {
            ratesUSD = conversionRate;
        }
    }

    @Override
    public void onItemClick(View view, int position) throws JSONException {
        // Taps on a card choose the payout destination, while taps on the more icon only record
        // which row's id is targeted for deletion.
        if (view.getId() == R.id.bank_card) {

            // Position 0 is always the wallet entry because it is added to data before the server
            // accounts.
            if (position == 0) {
                paymentMode = "wallet";
                // For the wallet, id is copied only when the entry's id equals "0" ignoring case;
                // otherwise id keeps whatever it held before.
                if (data.get(position).getId().equalsIgnoreCase("0")) {
                    id = data.get(position).getId();
                }
            } else {
                paymentMode = "bank";
                // For a bank row, each value is copied only when it is non-null, so a null field
                // leaves the previous selection's value in place.
                if (data.get(position).getId() != null) {
                    id = data.get(position).getId();
                }
                if (data.get(position).getAccountDetails() != null) {
                    acc_no = data.get(position).getAccountDetails();
                }
                if (data.get(position).getIfscCode() != null) {
                    ifsc = data.get(position).getIfscCode();
                }
                neft = true;
            }

            try {
                isValid = true;
                // An empty id marks the selection as invalid; for example, picking the wallet
                // before any id has been stored leaves the button disabled.
                if (id.isEmpty()) {
                    isValid = false;
                }
                if (isValid) {
                    AppUtils.enableButton(this, nextRedeem);
                    nextRedeem.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.color_FFFFFFFF));
                } else {
                    AppUtils.disableTextView(this, nextRedeem);
                    nextRedeem.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.color_FFFFFFFF));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.iv_more) {
            // Only the id is stored here; nothing else in this class reads id_delete.
            id_delete = data.get(position).getId();
        }
    }
}
