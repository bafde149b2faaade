/*
 * Lets the user withdraw a rupee amount from their cash balance, which is converted to USD before
 * a cash-withdrawal order is placed. onCreate binds the views by hand, attaches listeners and
 * requests the bank accounts. Each onResume gets a conversion rate and then requests the cash
 * available. Responses come back through the ApiCallback methods, keyed by endpoint path: onError2
 * parses the payloads into the balance, the default account or a result screen, and onComplete
 * opens the error screen. The submit path (validateAmount, showWithdrawConfirmation,
 * placeWithdrawOrder) depends on amount, ratesUSD, cashBalance and acc_no already being set by
 * those responses.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import androidx.activity.c0_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.profile.moneyTransfer.WithdrawalErrorActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.custom_views.CustomAmountEditText;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.parsing_pojoUtility.TransferOrderRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.bank.account.BankAccount;
import app.bank.account.BankAccountResponse;
import app.binding.ProgressOverlayBinding;
import app.binding.ShimmerSkeletonBinding;
import app.binding.WithdrawBinding;
import unnamed.BundleUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements ApiCallback so that repository responses return here with their endpoint path, and
 * ConversionRateCallback so that a rate which arrives later can restart the balance load.
 */
public class WithdrawActivity extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback {

    /**
     * Built field by field in onCreate and null before then, so none of the static helpers that
     * touch views may run before onCreate has finished.
     */
    private WithdrawBinding binding;
    /**
     * Rupees per one USD: buildWithdrawRequest divides the rupee amount by it and onError2
     * multiplies the USD balance by it. It stays 0.0 until loadCashAvailable receives a non-null
     * rate.
     */
    private double ratesUSD;
    /**
     * Rupee balance as a decimal string, derived in onError2 from the USD balance. While it is
     * null, validateAmount throws inside its try and returns false.
     */
    private String cashBalance;
    /**
     * The USD balance exactly as the cash response gave it, kept only as a string.
     */
    private String cashBalanceUSD;
    /**
     * Entered rupee amount, written through setAmount. validateAmount uses this field, not the
     * text, for its minimum check, so the field and the text must agree.
     */
    private double amount;
    private RestRepository repository;
    /**
     * Both come from the bank account flagged as default. They stay null when no account carries
     * that flag.
     */
    private String ifsc, acc_no;
    /**
     * Becomes true only when a default account is found and is never set back to false.
     */
    private boolean neft;
    /**
     * A single instance that is reused for every confirmation. showWithdrawConfirmation checks
     * isAdded before showing it again.
     */
    private WithdrawConfirmBottomSheet withdrawBottomSheetFragment = new WithdrawConfirmBottomSheet();
    private WithdrawInfoBottomSheet withdrawAmountInfoBottomSheetFragment = new WithdrawInfoBottomSheet();
    private boolean isCheckboxSelected = false;
    /**
     * Replaced with the server list by the bank-accounts response in onError2.
     */
    private List<BankAccount> data = new ArrayList<>();

