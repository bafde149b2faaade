/*
 * Collects a quantity and a trigger or limit price for a limit, stop or MIT order, asks the server
 * for the applicable fee and funding details, and checks the entry before opening the
 * time-in-force screen. onCreate reads the stock arguments and keeps a reference to the buy or
 * sell host activity chosen by isSellSelected, and onCreateView builds the view binding and
 * registers this fragment with that host as its listener. A fee request is sent by
 * fetchApplicableFee or setEnteredProQuantity, and the result comes back through onError2,
 * onComplete or onJsonResponse. onError2 stores the fee and the transfer and deposit totals that
 * validateOrder later reads to choose between the funding sheets, the price warnings and the
 * review screen. The host reference must be set in onCreate, and the binding in onCreateView,
 * before most other methods run, because they read both without null checks.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.yes_bank.DraneniaErrorActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.custom_views.CustomTradesEditText;
import com.talvaren.android.data_controls.protradeAdapter.OrderTypeAdapter;
import com.talvaren.android.parsing_pojoUtility.OrderRequest;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;

import app.binding.ConversionBinding;
import app.callback4.CodeTextListener;
import app.callback4.EditLimitPriceInterface;
import app.remit.fee.FeeList;
import app.remit.fee.FeeResponse;
import request.BuyListCallback;
import request.SellUnitsInterfaceConditional;
import request.ConditionalReviewOrderClickListener;
import request.ValueSetter;
import unnamed.BundleUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Serves as the conditional-order tab of either trade host activity, taking callbacks for review
 * clicks, order-type picks, edited limit prices, sell units and REST results; the host gets these
 * hooks from onCreateView.
 */
public class ConditionalOrderTypeFragment extends Fragment implements ConditionalReviewOrderClickListener, BuyListCallback, CodeTextListener, EditLimitPriceInterface, SellUnitsInterfaceConditional, ApiCallback {

    public static final int ZERO_INT = 0;
    /**
     * Set from RestRepository.getInstance() in onCreate and used for every fee request, so it
     * stays null if onCreate is skipped or fails before that line.
     */
    protected RestRepository repository;
    /**
     * These stock descriptors come from the fragment arguments in onCreate and are only passed on,
     * into the funding-sheet model, the warning-sheet bundles and the review-screen launch.
     */
    protected String stockName = "";
    protected String stockDescription = "";
    protected String stockPerformer = "";
    protected String stockPercentage = "";
    protected String stockImage = "";
    /**
     * Compared directly with conditionalEnteredPrice in the limit-order checks of validateOrder,
     * so both must be in the same currency for the warning to mean anything.
     */
    protected double stockPrice;
    protected String ricSymbolName = "";
    protected String appreciateId = "";
    protected String marketStatus = "";
    protected String ric = "";
    protected String streamingRic = "";
    /**
     * Set through setHighestBidPrice; a sell MIT price below it brings up the MIT warning sheet in
     * validateOrder.
     */
    protected double highestBidPrice;
    /**
     * Set through setLowestAskPrice; a buy MIT price above it brings up the MIT warning sheet in
     * validateOrder.
     */
    protected double lowestAskPrice;
    /**
     * Read from the "isSellSelected" argument in onCreate; it picks which host reference is set
     * and which one every later branch uses, so the other host reference stays null.
     */
    protected boolean isSellSelected;
    protected double stockPriceUsd;
    protected double availableFundBalance;
    /**
     * Quantity times the entered price divided by the host's rate, worked out in validateOrder and
     * setEnteredProQuantity, and passed on rounded down to two places as the order price in USD.
     */
    protected double conditionalOrderPrice;
    /**
     * Set in setEnteredAmountPro as the entered amount divided by getExchangeRate(); validateOrder
     * rejects values below 0.01, and validateAndFetchFee skips the fee call above 250000.
     */
    protected double amountDollar;
    /**
     * The last non-zero amount handed to setEnteredAmountPro; in dollar mode it holds the amount
     * already divided by ratesUSD.
     */
    protected double enteredAmountPro;
    protected String type = "";
    protected String buyOrderType = "";
    OrderTypeAdapter orderTypeAdapter;
    /**
     * Built by hand in onCreateView from the inflated layout; every field accessor in this class
     * needs it, so none of them may run before onCreateView.
     */
    protected ConversionBinding binding;
    /**
     * Recomputed at the start of each validateOrder call as the 250000 cap converted with the
     * exchange rate and written with two decimals at most.
     */
    protected String maxTransactionAmount;
    /**
     * The price parsed from the amount field by the last validateOrder that got past the input
     * checks; the price warnings and the payment execution price read it.
     */
    protected double conditionalEnteredPrice = 0;
    /**
     * Starts at -1; the funding branches of validateOrder compare it with totalTransferAmount only
     * when both it and totalDepositAmount are non-zero.
     */
    protected double cashInIndia = -1;
    /**
     * Copied from the LRS details of a fee response when non-zero and cleared to 0 when no
     * transfer is needed; validateOrder uses a non-zero value as the signal to check funding.
     */
    protected double totalDepositAmount = 0;
    /**
     * Transfer amount from the fee response's LRS details; showFundsShortfall picks the limit
     * error at 100000 or more, and the funding sheets show it in their messages.
     */
    protected double totalTransferAmount = 0;
    protected double totalAmountToSell;
    protected double estimatedCost;
    protected double estimatedCredit;
    /**
     * Set through setPdt; while true, validateAndFetchFee sends no fee request and on the buy side
     * shows the pattern-day-trading error instead.
     */
    protected boolean isPDT = false;
    /**
     * When true, the next validateAndFetchFee call skips its fee request and clears the flag, so
     * it blocks exactly one fetch.
     */
    protected boolean isActionDone = false;
    /**
     * Only one of the two host references is set in onCreate, chosen by isSellSelected; code that
     * reaches the other one fails and relies on the surrounding catch blocks.
     */
    NewTradesSellActivity activityContextSell;
    NewTradesBuyActivity activityContextBuy;
    protected boolean isPtp = false;
    /**
     * Stop-price limits set from outside; with the market open, a buy stop price at or below
     * stopPriceBuy5Cents, or a sell stop price at or above stopPriceSell5Cents, is rejected with
     * an error sheet.
     */
    protected double stopPriceBuy5Cents;
    protected double stopPriceSell5Cents;
    private int buyOrderTypePosition = 0;
    /**
     * Holds one of the three order-type strings (limit, stop, MIT); onCreateView sets it to limit
     * and onCodeText replaces it on a recognised pick.
     */
    protected String selectedOrderType;
    /**
     * Index of the picked order type in the adapter list (0 limit, 1 stop, 2 MIT); -1 until
     * onCodeText first runs, and passed on as the offset and the selected-position value.
     */
    int startPosition = -1;
    private int enteredProQuantity;
    /**
     * Used as the multiplier in the order value of fee requests and in the payment execution
     * price; it is set only through the static setter, not from the quantity field.
     */
    long enteredQuantity = 0;
    private int totalQuantityToSell;
    private ValueSetter paymentAmountInterface;
    /**
     * Each sheet instance carries one message, so its isAdded() check stops a second copy from
     * opening: Two is the transaction cap, Three the buy limit warning, Four the buy stop error,
     * Five the buy MIT warning, Six the sell limit warning, Seven the sell stop error, Eight the
     * sell MIT warning, Nine the transfer sheet and Ten the add-funds sheet.
     */
    private InfoBottomSheetFragment bottomSheetFragmentTwo = new InfoBottomSheetFragment();
    private InfoBottomSheetFragment bottomSheetFragmentThree = new InfoBottomSheetFragment();
    private InfoBottomSheetFragment bottomSheetFragmentFour = new InfoBottomSheetFragment();
    private InfoBottomSheetFragment bottomSheetFragmentFive = new InfoBottomSheetFragment();
    private InfoBottomSheetFragment bottomSheetFragmentSix = new InfoBottomSheetFragment();
    private InfoBottomSheetFragment bottomSheetFragmentSeven = new InfoBottomSheetFragment();
    private InfoBottomSheetFragment bottomSheetFragmentEight = new InfoBottomSheetFragment();
    private InfoBottomSheetFragment bottomSheetFragmentNine = new InfoBottomSheetFragment();
    private InfoBottomSheetFragment bottomSheetFragmentTen = new InfoBottomSheetFragment();
    /**
     * Points to this fragment once onCreateView runs, so setBuyOrderTypePosition reaches
     * onCodeText through it; calling that setter earlier throws on the null reference.
     */
    private CodeTextListener selectAddressProofInterface;
    /**
     * Looked up by the progress_overlay id in the binding root and hidden by onJsonResponse when
     * an error screen is opened.
     */
    private FrameLayout progressBarFees;
    /**
     * Fee block from the last fee response; computeEstimatedTotal returns 0 while it or its total
     * fee is null.
     */
    private FeeList estimatedFee;
    /**
     * Result of computeEstimatedTotal after each fee response, compared with availableFundBalance
     * in showFundsShortfall.
     */
    double totalAmount = 0;
    /**
     * Chooses the currency symbol and, when true, makes order values and limit prices be
     * multiplied by ratesUSD before they are sent.
     */
    protected boolean isDollarSelected = false;
    /**
     * Decides whether showFundsShortfall marks the quantity field or the amount field with the
     * error stroke.
     */
    boolean isQtyFocussed = false;

