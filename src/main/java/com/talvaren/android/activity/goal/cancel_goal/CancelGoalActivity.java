/*
 * Shows a goal's current value and a list of payout destinations, the wallet entry followed by the
 * user's bank accounts, and prepares the cancel-goal confirmation sheet. Two request chains start
 * from loadGoalHoldings once a conversion rate is known. The cash balance leads to the bank
 * account list, and the goal-category holdings lead to the goal record and then its payment
 * schedule. Every success response arrives in onError2 and every failure arrives in onComplete,
 * and both branch on the request URL. onItemClick and the response handlers share the selection
 * fields, the current value, the rate and the flags, which the static helpers at the end then
 * read.
 */
package com.talvaren.android.activity.goal.cancel_goal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.edit_goal.EditGoalBottomSheet;
import com.talvaren.android.activity.goal.pause_goal.PauseGoalFragment;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AccountClickListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.data_controls.profile.BankAccountAdapter;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.UpiAppsAdapter;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetails;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalDetailsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

import app.bank.account.BankAccount;
import app.bank.account.BankAccountResponse;
import compat.ColorUtils;
import talladex.TallaDexScheduleResponse;
import app.portfolio4.PortfolioSummaryResponse;
import app.wallet.BalanceResponse;

/**
 * This activity lets the user pick the wallet or one of their bank accounts
 * before cancelling an existing goal.
 */
public class CancelGoalActivity extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback, AccountClickListener {

    /**
     * Holds the most recently created instance so that closeActivity can finish it from outside.
     * onDestroy clears it only while it still points at the instance being destroyed.
     */
    public static Activity activity;
    RecyclerView bank_account_cancel_goal_recyclerview;
    AppCompatImageView ivBack, ivBackGround;
    MaterialButton next;
    AppCompatTextView txn_noBankAccounts;
    /**
     * Extras from the launching intent. goalID and goalCategory are passed into the holdings
     * request, and goalID also goes to the goal lookup and the cancel sheet. Each one stays null
     * when its extra is absent.
     */
    String goalID;
    String goalCategory;
    String acc_no;
    String ifsc;
    String id_delete;
    /**
     * Starts empty so that the Next button stays disabled until a list entry gives it a non-empty
     * id (see onItemClick).
     */
    String id = "";
    String paymentMode = "";
    /**
     * Holds one of three kinds of value: "-" after the holdings request fails, "0" when no holding
     * value came back, or otherwise the rate-converted value formatted to two decimals.
     * updateAvailableAmount and showCancelGoalSheet both rely on these three cases.
     */
    String currentValue;
    String paymentType;
    private FrameLayout progressBar;
    private RestRepository repository;
    DebouncedClickListener onSingleClickListener;
    InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();
    boolean isValid;
    boolean neft;
    /**
     * Stays 0.0 until loadGoalHoldings receives a non-null rate, and every later conversion
     * multiplies by it.
     */
    private double ratesUSD = 0.0;
    private double currentValueUSD;
    InfoBottomSheetFragment bottomSheetFragmentDepositFunds = new InfoBottomSheetFragment();
    private UpiAppsAdapter bankAppsAccountsRecyclerAdapter;
    GoalDetails data;
    CardView cardCurrentBalance;
    AppCompatTextView txvCurrentBalance, tvAvailableAmountValue, txvCurrentBalanceDate;
    PortfolioSummaryResponse goalHoldingsResponse;
    /**
     * Derived from the cash-balance response and the rate, then shown as the balance text of the
     * wallet entry.
     */
    private double buyingPower;
    TextView bottom_text;
    String goalCompletedValue, endDate;
    Double expectedReturn;
    /**
     * Options shown in the more-info sheet. The sheet's click handler indexes this same list, so
     * its order must match the positions used in the disable flags.
     */
    private ArrayList<MoreInfoModel> moreInfoModelArrayList = new ArrayList<>();
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    /**
     * Index 0 is always the synthetic wallet entry and bank accounts follow it. onItemClick
     * depends on this layout.
     */
    List<BankAccount> userBankAccountData = new ArrayList<>();
    int monthDifference = 0;
    /**
     * Set through setClickEditGoal, read and reset when the next payment-schedule response
     * arrives, so a request opens the more-info sheet at most once.
     */
    private boolean isClickEditGoal = false;