    /**
     * Registered in onCreate. Every launch site checks it for null before use.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    // Checks the entered amount against the available balance and shows an error when it can't be withdrawn.
    public static boolean validateAmount(WithdrawActivity activity) {
        // Starts false. Any exception, such as non-numeric text or a null cashBalance, is caught
        // below and leaves it false.
        boolean isValid = false;
        try {
            // The rupee sign and grouping commas are removed before the check. onCreate seeds the
            // field with "₹", so an untouched field counts as empty here.
            if (!activity.binding.edAmount.getText().toString().trim().replace("₹", "").replace(",", "").isEmpty()) {
                if (Double.parseDouble(activity.binding.edAmount.getText().toString().trim().replace(",", "")
                        .replace("₹", "")) <= 0.0) {
                    // Catches a parsed value of zero or less, for example "₹0".
                    activity.binding.edAmount.setErrorText(activity.getResources()
                            .getString(R.string.please_enter_amount_to_proceed));
                } else if (Double.parseDouble(activity.binding.edAmount.getText().toString().trim().replace(",", "")
                        .replace("₹", "")) > Double.parseDouble(activity.cashBalance.replace(",", ""))) {
                    // The text exceeds the balance once commas are removed on both sides. For
                    // example, "₹1,500" parses to 1500, which is above a cashBalance of "1200.5".
                    activity.binding.edAmount.setErrorText(activity.getResources()
                            .getString(R.string.insufficient_buying_power_balance));
                } else if (activity.amount / activity.ratesUSD < 0.01) {
                    // Rejects amounts worth less than one US cent, for example 0.5 / 83 ≈ 0.006.
                    // buildWithdrawRequest truncates to two decimals, so such an amount would be
                    // sent as 0.
                    activity.binding.edAmount.setErrorText(activity.getResources()
                            .getString(R.string.insufficient_buying_power_balance));
                } else {
                    // An exact string match only, so text "1200.50" doesn't tick the box when
                    // cashBalance is "1200.5". Checking the box fires the listener attached in
                    // onCreate if the box wasn't already checked.
                    if (activity.binding.edAmount.getText().toString().trim().replace("₹", "").replace(",", "")
                            .equals(activity.cashBalance)) {
                        activity.binding.cbWithdrawAll.setChecked(true);
                    }
                    isValid = true;
                }
            } else {
                activity.binding.edAmount.setErrorText(activity.getResources()
                        .getString(R.string.please_enter_amount_to_proceed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /** Confirming the withdraw sheet places the order. */
    public static void submitCheckout(WithdrawActivity activity) {
        placeWithdrawOrder(activity);
    }