    /**
     * Public no-argument constructor that the Android framework uses when it recreates the
     * fragment; state comes from the arguments in onCreate.
     */
    public ConditionalOrderTypeFragment() {

    }

    /**
     * The int argument is ignored, so this builds the same empty fragment as the no-argument
     * constructor.
     */
    public ConditionalOrderTypeFragment(int i) {

    }

    /**
     * These static helpers read and write the package fields of the given instance for callers
     * outside this class; they change no views and send no requests.
     */
    public static long getEnteredQuantity(ConditionalOrderTypeFragment fragment) {
        return fragment.enteredQuantity;
    }

    public static int getTotalQuantityToSell(ConditionalOrderTypeFragment fragment) {
        return fragment.totalQuantityToSell;
    }

    public int getTotalQuantityToSell() {
        return totalQuantityToSell;
    }

    public static void setEnteredQuantity(ConditionalOrderTypeFragment fragment, long enteredQuantity) {
        fragment.enteredQuantity = enteredQuantity;
    }

    public static void setStartPosition(ConditionalOrderTypeFragment fragment, int startPosition) {
        fragment.startPosition = startPosition;
    }

    /**
     * Strips rupee and dollar signs and commas from the amount, multiplies it by the quantity
     * parsed as an int, and takes the fee off for a sell or adds it for a buy. Example: quantity
     * 3, amount "₹1,250.50", fee 20 gives 3751.50 + 20 = 3771.50 for a buy and 3731.50 for a sell.
     * With no fee it returns 0, and an empty quantity throws NumberFormatException, which onError2
     * catches.
     */
    public double computeEstimatedTotal() {
        double total = 0;
        if (estimatedFee != null && estimatedFee.getTotalFee() != null) {
            String amountText = binding.edAmount.getText().toString().replaceAll("[₹$,]", "");
            if (isSellSelected) {
                String s = binding.edQty.getText();
                Objects.requireNonNull(s);
                int i = Integer.parseInt(s);
                total =
                        (i * Double.parseDouble(amountText)) -
                                estimatedFee.getTotalFee().getValue();
            } else {
                String s = binding.edQty.getText();
                Objects.requireNonNull(s);
                int i = Integer.parseInt(s);
                total =
                        (i * Double.parseDouble(amountText)) +
                                estimatedFee.getTotalFee().getValue();
            }
        }

        return total;
    }