    /**
     * Copies each extra only when the intent carries that key. expectedReturn therefore stays null
     * rather than 0.0 when its extra is missing, and any exception is printed and swallowed.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent() != null && getIntent().hasExtra("GoalID"))
                goalID = getIntent().getStringExtra("GoalID");

            if (getIntent() != null && getIntent().hasExtra("goalCategory")) {
                goalCategory = getIntent().getStringExtra("goalCategory");
            }
            if (getIntent() != null && getIntent().hasExtra("paymentType")) {
                paymentType = getIntent().getStringExtra("paymentType");
            }

            if (getIntent() != null && getIntent().hasExtra("goalCompletedValue")) {
                goalCompletedValue = getIntent().getStringExtra("goalCompletedValue");
            }
            if (getIntent() != null && getIntent().hasExtra("endDate")) {
                endDate = getIntent().getStringExtra("endDate");
            }
            if (getIntent() != null && getIntent().hasExtra("expectedReturn")) {
                expectedReturn = getIntent().getDoubleExtra("expectedReturn", 0.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and starts the screen with Next disabled and the bottom link pale and
     * unclickable, then reads the extras. Extras must be read before loadGoalHoldings, because
     * that call sends goalCategory and goalID. The listeners are attached after the load starts,
     * and a failed lookup only prints its stack trace.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_goal);
        androidx.datastore.preferences.b_2.logScreenOpen("CancelGoal");
        activity = this;
        repository = RestRepository.getInstance();
        try {
            bank_account_cancel_goal_recyclerview = findViewById(R.id.bank_account_cancel_goal_recyclerview);
            next = findViewById(R.id.next);
            bottom_text = findViewById(R.id.bottom_text);
            ivBack = findViewById(R.id.ivBack);
            ivBackGround = findViewById(R.id.ivUpperImage);
            cardCurrentBalance = findViewById(R.id.cardCurrentBalance);
            txvCurrentBalance = findViewById(R.id.txvCurrentBalance);
            tvAvailableAmountValue = findViewById(R.id.tvAvailableAmountValue);
            txvCurrentBalanceDate = findViewById(R.id.txvCurrentBalanceDate);
            // The label shows the device's date at the time the screen opens, in the default
            // locale.
            SimpleDateFormat formatDate = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            Date presentDate = new Date();
            txvCurrentBalanceDate.setText("(As on " + formatDate.format(presentDate) + ")");
            ivBackGround.setImageResource(R.drawable.ic_cancel_goal_top_icon);
            bank_account_cancel_goal_recyclerview.setNestedScrollingEnabled(false);
            progressBar = findViewById(R.id.progress_overlay);
            txn_noBankAccounts = findViewById(R.id.txn_noBankAccounts);
            // Next stays disabled until either a valid list entry is chosen or the holdings report
            // a zero value.
            AppUtils.disableTextView(this, next);
            bottom_text.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.pale));
            bottom_text.setClickable(false);
            // Runs inside the same try block as the view lookups, so a failure in any earlier
            // lookup skips reading the extras.
            readIntentExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The same single-click listener instance handles the back button, Next and the bottom
            // link.
            onSingleClickListener = new CancelGoalClickListener(CancelGoalActivity.this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // A null rate asks requestConversionRate for one. A rate delivered later comes back
        // through onConversionRateReceived, which calls this method again.
        loadGoalHoldings(null);
        try {
            ivBack.setOnClickListener(onSingleClickListener);
            next.setOnClickListener(onSingleClickListener);
            bottom_text.setOnClickListener(onSingleClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
        androidx.datastore.preferences.b_2.logScreenExit("CancelGoal");
    }

    /**
     * The schedule response is handled in the "v1/list/goal/payment_schedule/" branch of onError2.
     */
    public final void loadGoalDetails(String goalID) {
        repository.getPaymentScheduleList(this, goalID);
    }