    /**
     * Sends the checkout order. The path string given here is the one that onComplete and onError2
     * switch on to handle the reply.
     */
    public static void placeWithdrawOrder(WithdrawActivity activity) {
        try {
            // The overlay blocks the screen while the request runs. The checkout cases in
            // onComplete and onError2 hide it again.
            activity.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
            RestRepository repository = activity.repository;
            // The request is built from the current field values, so the amount, rate and default
            // account must already be loaded.
            TransferOrderRequest orderRequest = activity.buildWithdrawRequest();
            repository.executeRequest("v1/order/checkout/", activity,
                    repository.apiInterfaceProOrders.checkoutTransfer(ApplicationData.instance.getAccessToken(), orderRequest));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the confirmation sheet with the formatted rupee amount and the destination account
     * number as its arguments.
     */
    public static void showWithdrawConfirmation(WithdrawActivity activity) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("amount", "₹" + NumberFormatUtils.formatAmount(activity.amount));
            bundle.putString("acc_no", activity.acc_no);
            // Showing the same fragment instance while it is still added would fail, so repeated
            // taps are ignored until the sheet is gone.
            if (!activity.withdrawBottomSheetFragment.isAdded()) {
                activity.withdrawBottomSheetFragment.setCancelable(true);
                activity.withdrawBottomSheetFragment.setArguments(bundle);
                activity.withdrawBottomSheetFragment.show(activity.getSupportFragmentManager(),
                        activity.withdrawBottomSheetFragment.getTag());
                activity.withdrawBottomSheetFragment.setConfirmationClickInterface(new WithdrawConfirmationListener(activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors read and write the live private fields of the given activity
     * instance, so callers always see values from the latest response.
     */
    public static double getAmount(WithdrawActivity activity) {
        return activity.amount;
    }

    public static WithdrawBinding getBinding(WithdrawActivity activity) {
        return activity.binding;
    }

    public static String getCashBalance(WithdrawActivity activity) {
        return activity.cashBalance;
    }

    public static String getCashBalanceUSD(WithdrawActivity activity) {
        return activity.cashBalanceUSD;
    }

    public static boolean getIsCheckboxSelected(WithdrawActivity activity) {
        return activity.isCheckboxSelected;
    }

    public static double getRatesUSD(WithdrawActivity activity) {
        return activity.ratesUSD;
    }

    public static WithdrawInfoBottomSheet getWithdrawAmountInfoBottomSheetFragment(WithdrawActivity activity) {
        return activity.withdrawAmountInfoBottomSheetFragment;
    }

    public static void setAmount(WithdrawActivity activity, double amount) {
        activity.amount = amount;
    }

    public static void setCheckboxSelected(WithdrawActivity activity, boolean isCheckboxSelected) {
        activity.isCheckboxSelected = isCheckboxSelected;
    }

    /**
     * Builds the exception thrown when a layout lookup fails. It carries the full resource name of
     * the missing ID, such as package:id/entry, which is more readable than the integer.
     */
    private static NullPointerException missingView(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates the layout, looks up each required child and throws at once if any is missing. It
     * then wires listeners, requests bank accounts and registers the result launcher. The binding
     * must be complete before setContentView and the listener setup use it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, because the root is later handed to
        // setContentView through the binding.
        View root = getLayoutInflater().inflate(R.layout.activity_withdraw, null, false);
        // Each lookup below follows the same pattern: find the child by ID within the root, then
        // throw missingView if it is absent.
        CustomMaterialButton btnTransferFundsExternally = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(root,
                R.id.btnTransferFundsExternally);
        if (btnTransferFundsExternally == null) {
            throw missingView(root, R.id.btnTransferFundsExternally);
        }
        CustomMaterialButton btnWithdraw = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(root,
                R.id.btnWithdraw);
        if (btnWithdraw == null) {
            throw missingView(root, R.id.btnWithdraw);
        }
        AppCompatCheckBox cbWithdrawAll = (AppCompatCheckBox) androidx.datastore.preferences.b_2.findChildViewById(root,
                R.id.cbWithdrawAll);
        if (cbWithdrawAll == null) {
            throw missingView(root, R.id.cbWithdrawAll);
        }
        ConstraintLayout clAvailableAmount = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root,
                R.id.clAvailableAmount);
        if (clAvailableAmount == null) {
            throw missingView(root, R.id.clAvailableAmount);
        }
        ConstraintLayout clMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.clMain);
        if (clMain == null) {
            throw missingView(root, R.id.clMain);
        }
        CustomAmountEditText edAmount = (CustomAmountEditText) androidx.datastore.preferences.b_2.findChildViewById(root,
                R.id.edAmount);
        if (edAmount == null) {
            throw missingView(root, R.id.edAmount);
        }
        AppCompatImageView imgAvailableInfo = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root,
                R.id.imgAvailableInfo);
        if (imgAvailableInfo == null) {
            throw missingView(root, R.id.imgAvailableInfo);
        }
        AppCompatImageView ivBack = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.ivBack);
        if (ivBack == null) {
            throw missingView(root, R.id.ivBack);
        }
        ConstraintLayout layoutKeyBoard = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root,
                R.id.layoutKeyBoard);
        if (layoutKeyBoard == null) {
            throw missingView(root, R.id.layoutKeyBoard);
        }
        ConstraintLayout mainCard = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.main_card);
        if (mainCard == null) {
            throw missingView(root, R.id.main_card);
        }
        CustomNumericKeyBoard numbericSetPasscode = (CustomNumericKeyBoard) androidx.datastore.preferences.b_2.findChildViewById(root,
                R.id.numbericSetPasscode);
        if (numbericSetPasscode == null) {
            throw missingView(root, R.id.numbericSetPasscode);
        }
        View progressBarView = androidx.datastore.preferences.b_2.findChildViewById(root, R.id.progressBar);
        if (progressBarView == null) {
            throw missingView(root, R.id.progressBar);
        }
        // The progress overlay is an included layout, so it gets its own binding from the found
        // view.
        ProgressOverlayBinding progressBar = ProgressOverlayBinding.bind(progressBarView);
        View shimmerView = androidx.datastore.preferences.b_2.findChildViewById(root, R.id.shimmerWithdraw);
        if (shimmerView == null) {
            throw missingView(root, R.id.shimmerWithdraw);
        }
        // The shimmer view is its own container, and its five placeholder cards are searched
        // within it rather than within the root.
        ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) shimmerView;
        CardView viewShim1 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(shimmerView, R.id.viewShim1);
        if (viewShim1 == null) {
            throw missingView(shimmerView, R.id.viewShim1);
        }
        CardView viewShim2 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(shimmerView, R.id.viewShim2);
        if (viewShim2 == null) {
            throw missingView(shimmerView, R.id.viewShim2);
        }
        CardView viewShim3 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(shimmerView, R.id.viewShim3);
        if (viewShim3 == null) {
            throw missingView(shimmerView, R.id.viewShim3);
        }
        CardView viewShim4 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(shimmerView, R.id.viewShim4);
        if (viewShim4 == null) {
            throw missingView(shimmerView, R.id.viewShim4);
        }
        CardView viewShim5 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(shimmerView, R.id.viewShim5);
        if (viewShim5 == null) {
            throw missingView(shimmerView, R.id.viewShim5);
        }
        // shimmerMain is passed twice, once as the skeleton binding's root and once as its named
        // shimmer field.
        ShimmerSkeletonBinding shimmerWithdraw = new ShimmerSkeletonBinding(shimmerMain, shimmerMain, viewShim1,
                viewShim2, viewShim3, viewShim4, viewShim5);
        AppCompatTextView tvHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.tvHeader);
        if (tvHeader == null) {
            throw missingView(root, R.id.tvHeader);
        }
        AppCompatTextView tvHeaderDesc = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root,
                R.id.tvHeaderDesc);
        if (tvHeaderDesc == null) {
            throw missingView(root, R.id.tvHeaderDesc);
        }
        AppCompatTextView txvAvailableAmount = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root,
                R.id.txvAvailableAmount);
        if (txvAvailableAmount == null) {
            throw missingView(root, R.id.txvAvailableAmount);
        }
        AppCompatTextView txvWithdrawAll = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root,
                R.id.txvWithdrawAll);
        if (txvWithdrawAll == null) {
            throw missingView(root, R.id.txvWithdrawAll);
        }
        // Arguments are matched by position. Swapping two views of the same type would still
        // compile but would wire the wrong widgets.
        binding = new WithdrawBinding((ConstraintLayout) root, btnTransferFundsExternally, btnWithdraw, cbWithdrawAll,
                clAvailableAmount, clMain, edAmount, imgAvailableInfo, ivBack, layoutKeyBoard, mainCard,
                numbericSetPasscode, progressBar, shimmerWithdraw, tvHeader, tvHeaderDesc, txvAvailableAmount,
                txvWithdrawAll);
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
        // The shared repository instance. Later requests and the static placeWithdrawOrder use
        // this field.
        repository = RestRepository.getInstance();
        try {
            // The rupee sign is placed in the field up front, and validateAmount strips it before
            // parsing.
            binding.edAmount.setText("₹");
            binding.numbericSetPasscode.setMaxValue(21);
            binding.numbericSetPasscode.enableDecimals();
            // Each listener receives this activity, so it can reach the fields through the static
            // accessors.
            binding.ivBack.setOnClickListener(new WithdrawBackListener(this));
            binding.btnWithdraw.setOnClickListener(new WithdrawClickListener(this));
            binding.imgAvailableInfo.setOnClickListener(new WithdrawInfoClickListener(this));
            binding.numbericSetPasscode.setOnNumberPadListener(new WithdrawAmountKeyListener(this));
            binding.cbWithdrawAll.setOnCheckedChangeListener(new WithdrawAllCheckListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bank Accounts List Repository
        try {
            // The bank-accounts reply is handled under the "v1/user_bank_accounts/" case in
            // onComplete and onError2.
            repository.getBankAccounts(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Register the launcher and result handler
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        // A result with no data intent is ignored, whatever its result code.
                        if (result != null && result.getData() != null) {
                            result.toString();
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                data.getStringExtra("screenFrom");
                                if (data.hasExtra("screenFrom")) {
                                    // Only "mini_modules" closes this screen. onError2 sends that
                                    // value to the result screen after a successful checkout, so
                                    // returning from it with RESULT_OK ends the withdrawal flow.
                                    if (data.getStringExtra("screenFrom") != null && data.getStringExtra("screenFrom").equalsIgnoreCase("mini_modules")) {
                                        finish();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );

    }

    @Override
    public final void onResume() {
        // The balance is reloaded on every resume, including after returning from the error or
        // result screen.
        super.onResume();
        try {
            //loading cash available amount
            loadCashAvailable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets a conversion rate and then requests the cash available for withdrawal. When the rate
     * comes back null, no request is sent here, and onConversionRateReceived re-enters this method
     * later with a rate.
     */
    public final void loadCashAvailable(Double conversionRate) {
        try {
            Double rate = new AppUtils().requestConversionRateForced(conversionRate, WithdrawActivity.this);
            if (rate != null) {
                // The rate is stored before the request, so the rupee conversion in onError2 uses
                // this value.
                ratesUSD = rate;
                try {
                    repository.executeRequest("v1/get_cash_available_for_withdrawal/", this,
                            repository.apiInterfaceProOrders.getCashAvailableForWithdrawal(ApplicationData.instance.getAccessToken()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Assembles the cash-withdrawal order with fixed product, type and currency values. The rupee
     * amount is converted to USD and truncated to two decimals. On any exception it returns an
     * empty request, and placeWithdrawOrder still sends that request.
     */
    public final TransferOrderRequest buildWithdrawRequest() {
        try {
            TransferOrderRequest orderRequest = new TransferOrderRequest();
            orderRequest.setProduct("pro");
            orderRequest.setTransactionType("cash");
            orderRequest.setOrderType("cash_withdrawal");
            // Example: an amount of 1000 at a rate of 83 gives 12.0481…, which the format below
            // truncates to "12.04". RoundingMode.DOWN never rounds up, so the order can't exceed
            // the entered value.
            double amountForUSD = amount / ratesUSD;
            double divided = 0.00;
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                // The format uses US symbols so Double.parseDouble reads it back on any device
                // locale. A zero rate makes amountForUSD infinite; then the output can't be read,
                // divided stays 0.00 and the request carries a zero amount.
                String formatted = decimalFormat.format(amountForUSD);
                divided = Double.parseDouble(formatted);
            } catch (Exception e) {
                e.printStackTrace();
            }
            orderRequest.setAmount(divided);
            orderRequest.setCurrency("USD");
            orderRequest.setParentOrderId("N.A.");
            // This is null when the bank-accounts response had no default account.
            orderRequest.setDestinationUserBankAccount(acc_no);
            // The IFSC field is set only when a non-empty value came from the default account;
            // otherwise the request leaves it untouched.
            if (ifsc != null && !ifsc.isEmpty()) {
                orderRequest.setDestinationUserBankAccountIfsc(ifsc);
            }
            // Carries true only after a default account was found.
            orderRequest.setDestinationUserBankAccountNeft(neft);
            return orderRequest;
        } catch (Exception e) {
            e.printStackTrace();
            return new TransferOrderRequest();
        }
    }

    /**
     * Handles the three known paths, and each one ends by opening WithdrawalErrorActivity with the
     * same fixed error code. Any other path matches no case and does nothing.
     */
    @Override
    public final void onComplete(String msg, String url) {
        try {
            switch (url) {
                case "v1/get_cash_available_for_withdrawal/":
                    // Toggles the shimmer and main layouts with the same call used on the data
                    // path, and reveals the balance row behind the error screen.
                    ViewUtils.toggleViewPair(binding.shimmerWithdraw.shimmerMain, binding.clMain, false);
                    binding.clAvailableAmount.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(this, WithdrawalErrorActivity.class);
                    intent.putExtra("fromScreen", "withdrawalError");
                    intent.putExtra("error_code", "80004");
                    if (intentActivityResultLauncher != null) {
                        intentActivityResultLauncher.launch(intent);
                    }
                    break;
                case "v1/user_bank_accounts/":
                    ViewUtils.toggleViewPair(binding.shimmerWithdraw.shimmerMain, binding.clMain, false);
                    binding.clAvailableAmount.setVisibility(View.VISIBLE);
                    Intent bankErrorIntent = new Intent(this, WithdrawalErrorActivity.class);
                    bankErrorIntent.putExtra("fromScreen", "withdrawalError");
                    bankErrorIntent.putExtra("error_code", "80004");
                    if (intentActivityResultLauncher != null) {
                        intentActivityResultLauncher.launch(bankErrorIntent);
                    }
                    break;
                // Checkout failures are also tracked with the server message, and the overlay
                // shown by placeWithdrawOrder is hidden.
                case "v1/order/checkout/":
                    MixpanelEvents.trackError(this, "withdraw", "WithdrawActivity", false, msg);
                    binding.progressBar.progressOverlay.setVisibility(View.GONE);
                    Intent checkoutErrorIntent = new Intent(this, WithdrawalErrorActivity.class);
                    checkoutErrorIntent.putExtra("fromScreen", "withdrawalError");
                    checkoutErrorIntent.putExtra("error_code", "80004");
                    if (intentActivityResultLauncher != null) {
                        intentActivityResultLauncher.launch(checkoutErrorIntent);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while handling a checkout reply is tracked too, using the exception's
            // description instead of a message.
            if (url.equalsIgnoreCase("v1/order/checkout/")) {
                MixpanelEvents.trackError(this, "withdraw", "WithdrawActivity", false, BundleUtil.describeException(e, ""));
            }
        }
    }

    /**
     * Casts the data to the response type for its path. For cash it derives the rupee balance; for
     * bank accounts it picks the default account; for checkout it opens the result screen when the
     * order succeeds. Any other outcome, including a failed cast, leads to the error screen.
     */
    @Override
    public final void onError2(Object data, String url) {
        try {
            switch (url) {
                case "v1/get_cash_available_for_withdrawal/":
                    ViewUtils.toggleViewPair(binding.shimmerWithdraw.shimmerMain, binding.clMain, false);
                    binding.clAvailableAmount.setVisibility(View.VISIBLE);
                    // The cast fails with ClassCastException if the data has another type, and the
                    // catch below then shows the error screen.
                    cashavailable.ApiResponse response = (cashavailable.ApiResponse) data;
                    if (response != null && response.getErrorStatus() != null && response.getErrorStatus().getCode() != null) {
                        // The success code is compared case-insensitively. A success code without
                        // data falls through to the else branch, which forwards the server code.
                        if (response.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE) && response.getData() != null) {
                            cashBalanceUSD = String.valueOf(response.getData().getCash_available_for_withdrawal_amount());
                            // Example: 15.5 USD at a rate of 83 gives 1286.5 rupees.
                            // trimDecimalPlaces turns that into the string that validateAmount
                            // compares against both as a number and as text.
                            double amountUSD = response.getData().getCash_available_for_withdrawal_amount();
                            double amountRs = amountUSD * ratesUSD;
                            cashBalance = AppUtils.trimDecimalPlaces(String.valueOf(amountRs));
                            // The bold face is built from the font resource and applied only to
                            // the amount part of the label.
                            Typeface boldTypeface = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_extrabold, this), Typeface.BOLD);
                            String originalText = getResources().getString(R.string.available);
                            // The span starts at originalText.length(), so the leading space,
                            // rupee sign and amount are bold while the label text keeps its normal
                            // style.
                            String spannableText = " " + getString(R.string.rupee_symbol).concat("" + AppUtils.formatAmountWithDot(cashBalance));
                            String finalText = originalText + spannableText;
                            SpannableString spannable = new SpannableString(finalText);
                            // TypefaceSpan accepts a Typeface object only from API 28, so a span
                            // built from that object is used there and the older branch applies
                            // the Typeface directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                androidx.appcompat.widget.k_2.noOp();
                                spannable.setSpan(c0_2.newTypefaceSpan(boldTypeface), originalText.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannable.setSpan(boldTypeface, originalText.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            binding.txvAvailableAmount.setText(spannable);
                        } else {
                            // The server's own error code is forwarded to the error screen in
                            // place of the fixed code.
                            Intent intent = new Intent(this, WithdrawalErrorActivity.class);
                            intent.putExtra("fromScreen", "withdrawalError");
                            intent.putExtra("error_code", response.getErrorStatus().getCode());
                            if (intentActivityResultLauncher != null) {
                                intentActivityResultLauncher.launch(intent);
                            }
                        }
                    } else {
                        // A response without a status code gets the fixed error code instead.
                        Intent intent = new Intent(this, WithdrawalErrorActivity.class);
                        intent.putExtra("fromScreen", "withdrawalError");
                        intent.putExtra("error_code", "80004");
                        if (intentActivityResultLauncher != null) {
                            intentActivityResultLauncher.launch(intent);
                        }
                    }
                    break;
                case "v1/user_bank_accounts/":

                    // A false status or null data does nothing on this path: no account is chosen
                    // and no error screen opens.
                    BankAccountResponse bean = (BankAccountResponse) data;
                    if (bean != null && bean.getStatus()) {
                        if (bean.getData() != null) {
                            this.data = bean.getData();
                            if (this.data.size() > 0) {
                                // The loop doesn't stop at the first match, so when several
                                // accounts are flagged default the last one wins. For example,
                                // with flags [true, false, true], account index 2 is used.
                                for (int i = 0; i < this.data.size(); i++) {
                                    if (this.data.get(i).isDefaultValue()) {
                                        acc_no = this.data.get(i).getAccountDetails();
                                        ifsc = this.data.get(i).getIfscCode();
                                        neft = true;
                                    }
                                }
                            } else {
                                // An empty account list means nothing can receive the money, so
                                // the error screen opens.
                                Intent intent = new Intent(this, WithdrawalErrorActivity.class);
                                intent.putExtra("fromScreen", "withdrawalError");
                                intent.putExtra("error_code", "80004");
                                if (intentActivityResultLauncher != null) {
                                    intentActivityResultLauncher.launch(intent);
                                }
                            }
                        }
                    }

                    break;
                case "v1/order/checkout/":
                    // Hidden before parsing, so the overlay goes away even if the reply is
                    // malformed.
                    binding.progressBar.progressOverlay.setVisibility(View.GONE);
                    app.order2.ApiResponse apiResponse = (app.order2.ApiResponse) data;
                    if (apiResponse != null && apiResponse.getStatus() && apiResponse.getData() != null) {
                        if (apiResponse.getStatus()) {
                            // All four fields must be present. If one is missing, nothing else
                            // happens: the sheet stays open and no screen is launched.
                            if (apiResponse.getData().getAmount() != null && apiResponse.getData().getUsdRate() != null &&
                                    apiResponse.getData().getStatus() != null && apiResponse.getData().getOrderId() != null) {
                                // The confirmation sheet is closed before moving on to the result
                                // screen.
                                withdrawBottomSheetFragment.dismiss();
                                MixpanelEvents.trackSectionStatus(this, "withdraw", "WithdrawActivity", apiResponse.getStatus());
                                Intent intent = new Intent(this, WithdrawalErrorActivity.class);
                                // "mini_modules" makes the launcher callback in onCreate finish
                                // this activity when the result screen returns RESULT_OK.
                                intent.putExtra("fromScreen", "mini_modules");
                                intent.putExtra("error_code", AppUtils.SUCCESS_CODE);
                                intent.putExtra("amount", apiResponse.getData().getAmount());
                                intent.putExtra("usd_rate", apiResponse.getData().getUsdRate());
                                intent.putExtra("status", apiResponse.getData().getStatus());
                                intent.putExtra("order_id", apiResponse.getData().getOrderId());
                                if (intentActivityResultLauncher != null) {
                                    intentActivityResultLauncher.launch(intent);
                                }
                            }
                        }
                    } else {
                        // When apiResponse itself is null, the getStatus call here throws, and the
                        // catch below shows the error screen instead.
                        MixpanelEvents.trackError(this, "withdraw", "WithdrawActivity", apiResponse.getStatus(), apiResponse.getMessage());
                        Intent intent = new Intent(this, WithdrawalErrorActivity.class);
                        intent.putExtra("fromScreen", "withdrawalError");
                        intent.putExtra("error_code", "80004");
                        if (intentActivityResultLauncher != null) {
                            intentActivityResultLauncher.launch(intent);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception on any path falls back to the error screen with the fixed code, so the
            // user is never left on a silent failure.
            e.printStackTrace();
            Intent intent = new Intent(this, WithdrawalErrorActivity.class);
            intent.putExtra("fromScreen", "withdrawalError");
            intent.putExtra("error_code", "80004");
            if (intentActivityResultLauncher != null) {
                intentActivityResultLauncher.launch(intent);
            }
            if (url.equalsIgnoreCase("v1/order/checkout/")) {
                MixpanelEvents.trackError(this, "withdraw", "WithdrawActivity", false, BundleUtil.describeException(e, ""));
            }
        }
    }

    @Override
    public final void onConversionRateReceived(Double rate) {
        try {
            loadCashAvailable(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