    /**
     * Shows the add-funds sheet when the transfer needed is larger than cashInIndia; the shortfall
     * in the message and in the model is totalTransferAmount minus cashInIndia, for example 50000
     * - 20000 = 30000. The model holds the stock, the typed amount and quantity and the order-type
     * choice, so the flow started from the sheet has what it needs to restore this order.
     */
    public void showAddFundsSheet() {
        String message = "Please add at least " + getCurrencySymbol() + NumberFormatUtils.formatAmount((totalTransferAmount - cashInIndia)) + " to your YES bank account and transfer to US to increase US Wallet for this order.";
        AddFundsStockModel addFundsStockModel = new AddFundsStockModel();
        addFundsStockModel.setStockName(stockName);
        addFundsStockModel.setStockDescription(stockDescription);
        addFundsStockModel.setStockPerformer(stockPerformer);
        addFundsStockModel.setStockPercentage(stockPercentage);
        addFundsStockModel.setStockImage(stockImage);
        addFundsStockModel.setStockPrice(stockPrice);
        addFundsStockModel.setAppreciateId(appreciateId);
        addFundsStockModel.setRicSymbolName(ricSymbolName);
        addFundsStockModel.setRicSymbol(ric);
        addFundsStockModel.setStreamingRic(streamingRic);
        addFundsStockModel.setMarketStatus(marketStatus);
        // Parsing happens before the isAdded() check, so an empty amount or quantity throws here
        // even when the sheet is already open.
        String s1 = binding.edAmount.getText();
        Objects.requireNonNull(s1);
        double amount1 = Double.parseDouble(s1.trim()
                .replaceAll("[₹$,]", ""));
        addFundsStockModel.setEnteredAmountPro(amount1);
        String s = binding.edQty.getText();
        Objects.requireNonNull(s);
        int enteredQuantity1 = Integer.parseInt(s);
        addFundsStockModel.setEnteredProQuantity(enteredQuantity1);
        addFundsStockModel.setModuleType("proTab");
        Objects.requireNonNull(selectedOrderType);
        addFundsStockModel.setConditionalOrderType(selectedOrderType);
        addFundsStockModel.setSelectedOrderTypePosition(startPosition);
        addFundsStockModel.setFundingAmount((totalTransferAmount - cashInIndia));
        // Returns before any arguments are replaced, so a sheet that is already open keeps the
        // message it was given first.
        if (bottomSheetFragmentTen.isAdded()) {
            return;
        }
        bottomSheetFragmentTen.setCancelable(true);
        // The bundle returned here is filled with the display keys below and set as the sheet's
        // arguments; this sheet and sheet Nine go through the child fragment manager, the error
        // sheets in validateOrder through the activity's manager.
        Bundle b1 = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragmentTen, bottomSheetFragmentTen, ConditionalOrderTypeFragment.this.getChildFragmentManager(), "viewType", "display_message");
        b1.putString("header", getResources().getString(R.string.insufficient_buying_power_caps));
        b1.putString("content", message);
        b1.putString("textGravity", "center");
        b1.putInt("icon", R.drawable.ic_announcement_speaker_big);
        b1.putInt("headerColor", R.color.text_181636);
        b1.putInt("contentColor", R.color.text_55555A);
        b1.putString("button_text", getResources().getString(R.string.add_funds));
        b1.putString("totalDepositAmount", String.valueOf(totalDepositAmount));
        b1.putParcelable("selectedStockObjectData", addFundsStockModel);
        b1.putString("fromScreen", "TradesPayments");
        bottomSheetFragmentTen.setArguments(b1);
    }

    /**
     * Shows the transfer sheet when the transfer needed is below cashInIndia; unlike
     * showAddFundsSheet, the funding amount is the full totalTransferAmount, the button reads
     * continue, and the bundle also carries totalTransferAmount as a string.
     */
    public void showTransferFundsSheet() {
        String message = "Please transfer at least " + getCurrencySymbol() + NumberFormatUtils.formatAmount(totalTransferAmount) + " from your YES bank account to the US to increase US Wallet for this order.";
        AddFundsStockModel addFundsStockModel = new AddFundsStockModel();
        addFundsStockModel.setStockName(stockName);
        addFundsStockModel.setStockDescription(stockDescription);
        addFundsStockModel.setStockPerformer(stockPerformer);
        addFundsStockModel.setStockPercentage(stockPercentage);
        addFundsStockModel.setStockImage(stockImage);
        addFundsStockModel.setStockPrice(stockPrice);
        addFundsStockModel.setAppreciateId(appreciateId);
        addFundsStockModel.setRicSymbolName(ricSymbolName);
        addFundsStockModel.setRicSymbol(ric);
        addFundsStockModel.setStreamingRic(streamingRic);
        addFundsStockModel.setMarketStatus(marketStatus);
        String s1 = binding.edAmount.getText();
        Objects.requireNonNull(s1);
        double amount1 = Double.parseDouble(s1.trim()
                .replaceAll("[₹$,]", ""));
        addFundsStockModel.setEnteredAmountPro(amount1);
        String s = binding.edQty.getText();
        Objects.requireNonNull(s);
        int enteredQuantity1 = Integer.parseInt(s);
        addFundsStockModel.setEnteredProQuantity(enteredQuantity1);
        addFundsStockModel.setModuleType("proTab");
        Objects.requireNonNull(selectedOrderType);
        addFundsStockModel.setConditionalOrderType(selectedOrderType);
        addFundsStockModel.setSelectedOrderTypePosition(startPosition);
        addFundsStockModel.setFundingAmount((totalTransferAmount));
        if (bottomSheetFragmentNine.isAdded()) {
            return;
        }
        bottomSheetFragmentNine.setCancelable(true);
        Bundle b1 = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragmentNine, bottomSheetFragmentNine, ConditionalOrderTypeFragment.this.getChildFragmentManager(), "viewType", "display_message");
        b1.putString("header", getResources().getString(R.string.insufficient_buying_power_caps));
        b1.putString("content", message);
        b1.putString("textGravity", "center");
        b1.putInt("icon", R.drawable.ic_announcement_speaker_big);
        b1.putInt("headerColor", R.color.text_181636);
        b1.putInt("contentColor", R.color.text_55555A);
        b1.putString("button_text", getResources().getString(R.string.continue_txt));
        b1.putString("totalTransferAmount", String.valueOf(totalTransferAmount));
        b1.putString("totalDepositAmount", String.valueOf(totalDepositAmount));
        b1.putParcelable("selectedStockObjectData", addFundsStockModel);
        b1.putString("fromScreen", "TradesPayments");
        bottomSheetFragmentNine.setArguments(b1);
    }

    /**
     * Only a true value changes the layout, switching the amount hint to dollars and showing the
     * dollar row in place of the rupee row; false only clears the flag.
     */
    public void setDollarSelected(boolean dollarSelected) {
        isDollarSelected = dollarSelected;
        if (dollarSelected) {
            binding.edAmount.setHint("$0.00");
            binding.clDollar.setVisibility(View.VISIBLE);
            binding.clRupee.setVisibility(View.GONE);
        }
    }

    public void setPdt(boolean PDT) {
        isPDT = PDT;
    }

    /**
     * Opens the time-in-force screen with the current order, but only when isUsd is false. For a
     * buy the payment interface is refreshed first so the host has current figures. The USD prices
     * are rounded down to two places through BigDecimal, for example 12.349 becomes 12.34, and any
     * parse or null-argument failure is caught, so the screen just does not open.
     */
    public void openReviewOrder(boolean isUsd) {
        try {
            String sellType = "";
            if (isSellSelected) {
                sellType = "sell";
            } else {
                sellType = "buy";
                updatePaymentInterface(false);
            }

            if (!isUsd) {
                ProOrderLauncher.openSetTimeInForceActivity(getActivity(),
                        selectedOrderType,
                        sellType,
                        stockName,
                        Integer.parseInt(binding.edQty.getText()),
                        stockPrice,
                        binding.edAmount.getText().trim().replaceAll("[₹$,]", ""),
                        Double.parseDouble(String.valueOf(new BigDecimal(conditionalOrderPrice).setScale(2, BigDecimal.ROUND_DOWN))),
                        stockDescription,
                        stockPerformer,
                        stockPercentage,
                        stockImage,
                        Double.parseDouble(String.valueOf(new BigDecimal(amountDollar).setScale(2, BigDecimal.ROUND_DOWN))),
                        ricSymbolName,
                        appreciateId,
                        marketStatus,
                        ric,
                        Double.parseDouble(String.valueOf(new BigDecimal(amountDollar).setScale(2, BigDecimal.ROUND_DOWN))),
                        stockPriceUsd,
                        isSellSelected,
                        highestBidPrice,
                        lowestAskPrice,
                        streamingRic,
                        type,
                        estimatedFee,
                        isDollarSelected,
                        getArguments().getBoolean("continueWhereYouLeft", false),
                        isPtp);
            }

        } catch (Exception e) {
            e.getMessage();
            e.getLocalizedMessage();
        }
    }

    /**
     * With a quantity and an amount typed on the buy side it runs the full validateOrder(true);
     * otherwise it resets the host's payment values to zero while keeping the current order type
     * and offset. The host must implement ValueSetter, and a failed cast is caught and logged.
     */
    public void refreshPaymentAmount() {
        if (!binding.edQty.getText().toString().isEmpty() && !binding.edAmount.getText().toString().isEmpty() && !isSellSelected) {
            validateOrder(true);
        } else {
            try {
                paymentAmountInterface = (ValueSetter) requireActivity();
                paymentAmountInterface.setBankName("proTab");
                paymentAmountInterface.setOffset(startPosition);
                Objects.requireNonNull(selectedOrderType);
                paymentAmountInterface.setCurrency(selectedOrderType);
                paymentAmountInterface.setLimitPrice(0);
                paymentAmountInterface.setCount(0);
                paymentAmountInterface.setExecutionPrice(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the funding totals, order type, limit price, quantity and execution price to the host,
     * but only for a buy with both fields filled in. In dollar mode with useExchangeRate true, the
     * limit price is converted with ratesUSD, for example $10.50 at 83 gives 871.50. The execution
     * price uses the values from the last validateOrder and enteredQuantity, not the field just
     * parsed.
     */
    public void updatePaymentInterface(boolean useExchangeRate) {
        try {
            paymentAmountInterface = ((ValueSetter) requireActivity());
            paymentAmountInterface.setBankName("proTab");
            if (!binding.edQty.getText().isEmpty() && !binding.edAmount.getText().isEmpty() && !isSellSelected) {
                paymentAmountInterface.setNotional(totalTransferAmount);
                paymentAmountInterface.setUnitPrice(totalDepositAmount);
                paymentAmountInterface.setOffset(startPosition);
                Objects.requireNonNull(selectedOrderType);
                paymentAmountInterface.setCurrency(selectedOrderType);

                String inputAmountStr = binding.edAmount.getText();
                Objects.requireNonNull(inputAmountStr);
                double inputAmountValue = Double.parseDouble(
                        inputAmountStr.trim().replaceAll("[₹$,]", "")
                );

                String qtyStr = binding.edQty.getText();
                Objects.requireNonNull(qtyStr);
                int qty = Integer.parseInt(qtyStr);

                double finalLimitPrice = inputAmountValue;
                if (isDollarSelected) {
                    if (useExchangeRate) {
                        finalLimitPrice *= getRatesUsd();
                    }
                }

                paymentAmountInterface.setLimitPrice(finalLimitPrice);
                paymentAmountInterface.setCount(qty);
                paymentAmountInterface.setExecutionPrice(conditionalEnteredPrice * enteredQuantity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setBuyOrderType(String buyOrderType) {
        this.buyOrderType = buyOrderType;
    }

    /**
     * Highlights the position in the adapter when one exists and then sends the matching
     * order-type string through onCodeText. Positions other than 0, 1 and 2 only move the adapter
     * highlight and leave selectedOrderType as it was.
     */
    public void setBuyOrderTypePosition(int buyOrderTypePosition) {
        this.buyOrderTypePosition = buyOrderTypePosition;
        if (orderTypeAdapter != null) {
            orderTypeAdapter.selectPosition(buyOrderTypePosition);
        }

        if (this.buyOrderTypePosition == 0) {
            selectAddressProofInterface.onCodeText(0, getContext().getString(R.string.order_type_limit));
        } else if (this.buyOrderTypePosition == 1) {
            selectAddressProofInterface.onCodeText(1, getContext().getString(R.string.type_stop));
        } else if (this.buyOrderTypePosition == 2) {
            selectAddressProofInterface.onCodeText(2, getContext().getString(R.string.order_type_mit));
        }
    }

    /**
     * Fetches the fee only when both fields hold real values (not empty, not "0", not a lone "."
     * or only the currency symbol) and isUsd is true.
     */
    public void validateAndFetchFee(boolean isUsd) {
        if (!binding.edAmount.getText().isEmpty() && binding.edAmount.getText().toString().length() > 0 && !binding.edAmount.getText().toString().trim().replaceAll("[₹$,]", "").equals(".") && !binding.edAmount.getText().toString().equalsIgnoreCase("0") && !binding.edAmount.getText().toString().equalsIgnoreCase(getCurrencySymbol()) && !binding.edQty.getText().isEmpty() && binding.edQty.getText().toString().length() > 0 && !binding.edQty.getText().toString().equalsIgnoreCase("0") && isUsd) {
            // The fetch also needs isActionDone false, no pattern-day-trading flag and an
            // amountDollar of 250000 or less; in every other case isActionDone is cleared, so a
            // skipped call is not repeated on the next attempt.
            if ((!isActionDone && !isPDT && !(amountDollar > 250000.0))) {
                fetchApplicableFee();
            } else {
                isActionDone = false;
                if (isPDT) {
                    if (!isSellSelected) {
                        activityContextBuy.showPatternDayTradingError();
                    }
                }
            }
        }
    }

    public void setAvailableFundBalance(double availableFundBalance) {
        this.availableFundBalance = availableFundBalance;
    }

    public void setTotalQuantityToSell(int totalQuantityToSell) {
        this.totalQuantityToSell = totalQuantityToSell;
    }

    /**
     * A non-null message marks the field, resets the host's slide-to-review control and shows the
     * text in the host's error view; null clears the field error and hides that view. The slider
     * reset has its own catch, so a failure there still lets the message appear.
     */
    public void showFieldError(CustomTradesEditText par, String s) {
        if (s != null) {
            par.setErrorStrokeColor();

            if (isSellSelected) {
                try {
                    activityContextSell.binding.btnSlideReviewOrder.resetSlider();
                    activityContextSell.binding.btnSlideReviewOrder.setSliderIcon(R.drawable.ic_slider_icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activityContextSell.binding.tvError.setVisibility(View.VISIBLE);
                activityContextSell.binding.tvError.setText(s);
            } else {
                try {
                    activityContextBuy.binding.btnSlideReviewOrder.resetSlider();
                    activityContextBuy.binding.btnSlideReviewOrder.setSliderIcon(R.drawable.ic_slider_icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activityContextBuy.binding.tvError.setVisibility(View.VISIBLE);
                activityContextBuy.binding.tvError.setText(s);
            }
        } else {
            par.setError(null);
            if (isSellSelected) {
                activityContextSell.binding.tvError.setVisibility(View.GONE);
            } else {
                activityContextBuy.binding.tvError.setVisibility(View.GONE);
            }
        }
    }

    public void setHighestBidPrice(double highestBidPrice) {
        this.highestBidPrice = highestBidPrice;
    }

    public void setLowestAskPrice(double lowestAskPrice) {
        this.lowestAskPrice = lowestAskPrice;
    }

    /**
     * Checking fills the quantity with everything available to sell; unchecking empties the field
     * and resets its stroke colour.
     */
    public void toggleMaxQuantity(boolean isChecked) {
        if (isChecked) {
            binding.edQty.setText(String.valueOf(totalQuantityToSell));
        } else {
            binding.edQty.setText("");
            binding.edQty.setDefaultStrokeColor();
        }
    }

    public void setStockPercentage(String stockPercentage) {
        this.stockPercentage = stockPercentage;
    }

    public void setStockPrice(double stockPrice) {
        this.stockPrice = stockPrice;
    }

    public void setStockPriceUsd(double stockPriceUsd) {
        this.stockPriceUsd = stockPriceUsd;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Runs when either field has text and the funds balance is below the estimated total, then
     * shows one error: the limit error when the transfer is 100000 or more, otherwise the
     * link-account error when the dashboard data is incomplete, otherwise the low-funds error.
     * Example: balance 5000, total 7000 and transfer 120000 give the limit error. It calls the buy
     * host directly, so it is meant for the buy side only.
     */
    public void showFundsShortfall() {
        String s = binding.edAmount.getText();
        Objects.requireNonNull(s);
        if (!s.isEmpty() || !binding.edQty.getText().isEmpty()) {
            if (availableFundBalance < totalAmount) {
                if (totalTransferAmount >= 100000) {
                    activityContextBuy.showUpiLimitError();
                } else {
                    if (DashboardNavigator.isDataIncomplete()) {
                        activityContextBuy.showLinkAccountError();
                    } else {
                        activityContextBuy.showLowFundsError();
                    }
                }

                if (isQtyFocussed) {
                    binding.edQty.setErrorStrokeColor();
                } else {
                    binding.edAmount.setErrorStrokeColor();
                }
            }
        }
    }

    /**
     * Handles the fee response. Loading is turned off, then the fee and the estimated total are
     * stored. No LRS details, or a zero transfer with no warning, means no funding is needed: the
     * review buttons are turned back on and both totals are cleared. Otherwise the server totals
     * are stored and, on the buy side, passed to the payment interface and checked for a
     * shortfall. A failure such as an unreadable quantity is caught and logged.
     */
    @Override
    public void onError2(Object object, String URL) {
        try {
            if ((URL.equalsIgnoreCase("v1/get-applicable-fee-with-lrs/"))) {
                if (isSellSelected) {
                    activityContextSell.showHoldingsLoading(false);
                } else {
                    activityContextBuy.setBuyingPowerLoading(false);
                }

                // The cast comes before the null check, which still works because casting null
                // succeeds; an object of another type throws ClassCastException into the outer
                // catch.
                FeeResponse response = ((FeeResponse) object);
                if (object != null && response.getData() != null) {
                    estimatedFee = response.getData().getEstimatedFee();

                    totalAmount = computeEstimatedTotal();

                    if (response.getData().getLrsDetails() == null || (response.getData().getLrsDetails().getTotalTransferAmount() == 0 && response.getData().getLrsDetails().getWarning() == null)) {
                        if (isSellSelected) {
                            activityContextSell.updateReviewButtonState();
                            activityContextSell.enableReviewButtons();
                        } else {
                            activityContextBuy.resetReviewButton();
                            activityContextBuy.updateReviewButtonState();
                            try {
                                activityContextBuy.binding.btnReviewOrder.setEnabled(true);
                                activityContextBuy.binding.btnSlideReviewOrder.setEnabled(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Clearing both totals makes the funding branches in validateOrder fall
                        // through to the price checks, since they need totalDepositAmount to be
                        // non-zero.
                        totalTransferAmount = 0.0;
                        totalDepositAmount = 0.0;
                    } else {
                        if (response.getData().getLrsDetails() != null) {
                            // Only non-zero server values overwrite the stored totals, so a zero
                            // in one field leaves the amount from an earlier response in place.
                            if (response.getData().getLrsDetails().getTotalDepositAmount() != 0.0) {
                                totalDepositAmount = response.getData().getLrsDetails().getTotalDepositAmount();
                            }

                            if (response.getData().getLrsDetails().getTotalTransferAmount() != 0.0) {
                                totalTransferAmount = response.getData().getLrsDetails().getTotalTransferAmount();
                            }
                        }

                        // The payment update needs an attached activity for its ValueSetter cast,
                        // so it runs only while the fragment is added.
                        if (isAdded()) {
                            if (!isSellSelected) {
                                updatePaymentInterface(false);
                            }
                        }

                        if (!isSellSelected) {
                            showFundsShortfall();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts either of two stop strings because onCodeText stores the type_stop resource while an
     * order_type_stop value may also reach here; a null order type throws.
     */
    public boolean isStopOrder() {
        return selectedOrderType.equalsIgnoreCase(getResources().getString(R.string.order_type_stop)) || selectedOrderType.equalsIgnoreCase(getResources().getString(R.string.type_stop));
    }

    public void setStopPriceBuy5Cents(double stopPriceBuy5Cents) {
        this.stopPriceBuy5Cents = stopPriceBuy5Cents;
    }

    public void setStopPriceSell5Cents(double stopPriceSell5Cents) {
        this.stopPriceSell5Cents = stopPriceSell5Cents;
    }

    /**
     * Only acts when isUsd is true. With valid fields it disables the buy host's review buttons
     * and fetches the fee; otherwise it refreshes the review button state of the side in use.
     * Unlike validateAndFetchFee it skips the symbol-only, PDT, action-done and cap checks, and
     * any failure is caught and logged.
     */
    public void proceedIfValid(boolean isUsd) {
        if (isUsd) {
            try {
                if (!binding.edAmount.getText().isEmpty() && binding.edAmount.getText().toString().length() > 0 && !binding.edAmount.getText().toString().trim().replaceAll("[₹$,]", "").equals(".") && !binding.edAmount.getText().toString().equalsIgnoreCase("0") && !binding.edQty.getText().isEmpty() && binding.edQty.getText().toString().length() > 0 && !binding.edQty.getText().toString().equalsIgnoreCase("0")) {
                    activityContextBuy.disableReviewButtons();

                    fetchApplicableFee();
                } else {
                    if (!isSellSelected) {
                        activityContextBuy.updateReviewButtonState();
                    } else {
                        activityContextSell.updateReviewButtonState();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks the entry, then sends the order to a funding sheet, a warning or error sheet, or the
     * review screen; every failed check shows an error and stops there.
     */
    public void validateOrder(boolean isUsd) {
        // Converts the 250000 cap with the exchange rate and writes it with US symbols so it
        // parses back as a double; for example, a rate of 83.25 gives "20812500".
        maxTransactionAmount = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format((250000 * getExchangeRate()));

        String s = binding.edAmount.getText();
        Objects.requireNonNull(s);
        String userAmount = s.trim().replaceAll("[₹$,]", "");

        String s1 = binding.edQty.getText();
        Objects.requireNonNull(s1);
        // The quantity is checked in this order: empty, exactly "0", then any leading zero, so
        // "05" is rejected as well.
        if (s1.equals("")) {
            showFieldError(binding.edQty,
                    getResources().getString(R.string.valid_quantity));
        } else if (binding.edQty.getText().toString().matches("0")) {
            showFieldError(binding.edQty,
                    getResources().getString(R.string.valid_quantity));
        } else if (binding.edQty.getText().toString().startsWith("0")) {
            showFieldError(binding.edQty,
                    getResources().getString(R.string.valid_quantity));
        } else if (userAmount.isEmpty()) {
            showFieldError(binding.edAmount,
                    getResources().getString(R.string.valid_amount));
        } else if (userAmount.matches("0")) {
            showFieldError(binding.edAmount,
                    getResources().getString(R.string.valid_amount));
        } else if (userAmount.matches("^\\.$")) {
            showFieldError(binding.edAmount,
                    getResources().getString(R.string.valid_amount));
        } else if (amountDollar < 0.01) {
            String errorMessage = "Minimum Transaction Amount Should be " + BigDecimal.valueOf((0.01 * getExchangeRate())).setScale(2, RoundingMode.CEILING) + " INR.";
            showFieldError(binding.edAmount, errorMessage);
        } else if (Double.parseDouble(userAmount) > Double.parseDouble(maxTransactionAmount)) {
            String errorMessage = "Transaction Limit: $250,000 (₹" + NumberFormatUtils.formatAmount(250000 * getExchangeRate()) + " as of today)";
            if (!bottomSheetFragmentTwo.isAdded()) {
                bottomSheetFragmentTwo.setCancelable(true);
                FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
                Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragmentTwo, bottomSheetFragmentTwo, supportFragmentManager, "viewType", "display_message");
                args.putString("header", getResources().getString(R.string.error));
                args.putString("content", errorMessage);
                args.putInt("icon", R.drawable.ic_announcement_speaker_big);
                args.putInt("headerColor", R.color.text_181636);
                args.putInt("contentColor", R.color.text_55555A);
                args.putString("button_text", getResources().getString(R.string.okay));
                bottomSheetFragmentTwo.setArguments(args);
            }
        } else {

            // From here the price is parsed again and the USD order value is computed with the
            // host's ratesUSD. Example: quantity 10, price 1500 and a rate of 83 give 15000 / 83 ≈
            // 180.72.
            conditionalEnteredPrice = Double.parseDouble(binding.edAmount.getText().toString()
                    .replaceAll("[₹$,]", ""));
            if (isSellSelected) {
                String s2 = binding.edQty.getText();
                Objects.requireNonNull(s2);
                conditionalOrderPrice = (Double.parseDouble(s2) * conditionalEnteredPrice) / (((NewTradesSellActivity) requireActivity()).ratesUSD);
            } else {
                String s2 = binding.edQty.getText();
                Objects.requireNonNull(s2);
                conditionalOrderPrice = (Double.parseDouble(s2) * conditionalEnteredPrice) / (((NewTradesBuyActivity) requireActivity()).ratesUSD);
            }

            // Nothing further happens when no order type is set or it matches none of the three
            // types.
            if (selectedOrderType != null) {
                if (selectedOrderType.equalsIgnoreCase(getResources().getString(R.string.order_type_limit))) {
                    if (isSellSelected) {
                        // A sell limit below the stock price opens the warning sheet, which gives
                        // a choice to edit the price or continue; if that sheet is already open
                        // the call closes it instead, so repeated calls alternate.
                        if (conditionalEnteredPrice < stockPrice) {
                            if (bottomSheetFragmentSix.isAdded()) {
                                bottomSheetFragmentSix.dismiss();
                            } else {
                                bottomSheetFragmentSix.setCancelable(true);
                                bottomSheetFragmentSix.show(requireActivity().getSupportFragmentManager(), bottomSheetFragmentSix.getTag());
                                String sellType = "";
                                if (isSellSelected) {
                                    sellType = "sell";
                                } else {
                                    sellType = "buy";
                                }
                                Bundle b1 = BundleUtil.createBundle("viewType", "display_message");
                                b1.putString("header", getResources().getString(R.string.warning));
                                b1.putString("content", getResources().getString(R.string.sell_limit_price_description));
                                b1.putInt("icon", R.drawable.ic_announcement_speaker_big);
                                b1.putInt("headerColor", R.color.text_181636);
                                b1.putInt("contentColor", R.color.text_55555A);

                                b1.putString("button_text", getResources().getString(R.string.edit_limit_price));
                                b1.putString("bottom_text", getResources().getString(R.string.continue_txt));
                                b1.putBoolean("bottom", true);
                                b1.putInt("bottomTextColor", R.color.text_0461E5);

                                b1.putString("order_type", selectedOrderType);
                                b1.putString("transaction_type", sellType);
                                b1.putString("symbol", stockName);
                                b1.putInt("quantity", Integer.parseInt(binding.edQty.getText()));
                                b1.putDouble("stock_price", stockPrice);
                                b1.putDouble("orderPrice", Double.parseDouble(binding.edAmount.getText().trim()
                                        .replaceAll("[₹$,]", "")));
                                b1.putDouble("orderPriceUsd", Double.parseDouble(String.valueOf(new BigDecimal(conditionalOrderPrice).setScale(2, BigDecimal.ROUND_DOWN))));

                                b1.putString("stockDescription", stockDescription);
                                b1.putString("stockPerformer", stockPerformer);
                                b1.putString("stockPercentage", stockPercentage);
                                b1.putString("stockImage", stockImage);

                                b1.putDouble("limitPrice", Double.parseDouble(String.valueOf(new BigDecimal(amountDollar).setScale(2, BigDecimal.ROUND_DOWN))));
                                b1.putString("ricSymbolName", ricSymbolName);
                                b1.putString("appreciateID", appreciateId);
                                b1.putString("marketStatus", marketStatus);
                                b1.putString("ricSymbol", ric);
                                b1.putDouble("amountDollar", Double.parseDouble(String.valueOf(new BigDecimal(amountDollar).setScale(2, BigDecimal.ROUND_DOWN))));
                                b1.putBoolean("useQuantity", true);
                                b1.putDouble("stockPriceUsd", stockPriceUsd);
                                b1.putBoolean("isSellSelected", isSellSelected);
                                b1.putDouble("highestBid", highestBidPrice);
                                b1.putDouble("lowestAsk", lowestAskPrice);
                                b1.putString("type", type);
                                b1.putSerializable("estimatedFee", estimatedFee);

                                bottomSheetFragmentSix.setArguments(b1);
                                bottomSheetFragmentSix.setEditLimitPriceInterface(this);
                                bottomSheetFragmentSix.setOnContinueBottomSheetListener(new ConfirmDialogListener(this));
                            }
                        } else {
                            openReviewOrder(isUsd);
                        }
                    } else {
                        // For a buy the funding position comes first: a transfer smaller than
                        // cashInIndia opens the transfer sheet and a larger one opens the
                        // add-funds sheet, while an equal transfer, or a zero deposit or cash
                        // value, goes on to the price check.
                        if (totalDepositAmount != 0.0 && cashInIndia != 0 && totalTransferAmount < cashInIndia) {
                            showTransferFundsSheet();
                        } else if (totalDepositAmount != 0.0 && cashInIndia != 0 && totalTransferAmount > cashInIndia) {
                            showAddFundsSheet();
                        } else {
                            // A buy limit above the stock price opens the warning sheet, or closes
                            // it if it is already open.
                            if (conditionalEnteredPrice > stockPrice) {
                                if (bottomSheetFragmentThree.isAdded()) {
                                    bottomSheetFragmentThree.dismiss();
                                } else {
                                    bottomSheetFragmentThree.setCancelable(true);
                                    bottomSheetFragmentThree.show(requireActivity().getSupportFragmentManager(), bottomSheetFragmentThree.getTag());
                                    String sellType = "";
                                    if (isSellSelected) {
                                        sellType = "sell";
                                    } else {
                                        sellType = "buy";
                                    }
                                    Bundle b1 = BundleUtil.createBundle("viewType", "display_message");
                                    b1.putString("header", getResources().getString(R.string.warning));
                                    b1.putString("content", getResources().getString(R.string.limit_price_description));
                                    b1.putInt("icon", R.drawable.ic_announcement_speaker_big);
                                    b1.putInt("headerColor", R.color.text_181636);
                                    b1.putInt("contentColor", R.color.text_55555A);

                                    b1.putString("button_text", getResources().getString(R.string.edit_limit_price));
                                    b1.putString("bottom_text", getResources().getString(R.string.continue_txt));
                                    b1.putBoolean("bottom", true);
                                    b1.putInt("bottomTextColor", R.color.text_0461E5);

                                    b1.putString("order_type", selectedOrderType);
                                    b1.putString("transaction_type", sellType);
                                    b1.putString("symbol", stockName);
                                    b1.putInt("quantity", Integer.parseInt(binding.edQty.getText()));
                                    b1.putDouble("stock_price", stockPrice);
                                    b1.putDouble("orderPrice", Double.parseDouble(binding.edAmount.getText().trim()
                                            .replaceAll("[₹$,]", "")));
                                    b1.putDouble("orderPriceUsd", Double.parseDouble(String.valueOf(new BigDecimal(conditionalOrderPrice).setScale(2, BigDecimal.ROUND_DOWN))));

                                    b1.putString("stockDescription", stockDescription);
                                    b1.putString("stockPerformer", stockPerformer);
                                    b1.putString("stockPercentage", stockPercentage);
                                    b1.putString("stockImage", stockImage);

                                    b1.putDouble("limitPrice", Double.parseDouble(String.valueOf(new BigDecimal(amountDollar).setScale(2, BigDecimal.ROUND_DOWN))));
                                    b1.putString("ricSymbolName", ricSymbolName);
                                    b1.putString("appreciateID", appreciateId);
                                    b1.putString("marketStatus", marketStatus);
                                    b1.putString("ricSymbol", ric);
                                    b1.putDouble("amountDollar", Double.parseDouble(String.valueOf(new BigDecimal(amountDollar).setScale(2, BigDecimal.ROUND_DOWN))));
                                    b1.putBoolean("useQuantity", true);
                                    b1.putDouble("stockPriceUsd", stockPriceUsd);
                                    b1.putBoolean("isSellSelected", isSellSelected);
                                    b1.putDouble("highestBid", highestBidPrice);
                                    b1.putDouble("lowestAsk", lowestAskPrice);
                                    b1.putString("type", type);
                                    b1.putSerializable("estimatedFee", estimatedFee);

                                    // The host's payment values are updated before the warning's
                                    // continue path runs, so that path sees the current figures.
                                    updatePaymentInterface(false);

                                    bottomSheetFragmentThree.setArguments(b1);
                                    bottomSheetFragmentThree.setEditLimitPriceInterface(this);
                                    bottomSheetFragmentThree.setOnContinueBottomSheetListener(new FragmentStateListenerC(this));
                                }
                            } else {
                                openReviewOrder(isUsd);
                            }
                        }
                    }
                } else if (isStopOrder()) {
                    // Stop orders are checked against the stop-price limits only while
                    // marketStatus is "market_open"; otherwise the order goes straight to review.
                    if (isSellSelected) {
                        if (marketStatus.equalsIgnoreCase("market_open")) {
                            // A sell stop must be strictly below stopPriceSell5Cents; with a limit
                            // of 99.95, a price of 100 shows the error and 99.90 goes to review.
                            if (conditionalEnteredPrice >= stopPriceSell5Cents) {
                                String sellErrorMessage = "NBBO Bid Price violation. The Stop Price should be less than INR " + NumberFormatUtils.formatAmount(stopPriceSell5Cents);
                                if (!bottomSheetFragmentSeven.isAdded()) {
                                    bottomSheetFragmentSeven.setCancelable(true);
                                    FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
                                    Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragmentSeven, bottomSheetFragmentSeven, supportFragmentManager, "viewType", "display_message");
                                    args.putString("header", getResources().getString(R.string.error));
                                    args.putString("content", sellErrorMessage);
                                    args.putInt("icon", R.drawable.ic_announcement_speaker_big);
                                    args.putInt("headerColor", R.color.text_181636);
                                    args.putInt("contentColor", R.color.text_55555A);
                                    args.putString("button_text", getResources().getString(R.string.okay));
                                    bottomSheetFragmentSeven.setArguments(args);
                                }
                            } else {
                                openReviewOrder(isUsd);
                            }
                        } else {
                            openReviewOrder(isUsd);
                        }
                    } else {
                        // Buy stop orders go through the same funding check before the stop-price
                        // check.
                        if (totalDepositAmount != 0.0 && cashInIndia != 0 && totalTransferAmount < cashInIndia) {
                            showTransferFundsSheet();
                        } else if (totalDepositAmount != 0.0 && cashInIndia != 0 && totalTransferAmount > cashInIndia) {
                            showAddFundsSheet();
                        } else {
                            if (marketStatus.equalsIgnoreCase("market_open")) {
                                // A buy stop must be strictly above stopPriceBuy5Cents; a price
                                // equal to it is rejected as well.
                                if (conditionalEnteredPrice <= stopPriceBuy5Cents) {
                                    String buyErrorMessage = "NBBO Ask Price violation. The Stop Price should be more than INR " + NumberFormatUtils.formatAmount(stopPriceBuy5Cents);
                                    if (!bottomSheetFragmentFour.isAdded()) {
                                        bottomSheetFragmentFour.setCancelable(true);
                                        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
                                        Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragmentFour, bottomSheetFragmentFour, supportFragmentManager, "viewType", "display_message");
                                        args.putString("header", getResources().getString(R.string.error));
                                        args.putString("content", buyErrorMessage);
                                        args.putInt("icon", R.drawable.ic_announcement_speaker_big);
                                        args.putInt("headerColor", R.color.text_181636);
                                        args.putInt("contentColor", R.color.text_55555A);
                                        args.putString("button_text", getResources().getString(R.string.okay));
                                        bottomSheetFragmentFour.setArguments(args);
                                    }
                                } else {
                                    openReviewOrder(isUsd);
                                }
                            } else {
                                openReviewOrder(isUsd);
                            }
                        }
                    }
                } else if (selectedOrderType.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {
                    if (isSellSelected) {
                        // A sell MIT trigger below the highest bid opens the trigger-price
                        // warning, or closes it if it is already open; otherwise the order goes to
                        // review.
                        if (conditionalEnteredPrice < highestBidPrice) {
                            if (bottomSheetFragmentEight.isAdded()) {
                                bottomSheetFragmentEight.dismiss();
                            } else {
                                bottomSheetFragmentEight.setCancelable(true);
                                bottomSheetFragmentEight.show(requireActivity().getSupportFragmentManager(), bottomSheetFragmentEight.getTag());
                                String sellType = "";
                                if (isSellSelected) {
                                    sellType = "sell";
                                } else {
                                    sellType = "buy";
                                }
                                Bundle b1 = BundleUtil.createBundle("viewType", "display_message");
                                b1.putString("header", getResources().getString(R.string.warning));
                                b1.putString("content", getResources().getString(R.string.sell_mit_warning_description));
                                b1.putInt("icon", R.drawable.ic_announcement_speaker_big);
                                b1.putInt("headerColor", R.color.text_181636);
                                b1.putInt("contentColor", R.color.text_55555A);

                                b1.putString("button_text", getResources().getString(R.string.edit_trigger_price));
                                b1.putString("bottom_text", getResources().getString(R.string.continue_txt));
                                b1.putBoolean("bottom", true);
                                b1.putInt("bottomTextColor", R.color.text_0461E5);

                                b1.putString("order_type", selectedOrderType);
                                b1.putString("transaction_type", sellType);
                                b1.putString("symbol", stockName);
                                b1.putInt("quantity", Integer.parseInt(binding.edQty.getText()));
                                b1.putDouble("stock_price", stockPrice);
                                b1.putDouble("orderPrice", Double.parseDouble(binding.edAmount.getText().trim()
                                        .replaceAll("[₹$,]", "")));
                                b1.putDouble("orderPriceUsd", Double.parseDouble(String.valueOf(new BigDecimal(conditionalOrderPrice).setScale(2, BigDecimal.ROUND_DOWN))));

                                b1.putString("stockDescription", stockDescription);
                                b1.putString("stockPerformer", stockPerformer);
                                b1.putString("stockPercentage", stockPercentage);
                                b1.putString("stockImage", stockImage);

                                b1.putDouble("limitPrice", Double.parseDouble(String.valueOf(new BigDecimal(amountDollar).setScale(2, BigDecimal.ROUND_DOWN))));
                                b1.putString("ricSymbolName", ricSymbolName);
                                b1.putString("appreciateID", appreciateId);
                                b1.putString("marketStatus", marketStatus);
                                b1.putString("ricSymbol", ric);
                                b1.putDouble("amountDollar", Double.parseDouble(String.valueOf(new BigDecimal(amountDollar).setScale(2, BigDecimal.ROUND_DOWN))));
                                b1.putBoolean("useQuantity", true);
                                b1.putDouble("stockPriceUsd", stockPriceUsd);
                                b1.putBoolean("isSellSelected", isSellSelected);
                                b1.putDouble("highestBid", highestBidPrice);
                                b1.putDouble("lowestAsk", lowestAskPrice);
                                b1.putString("type", type);

                                bottomSheetFragmentEight.setArguments(b1);
                                bottomSheetFragmentEight.setEditLimitPriceInterface(this);
                                bottomSheetFragmentEight.setOnContinueBottomSheetListener(new FragmentStateListenerD(this));
                            }
                        } else {
                            openReviewOrder(isUsd);
                        }
                    } else {
                        // Buy MIT orders go through the funding check first, then a trigger above
                        // the lowest ask opens the warning, or closes it if it is already open.
                        if (totalDepositAmount != 0.0 && cashInIndia != 0 && totalTransferAmount < cashInIndia) {
                            showTransferFundsSheet();
                        } else if (totalDepositAmount != 0.0 && cashInIndia != 0 && totalTransferAmount > cashInIndia) {
                            showAddFundsSheet();
                        } else {
                            if (conditionalEnteredPrice > lowestAskPrice) {
                                if (bottomSheetFragmentFive.isAdded()) {
                                    bottomSheetFragmentFive.dismiss();
                                } else {
                                    bottomSheetFragmentFive.setCancelable(true);
                                    bottomSheetFragmentFive.show(requireActivity().getSupportFragmentManager(), bottomSheetFragmentFive.getTag());
                                    String sellType = "";
                                    if (isSellSelected) {
                                        sellType = "sell";
                                    } else {
                                        sellType = "buy";
                                    }
                                    Bundle b1 = BundleUtil.createBundle("viewType", "display_message");
                                    b1.putString("header", getResources().getString(R.string.warning));
                                    b1.putString("content", getResources().getString(R.string.buy_mit_warning_description));
                                    b1.putInt("icon", R.drawable.ic_announcement_speaker_big);
                                    b1.putInt("headerColor", R.color.text_181636);
                                    b1.putInt("contentColor", R.color.text_55555A);

                                    b1.putString("button_text", getResources().getString(R.string.edit_trigger_price));
                                    b1.putString("bottom_text", getResources().getString(R.string.continue_txt));
                                    b1.putBoolean("bottom", true);
                                    b1.putInt("bottomTextColor", R.color.text_0461E5);

                                    b1.putString("order_type", selectedOrderType);
                                    b1.putString("transaction_type", sellType);
                                    b1.putString("symbol", stockName);
                                    b1.putInt("quantity", Integer.parseInt(binding.edQty.getText()));
                                    b1.putDouble("stock_price", stockPrice);
                                    b1.putDouble("orderPrice", Double.parseDouble(binding.edAmount.getText().trim()
                                            .replaceAll("[₹$,]", "")));
                                    b1.putDouble("orderPriceUsd", Double.parseDouble(String.valueOf(new BigDecimal(conditionalOrderPrice).setScale(2, BigDecimal.ROUND_DOWN))));

                                    b1.putString("stockDescription", stockDescription);
                                    b1.putString("stockPerformer", stockPerformer);
                                    b1.putString("stockPercentage", stockPercentage);
                                    b1.putString("stockImage", stockImage);

                                    b1.putDouble("limitPrice", Double.parseDouble(String.valueOf(new BigDecimal(amountDollar).setScale(2, BigDecimal.ROUND_DOWN))));
                                    b1.putString("ricSymbolName", ricSymbolName);
                                    b1.putString("appreciateID", appreciateId);
                                    b1.putString("marketStatus", marketStatus);
                                    b1.putString("ricSymbol", ric);
                                    b1.putDouble("amountDollar", Double.parseDouble(String.valueOf(new BigDecimal(amountDollar).setScale(2, BigDecimal.ROUND_DOWN))));
                                    b1.putBoolean("useQuantity", true);
                                    b1.putDouble("stockPriceUsd", stockPriceUsd);
                                    b1.putBoolean("isSellSelected", isSellSelected);
                                    b1.putDouble("highestBid", highestBidPrice);
                                    b1.putDouble("lowestAsk", lowestAskPrice);
                                    b1.putString("type", type);
                                    b1.putSerializable("estimatedFee", estimatedFee);

                                    bottomSheetFragmentFive.setArguments(b1);
                                    bottomSheetFragmentFive.setEditLimitPriceInterface(this);
                                    bottomSheetFragmentFive.setOnContinueBottomSheetListener(new FragmentStateListenerE(this));
                                }
                            } else {
                                openReviewOrder(isUsd);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a message-only result from the fee call: loading is turned off and the message is
     * shown as a toast while the fragment is attached; the stored fee and totals are left
     * unchanged.
     */
    @Override
    public void onComplete(String message, String URL) {
        try {
            if ((URL.equalsIgnoreCase("v1/get-applicable-fee-with-lrs/"))) {
                if (isSellSelected) {
                    activityContextSell.showHoldingsLoading(false);
                } else {
                    activityContextBuy.setBuyingPowerLoading(false);
                }

                if (getActivity() != null && isAdded()) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A JSON result from the LRS calculator or the fee endpoint hides the fee overlay and, while
     * attached, opens the error activity with fixed extras that mark a trade origin; other
     * endpoints are ignored.
     */
    @Override
    public void onJsonResponse(JSONObject object, String endPoint) {
        if (endPoint.equalsIgnoreCase("v1/payment/lrs_calculator/") || endPoint.equalsIgnoreCase("v1/get-applicable-fee-with-lrs/")) {
            progressBarFees.setVisibility(View.GONE);
            if (getActivity() != null && isAdded()) {
                Intent intent = new Intent(getActivity(), DraneniaErrorActivity.class);
                intent.putExtra("from_type", "trade");
                intent.putExtra("error_code", "80040");
                intent.putExtra("from", "create_sr");
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Records the picked position and stores the canonical resource string for a recognised order
     * type, matched without regard to case; unknown text leaves the previous type in place while
     * the position still changes.
     */
    @Override
    public void onCodeText(int position, String data) {
        try {
            startPosition = position;

            // On the buy side, with an amount above 0.01 USD already entered, changing the type
            // resets the review button so an earlier state is not kept for the new type.
            if (!isSellSelected) {
                if (amountDollar > 0.01) {
                    activityContextBuy.resetReviewButton();
                    activityContextBuy.updateReviewButtonState();
                }
            }

            if (data.equalsIgnoreCase(getResources().getString(R.string.order_type_limit))) {
                selectedOrderType = getResources().getString(R.string.order_type_limit);
            } else if (data.equalsIgnoreCase(getResources().getString(R.string.type_stop))) {
                selectedOrderType = getResources().getString(R.string.type_stop);
            } else if (data.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {
                selectedOrderType = getResources().getString(R.string.order_type_mit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and sends the fee request. The loading state is switched on here and off again in
     * onError2, onComplete, or here when the fields cannot be read.
     */
    public void fetchApplicableFee() {
        final RestRepository repository = this.repository;
        // The keyboard is hidden only while the fragment is attached; the loading state below is
        // shown either way.
        if (isAdded()) {
            AppUtils.hideKeyboard(requireActivity());
        }

        if (isSellSelected) {
            activityContextSell.showHoldingsLoading(true);
        } else {
            activityContextBuy.setBuyingPowerLoading(true);
        }

        ArrayList<Double> quantityList = new ArrayList<>();
        OrderRequest orderRequest = new OrderRequest();
        try {
            if (isSellSelected) {
                orderRequest.setTransactionType("sell");
            } else {
                orderRequest.setTransactionType("buy");
            }
            orderRequest.setProProductType();
            orderRequest.setOrderType(selectedOrderType);
            // The quantity list holds the parsed field value, but the order value below multiplies
            // the amount by enteredQuantity, the value set through the static setter.
            double inputQty = Double.parseDouble(binding.edQty.getText().toString());
            quantityList.add(inputQty);
            orderRequest.setQuantityList(quantityList);
            // Example in dollar mode: an amount of 12.50, enteredQuantity 4 and ratesUSD 83 give
            // 12.50 × 4 × 83 = 4150, sent as the order value.
            double amount = Double.parseDouble(binding.edAmount.getText().toString().replaceAll("[₹$,]", "")) * enteredQuantity;

            if (isDollarSelected) {
                amount *= getRatesUsd();
            }

            orderRequest.setOrderValue(String.valueOf(amount));
            orderRequest.setCurrencyRate(getRatesUsd());

            // The request mode depends on AppUtils.hasStatementAnalyserAccess(): "Bulk" when it is
            // true, "individual" otherwise.
            if (AppUtils.hasStatementAnalyserAccess()) {
                orderRequest.setMode("Bulk");
            } else {
                orderRequest.setMode("individual");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isSellSelected) {
                activityContextSell.showHoldingsLoading(false);
                activityContextSell.updateReviewButtonState();
            } else {
                activityContextBuy.setBuyingPowerLoading(false);
                activityContextBuy.updateReviewButtonState();
            }
            return;
        }
        repository.getApplicableFeeWithLrs(ConditionalOrderTypeFragment.this, orderRequest);
    }

    /**
     * Only moves focus to the amount field; its text is left as is.
     */
    public void clearAmount() {
        binding.edAmount.requestEditTextFocus();
    }

    /**
     * Zero is ignored. In dollar mode the amount is divided by ratesUSD before it is stored and
     * shown, and amountDollar is then the shown amount divided by getExchangeRate(). Example in
     * rupee mode: 8300 at a rate of 83 shows "₹8,300" style text and a USD label of $100.00,
     * rounded down to cents.
     */
    public void setEnteredAmountPro(double p_enteredAmountPro) {
        if (p_enteredAmountPro != 0) {
            this.enteredAmountPro = p_enteredAmountPro;
            if (isDollarSelected) {
                this.enteredAmountPro = p_enteredAmountPro / getRatesUsd();
            }
            binding.edAmount.setText(getCurrencySymbol() + NumberFormatUtils.formatAmount(enteredAmountPro));
            amountDollar = enteredAmountPro / ((getExchangeRate()));
            String amountUsDollar = NumberFormat.getCurrencyInstance(Locale.US).format(new BigDecimal(amountDollar).setScale(2, BigDecimal.ROUND_DOWN));
            binding.txvSetLimitPriceUsd.setText(amountUsDollar);
        }
    }

    /**
     * Zero is ignored. It fills the quantity field, moves the focus stroke to it, works out
     * conditionalOrderPrice with getExchangeRate() and sends a fee request at once. Unlike
     * fetchApplicableFee it turns on no loading state and has no catch, so a failure here reaches
     * the caller.
     */
    public void setEnteredProQuantity(int enteredProQuantity) {
        if (enteredProQuantity != 0) {
            this.enteredProQuantity = enteredProQuantity;
            binding.edQty.setFocusStrokeColor();
            binding.edAmount.setDefaultStrokeColor();
            binding.edQty.setText(String.valueOf(this.enteredProQuantity));
            conditionalOrderPrice = (this.enteredProQuantity * conditionalEnteredPrice) / (getExchangeRate());

            final RestRepository repository = this.repository;
            ArrayList<Double> quantityList = new ArrayList<>();
            OrderRequest orderRequest = new OrderRequest();
            if (isSellSelected) {
                orderRequest.setTransactionType("sell");
            } else {
                orderRequest.setTransactionType("buy");
            }
            orderRequest.setProProductType();
            orderRequest.setOrderType(selectedOrderType);
            double inputQty = this.enteredProQuantity;
            quantityList.add(inputQty);
            orderRequest.setQuantityList(quantityList);

            // The order value multiplies the stored enteredAmountPro by enteredQuantity, not by
            // the quantity just set, and dollar mode then converts it with ratesUSD.
            double orderValue = Double.parseDouble(String.valueOf(enteredAmountPro).replaceAll("[₹$,]", "")) * enteredQuantity;
            if (isDollarSelected) {
                orderValue *= getRatesUsd();
            }
            orderRequest.setOrderValue(String.valueOf(orderValue));
            if (isSellSelected) {
                orderRequest.setCurrencyRate(getRatesUsd());
            } else {
                orderRequest.setCurrencyRate(getRatesUsd());
            }
            if (AppUtils.hasStatementAnalyserAccess()) {
                orderRequest.setMode("Bulk");
            } else {
                orderRequest.setMode("individual");
            }
            repository.getApplicableFeeWithLrs(ConditionalOrderTypeFragment.this, orderRequest);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the stock fields from the arguments and picks the host activity by isSellSelected.
        // A missing string key gives null and replaces the "" default, except "type", which is
        // only read when present. An exception, such as a host that is not the expected activity
        // type, is logged and leaves the host reference null.
        super.onCreate(savedInstanceState);
        try {
            repository = RestRepository.getInstance();
            if (getArguments() != null) {
                stockName = getArguments().getString("stockName");
                stockDescription = getArguments().getString("stockDescription");
                stockPerformer = getArguments().getString("stockPerformer");
                stockPercentage = getArguments().getString("stockPercentage");
                stockImage = getArguments().getString("stockImage");
                ricSymbolName = getArguments().getString("ricSymbolName");
                appreciateId = getArguments().getString("appreciateID");
                marketStatus = getArguments().getString("marketStatus");
                ric = getArguments().getString("ricSymbol");
                stockPrice = getArguments().getDouble("stockPrice");
                stockPriceUsd = getArguments().getDouble("stockPriceUsd");
                isSellSelected = getArguments().getBoolean("isSellSelected");
                streamingRic = getArguments().getString("streamingRic");

                if (getArguments().containsKey("type")) {
                    type = getArguments().getString("type");
                }
            }

            if (isSellSelected) {
                activityContextSell = ((NewTradesSellActivity) requireActivity());
            } else {
                activityContextBuy = ((NewTradesBuyActivity) requireActivity());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the ratesUSD field of the host in use; it needs onCreate to have set that host,
     * otherwise it throws.
     */
    public double getRatesUsd() {
        double ratesUsd = 0.0;
        if (isSellSelected) {
            ratesUsd = activityContextSell.ratesUSD;
        } else {
            ratesUsd = activityContextBuy.ratesUSD;
        }

        return ratesUsd;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_trades_conditional_order_type, container, false);
        // id1 tracks the view being looked up, so a missing one can be reported
        int id1 = R.id.clConversion;
        ConstraintLayout clConversion = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.clConversion);
        if (clConversion != null) {
            id1 = R.id.clDollar;
            ConstraintLayout clDollar = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.clDollar);
            if (clDollar != null) {
                id1 = R.id.clRupee;
                ConstraintLayout clRupee = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.clRupee);
                if (clRupee != null) {
                    id1 = R.id.cvDollar;
                    MaterialCardView cvDollar = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.cvDollar);
                    if (cvDollar != null) {
                        id1 = R.id.cvMain;
                        MaterialCardView cvMain = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.cvMain);
                        if (cvMain != null) {
                            id1 = R.id.cvRupee;
                            MaterialCardView cvRupee = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.cvRupee);
                            if (cvRupee != null) {
                                id1 = R.id.edAmount;
                                CustomTradesEditText edAmount = (CustomTradesEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.edAmount);
                                if (edAmount != null) {
                                    id1 = R.id.edQty;
                                    CustomTradesEditText edQty = (CustomTradesEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.edQty);
                                    if (edQty != null) {
                                        id1 = R.id.rvOrderType;
                                        RecyclerView rvOrderType = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.rvOrderType);
                                        if (rvOrderType != null) {
                                            id1 = R.id.txvEnterQuantity;
                                            AppCompatTextView txvEnterQuantity = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txvEnterQuantity);
                                            if (txvEnterQuantity != null) {
                                                id1 = R.id.txvEstimatedCredit;
                                                AppCompatTextView txvEstimatedCredit = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txvEstimatedCredit);
                                                if (txvEstimatedCredit != null) {
                                                    id1 = R.id.txvOrderType;
                                                    AppCompatTextView txvOrderType = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txvOrderType);
                                                    if (txvOrderType != null) {
                                                        id1 = R.id.txvSetLimitPrice;
                                                        AppCompatTextView txvSetLimitPrice = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txvSetLimitPrice);
                                                        if (txvSetLimitPrice != null) {
                                                            id1 = R.id.txvSetLimitPriceUsd;
                                                            AppCompatTextView txvSetLimitPriceUsd = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txvSetLimitPriceUsd);
                                                            if (txvSetLimitPriceUsd != null) {
                                                                id1 = R.id.view;
                                                                View view = androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.view);
                                                                if (view != null) {
                                                                    binding = new ConversionBinding((ConstraintLayout) rootView, clConversion, clDollar, clRupee, cvDollar, cvMain, cvRupee, edAmount, edQty, rvOrderType, txvEnterQuantity, txvEstimatedCredit, txvOrderType, txvSetLimitPrice, txvSetLimitPriceUsd, view);
                                                                    // The overlay is looked up separately and may be
                                                                    // null; only onJsonResponse uses it.
                                                                    progressBarFees = (FrameLayout) binding.getRootView().findViewById(R.id.progress_overlay);
                                                                    // Setting the type and the interface before calling
                                                                    // onCodeText(0, ...) leaves the fragment on the
                                                                    // limit type at position 0 before any user input.
                                                                    selectedOrderType = getResources().getString(R.string.order_type_limit);
                                                                    selectAddressProofInterface = this;
                                                                    onCodeText(0, getContext().getString(R.string.order_type_limit));

                                                                    // The host fields and listener setter are filled so
                                                                    // the host can call back into this fragment; only
                                                                    // the sell host receives the sell-units hook.
                                                                    try {
                                                                        if (isSellSelected) {
                                                                            activityContextSell.stockPriceInterfaceConditional = this;
                                                                            activityContextSell.setReviewOrderClickListenerConditional(this);
                                                                            activityContextSell.sellUnitsInterfaceConditional = this;
                                                                        } else {
                                                                            activityContextBuy.stockPriceInterfaceConditional = this;
                                                                            activityContextBuy.setReviewOrderClickListenerConditional(this);
                                                                        }

                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                    binding.txvOrderType.setOnClickListener(new KnowMoreClickListener(this));
                                                                    binding.edQty.setDefaultStrokeColor();
                                                                    binding.edAmount.setDefaultStrokeColor();
                                                                    // Separate focus listeners are attached to the
                                                                    // quantity and amount fields.
                                                                    binding.edQty.setOnFocusChangeListener(new QtyFocusChangeListener(this));
                                                                    binding.edAmount.setOnFocusChangeListener(new AmountFocusChangeListener(this));

                                                                    binding.edQty.setDigitsOnly();

                                                                    // The amount field gets a text watcher, a decimal
                                                                    // input filter built with 11 and 2, and an
                                                                    // editor-action listener; the quantity field takes
                                                                    // digits only and gets its own watcher.
                                                                    binding.edAmount.addTextWatcher(new AmountTextWatcher(this));
                                                                    binding.edAmount.setFilters(new InputFilter[]{new ProOrderLauncher.DecimalInputFilter(11, 2)});
                                                                    binding.edAmount.setOnEditorActionListener(new FragmentEditorActionListener(0, ConditionalOrderTypeFragment.this));
                                                                    binding.edQty.addTextWatcher(new QuantityTextWatcher(this));

                                                                    // The list order gives positions 0 limit, 1 stop and
                                                                    // 2 MIT, matching the positions used by
                                                                    // setBuyOrderTypePosition and onCodeText.
                                                                    ArrayList<String> items = new ArrayList();
                                                                    items.add(getString(R.string.order_type_limit));
                                                                    items.add(getString(R.string.type_stop));
                                                                    items.add(getString(R.string.order_type_mit));

                                                                    final LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                                                                    binding.rvOrderType.setLayoutManager(manager);

                                                                    orderTypeAdapter = new OrderTypeAdapter(getActivity(), items, new OrderTypeSelectListener(this, items));
                                                                    binding.rvOrderType.setAdapter(orderTypeAdapter);

                                                                    // Switching currency first sends the converted
                                                                    // payment values to the host, then asks the host to
                                                                    // restart; the rupee row passes true and the dollar
                                                                    // row passes false.
                                                                    binding.clRupee.setOnClickListener(new DebouncedClickListener() {
                                                                        @Override
                                                                        public void onDebouncedClick(View v) {

                                                                            updatePaymentInterface(true);

                                                                            if (isSellSelected) {
                                                                                activityContextSell.restartWithExtras(true);
                                                                            } else {
                                                                                activityContextBuy.restartWithState(true);
                                                                            }
                                                                        }
                                                                    });

                                                                    binding.clDollar.setOnClickListener(new DebouncedClickListener() {
                                                                        @Override
                                                                        public void onDebouncedClick(View v) {

                                                                            updatePaymentInterface(true);

                                                                            if (isSellSelected) {
                                                                                activityContextSell.restartWithExtras(false);
                                                                            } else {
                                                                                activityContextBuy.restartWithState(false);
                                                                            }
                                                                        }
                                                                    });

                                                                    // Returns the binding root, which is the same
                                                                    // inflated view.
                                                                    return this.binding.getRootView();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message names the resource last
        // tried, taken from id1.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id1)));
    }

    /**
     * Unlike getRatesUsd, the sell side uses getExchangeRateMultiplier() and the buy side
     * getCurrencyRate(); the cap, the minimum message, amountDollar and setEnteredProQuantity use
     * this rate.
     */
    public double getExchangeRate() {
        double exchangeRate = 0.0;
        if (isSellSelected) {
            exchangeRate = activityContextSell.getExchangeRateMultiplier();
        } else {
            exchangeRate = activityContextBuy.getCurrencyRate();
        }
        return exchangeRate;
    }

    /**
     * Returns the dollar or rupee symbol resource according to isDollarSelected; it needs an
     * attached activity, otherwise requireActivity throws.
     */
    public String getCurrencySymbol() {
        return requireActivity().getResources().getString((isDollarSelected) ? R.string.dollar_symbol : R.string.rupee_symbol);
    }
}