    /**
     * Builds the option list from the loaded goal and the given status. A recurring goal that is
     * not paused gets Pause at index 0 and Edit at index 1. A one-time goal, or one with no type,
     * gets only Edit at index 0. A paused goal or a null data gives an empty list. The field is
     * replaced on each call.
     */
    public final ArrayList buildMoreInfoOptions(String status) {
        arrayListMoreInfo = new ArrayList<MoreInfoModel>();
        if (data != null) {
          if (data.getTallaDexType() != null && !data.getTallaDexType().equalsIgnoreCase("one_time_payment")) {
                if (!status.equalsIgnoreCase("PAUSED")) {

                    arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_pause, getString(R.string.pause_moreinfo)));
                    arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_edit_goal, getString(R.string.edit_goal_moreinfo)));
                }
            } else {
                // Compares the status after lower-casing it in the default locale, while the
                // recurring branch uses equalsIgnoreCase.
                if (!status.toLowerCase(Locale.getDefault()).equals("paused")) {
                    arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_edit_goal, getString(R.string.edit_goal_moreinfo)));
                }
            }
        }

        return arrayListMoreInfo;
    }

    /**
     * Success handler for every repository request, chosen by URL. A null response is ignored, and
     * any exception thrown inside a branch is printed, which stops only that branch.
     */
    @Override
    public final void onError2(Object response, String url)  {
        if (response != null) {
            try {
                switch (url) {
                    case "v1/list/goal/payment_schedule/":
                        // A schedule with more than one date opens the sheet without the edit
                        // override when one was requested, and leaves the bottom link as the goal
                        // response set it.
                        if (((TallaDexScheduleResponse) response).getTallaDexScheduleDataResponse() != null && ((TallaDexScheduleResponse) response).getTallaDexScheduleDataResponse().getTallaDexDatesListResponses() != null && ((TallaDexScheduleResponse) response).getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().size() > 1) {
                                      if (isClickEditGoal) {
                                          showMoreInfoSheet(false);
                                      }
                        } else {
                            // With one date or fewer, a recurring goal gets its bottom link turned
                            // pale and unclickable. A one-time goal, or one with no type, gets the
                            // link enabled and may open the sheet with enableEdit set.
                            if (data != null && data.getTallaDexType() != null && !data.getTallaDexType().equalsIgnoreCase("one_time_payment")) {
                                bottom_text.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.pale));
                                bottom_text.setClickable(false);
                            } else {

                                bottom_text.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_0461E5));
                                bottom_text.setClickable(true);
                                if (isClickEditGoal) {
                                    showMoreInfoSheet(true);
                                }
                            }
                        }

                        // Resets on every schedule response, whichever branch ran, so a later
                        // schedule response does not reopen the sheet.
                        isClickEditGoal = false;

                        break;
                    case "v3/get-cash-balance/":
                        BalanceResponse balanceResponse = (BalanceResponse) response;
                        if (balanceResponse.isStatus() && balanceResponse.getData() != null) {
                            // Uses the ratesUSD stored by loadGoalHoldings before this request was
                            // sent. The bank-account request is chained only after a successful
                            // balance, so the wallet entry always has a buying power computed
                            // first.
                            double scaled_value = ViewUtils.computeScaledValue(balanceResponse, ratesUSD);
                            buyingPower = scaled_value;
                            progressBar.setVisibility(View.VISIBLE);
                            repository.getBankAccounts(this);
                        }
                        break;
                    case "v1/goal/get/create/update/":
                        GoalDetailsResponse goalDetailsResponse = (GoalDetailsResponse) response;
                        // The goal's type and status decide whether the bottom link shows. Both
                        // type branches hide it for a paused goal and show it in blue otherwise,
                        // comparing the status without regard to case.
                        if (goalDetailsResponse.getData() != null) {
                            data = goalDetailsResponse.getData();
                            if (data.getTallaDexType() != null && !data.getTallaDexType().equalsIgnoreCase("one_time_payment")) {
                                if (data.getStatus().equalsIgnoreCase("PAUSED")) {
                                    bottom_text.setVisibility(View.INVISIBLE);
                                    bottom_text.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.pale));
                                    bottom_text.setClickable(false);
                                } else {
                                    bottom_text.setVisibility(View.VISIBLE);
                                    bottom_text.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_0461E5));
                                    bottom_text.setClickable(true);
                                }
                            } else if (data.getStatus().toLowerCase(Locale.getDefault()).equals("paused")) {
                                bottom_text.setVisibility(View.INVISIBLE);
                                bottom_text.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.pale));
                                bottom_text.setClickable(false);
                            } else {
                                bottom_text.setVisibility(View.VISIBLE);
                                bottom_text.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_0461E5));
                                bottom_text.setClickable(true);
                            }
                            // Requests the payment schedule only when the goal has an id, which
                            // continues the chain into the schedule branch above.
                            if (data.getId() != null) {
                                loadGoalDetails(data.getId());
                            }
                        }
                        break;
                    case "v2/goal-category-holdings/":
                        goalHoldingsResponse = (PortfolioSummaryResponse) response;
                       // Only the first grouped portfolio entry is read.
                       if (goalHoldingsResponse.getData() != null && goalHoldingsResponse.getData().getGroupedPortfolio() != null && goalHoldingsResponse.getData().getGroupedPortfolio().size() > 0
                               && goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getCurrentValue() != null) {
                                // For example, a first-group value of 10 with a rate of 80 gives
                                // 800.0. That result is formatted into currentValue, while the
                                // unconverted 10 is kept in currentValueUSD for the cancel sheet.
                                double currentVal = goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getCurrentValue() * ratesUSD;

                                currentValue = AppUtils.formatTwoDecimals(currentVal);
                                currentValueUSD = goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getCurrentValue();

                        } else {
                            // A missing or empty holding stores the exact string "0", which is
                            // what lets updateAvailableAmount enable Next.
                            currentValue = "0";
                            currentValueUSD = 0;
                        }
                        updateAvailableAmount();
                        // Fetches the goal record only after the current value is set, so the goal
                        // branch and the sheets that read currentValue see it.
                        repository.getGoal(CancelGoalActivity.this, goalID);
                        break;
                    case "v1/user_bank_accounts/":
                        progressBar.setVisibility(View.GONE);
                        BankAccountResponse bankAccountResponse = (BankAccountResponse) response;
                       // The entries are appended to the list without clearing it first.
                       if (bankAccountResponse.getData() != null) {
                            // The buying power (wallet) entry is listed first, ahead of the user's bank accounts
                            BankAccount bankAccount = new BankAccount();
                            bankAccount.resetAccountDetails();
                            // The wallet entry reuses bank-account fields. The bank-name field
                            // holds the buying-power label, and the IFSC field holds the rupee
                            // symbol followed by the formatted buying power.
                            bankAccount.setBankName(getResources().getString(R.string.buying_power_label_caps));
                            bankAccount.resetAccountType();
                            bankAccount.clearBankAccountType();
                            bankAccount.clearCreatedAt();
                            bankAccount.markAsDefault();
                            bankAccount.resetImageUrl();
                            bankAccount.resetId();
                            bankAccount.clearUpdatedAt();
                            bankAccount.clearUserId();
                            bankAccount.setIfscCode(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(buyingPower));
                            // Adds the wallet entry before the server accounts, which places it at
                            // position 0 as onItemClick assumes.
                            userBankAccountData.add(bankAccount);
                            userBankAccountData.addAll(bankAccountResponse.getData());
                            if (userBankAccountData.size() > 0) {
                                bank_account_cancel_goal_recyclerview.setVisibility(View.VISIBLE);
                                txn_noBankAccounts.setVisibility(View.GONE);
                                // The adapter receives this activity, and setClickListener routes
                                // card and overflow taps back to onItemClick.
                                BankAccountAdapter bankAccountAdapter = new BankAccountAdapter(CancelGoalActivity.this, userBankAccountData, true);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                bank_account_cancel_goal_recyclerview.setLayoutManager(layoutManager);
                                bank_account_cancel_goal_recyclerview.setAdapter(bankAccountAdapter);
                                ViewCompat.setNestedScrollingEnabled(bank_account_cancel_goal_recyclerview, false);
                                bankAccountAdapter.setClickListener(CancelGoalActivity.this);
                            } else {
                                txn_noBankAccounts.setVisibility(View.VISIBLE);
                                bank_account_cancel_goal_recyclerview.setVisibility(View.GONE);
                            }
                        }

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Conversion-rate callback; it restarts the loading chain with the delivered rate.
     */
    @Override
    public final void onConversionRateReceived(Double usdToInr) {
        loadGoalHoldings(usdToInr);
    }

    /**
     * Failure handler, chosen by URL. A holdings failure stores "-" and does not call
     * updateAvailableAmount or start the goal request. A balance failure shows the server message
     * as a toast. A bank-account failure only hides the progress overlay.
     */
    @Override
    public final void onComplete(String message, String url) {
        try {
            switch (url) {
                case "v2/goal-category-holdings/":
                    currentValue = "-";
                    break;
                case "v3/get-cash-balance/":
                    Toast.makeText(CancelGoalActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                case "v1/user_bank_accounts/":
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while currentValue is null. The string "-" is shown as it is. Any other value
     * is shown with a rupee prefix through formatCurrency, and Next is enabled only when the
     * string is exactly "0". For example, an empty holding ("0") enables Next, while "800.00"
     * disables it.
     */
    public final void updateAvailableAmount() {
        try {
            if (currentValue != null) {
                if (!currentValue.equals("-")) {
                    if (currentValue.equals("0"))
                        AppUtils.enableButton(this, next);
                    else AppUtils.disableTextView(this, next);
                    tvAvailableAmountValue.setText("\u20b9 " + AppUtils.formatCurrency(currentValue));
                } else {
                    tvAvailableAmountValue.setText(currentValue);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Handles taps from the account list. A card tap records the chosen destination and validates
     * it, and a tap on the overflow icon records that entry's id in id_delete. Positions index
     * userBankAccountData, whose wallet entry sits at 0.
     */
    @Override
    public final void onItemClick(View v, int position) throws JSONException {
        if (v.getId() == R.id.bank_card) {

            // Position 0 is the buying power (wallet) entry
            if (position == 0) {
                paymentMode = "wallet";
                // The wallet entry's id is copied only when it equals "0", without regard to case.
                // Otherwise id keeps whatever value it had before, so a first wallet tap leaves it
                // "" and Next disabled.
                if (userBankAccountData.get(position).getId().equalsIgnoreCase("0"))
                    id = userBankAccountData.get(position).getId();
            } else {
                paymentMode = "bank";
                // Bank entries copy their id, account details and IFSC whenever these are
                // non-null, and set neft. These fields are not cleared when the user switches back
                // to the wallet.
                if (userBankAccountData != null && userBankAccountData.get(position).getId() != null)
                    id = userBankAccountData.get(position).getId();
                if (userBankAccountData != null && userBankAccountData.get(position).getAccountDetails() != null)
                    acc_no = userBankAccountData.get(position).getAccountDetails();
                if (userBankAccountData != null && userBankAccountData.get(position).getIfscCode() != null)
                    ifsc = userBankAccountData.get(position).getIfscCode();
                neft = true;
            }

            try {
                isValid = true;

                // Only a non-null empty id disables Next. For example, the initial "" disables it,
                // and any non-empty account id enables it.
                if (id != null && id.isEmpty()) {
                    isValid = false;
                }

                if (isValid) {
                    AppUtils.enableButton(this, next);
                } else {
                    AppUtils.disableTextView(this, next);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.iv_more) {
            if (userBankAccountData != null && userBankAccountData.get(position).getId() != null)
                id_delete = userBankAccountData.get(position).getId();
        }

    }



    /**
     * Builds and shows the shared more-info sheet. The sheet's arguments are set after show() is
     * called, and the click handler is attached last. The method returns early when the sheet is
     * already added, which also keeps it from colliding with the cancel sheet that uses the same
     * fragment.
     */
    public final void showMoreInfoSheet(boolean enableEdit) {
        try {
            if (data != null) {

                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date currentDate = Calendar.getInstance().getTime();
                    Date nextPaymentDate = null;
                    if (data.getEndDate() != null) {
                        // Parses the end date as yyyy-MM-dd. A parse failure jumps to the catch
                        // block and skips the month calculation.
                        nextPaymentDate = dateFormat.parse(data.getEndDate());
                        AppUtils.logDateDifference(nextPaymentDate);
                    }
                    if (data.getStartDate() != null) {
                        // Only the date part of the start date, before the first space, is passed
                        // in. nextPaymentDate may still be null here when the goal has no end
                        // date.
                        monthDifference = AppUtils.countMonthsUntilDate(nextPaymentDate, data.getStartDate().split(" ")[0]);

                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String paymentType = "";
                if (data.getTallaDexType() != null) {
                    paymentType = data.getTallaDexType();
                }
                String status = "";
                if (data.getStatus() != null) {
                    status = data.getStatus();
                }
                moreInfoModelArrayList.clear();
                // The option list is rebuilt only when both the status and the type are known, and
                // it stays empty otherwise.
                if (data.getStatus() != null && data.getTallaDexType() != null) {
                    moreInfoModelArrayList.addAll(buildMoreInfoOptions(data.getStatus()));
                }

                if (bottomSheetFragment.isAdded()) {
                    return;
                }

                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

                Bundle bundle = new Bundle();
                bundle.putString("viewType", "more_info_disabled");
                bundle.putParcelableArrayList("options", moreInfoModelArrayList);

                // With enableEdit on a recurring goal, both Pause (position 0) and Edit (position
                // 1) are flagged as disabled. One-time goals never receive the edit flag key.
                if (enableEdit && !paymentType.equalsIgnoreCase("one_time_payment")) {
                    bundle.putInt("disableMenuPosition", 0);
                    bundle.putInt("disableEditMenuPosition", 1);

                } else {
                    // Otherwise Pause starts enabled (-1). A recurring goal with a known start
                    // date then has both positions disabled while the start is later than today,
                    // and has Edit enabled once the start is today or earlier.
                    bundle.putInt("disableMenuPosition", -1);

                    if (!paymentType.equalsIgnoreCase("one_time_payment") && data.getStartDate() != null) {
                        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                        try {

                            Date givenDate = dateFormat2.parse(data.getStartDate().split(" ")[0]);
                            Date todayDate = dateFormat2.parse(DateUtils.formatCurrentDate("yyyy-MM-dd"));
                            // Both options stay disabled while the start date is still in the future
                            if (givenDate != null && todayDate != null) {
                                // Both sides are parsed from yyyy-MM-dd strings, so only calendar
                                // days are compared. A start date equal to today counts as
                                // started.
                                if (givenDate.compareTo(todayDate) > 0) {
                                    bundle.putInt("disableEditMenuPosition", 1);
                                    bundle.putInt("disableMenuPosition", 0);

                                } else {

                                    bundle.putInt("disableEditMenuPosition", -1);

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                bottomSheetFragment.setArguments(bundle);
                // The listener identifies the tapped option by matching its title against the
                // string resources, not by position, so the list order and the disable flags can
                // change without breaking this dispatch.
                bottomSheetFragment.setMoreInfoClickListener(position -> {
                    // Pause opens PauseGoalFragment with the goal record, the current value, the
                    // SIP amount (0 when missing), the portfolio name, the target, the payment
                    // days and a payment date.
                    if (moreInfoModelArrayList.get(position).getMoreInfoTitle().equals(getString(R.string.pause_moreinfo))) {
                        androidx.datastore.preferences.b_2.logGoalActionClick(data.getGoalName(), "CancelGoal", "Pause");

                        PauseGoalFragment pauseGoalFragment = new PauseGoalFragment();
                        Bundle args = new Bundle();
                        if (data.getId() != null) {
                            args.putString("GoalID", data.getId());

                        }

                        if (data.getEndDate() != null)
                            args.putString("endDate", data.getEndDate());


                        if (data != null)
                            args.putSerializable("response_data", data);
                        args.putString("currentValue", currentValue);


                        if (data.getMonthlyPayment() != null)
                            args.putDouble("sip", data.getMonthlyPayment());
                        else
                            args.putDouble("sip", 0);
                        if (data.getGoalName() != null)
                            args.putString("GoalName", data.getGoalName());

                        if (data.getRiskObject() != null && data.getRiskObject().size() < 1) {
                            args.putString("PortfolioMixResponse", "");
                        } else if (data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0).getName() != null) {
                            args.putString("PortfolioMixResponse", data.getRiskObject().get(0).getName());
                        } else {
                            args.putString("PortfolioMixResponse", "");
                        }


                        if (data.getTargetValue() != null)
                            args.putDouble("TargetValue", data.getTargetValue());

                        String firstDate = "";
                        String secondDate = "";
                        if (data.getPaymentFrequency() != null) {

                            if (data.getPaymentFrequency() != null) {

                                // For a twice-monthly goal the last two payment-date entries
                                // supply the two ordinal days, and at least two entries are
                                // needed. For other frequencies the last entry alone supplies
                                // firstDate.
                                if (data.getPaymentFrequency().equals("twice_per_month")) {
                                    if (data.getPaymentDates() != null && data.getPaymentDates().size() > 1) {
                                        firstDate = AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size() - 2).getPaymentDay());
                                        secondDate = AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size() - 1).getPaymentDay());
                                    }

                                } else if (data.getPaymentDates() != null && data.getPaymentDates().size() > 0) {
                                    firstDate = AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size() - 1).getPaymentDay());
                                }
                                if (data.getPaymentFrequency().equals("twice_per_month")) {
                                    args.putString("firstDate", firstDate);
                                    args.putString("secondDate", secondDate);


                                } else {
                                    args.putString("firstDate", firstDate);

                                }
                            }
                            args.putString("paymentFrequency", data.getPaymentFrequency());
                        }
                        // The payment date is built from the first entry's day. Without any
                        // entries, today's yyyy-MM-dd is used.
                        if (data.getPaymentDates() != null && data.getPaymentDates().size() > 0) {
                            args.putString("paymentDate", AppUtils.buildDateFromDay(data.getPaymentDates().get(0).getPaymentDay()));
                        } else {

                            args.putString("paymentDate", DateUtils.formatCurrentDate("yyyy-MM-dd"));
                        }

                        pauseGoalFragment.setArguments(args);

                        //Show the BottomSheetDialog
                        pauseGoalFragment.setCancelable(true);
                        pauseGoalFragment.show(getSupportFragmentManager(), pauseGoalFragment.getTag());
                    } else {
                        // Edit opens a new EditGoalBottomSheet. The local variable shadows the
                        // shared bottomSheetFragment field, so the more-info sheet is left
                        // untouched.
                        if (moreInfoModelArrayList.get(position).getMoreInfoTitle().equals(getString(R.string.edit_goal_moreinfo))) {
                            androidx.datastore.preferences.b_2.logGoalActionClick(data.getGoalName(), "CancelGoal", "Edit");
                            EditGoalBottomSheet bottomSheetFragment = new EditGoalBottomSheet();
                            Bundle args = new Bundle();

                            if (data != null)
                                args.putSerializable("response_data", data);


                            args.putString("currentValue", currentValue);


                            args.putInt("pass_from", 201);

                            if (data.getId() != null) {
                                args.putString("GoalID", data.getId());

                            }
                            // The average return comes from the first risk object's portfolio when
                            // it is present. Otherwise it comes from the goal itself, skipping the
                            // literal string "null".
                            if (data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0).getPortfolio() != null && data.getRiskObject().get(0).getPortfolio().getAverageReturn() != null) {
                                args.putString("averageReturn", data.getRiskObject().get(0).getPortfolio().getAverageReturn());
                            } else if (data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) {
                                args.putString("averageReturn", data.getAverageReturn());
                            }
                            if (data.getStepup() != null) {
                                args.putString("stepUp", String.valueOf(data.getStepup()));
                            } else {
                                args.putString("stepUp", "0");
                            }
                            if (data.getGoalName() != null) {
                                args.putString("GoalName", data.getGoalName());
                            }
                            if (data.getEndDate() != null) {
                                args.putString("TargetDate", data.getEndDate());
                            }
                            if (data.getTargetValue() != null) {
                                args.putDouble("TargetAmount", data.getTargetValue());
                            }
                            if (data.getRiskObject() != null && data.getRiskObject().size() > 0) {
                                if (data.getRiskObject().get(0).getName() != null) {
                                    args.putString("PortfolioMixResponse", data.getRiskObject().get(0).getName());
                                } else {
                                    args.putString("PortfolioMixResponse", "");
                                }
                            } else {
                                args.putString("PortfolioMixResponse", "");
                            }

                            if (data.getTallaDexType() != null) {


                                // The SIP amount is the one-time payment for one-time goals and
                                // the monthly payment for all other goal types. PaymentType is
                                // only set when the type is known.
                                if (data.getTallaDexType().equals("one_time_payment")) {
                                    if (data.getOneTimePayment() != null) {
                                        args.putDouble("SIPAmount", data.getOneTimePayment());
                                    }
                                    if (data.getStartDate() != null) {
                                        args.putString("startDate", data.getStartDate());
                                    }
                                } else {

                                    if (data.getMonthlyPayment() != null) {
                                        args.putDouble("SIPAmount", data.getMonthlyPayment());
                                    }

                                    if (data.getStartDate() != null) {
                                        args.putString("startDate", data.getStartDate());
                                    }
                                }


                                args.putString("PaymentType", data.getTallaDexType());
                            }


                            //Show the BottomSheetDialog
                            bottomSheetFragment.setCancelable(true);
                            bottomSheetFragment.setArguments(args);
                            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

                        }
                    }
                });
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Starts both loading chains only when a rate is available, and stores that rate first so the
     * balance and holdings handlers convert with it. A null rate makes this call do nothing,
     * leaving onConversionRateReceived to retry.
     */
    public final void loadGoalHoldings(Double usdToInr) {
        Double rate = new AppUtils().requestConversionRate(usdToInr, this);
        if (rate != null) {
            ratesUSD = rate;
            // The cash-balance and holdings requests are sent back to back, and their responses
            // can arrive in either order, because each branch of onError2 reads only ratesUSD,
            // which is already set.
            repository.getCashBalance(this, "pro");
            repository.executeRequest("v2/goal-category-holdings/", this, repository.apiInterfaceFraction.getGoalCategoryHoldings(ApplicationData.instance.getAccessToken(), goalCategory, goalID, true));
        }
    }

    /**
     * Marks that the next payment-schedule response should open the more-info sheet.
     */
    public static void setClickEditGoal(CancelGoalActivity cancelGoalActivity) {
        cancelGoalActivity.isClickEditGoal = true;
    }


    /**
     * Closes the current activity.
     */
    public static void closeActivity() {
        // Finishes whichever instance the static reference holds, and does nothing when it is
        // null.
        try {
            if (activity != null) {
                activity.finish();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Displays the confirmation sheet for cancelling the goal.
     */
    public static void showCancelGoalSheet(CancelGoalActivity cancelGoalActivity) {
        // Shares the fragment with the more-info sheet, so nothing happens while either sheet is
        // showing.
        if (cancelGoalActivity.bottomSheetFragment.isAdded()) {
            return;
        }

        cancelGoalActivity.bottomSheetFragment.setCancelable(true);
        InfoBottomSheetFragment bottomSheetFragment = cancelGoalActivity.bottomSheetFragment;
        // The returned bundle already contains viewType "cancel_goal", and the remaining keys are
        // added to it before it is set as the sheet's arguments.
        Bundle bundle = l_2.showSheetAndNewArgs(cancelGoalActivity.bottomSheetFragment, bottomSheetFragment, cancelGoalActivity.getSupportFragmentManager(), "viewType", "cancel_goal");
        String content = cancelGoalActivity.getResources().getString(R.string.end_goal_content);
        bundle.putString("content", content);
        bundle.putString("header", cancelGoalActivity.getString(R.string.are_you_sure));
        bundle.putInt("icon", R.drawable.ic_redeem_funds);
        bundle.putInt("contentColor", R.color.text_181636);
        bundle.putInt("bottomTextColor", R.color.text_0461E5);
        String button_text = "yes, cancel", bottom_text = cancelGoalActivity.getResources().getString(R.string.redeem);

        bundle.putString("button_text", button_text);
        bundle.putString("bottom_text", bottom_text);
        if (cancelGoalActivity.goalID != null)
            bundle.putString("GoalId", cancelGoalActivity.goalID);
        // Expects currentValue to be a numeric string. "-" or null would make Double.parseDouble
        // throw. CurrentValue is included only when it is non-zero, while currentValueUSD and
        // ratesUSD are always passed.
        if (Double.parseDouble(cancelGoalActivity.currentValue) != 0)
            bundle.putDouble("CurrentValue", Double.parseDouble(cancelGoalActivity.currentValue));

        bundle.putDouble("currentValueUSD", cancelGoalActivity.currentValueUSD);
        // The account, IFSC, neft and payment-mode values are whatever onItemClick last recorded,
        // so the user's chosen destination travels into the sheet.
        bundle.putString("account_no", cancelGoalActivity.acc_no);
        bundle.putString("ifsc", cancelGoalActivity.ifsc);
        bundle.putBoolean("neft", cancelGoalActivity.neft);
        bundle.putDouble("ratesUSD", cancelGoalActivity.ratesUSD);
        bundle.putString("paymentMode", cancelGoalActivity.paymentMode);


        cancelGoalActivity.bottomSheetFragment.setCountListener(new RedeemFundsListener(cancelGoalActivity));
        cancelGoalActivity.bottomSheetFragment.setArguments(bundle);

    }

    /**
     * Static accessors that expose private state to callers holding an instance.
     */
    public static ArrayList getMoreInfoModelArrayList(CancelGoalActivity cancelGoalActivity) {
        return cancelGoalActivity.moreInfoModelArrayList;
    }

    public static double getCurrentValueUSD(CancelGoalActivity cancelGoalActivity) {
        return cancelGoalActivity.currentValueUSD;
    }

    public static double getRatesUSD(CancelGoalActivity cancelGoalActivity) {
        return cancelGoalActivity.ratesUSD;
    }
}
