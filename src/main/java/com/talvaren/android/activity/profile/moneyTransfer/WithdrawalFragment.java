/*
 * Runs a cash withdrawal screen: it loads the user's bank accounts and withdrawable balance, lets
 * the user pick an account and type a rupee amount, converts that amount to dollars and submits a
 * checkout order. Network calls go through RestRepository with this fragment as callback, and
 * replies come back to onError2 or onComplete keyed by the endpoint string passed in, so those
 * strings must match exactly. The conversion rate that loadCashBalance stores is shared by the
 * balance display and the typed-amount conversion. updateWithdrawButtonState enables the withdraw
 * button only when an account is selected and the amount is above zero and within the balance.
 * Confirming in a bottom sheet then builds the request from the dollar text and the selected
 * account.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.profile.accounts.WithdrawSuccessActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ItemClickCallback;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.profile.BankAccountAdapter;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.UpiAppsAdapter;
import com.talvaren.android.parsing_pojoUtility.TransferOrderRequest;
import com.talvaren.android.response_pojoUtility.MessageResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.common_for_app.AppUtils.ConversionRateCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.bank.account.BankAccount;
import app.bank.account.BankAccountResponse;

/**
 * This one instance serves as the repository callback, the conversion-rate callback, the bank-card
 * click listener and the amount field's text watcher.
 */
public class WithdrawalFragment extends Fragment implements ApiCallback, ConversionRateCallback, ItemClickCallback, TextWatcher {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Forwarded unchanged to the success screen as the screenFrom extra; null when the no-argument
     * constructor is used.
     */
    String screenFrom;
    private AppCompatTextView txvAmount;
    private AppCompatTextView labelAvailableFunds;
    private AppCompatImageView imgAvailableFundsInfo;
    private TextInputLayout textInputAmount;
    private TextInputEditText editTextAmount;
    private AppCompatTextView txvAmountDollarQuantity, txnAddBank, txn_noBankAccounts;
    private AppCompatTextView txnwithdraw;
    private FrameLayout progressBar;

    /**
     * Available-funds info sheet; unlike the other two sheets, this instance is reused rather than
     * replaced each time it is shown.
     */
    FilterBottomSheet bottomSheetFragmentFirst = new FilterBottomSheet();
    /**
     * Withdrawal confirmation sheet, replaced by a fresh instance on each show.
     */
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    /**
     * Delete-account confirmation sheet, also replaced by a fresh instance on each show.
     */
    FilterBottomSheet getBottomSheetFragmentThird = new FilterBottomSheet();

    /**
     * Withdrawable balance, already multiplied by ratesUSD and formatted; null until the balance
     * reply arrives, and parsed back after stripping commas when the amount is validated.
     */
    String cashBalance;
    private RestRepository repository;

    /**
     * Sent as the NEFT flag of the checkout; false until any bank card is tapped, then true.
     */
    boolean neft;

    private UpiAppsAdapter bankAppsAccountsRecyclerAdapter;
    private RecyclerView rv_bankAccounts;
    /**
     * acc_no and ifsc describe the selected account for the checkout request; id_delete holds the
     * account chosen from its menu for deletion.
     */
    String acc_no, id_delete, ifsc;
    /**
     * Selected account id; empty means no selection, which keeps the withdraw button disabled.
     */
    String id = "";
    /**
     * Accounts from the last successful load; the card positions passed to onItemClick index into
     * this list.
     */
    List<BankAccount> data = new ArrayList<>();
    /**
     * Conversion factor stored by loadCashBalance: the balance is multiplied by it for the rupee
     * display, and typed rupee amounts are divided by it for the dollar figure. It stays 0 until a
     * rate is stored.
     */
    double ratesUSD;
    boolean isValid;

    public WithdrawalFragment() {
    }

    public WithdrawalFragment(String screenFrom) {
        this.screenFrom = screenFrom;
    }

    /**
     * When the user configuration is missing and an activity is attached, AppUtils restarts the
     * app.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
        try {
            if (ApplicationData.instance.getUserConfigResponse() == null) {
                if (getActivity() != null) {
                    AppUtils.restartApp(getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views before loadBankAccounts runs, because that reply fills rv_bankAccounts and
     * the overlay. Any failure while binding is caught, and the inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrawal, container, false);

        try {
            txvAmount = view.findViewById(R.id.txvAmount);
            labelAvailableFunds = view.findViewById(R.id.labelAvailableFunds);
            imgAvailableFundsInfo = view.findViewById(R.id.imgAvailableFundsInfo);
            textInputAmount = view.findViewById(R.id.textInputAmount);
            editTextAmount = view.findViewById(R.id.editTextAmount);
            txvAmountDollarQuantity = view.findViewById(R.id.txvAmountDollarQuantity);
            txnwithdraw = view.findViewById(R.id.txnwithdraw);
            txnAddBank = view.findViewById(R.id.txnAddBank);
            rv_bankAccounts = view.findViewById(R.id.rv_bankAccounts);
            txn_noBankAccounts = view.findViewById(R.id.txn_noBankAccounts);
            progressBar = view.findViewById(R.id.progress_overlay);

            loadBankAccounts();


            // Reloads the bank accounts after a bank account was added
            ActivityResultLauncher<Intent> someActivityResultLauncher2 = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    (ActivityResultCallback<ActivityResult>) result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            loadBankAccounts();
                        }
                    });
            imgAvailableFundsInfo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showAvailableFundsInfo(WithdrawalFragment.this);
                }
            });

            labelAvailableFunds.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showAvailableFundsInfo(WithdrawalFragment.this);
                }
            });

            txnwithdraw.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "MoneyTransfer");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                            AnalyticsEvents.EVENT_MONEY_TRANSFER_WITHDRAWAL_CLICK,
                            bundle
                    );
                    // Analytics are logged on every tap, but the confirmation sheet opens only
                    // when onboarding is complete.
                    if (AppUtils.checkOnboardingComplete(requireActivity()) && getActivity() != null) {
                        showWithdrawConfirmation();
                    }
                }
            });

            ActivityResultLauncher<Intent> finalSomeActivityResultLauncher = someActivityResultLauncher2;
            txnAddBank.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (AppUtils.checkOnboardingComplete(requireActivity())) {
                        if (getActivity() != null) {
                            Intent i = new Intent(getActivity(), AddBankActivity.class);
                            // The AddBankActivity result comes back to the launcher above, which
                            // reloads the list on RESULT_OK.
                            finalSomeActivityResultLauncher.launch(i);
                        }
                    }
                }
            });

            // The fragment itself watches the field, and afterTextChanged reformats the text.
            editTextAmount.addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Asks AppUtils for a conversion rate, passing the given rate and this fragment as callback.
     * Only a non-null result is stored in ratesUSD and followed by the withdrawable-cash request;
     * a null result makes no request here.
     */
    public void loadCashBalance(Double ratesUSD) {
        try {
            AppUtils appUtils = new AppUtils();
            Double conversionRate = appUtils.requestConversionRateForced(ratesUSD, this);
            if (conversionRate != null) {
                this.ratesUSD = conversionRate;
                try {
                    progressBar.setVisibility(View.VISIBLE);
                    // This endpoint string must match the case label in onError2 and the check in
                    // onComplete, which route the reply.
                    repository.executeRequest("v1/get_cash_available_for_withdrawal/", this, repository.apiInterfaceProOrders.getCashAvailableForWithdrawal(ApplicationData.instance.getAccessToken()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the overlay and asks the repository for the account list with this fragment as
     * callback. Called on view creation, after an account is added and after a successful delete.
     */
    public void loadBankAccounts() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            repository.getBankAccounts(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enters loadCashBalance with the delivered rate, so a rate that arrives later still leads
     * to the balance request.
     */
    @Override
    public void onConversionRateReceived(Double ratesUSD) {
        try {
            loadCashBalance(ratesUSD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing null leaves the rate choice to AppUtils, so the balance is fetched again every time
     * the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            loadCashBalance(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a plain message for an endpoint. For the balance endpoint it opens the error screen
     * with a fixed code and the withdrawalError marker, so an OK result there dismisses the parent
     * sheet. For other endpoints the message is only toasted while the fragment is attached.
     */
    @Override
    public void onComplete(String message, String endPoint) {
        try {
            progressBar.setVisibility(View.GONE);
            if (endPoint.equalsIgnoreCase("v1/get_cash_available_for_withdrawal/")) {
                Intent withDrawalIntent = new Intent(getActivity(), WithdrawalErrorActivity.class);
                withDrawalIntent.putExtra("fromScreen", "withdrawalError");
                withDrawalIntent.putExtra("error_code", "80004");
                someActivityResultLauncher.launch(withDrawalIntent);

            } else {
                if (getActivity() != null && isAdded()) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives parsed replies, successful ones included, dispatched on the endpoint string given
     * to executeRequest. Each branch casts the response to that endpoint's type and hides the
     * overlay first.
     */
    @Override
    public void onError2(Object response, String endPoint) {
        try {
            switch (endPoint) {
                case "v1/get_cash_available_for_withdrawal/":
                    progressBar.setVisibility(View.GONE);
                    cashavailable.ApiResponse balanceResponse = (cashavailable.ApiResponse) response;
                    // A null response, status or code opens the error screen with the fixed code
                    // below. A code other than AppUtils.SUCCESS_CODE, or a success without data,
                    // opens it with the server's code instead.
                    if (balanceResponse != null && balanceResponse.getErrorStatus() != null && balanceResponse.getErrorStatus().getCode() != null) {
                        if (balanceResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE) && balanceResponse.getData() != null) {
                            double cashBalanceInFcy = balanceResponse.getData().getCash_available_for_withdrawal_amount();
                            // The amount is multiplied by the rate before formatting: 100 at a
                            // rate of 83 gives 8300. That formatted string is what validation
                            // later parses back as the limit.
                            cashBalance = NumberFormatUtils.formatAmount(cashBalanceInFcy * ratesUSD);
                            if (getActivity() != null) {
                                if (isAdded()) {
                                    txvAmount.setText(getActivity().getString(R.string.rupee_symbol).concat(cashBalance + ""));
                                }
                            }
                        } else {
                            Intent withDrawalIntent = new Intent(getActivity(), WithdrawalErrorActivity.class);
                            withDrawalIntent.putExtra("fromScreen", "withdrawalError");
                            withDrawalIntent.putExtra("error_code", balanceResponse.getErrorStatus().getCode());
                            someActivityResultLauncher.launch(withDrawalIntent);
                        }
                    } else {
                        Intent withDrawalIntent = new Intent(getActivity(), WithdrawalErrorActivity.class);
                        withDrawalIntent.putExtra("fromScreen", "withdrawalError");
                        withDrawalIntent.putExtra("error_code", "80004");
                        someActivityResultLauncher.launch(withDrawalIntent);
                    }
                    break;

                case "v1/user_bank_accounts/":
                    progressBar.setVisibility(View.GONE);
                    BankAccountResponse bankAccountResponse = (BankAccountResponse) response;
                    // A failed reply or one without data leaves the list as it was; only the
                    // overlay is hidden.
                    if (bankAccountResponse != null && bankAccountResponse.getStatus() && bankAccountResponse.getData() != null) {
                        try {
                            data = bankAccountResponse.getData();
                            // data is replaced before the adapter is built, so the positions that
                            // onItemClick receives match the rows on screen.
                            if (data.size() > 0) {
                                rv_bankAccounts.setVisibility(View.VISIBLE);
                                txn_noBankAccounts.setVisibility(View.GONE);
                                BankAccountAdapter bankBankAccountAdapter = new BankAccountAdapter(getActivity(), data, false);
                                LinearLayoutManager bankAccountsHorizontalManager
                                        = new LinearLayoutManager(getActivity());
                                rv_bankAccounts.setLayoutManager(bankAccountsHorizontalManager);
                                rv_bankAccounts.setAdapter(bankBankAccountAdapter);
                                ViewCompat.setNestedScrollingEnabled(rv_bankAccounts, false);

                                //set click listener here
                                bankBankAccountAdapter.setClickListener(this);
                            } else {
                                txn_noBankAccounts.setVisibility(View.VISIBLE);
                                rv_bankAccounts.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case "v1/delete_user_bank_account/":
                    progressBar.setVisibility(View.GONE);
                    MessageResponse messageResponse = (MessageResponse) response;

                    if (messageResponse != null && messageResponse.getStatus()) {
                        if (messageResponse.getMessage() != null) {
                            Toast.makeText(getActivity(), messageResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        // Deleting the selected account clears the selection, so the re-check
                        // finds an empty id and disables the button before the list reloads.
                        if (id_delete != null && id_delete.equals(id)) {
                            id = "";
                            acc_no = null;
                            ifsc = null;
                            updateWithdrawButtonState();
                        }
                        // The list reloads after every successful delete, whether or not the
                        // deleted account was the selected one.
                        loadBankAccounts();
                    }

                    break;

                case "v1/order/checkout/":
                    progressBar.setVisibility(View.GONE);
                    app.order2.ApiResponse apiOrderResponse = (app.order2.ApiResponse) response;

                    if (apiOrderResponse != null && apiOrderResponse.getStatus()) {

                        if (apiOrderResponse.getData() != null && apiOrderResponse.getStatus()) {
                            // The success screen opens only when amount, rate, status and order id
                            // are all present; otherwise the reply is dropped after the overlay is
                            // hidden.
                            if (apiOrderResponse.getData().getAmount() != null && apiOrderResponse.getData().getUsdRate() != null && apiOrderResponse.getData().getStatus() != null && apiOrderResponse.getData().getOrderId() != null) {
                                Intent withDrawalIntent = new Intent(getActivity(), WithdrawSuccessActivity.class);
                                withDrawalIntent.putExtra("screenFrom", screenFrom);
                                withDrawalIntent.putExtra("amount", apiOrderResponse.getData().getAmount());
                                withDrawalIntent.putExtra("usd_rate", apiOrderResponse.getData().getUsdRate());
                                withDrawalIntent.putExtra("status", apiOrderResponse.getData().getStatus());
                                withDrawalIntent.putExtra("order_id", apiOrderResponse.getData().getOrderId());
                                someActivityResultLauncher.launch(withDrawalIntent);

                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared launcher for the error and success screens. As a field initializer it registers
     * during construction, before the fragment is created, as registerForActivityResult requires.
     * On an OK result, a screenFrom of money_transfer finishes the host activity, and
     * withdrawalError dismisses the parent, which the cast requires to be a
     * MoneyTransferBottomFragment. A missing result intent throws and is caught.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

        try {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();


                if (data.hasExtra("screenFrom")) {
                    if (data.getStringExtra("screenFrom").equalsIgnoreCase("money_transfer")) {
                        getActivity().finish();
                    } else if (data.getStringExtra("screenFrom").equalsIgnoreCase("withdrawalError")) {

                        MoneyTransferBottomFragment moneyTransferBottomFragment = (MoneyTransferBottomFragment) getParentFragment();
                        moneyTransferBottomFragment.dismiss();

                    }
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    });

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Rewrites the typed rupee amount in place, then refreshes the dollar figure and the button
     * state.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // The check strips commas and the rupee sign, so a field holding only the symbol
            // counts as empty and takes the disabled branch below.
            if (!editTextAmount.getText().toString().trim().replace(",", "").replace("₹", "").equals("")) {

                //formatting the text on editText
                editTextAmount.removeTextChangedListener(this);
                {
                    try {

                        String originalString = editable.toString();
                        if (originalString.contains(",")) {
                            originalString = originalString.replaceAll(",", "");
                        }
                        if (originalString.contains("₹")) {
                            originalString = originalString.replaceAll("₹", "");
                        }
                        // Keeps at most two decimals: '1234.567' splits into '1234' and '567'; the
                        // fraction's length of 3 removes one trailing character, giving '1234.56'.
                        if (originalString.contains(".")) {
                            String[] split = originalString.split("\\.");
                            if (split.length > 1) {
                                int length = split[1].length();
                                if (length > 2) {
                                    int cutCharLength = length - 2;
                                    originalString = originalString.substring(0, originalString.length() - cutCharLength);
                                }
                            }
                        }
                        // A lone decimal point becomes '0.', so the formatter and the parse below
                        // get a number.
                        if (originalString.equalsIgnoreCase(".")) {
                            originalString = "0" + originalString;
                        }
                        String longValue = AppUtils.formatIndianAmount(originalString);

                        // When the user has just typed a decimal point, the formatter's output
                        // lacks it, so the point is appended back. '12.' therefore stays '₹12.'
                        // instead of losing the dot.
                        if (originalString.trim().contains(".") && !longValue.contains(".")) {
                            editTextAmount.setText("₹" + longValue + ".");
                        } else {
                            editTextAmount.setText("₹" + longValue);
                        }
                        // Moves the cursor to the end, since replacing the text would otherwise
                        // move it away from where the user is typing.
                        editTextAmount.setSelection(editTextAmount.getText().length());
                        //setting dollar amount
                        double DollarAmountTemp = Double.parseDouble(editTextAmount.getText().toString().trim().replace(",", "").replace("₹", ""));
                        // Rupees are divided by the rate and rounded down to cents: 1000 at a rate
                        // of 83 is 12.048..., shown as 12.04. While ratesUSD is still 0 the
                        // quotient is infinite or NaN, BigDecimal.valueOf throws, and the catch
                        // skips both the dollar text and the button update.
                        double DollarAmount = DollarAmountTemp / ratesUSD;

                        txvAmountDollarQuantity.setText(getString(R.string.dollar_symbol) + BigDecimal.valueOf(DollarAmount).setScale(2, BigDecimal.ROUND_DOWN));
                        updateWithdrawButtonState();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                editTextAmount.addTextChangedListener(this);
            } else {
                // Empty input disables the button, shows a zero dollar amount and sets the
                // minimum-withdrawal error.
                txnwithdraw.setBackground(getResources().getDrawable(R.drawable.grey_button_bg));
                txnwithdraw.setEnabled(false);
                txvAmountDollarQuantity.setText(getString(R.string.dollar_symbol) + "0");
                textInputAmount.setError(getString(R.string.err_min_withdrawal));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Bottom Sheet Initialization

    public static void showAvailableFundsInfo(WithdrawalFragment fragment) {
        // The isAdded check keeps repeated taps from showing the reused sheet twice. The label and
        // the info icon both open this sheet.
        try {
            if (fragment.bottomSheetFragmentFirst.isAdded()) {
                return;
            }
            fragment.bottomSheetFragmentFirst.setCancelable(true);
            fragment.bottomSheetFragmentFirst.show(fragment.getActivity().getSupportFragmentManager(), fragment.bottomSheetFragmentFirst.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "display_message");
            bundle.putString("header", fragment.getResources().getString(R.string.available_withdraw));
            bundle.putString("content", fragment.getResources().getString(R.string.available_withdraw_info));
            bundle.putString("textGravity", "center");
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", fragment.getResources().getString(R.string.okay));
            fragment.bottomSheetFragmentFirst.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a new confirmation sheet only when the previous one is no longer added. Its confirm
     * action runs WithdrawConfirmListener, which calls checkoutWithdrawal with this fragment.
     */
    private void showWithdrawConfirmation() {
        try {
            if (bottomSheetFragmentSecond.isAdded()) {
                return;
            }

            bottomSheetFragmentSecond = new FilterBottomSheet();
            bottomSheetFragmentSecond.setCancelable(true);
            bottomSheetFragmentSecond.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "confirm");
            bundle.putString("content", getResources().getString(R.string.confirm_withdraw_info));
            bundle.putString("textGravity", "center");
            bundle.putInt("icon", R.drawable.ic_transfer);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", getResources().getString(R.string.confirm_withdraw));
            bottomSheetFragmentSecond.setArguments(bundle);
            bottomSheetFragmentSecond.setConfirmationClickInterface(new WithdrawConfirmListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the confirmation sheet. Builds the request from the current fields and posts it
     * to the checkout endpoint; onError2's checkout branch hides the overlay shown here and opens
     * the success screen.
     */
    public static void checkoutWithdrawal(WithdrawalFragment fragment) {
        try {
            fragment.progressBar.setVisibility(View.VISIBLE);
            RestRepository repository = fragment.repository;
            TransferOrderRequest transferOrderRequest = fragment.buildWithdrawalRequest();
            repository.executeRequest("v1/order/checkout/", fragment, repository.apiInterfaceProOrders.checkoutTransfer(ApplicationData.instance.getAccessToken(), transferOrderRequest));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Product, transaction type, order type, parent order id and currency are fixed values. The
     * amount is read back from the dollar label, not the rupee field, so it is the rounded-down
     * figure on screen: '$12.04' gives 12.04.
     */
    public TransferOrderRequest buildWithdrawalRequest() {
        TransferOrderRequest transferOrderRequest = null;
        try {
            transferOrderRequest = new TransferOrderRequest();
            transferOrderRequest.setProduct("pro");
            transferOrderRequest.setTransactionType("cash");
            transferOrderRequest.setOrderType("cash_withdrawal");

            transferOrderRequest.setAmount(Double.valueOf(txvAmountDollarQuantity.getText().toString().replace(",", "").replace(getActivity().getString(R.string.dollar_symbol), "")));
            transferOrderRequest.setCurrency("USD");
            transferOrderRequest.setParentOrderId("N.A.");
            transferOrderRequest.setDestinationUserBankAccount(acc_no);

            // The IFSC is sent only when non-empty. acc_no and neft are sent as they stand, which
            // is null and false if no card was tapped.
            if (ifsc != null && !ifsc.isEmpty()) {
                transferOrderRequest.setDestinationUserBankAccountIfsc(ifsc);
            }
            transferOrderRequest.setDestinationUserBankAccountNeft(neft);
        } catch (Exception e) {
            // On any failure an empty request is returned, so the caller never receives null.
            e.printStackTrace();
            return new TransferOrderRequest();
        }

        return transferOrderRequest;
    }


    /**
     * Dispatches on the child view that was tapped. The card body selects the account for
     * withdrawal and re-checks the button; the more icon records the account for deletion and asks
     * for confirmation.
     */
    @Override
    public void onItemClick(View view, int position) throws JSONException {
        try {
            if (view.getId() == R.id.bank_card) {
                // A null id or account number on the tapped account leaves the previously selected
                // value in place. The IFSC always follows the tapped account.
                if (data.get(position).getId() != null) {
                    id = data.get(position).getId();
                }
                if (data.get(position).getAccountDetails() != null) {
                    acc_no = data.get(position).getAccountDetails();
                }
                ifsc = data.get(position).getIfscCode();
                // Any card tap turns NEFT on for the checkout.
                neft = true;
                updateWithdrawButtonState();
            } else if (view.getId() == R.id.iv_more) {
                // Only the id is stored here; the delete request waits for the sheet's
                // confirmation.
                id_delete = data.get(position).getId();
                showDeleteConfirmation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Valid only when an account id is selected and the typed amount is above zero and no more
     * than cashBalance. With cashBalance '8,300.00', '₹9,000' parses to 9000 and fails with the
     * maximum error quoting the balance, while '₹5,000' passes and clears the error. If the
     * balance has not arrived, cashBalance is null, the comparison throws, and the catch leaves
     * the button unchanged.
     */
    @SuppressLint("StringFormatMatches")
    public void updateWithdrawButtonState() {
        try {
            isValid = true;
            if (id.isEmpty()) {
                isValid = false;
            }

            // This emptiness test strips only the rupee sign; the parses below also strip commas.
            if (!editTextAmount.getText().toString().trim().replace("₹", "").isEmpty()) {
                if (Double.parseDouble(editTextAmount.getText().toString().trim().replace(",", "").replace("₹", "")) == 0) {
                    isValid = false;
                    textInputAmount.setError(getString(R.string.err_min_withdrawal));
                } else if (Double.parseDouble(editTextAmount.getText().toString().trim().replace(",", "").replace("₹", "")) > Double.parseDouble(cashBalance.replace(",", ""))) {
                    isValid = false;
                    textInputAmount.setError(getString(R.string.err_max_withdrawal, cashBalance));
                } else {
                    AppUtils.clearInputError(textInputAmount);
                }

            } else {
                isValid = false;
            }

            if (isValid) {
                txnwithdraw.setBackground(getResources().getDrawable(R.drawable.blue_button_bg));
                txnwithdraw.setEnabled(true);
            } else {
                txnwithdraw.setBackground(getResources().getDrawable(R.drawable.grey_button_bg));
                txnwithdraw.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //confirm delete bank Account
    public void showDeleteConfirmation() {
        // Shows a new delete sheet unless one is already added. Its confirmation calls
        // deleteBankAccount, which reads id_delete at that moment, so a later menu tap changes
        // which account is deleted.
        try {
            if (getBottomSheetFragmentThird.isAdded()) {
                return;
            }
            getBottomSheetFragmentThird = new FilterBottomSheet();
            getBottomSheetFragmentThird.setCancelable(true);
            getBottomSheetFragmentThird.show(getActivity().getSupportFragmentManager(), getBottomSheetFragmentThird.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "delete");
            bundle.putString("header", getResources().getString(R.string.delete_account));
            bundle.putInt("icon", R.drawable.ic_close_light_cyan);
            bundle.putInt("contentColor", R.color.text_55555A);
            getBottomSheetFragmentThird.setArguments(bundle);
            getBottomSheetFragmentThird.setConfirmationClickInterface(() -> {
                deleteBankAccount(this);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the delete for the id stored from the card menu. onError2's delete branch hides the
     * overlay, toasts the message, clears a matching selection and reloads the list.
     */
    public static void deleteBankAccount(WithdrawalFragment fragment) {
        try {
            fragment.progressBar.setVisibility(View.VISIBLE);
            RestRepository repository = fragment.repository;
            String id_delete = fragment.id_delete;
            repository.executeRequest("v1/delete_user_bank_account/", fragment, repository.apiInterfaceOnBoarding.deleteUserBankAccount(ApplicationData.instance.getAccessToken(), id_delete));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
