/*
 * Runs the market-order entry screen for fractional buys and sells. The user types an amount, in
 * rupees or dollars, or a quantity; the fragment validates it, asks the repository for applicable
 * fees with LRS details, shows a fee review card and finally submits a checkout order. onCreate
 * fixes buy or sell from the isSellSelected argument and sets either activityContextBuy or
 * activityContextSell, and nearly every method branches on that flag and touches only that host.
 * Fee and checkout results come back through the ApiCallback methods under their API tags. The
 * host pushes amountDollar, balances, prices and mode changes in through the public setters, and
 * startPosition (0 for amount, 1 for quantity) picks which field is validated and highlighted.
 * binding only exists after onCreateView, so every method that touches views needs the view to
 * have been created.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.BuyInRupeesInfoBottomSheet;
import com.talvaren.android.activity.startup.yes_bank.DraneniaErrorActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.FundingFlags;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.custom_views.CustomTradesEditText;
import com.talvaren.android.data_controls.fees.FeesAdapter;
import com.talvaren.android.parsing_pojoUtility.OrderRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import app.callback4.CodeTextListener;
import app.promotion.PromotionResponse;
import app.remit.fee.FeeItem;
import app.remit.fee.FeeList;
import app.remit.fee.FeeResponse;
import app.order.model.OrderSummary;
import request.BuyAmountCallback;
import request.OrderInputListener;
import request.ReviewOrderClickListener;
import request.ValueSetter;
import compat.ColorUtils;
import app.binding.FeesDetailsBinding;
import app.binding.PtpFeesBinding;
import app.binding.ShimmerBinding6;
import app.binding.TradeOrderBinding;

/**
 * Serves as its own CodeTextListener, ReviewOrderClickListener, BuyAmountCallback,
 * OrderInputListener and ApiCallback. onCreateView registers it with the host activity and
 * installs it as selectAddressProofInterface, and the repository calls back into onError2,
 * onComplete and onJsonResponse with the responses to its requests.
 */
public class NewTradesMarketOrderTypeFragment extends Fragment implements CodeTextListener, ReviewOrderClickListener, BuyAmountCallback, OrderInputListener, ApiCallback {
    public static final String ARGS_KEY = "tabCount";

    /**
     * Only one of these two hosts is assigned, in onCreate, according to isSellSelected; the other
     * stays null, so each use sits behind a check of that flag and the flag must not change after
     * onCreate.
     */
    NewTradesBuyActivity activityContextBuy;
    NewTradesSellActivity activityContextSell;
    /**
     * Total fee as formatted text, written in showFeesReview; on a dollar order the checkout
     * handler parses it, multiplies it by the USD rate and reformats it before handing it to the
     * order-placed screen.
     */
    private String appliedFees;
    protected TradeOrderBinding binding;
    String conversionRatesUsd;
    /**
     * Fee list from the latest fee response, null until one arrives (calculateTotalWithFees
     * returns 0 while it is null). In dollar mode onError2 converts its total and each fee item to
     * dollars before anything reads it.
     */
    protected FeeList estimatedFee;
    private FeesAdapter feesAdapter;
    private double highestBidPrice;
    private boolean inviteReceived;
    boolean isInviteObject;
    protected boolean isSellSelected;
    private double lowestAskPrice;
    /**
     * Rupee equivalent of the 250,000 dollar cap, formatted with at most two decimals in
     * validateOrder and parsed back there for each limit comparison.
     */
    private String maxTransactionAmount;
    /**
     * These checkout result fields are filled from the checkout response in onError2 and forwarded
     * to the order-placed screen; a field keeps its earlier value when the response leaves that
     * part out.
     */
    String orderID;
    String orderNumber;
    String orderTypeResponse;
    /**
     * Host activity seen as a ValueSetter, cast on first use in proceedToPayment, onError2 or
     * resetPaymentState, so the host has to implement ValueSetter or the cast throws.
     */
    private ValueSetter paymentAmountInterface;
    private int position;
    String purchasedQuantity;
    /**
     * Both watchers are created in onCreateView; onAmountEntered passes rupeesTextWatcher to
     * edRupees around its own programmatic setText.
     */
    protected TextWatcher qtyTextWatcher;
    private RestRepository repository;
    private ReviewOrderClickListener reviewOrderClickListener;
    View rootView;
    protected TextWatcher rupeesTextWatcher;
    /**
     * Receives order-type label changes as a position and label. onCreateView sets it to this
     * fragment, so its onCodeText runs unless the static setter installs another instance.
     */
    private CodeTextListener selectAddressProofInterface;
    private double stockPrice;
    private double stockPriceUsd;
    String stockPurchasePrice;
    private String streamingRic;
    String textMessage;
    /**
     * Largest amount that can be sold, kept at two decimals by updateTotalAmountToSell; sell
     * amounts above it make the Done handler and validateAndProceed skip the fee request.
     */
    protected double totalAmountToSell;
    /**
     * Units the user holds, pushed by the host. Sell quantities above it skip the fee request, and
     * stockPrice times this value gives the holding value used by the 95% sell check.
     */
    private double totalQuantityToSell;
    private AppCompatTextView txvAmountDollar;
    private String type;
    /**
     * Each message sheet is one reused instance per field; the isAdded check before showing one
     * keeps a sheet that is already on screen from being shown again.
     */
    private FilterBottomSheet2 bottomSheetFragmentOne = new FilterBottomSheet2();
    /**
     * 0 while the amount field drives the order and 1 while the quantity field does; onCodeText
     * sets it and the validators, fund check and payment hand-off read it.
     */
    private int startPosition = 0;
    private String stockName = "";
    private String stockDescription = "";
    private String stockPerformer = "";
    private String stockPercentage = "";
    private String stockImage = "";
    private String ricSymbolName = "";
    private String appreciateId = "";
    private String marketStatus = "";
    private String ric = "";
    protected double availableFundBalance = 0.0;
    /**
     * Order value in dollars, pushed by the host through setAmountDollar or computed in
     * toggleConvertPriceQty. It is compared with 0.01 and 250000 to enforce the minimum and
     * maximum order, and feeds the order request and analytics value.
     */
    protected double amountDollar = 0.0;
    /**
     * This class only ever assigns "market" here; placeOrder and calculateTotalWithFees take their
     * market branches while it holds that value.
     */
    private String selectedOrderType = "market";
    /**
     * Invite tracker id read from the arguments in onCreate; when non-empty it marks order
     * requests as invited and travels with the buy checkout.
     */
    protected String trackerUuid = "";
    protected String trackerName = "";
    protected String trackerExpires = "";
    private boolean isFromInvite = false;
    private String marketOrderType = "";
    String transactionType = "buy";
    private FilterBottomSheet bottomSheetFragmentTwo = new FilterBottomSheet();
    private FilterBottomSheet bottomSheetFragmentThree = new FilterBottomSheet();
    private FilterBottomSheet bottomSheetFragmentFour = new FilterBottomSheet();
    private FilterBottomSheet bottomSheetFragmentFive = new FilterBottomSheet();
    /**
     * LRS amounts from the latest fee response, passed to the host's ValueSetter; both are reset
     * to 0 when a response has no LRS transfer amount and no warning.
     */
    private double totalDepositAmount = 0.0;
    private double totalTransferAmount = 0.0;
    /**
     * While isPDT is true, buy submissions show the pattern-day-trading error instead of
     * requesting fees; isPtp adds a 10% charge to sell totals and shows the PTP section in the
     * review.
     */
    protected boolean isPDT = false;
    protected boolean isPtp = false;
    private double enteredAmountAlready = 0.0;
    private double enterFractionQuantityAlready = 0.0;
    private String marketOrderTypeSelected = "";
    private int marketOrderTypeSelectedPosition = 0;
    /**
     * Set when the keyboard Done handler has dealt with the current entry; validateAndProceed
     * reads it, clears it and then skips its own fee request, so one entry does not trigger two
     * requests.
     */
    protected boolean isActionDone = false;
    protected boolean isDollarSelected = false;
    /**
     * Backing list handed to feesAdapter; showFeesReview clears and refills it each time so the
     * breakdown shows only the newest fees.
     */
    private final ArrayList<FeeItem> feesItems = new ArrayList<>();
    /**
     * Amount to pay on a buy or credit expected on a sell, including fees; recomputed from the
     * field text and estimatedFee in onError2 and showFeesReview, and compared with the balance in
     * checkAvailableFunds.
     */
    double totalAmount = 0.0;
    /**
     * Entered amount converted to the other currency, handed to ValueSetter.setAmount in
     * proceedToPayment; onAmountEntered keeps its unrounded product in rupee mode.
     */
    private BigDecimal finalEnteredAmount = new BigDecimal("0");
    /**
     * Stops the PTP info sheet from opening twice; the sheet's cancel callback clears it through
     * resetOauthBottomSheetShown.
     */
    boolean oauthBottomSheetShown = false;
    private FragmentActivity fragmentActivity;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public NewTradesMarketOrderTypeFragment() {
    }

    public NewTradesMarketOrderTypeFragment(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * In dollar mode the value is cut down, not rounded, to cents before US currency formatting,
     * so 12.349 shows as $12.34; rupee values go to NumberFormatUtils.formatPrice unchanged.
     */
    public static String formatAmountDisplay(double value, boolean dollar) {
        NumberFormat fmt = NumberFormat.getCurrencyInstance(Locale.US);
        if (dollar) {
            BigDecimal bd = BigDecimal.valueOf(value);
            return fmt.format(bd.setScale(2, RoundingMode.DOWN));
        }
        return NumberFormatUtils.formatPrice(value);
    }

    /**
     * Flips the fee breakdown list between shown and hidden and swaps the arrow to match;
     * showFeesReview wires it to taps on the fee container.
     */
    public static void toggleFeesBreakdown(NewTradesMarketOrderTypeFragment fragment) {
        if (fragment.binding.layoutFees.rvFeesDetails.getVisibility() == View.GONE) {
            fragment.binding.layoutFees.rvFeesDetails.setVisibility(View.VISIBLE);
            fragment.binding.layoutFees.imageFeesBreakDown.setImageDrawable(ColorUtils.getDrawable(fragment.getActivity(), R.drawable.ic_expand_fee_black_up_arrow));
        } else {
            fragment.binding.layoutFees.rvFeesDetails.setVisibility(View.GONE);
            fragment.binding.layoutFees.imageFeesBreakDown.setImageDrawable(ColorUtils.getDrawable(fragment.getActivity(), R.drawable.ic_expand_fee_black_down_arrow));
        }
    }

    /**
     * Restores the amount-mode label and the conversion row; showMinimumAmountError posts this
     * with a 100 ms delay after writing its error.
     */
    public static void showAmountOrderType(NewTradesMarketOrderTypeFragment fragment) {
        fragment.binding.txvOrderType.setText(fragment.getOrderTypeLabel());
        fragment.updateConversionViews();
    }

    /**
     * Quantity-mode counterpart of showAmountOrderType, also posted with a 100 ms delay by
     * showMinimumAmountError.
     */
    public static void showQuantityOrderType(NewTradesMarketOrderTypeFragment fragment) {
        fragment.binding.txvOrderType.setText(fragment.getString(R.string.buy_in_quantity));
        fragment.updateConversionViews();
    }

    /**
     * Called from the PTP info sheet's cancel callback so the link can open the sheet again.
     */
    public static void resetOauthBottomSheetShown(NewTradesMarketOrderTypeFragment fragment) {
        fragment.oauthBottomSheetShown = false;
    }

    /**
     * Moves focus from whichever field has it to the other, hiding the keyboard first; the isAdded
     * check keeps requireActivity from throwing when the fragment is detached.
     */
    public static void toggleActiveInput(NewTradesMarketOrderTypeFragment fragment) {
        if (fragment.binding.edRupees.isEditTextFocused()) {
            if (fragment.isAdded()) AppUtils.hideKeyboard(fragment.requireActivity());
            fragment.binding.edRupees.clearEditTextFocus();
            fragment.binding.edQty.requestEditTextFocus();
        } else {
            if (fragment.isAdded()) AppUtils.hideKeyboard(fragment.requireActivity());
            fragment.binding.edQty.clearEditTextFocus();
            fragment.binding.edRupees.requestEditTextFocus();
        }
    }

    /**
     * Static accessors over private fields, taking the fragment instance as their first argument.
     */
    public static CodeTextListener getSelectAddressProofInterface(NewTradesMarketOrderTypeFragment fragment) {
        return fragment.selectAddressProofInterface;
    }

    public static double getTotalQuantityToSell(NewTradesMarketOrderTypeFragment fragment) {
        return fragment.totalQuantityToSell;
    }

    /**
     * The listener parameter is typed as this fragment class, so only another instance of it can
     * be installed through this setter.
     */
    public static void setSelectAddressProofInterface(NewTradesMarketOrderTypeFragment fragment, NewTradesMarketOrderTypeFragment listener) {
        fragment.selectAddressProofInterface = listener;
    }

    /**
     * Colors, bolds and makes clickable the know_more text inside the PTP sell description. If
     * that keyword is not found, indexOf gives -1, setSpan throws and the catch below swallows it,
     * leaving the label's earlier text in place.
     */
    public final void showPtpDescription() {
        try {
            Resources res = getResources();
            String fullText = res.getString(R.string.ptp_desc_sell);
            SpannableString span = new SpannableString(fullText);
            String keyword = res.getString(R.string.know_more);
            int start = fullText.indexOf(keyword);
            int end = start + keyword.length();
            span.setSpan(new ForegroundColorSpan(ColorUtils.getColor(requireActivity(), R.color.bg_0461E5)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    try {
                        FilterBottomSheet sheet = new FilterBottomSheet();
                        // The flag keeps repeated taps from stacking sheets; the arguments are put
                        // on the sheet after show is called, and the cancel listener is what
                        // allows it to open again.
                        if (!oauthBottomSheetShown) {
                            sheet.setCancelable(false);
                            sheet.show(requireActivity().getSupportFragmentManager(), sheet.getTag());
                            oauthBottomSheetShown = true;
                            Bundle args = new Bundle();
                            args.putString("viewType", "ptp_info");
                            sheet.setArguments(args);
                            sheet.setOnCancelClickListener(() -> resetOauthBottomSheetShown(NewTradesMarketOrderTypeFragment.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Drops the underline a ClickableSpan draws by default while keeping the same
                    // blue used by the color span.
                    ds.setUnderlineText(false);
                    ds.setColor(ColorUtils.getColor(requireActivity(), R.color.bg_0461E5));
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.layoutPtp.labelPtpDesc.setText(span);
            // LinkMovementMethod lets the ClickableSpan receive taps on the label.
            binding.layoutPtp.labelPtpDesc.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message names the 250,000 dollar cap and its rupee value at the current conversion rate;
     * at a rate of 83 that is 83 × 250000 = 20,750,000 before NumberFormatUtils formats it.
     * Nothing happens while this sheet is already added.
     */
    public final void showTransactionLimitError() {
        String message = "Transaction Limit: $250,000 (\u20b9" + NumberFormatUtils.formatAmount(getConversionRate() * 250000.0) + " as of today)";
        if (bottomSheetFragmentTwo.isAdded()) return;
        bottomSheetFragmentTwo.setCancelable(true);
        Bundle args = l_2.showSheetAndNewArgs(bottomSheetFragmentTwo, bottomSheetFragmentTwo,
                requireActivity().getSupportFragmentManager(), "viewType", "display_message");
        args.putString("header", getResources().getString(R.string.error));
        args.putString("content", message);
        args.putInt("icon", R.drawable.ic_announcement_speaker_big);
        args.putInt("headerColor", R.color.text_181636);
        args.putInt("contentColor", R.color.text_55555A);
        args.putString("button_text", getResources().getString(R.string.okay));
        bottomSheetFragmentTwo.setArguments(args);
    }

    /**
     * Writes into edRupees the entered value converted with the USD rate: in dollar mode it is
     * divided by the rate to 10 places, otherwise multiplied by it and rounded to 2 places. For
     * example, 835 at a rate of 83.5 in dollar mode gives 10.0000000000, shown as 10. A zero
     * amount does nothing, and any exception is swallowed without showing anything.
     */
    public final void onAmountEntered(BigDecimal amount) {
        try {
            if (amount.compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal finalAmount;
                if (isDollarSelected) {
                    finalAmount = amount.divide(BigDecimal.valueOf(getUsdRate()), 10, RoundingMode.HALF_UP);
                    finalEnteredAmount = finalAmount;
                } else {
                    finalEnteredAmount = amount.multiply(BigDecimal.valueOf(getUsdRate()));
                    finalAmount = finalEnteredAmount.setScale(2, RoundingMode.HALF_UP);
                }

                // Whole results lose their decimals: 10.0000000000 strips to a scale of -1, which
                // is at most 0, so it is shown as 10, while 10.50 strips to 10.5 with scale 1 and
                // is shown unchanged as 10.50.
                BigDecimal displayAmount = finalAmount.stripTrailingZeros().scale() <= 0 ? finalAmount.setScale(0) : finalAmount;

                binding.edRupees.addTextWatcher(rupeesTextWatcher);
                binding.edRupees.setText(getCurrencySymbol() + displayAmount);
                binding.edRupees.removeTextWatcher();
                binding.edRupees.clearEditTextFocus();

                // Sends the amount label to the label listener in both modes, then gives the focus
                // stroke and focus to the field matching marketOrderTypeSelectedPosition and
                // clears focus from the other one.
                selectAddressProofInterface.onCodeText(marketOrderTypeSelectedPosition, getOrderTypeLabel());
                if (marketOrderTypeSelectedPosition == 0) {
                    binding.edRupees.setFocusStrokeColor();
                    binding.edQty.clearEditTextFocus();
                    binding.edRupees.focusEditText();
                } else {
                    binding.edQty.setFocusStrokeColor();
                    binding.edQty.focusEditText();
                    binding.edRupees.clearEditTextFocus();
                }

                updateConversionViews();
                binding.txvOrderType.setText(getOrderTypeLabel());
                // Orders below one cent show the minimum-amount error and send no fee request.
                if (amountDollar < 0.01) {
                    showMinimumAmountError();
                    return;
                }
                // buildOrderRequest also hides the keyboard and turns on the review loading state,
                // which the fee callbacks turn off again.
                repository.getApplicableFeeWithLrs(this, buildOrderRequest());
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Chooses among four labels from the sell and dollar flags, e.g. a sell in dollars gives
     * sell_in_dollars.
     */
    public final String getOrderTypeLabel() {
        if (isSellSelected) {
            return isDollarSelected ? getResources().getString(R.string.sell_in_dollars) : getResources().getString(R.string.sell_in_rupees);
        }
        return isDollarSelected ? getResources().getString(R.string.buy_in_dollars) : getResources().getString(R.string.buy_in_rupees);
    }

    /**
     * Reads ratesUSD from the host matching the mode; the other host field is null, so calling
     * this with the flag not matching the host throws.
     */
    public final double getUsdRate() {
        return isSellSelected ? activityContextSell.ratesUSD : activityContextBuy.ratesUSD;
    }

    /**
     * The two host types expose the conversion rate through different methods; the limit and
     * minimum messages and the dollar conversion in toggleConvertPriceQty all use it.
     */
    public final double getConversionRate() {
        return isSellSelected ? activityContextSell.getExchangeRateMultiplier() : activityContextBuy.getCurrencyRate();
    }

    /**
     * Makes the same four-way choice as getOrderTypeLabel; onCreateView uses it for the first
     * label on a sell.
     */
    public final String getDefaultOrderTypeLabel() {
        if (isSellSelected) {
            return isDollarSelected ? getResources().getString(R.string.sell_in_dollars) : getResources().getString(R.string.sell_in_rupees);
        }
        return isDollarSelected ? getResources().getString(R.string.buy_in_dollars) : getResources().getString(R.string.buy_in_rupees);
    }

    /**
     * A sell always returns the sell host's stockPrice whatever the currency; a buy picks the USD
     * or rupee price from the buy host.
     */
    public final double getMarketPrice() {
        if (isSellSelected) return activityContextSell.stockPrice;
        return isDollarSelected ? activityContextBuy.getStockPriceUsd() : activityContextBuy.getStockPrice();
    }

    public final String getCurrencySymbol() {
        return getResources().getString(isDollarSelected ? R.string.dollar_symbol : R.string.rupee_symbol);
    }

    /**
     * Returns 0 until a fee response exists. A market sell subtracts the total fee, plus 10% of
     * the amount when isPtp, so 1000 with a fee of 20 gives 1000 − (20 + 100) = 880; a market buy
     * adds the fee, giving 1020. The other branches multiply the amount by the whole number parsed
     * from edQty first.
     */
    public final double calculateTotalWithFees() {
        if (estimatedFee == null || estimatedFee.getTotalFee() == null) return 0;
        // The amount is edRupees with currency signs and commas removed; empty or symbol-only text
        // makes parseDouble throw, and each caller in this class wraps the call in a try block.
        double amount = Double.parseDouble(binding.edRupees.getText().toString().replaceAll("[₹$,]", ""));
        double result = 0;
        if (isSellSelected) {
            if (selectedOrderType.equalsIgnoreCase("market")) {
                if (isPtp) {
                    result = (amount - (estimatedFee.getTotalFee().getValue() + (Double.parseDouble(binding.edRupees.getText().replaceAll("[₹$,]", "")) * 0.1)));
                } else {
                    result = (amount - (estimatedFee.getTotalFee().getValue()));
                }
            } else {
                int orderDone = Integer.parseInt(binding.edQty.getText());
                if (isPtp) {
                    result = (amount * orderDone) - (estimatedFee.getTotalFee().getValue() + (Double.parseDouble(binding.edRupees.getText().replaceAll("[₹$,]", "")) * orderDone * 0.1));
                } else {
                    result = (amount * orderDone) - (estimatedFee.getTotalFee().getValue());
                }
            }
        } else {
            if (selectedOrderType.equalsIgnoreCase("market")) {
                result = (amount + estimatedFee.getTotalFee().getValue());
            } else {
                int orderDone = Integer.parseInt(binding.edQty.getText());
                result = (amount * orderDone + estimatedFee.getTotalFee().getValue());
            }
        }
        return result;
    }

    /**
     * All view wiring happens in onCreateView; this override is empty.
     */
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    }

    /**
     * Handles the keyboard Done action on either field. A meaningful value, meaning not empty, 0,
     * a lone dot or only the currency sign, is checked in this order: pattern-day-trading, above
     * 250,000 dollars, below one cent, then the holding limit on sell. A buy that passes requests
     * fees. Most branches set isActionDone so validateAndProceed later clears it instead of
     * sending a second request.
     */
    public final void handleEditorAction(int actionId, boolean isRupeesField) {
        if (isRupeesField) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String rupeesText = binding.edRupees.getText();
                Objects.requireNonNull(rupeesText);
                // The stripped-text dot tests also catch inputs such as "₹." or "$." that hold
                // only a symbol and a dot.
                if (!rupeesText.isEmpty() && !binding.edRupees.getText().toString().equalsIgnoreCase("0")
                        && !binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").equals(".")
                        && !binding.edRupees.getText().toString().equalsIgnoreCase(".")
                        && !binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").equals(".")
                        && !binding.edRupees.getText().toString().equalsIgnoreCase(getCurrencySymbol())) {
                    // PDT wins over every limit check; on a sell it only sets the flag, since the
                    // error call is only made on the buy host.
                    if (isPDT) {
                        isActionDone = true;
                        if (!isSellSelected) activityContextBuy.showPatternDayTradingError();
                    } else if (amountDollar > 250000.0) {
                        isActionDone = true;
                    } else if (amountDollar < 0.01) {
                        isActionDone = true;
                    } else if (isSellSelected) {
                        // A sell amount within totalAmountToSell leaves isActionDone false and
                        // sends no request here, so validateAndProceed is the one that requests
                        // fees for it.
                        if (Double.parseDouble(binding.edRupees.getText().trim().replaceAll("[₹$,]", "")) > totalAmountToSell) {
                            isActionDone = true;
                        }
                    } else {
                        isActionDone = true;
                        fetchApplicableFee();
                    }
                } else {
                    isActionDone = true;
                }
            }
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            String qtyText = binding.edQty.getText();
            Objects.requireNonNull(qtyText);
            if (!qtyText.isEmpty() && !binding.edQty.getText().toString().equalsIgnoreCase("0")
                    && !binding.edQty.getText().toString().equalsIgnoreCase(".")
                    && !binding.edQty.getText().toString().equalsIgnoreCase(getCurrencySymbol())) {
                // Text such as "0.00" passes the string tests above but parses to zero, so the
                // quantity error and disabled review buttons are applied here.
                if (Double.parseDouble(binding.edQty.getText()) == 0.0) {
                    showFieldError(binding.edQty, getResources().getString(R.string.valid_quantity));
                    if (isSellSelected) {
                        activityContextSell.disableReviewButtons();
                    } else {
                        activityContextBuy.disableReviewButtons();
                    }
                } else if (isPDT) {
                    isActionDone = true;
                    if (!isSellSelected) activityContextBuy.showPatternDayTradingError();
                } else if (amountDollar > 250000.0) {
                    isActionDone = true;
                } else if (amountDollar < 0.01) {
                    isActionDone = true;
                } else if (isSellSelected) {
                    if (Double.parseDouble(binding.edQty.getText()) > totalQuantityToSell) {
                        isActionDone = true;
                    }
                } else {
                    // A fractional buy quantity keeps decimal input on the field and puts the
                    // cursor at its end before the fee request goes out.
                    if (binding.edQty.getText().contains(".")) {
                        binding.edQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        binding.edQty.setSelection(binding.edQty.getText().length());
                    }
                    isActionDone = true;
                    fetchApplicableFee();
                }
            } else {
                // Empty, 0, a lone dot or a bare currency sign in the quantity field gets the
                // valid-quantity error without changing isActionDone.
                showFieldError(binding.edQty, getResources().getString(R.string.valid_quantity));
            }
        }
    }

    /**
     * Only hides the review card; the stored fee list and totals stay as they were.
     */
    public final void hideReviewCard() {
        if (binding.cvReview.getVisibility() == View.VISIBLE) {
            binding.cvReview.setVisibility(View.GONE);
        }
    }

    public final void setPdt(boolean pdt) {
        isPDT = pdt;
    }

    /**
     * Builds the fee request from both fields and, as side effects, hides the keyboard and turns
     * on the review loading state. The order value is always sent in rupees: a dollar entry of 10
     * at a USD rate of 83.5 becomes 835.0. If parsing fails, the exception is caught and the
     * request keeps only the fields set before the failure.
     */
    public final OrderRequest buildOrderRequest() {
        if (isAdded()) {
            AppUtils.hideKeyboard(requireActivity());
        }
        setReviewLoading(true);
        ArrayList<Double> quantities = new ArrayList<>();
        OrderRequest req = new OrderRequest();
        try {
            if (isSellSelected) {
                req.setTransactionType("sell");
            } else {
                req.setTransactionType("buy");
            }
            req.setProProductType();
            req.setOrderType("market");
            // With an invite tracker id present, the request carries it and is marked as invited.
            if (trackerUuid != null && !trackerUuid.isEmpty()) {
                req.setInviteTrackerUUID(trackerUuid);
                req.markInvited();
            }
            Objects.requireNonNull(binding.edRupees.getText());
            String raw = binding.edRupees.getText().trim().replaceAll("[₹$,]", "");
            double amt = Double.parseDouble(raw);
            if (isDollarSelected) amt *= getUsdRate();
            req.setOrderValue(String.valueOf(amt));
            // The quantity goes as a one-element list with the same symbol stripping as the
            // amount.
            quantities.add(Double.parseDouble(binding.edQty.getText().toString().trim().replaceAll("[₹$,]", "")));
            req.setQuantityList(quantities);
            req.setCurrencyRate(getUsdRate());
            // The mode string depends on AppUtils.hasStatementAnalyserAccess: "Bulk" when it
            // returns true, "individual" otherwise.
            if (AppUtils.hasStatementAnalyserAccess()) {
                req.setMode("Bulk");
            } else {
                req.setMode("individual");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return req;
    }

    /**
     * Stores the label and shows it at once, without notifying selectAddressProofInterface.
     */
    public final void setOrderTypeSelection(String text) {
        marketOrderTypeSelected = text;
        binding.txvOrderType.setText(text);
    }

    /**
     * Records the position and notifies the label listener for 0 (amount label) or 1
     * (buy-in-quantity label); any other position is only stored.
     */
    public final void onMarketOrderTypeSelected(int position) {
        marketOrderTypeSelectedPosition = position;
        if (position == 0) {
            selectAddressProofInterface.onCodeText(0, getOrderTypeLabel());
        } else if (position == 1) {
            selectAddressProofInterface.onCodeText(1, getResources().getString(R.string.buy_in_quantity));
        }
    }

    /**
     * Opens the explanation sheet with the dollar and sell flags; from the total-fees entry it
     * sends isFromTotalFee, otherwise the last marketOrderType label.
     */
    public final void showKnowMoreSheet(boolean isFromTotalFees) {
        BuyInRupeesInfoBottomSheet sheet = new BuyInRupeesInfoBottomSheet();
        Bundle args = new Bundle();
        args.putBoolean("isDollarSelected", isDollarSelected);
        if (isFromTotalFees) {
            args.putBoolean("isFromTotalFee", true);
        } else {
            args.putString("marketOrderType", marketOrderType);
        }
        args.putBoolean("isSellSelected", isSellSelected);
        sheet.setArguments(args);
        sheet.show(requireActivity().getSupportFragmentManager(), "KnowMoreBottomDialog");
    }

    /**
     * Hands the current order to the host's ValueSetter and then restarts the host with the pdt
     * flag. When either field is empty it clears the payment state instead. startPosition goes to
     * setQuantity and amountDollar to setStopPrice, the same slots resetPaymentState zeroes.
     */
    public final void proceedToPayment(boolean pdt) {
        try {
            if (paymentAmountInterface == null) paymentAmountInterface = (ValueSetter) requireActivity();
            // The bank name is set to "fractionTab" before the branch, so both the filled and the
            // cleared paths carry it.
            paymentAmountInterface.setBankName("fractionTab");
            if (binding.edRupees.getText().isEmpty() || binding.edQty.getText().isEmpty()) {
                resetPaymentState();
            } else {
                paymentAmountInterface.setNotional(totalTransferAmount);
                paymentAmountInterface.setUnitPrice(totalDepositAmount);
                paymentAmountInterface.setDestinationId(binding.txvOrderType.getText().toString());
                paymentAmountInterface.setQuantity(startPosition);
                paymentAmountInterface.setStopPrice(amountDollar);
                paymentAmountInterface.setAmount(finalEnteredAmount);
                paymentAmountInterface.clear();
            }
            if (isSellSelected) {
                activityContextSell.restartWithExtras(pdt);
            } else {
                activityContextBuy.restartWithState(pdt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message content is 95% of the holding's value: a price of 200 and 5 units give 1000,
     * passed to NumberFormatUtils.formatAmount as 950. Nothing happens while this sheet is already
     * added.
     */
    public final void showSellValidationError() {
        double maxSellValue = stockPrice * totalQuantityToSell;
        String formatted = NumberFormatUtils.formatAmount(maxSellValue * 0.95);
        if (bottomSheetFragmentThree.isAdded()) return;
        bottomSheetFragmentThree.setCancelable(true);
        Bundle args = l_2.showSheetAndNewArgs(bottomSheetFragmentThree, bottomSheetFragmentThree,
                requireActivity().getSupportFragmentManager(), "viewType", "display_message");
        args.putBoolean("from_sell_validation", true);
        args.putString("header", getResources().getString(R.string.error));
        args.putString("content", formatted);
        args.putInt("icon", R.drawable.ic_announcement_speaker_big);
        args.putInt("headerColor", R.color.text_181636);
        args.putInt("contentColor", R.color.text_55555A);
        args.putString("button_text", getResources().getString(R.string.okay));
        bottomSheetFragmentThree.setArguments(args);
    }

    /**
     * Requests fees once the amount field holds a meaningful value and immediate is true. If the
     * Done handler already dealt with the input, or the order is PDT-blocked or outside 0.01 to
     * 250,000 dollars, it clears isActionDone and disables or warns instead. A sell requests fees
     * only within totalAmountToSell in amount mode or within totalQuantityToSell in quantity mode.
     */
    public final void validateAndProceed(boolean immediate) {
        Objects.requireNonNull(binding.edRupees.getText());
        Objects.requireNonNull(binding.edRupees.getText());
        Objects.requireNonNull(binding.edRupees.getText());

        // && binds tighter than ||, so the test passes when either the raw text is non-empty and
        // not a lone dot, zero or bare symbol, or the stripped text is non-empty and not a lone
        // dot or zero.
        if (!binding.edRupees.getText().isEmpty() && binding.edRupees.getText().toString().length() > 0
                && !binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").equals(".")
                && !binding.edRupees.getText().toString().equalsIgnoreCase("0")
                && !binding.edRupees.getText().toString().equalsIgnoreCase(getCurrencySymbol())
                || !binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").isEmpty()
                && !binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").equals(".")
                && !binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").equals("0")) {
            // A call with immediate false only ran the text test and does nothing more.
            if (!immediate) return;

            // The sell host disables its review buttons; the buy host only shows the PDT error
            // when isPDT is set, and the other cases here just clear the flag.
            if (isActionDone || isPDT || amountDollar > 250000.0 || amountDollar < 0.01) {
                isActionDone = false;
                if (isSellSelected) activityContextSell.disableReviewButtons();
                else if (isPDT) activityContextBuy.showPatternDayTradingError();
            } else if (isSellSelected) {
                if (startPosition == 0) {
                    if (!(Double.parseDouble(binding.edRupees.getText().trim().replaceAll("[₹$,]", "")) > totalAmountToSell))
                        fetchApplicableFee();
                } else {
                    if (!(Double.parseDouble(binding.edQty.getText()) > totalQuantityToSell)) {
                        try {
                            if (binding.edQty.toString().contains(".")) {
                                double val = Double.parseDouble(binding.edQty.getText().toString());
                                NumberFormat fmt = new DecimalFormat("#.########", new DecimalFormatSymbols(Locale.US));
                                binding.edQty.setText(fmt.format(val));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fetchApplicableFee();
                    }
                }
                // Cleared on every sell path so the next entry starts without the Done marker.
                isActionDone = false;
            } else {
                fetchApplicableFee();
            }
        }
    }

    /**
     * Set by the host; every limit check in this class reads this value rather than converting the
     * field text.
     */
    public final void setAmountDollar(double amount) {
        this.amountDollar = amount;
    }

    /**
     * Rounds the sellable amount to two decimals with US digits, e.g. 1234.567 becomes 1234.57,
     * since DecimalFormat rounds half-even. If the current entry equals it exactly, the sell host
     * is switched to the market trade type.
     */
    public final void updateTotalAmountToSell(double value) {
        DecimalFormat df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
        totalAmountToSell = Double.parseDouble(df.format(value));
        if (binding.edRupees.getText().toString().isEmpty()) {
            return;
        }
        String rupeeStr = binding.edRupees.getText();
        double rupeeVal = Double.parseDouble(rupeeStr.trim().replaceAll("[₹$,]", ""));
        if (rupeeVal == totalAmountToSell) {
            activityContextSell.setTradeType("market", true);
        }
    }

    /**
     * Receives parsed responses for both the fee request and checkout, told apart by tag. For fees
     * it stores the estimated fee, converted to dollars in dollar mode, and recomputes
     * totalAmount. With LRS transfer data it records the deposit and transfer amounts in the
     * ValueSetter and, on a buy, shows the review and checks funds; otherwise it re-enables the
     * review buttons and clears the LRS amounts. A sell then compares its amount with the total
     * fee.
     */
    @Override
    public final void onError2(Object errorObj, String tag) {
        if ("v1/get-applicable-fee-with-lrs/".equals(tag)) {
            setReviewLoading(false);
            FeeResponse response = (FeeResponse) errorObj;
            // A null response or null data only ends the loading state.
            if (errorObj == null || response.getData() == null) return;
            try {
                if (response.getData().getEstimatedFee() != null) {
                    estimatedFee = response.getData().getEstimatedFee();
                    if (isDollarSelected) {
                        // Fee items are divided by the USD rate, so a fee of 83.5 at a rate of
                        // 83.5 becomes 1.0, and the total takes the server's USD value.
                        estimatedFee.getTotalFee().setValue(estimatedFee.getTotalFee().getValueInUsd());
                        for (FeeItem fee : estimatedFee.getFees()) {
                            fee.setDiscountedFeeValue(fee.getDiscountedFeeValue() / getUsdRate());
                            fee.setOriginalFeeValue(fee.getOriginalFeeValue() / getUsdRate());
                        }
                    }
                    totalAmount = calculateTotalWithFees();
                }
                // The LRS branch runs only when there is a non-zero transfer amount or a warning;
                // zero deposit or transfer values leave the stored ones unchanged.
                if (response.getData().getLrsDetails() != null && (response.getData().getLrsDetails().getTotalTransferAmount() != 0 || response.getData().getLrsDetails().getWarning() != null)) {
                    ValueSetter valueSetter;
                    if (response.getData().getLrsDetails() != null) {
                        if (response.getData().getLrsDetails().getTotalDepositAmount() != 0) {
                            totalDepositAmount = response.getData().getLrsDetails().getTotalDepositAmount();
                        }
                        if (response.getData().getLrsDetails().getTotalTransferAmount() != 0) {
                            totalTransferAmount = response.getData().getLrsDetails().getTotalTransferAmount();
                        }
                        if (paymentAmountInterface == null) {
                            paymentAmountInterface = (ValueSetter) requireActivity();
                        }
                        valueSetter = paymentAmountInterface;
                        valueSetter.setNotional(totalTransferAmount);
                        valueSetter.setUnitPrice(totalDepositAmount);
                    }
                    if (!isSellSelected) {
                        showFeesReview();
                        checkAvailableFunds();
                    }
                } else {
                    if (isSellSelected) {
                        activityContextSell.updateReviewButtonState();
                        activityContextSell.enableReviewButtons();
                        showFeesReview();
                    } else {
                        activityContextBuy.resetReviewButton();
                        activityContextBuy.updateReviewButtonState();
                        try {
                            activityContextBuy.binding.btnReviewOrder.setEnabled(true);
                            activityContextBuy.binding.btnSlideReviewOrder.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showFeesReview();
                    }
                    // Without LRS data these are zeroed so proceedToPayment does not pass on
                    // amounts from an earlier response.
                    totalTransferAmount = 0;
                    totalDepositAmount = 0;
                }
                // A sell amount below the total fee, e.g. 15 against a fee of 20, is flagged as a
                // negative credit order and the review is hidden; the error goes on edRupees in
                // amount mode and on edQty in quantity mode. Otherwise the error is cleared and
                // the review shown.
                if (isSellSelected) {
                    if (startPosition == 0) {
                        if (!binding.edRupees.getText().trim().replaceAll("[₹$,]", "").isEmpty()
                                && Double.parseDouble(binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", ""))
                                < estimatedFee.getTotalFee().getValue()) {
                            showFieldError(binding.edRupees, "This is a negative credit order. Please increase sell order amount to at least ₹" + estimatedFee.getTotalFee().getValue() + " to proceed.");
                            activityContextSell.disableReviewButtons();
                            hideReviewCard();
                        } else {
                            showFieldError(binding.edRupees, null);
                            activityContextSell.enableReviewButtons();
                            showFeesReview();
                        }
                    } else {
                        if (!binding.edRupees.getText().toString().isEmpty() && Double.parseDouble(binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "")) < estimatedFee.getTotalFee().getValue()) {
                            showFieldError(binding.edQty, "This is a negative credit order. Please increase sell order amount to at least ₹" + estimatedFee.getTotalFee().getValue() + " to proceed.");
                            activityContextSell.disableReviewButtons();
                            hideReviewCard();
                        } else {
                            showFieldError(binding.edQty, null);
                            activityContextSell.enableReviewButtons();
                            showFeesReview();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("v1/order/checkout/".equals(tag) && errorObj != null) {
            try {
                PromotionResponse promoResp = (PromotionResponse) errorObj;
                if (promoResp.getStatus()) {
                    Objects.requireNonNull(promoResp.getData());
                    if (promoResp.getType() != null && promoResp.getData() != null && promoResp.getType().equalsIgnoreCase("success_data")) {
                        if (promoResp.getData().getText() != null) {
                            textMessage = promoResp.getData().getText();
                        }
                        if (promoResp.getData().getOrderDetails() != null) {
                            if (promoResp.getData().getOrderDetails().getOrderId() != null) {
                                orderID = promoResp.getData().getOrderDetails().getOrderId();
                            }
                            if (promoResp.getData().getOrderDetails().getOrderNumber() != null) {
                                orderNumber = promoResp.getData().getOrderDetails().getOrderNumber();
                            }
                            if (promoResp.getData().getOrderDetails().getQuantity() != null) {
                                purchasedQuantity = promoResp.getData().getOrderDetails().getQuantity();
                            }
                            if (promoResp.getData().getOrderDetails().getOrderType() != null) {
                                orderTypeResponse = promoResp.getData().getOrderDetails().getOrderType();
                            }
                            if (promoResp.getData().getOrderDetails().getConversionRate() != null) {
                                conversionRatesUsd = promoResp.getData().getOrderDetails().getConversionRate();
                            }
                            // The purchase price is taken only when the returned order type is
                            // market.
                            if ("market".equalsIgnoreCase(orderTypeResponse)) {
                                if (promoResp.getData().getOrderDetails().getMarketPrice() != null && promoResp.getData().getOrderDetails().getMarketPrice().getPrice() != null) {
                                    stockPurchasePrice = promoResp.getData().getOrderDetails().getMarketPrice().getPrice();
                                }
                            }
                        }
                        // True only when the response carries both a social invite id and its
                        // invite object.
                        isInviteObject = promoResp.getData().getSocialInviteId() != null
                                && promoResp.getData().getSocialInviteId().getInviteObject() != null;
                        // The stored fee was formatted from the dollar value, so it is turned back
                        // into rupees: 1.0 at a rate of 83.5 becomes 83.5 before formatting.
                        if (isDollarSelected) {
                            double appliedFeesDouble = Double.parseDouble(appliedFees);
                            appliedFees = NumberFormatUtils.formatAmount(appliedFeesDouble * getUsdRate());
                        }
                        // getArguments() is read directly here, so the fragment must have
                        // arguments when a checkout succeeds.
                        ProOrderLauncher.openOrderPlacedActivity(getActivity(), textMessage, orderID, orderNumber, purchasedQuantity, stockPurchasePrice, orderTypeResponse, stockName, stockImage, stockDescription, transactionType, stockPerformer, stockPercentage, ricSymbolName, appreciateId, marketStatus, conversionRatesUsd, isSellSelected, isInviteObject, type, appliedFees, true, getArguments().getBoolean("continueWhereYouLeft", false), isPtp);
                    }
                    // The reported trade value is the dollar amount times the rate returned with
                    // the order, or the USD rate when none was returned. For example, 10 × 83.5 = 835.
                    MixpanelEvents.trackPlaceOrder(requireActivity(), "NewTradesMarketOrderTypeFragment", promoResp.getStatus(), "", "Fraction", "USE", "Market", transactionType, amountDollar * (conversionRatesUsd != null ? Double.parseDouble(conversionRatesUsd) : getUsdRate()));
                    AnalyticsTracker.sendTradeEvent(requireActivity(), "place order", "NewTradesMarketOrderTypeFragment", promoResp.getStatus(), "", "Fraction", "USE", "Market", transactionType, amountDollar * (conversionRatesUsd != null ? Double.parseDouble(conversionRatesUsd) : getUsdRate()));
                } else if (isAdded()) {
                    double failRate = conversionRatesUsd != null ? Double.parseDouble(conversionRatesUsd) : getUsdRate();
                    MixpanelEvents.trackPlaceOrder(requireActivity(), "NewTradesMarketOrderTypeFragment", promoResp.getStatus(), promoResp.getMessage(), "Fraction", "USE", "Market", transactionType, amountDollar * failRate);
                    AnalyticsTracker.sendTradeEvent(requireActivity(), "place order", "NewTradesMarketOrderTypeFragment", promoResp.getStatus(), promoResp.getMessage(), "Fraction", "USE", "Market", transactionType, amountDollar * failRate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Supplying the balance also makes the main card visible.
     */
    public final void setAvailableFundBalance(double balance) {
        binding.cvMain.setVisibility(View.VISIBLE);
        availableFundBalance = balance;
    }

    /**
     * Supplying the held quantity also makes the main card visible.
     */
    public final void setTotalQuantityToSell(double quantity) {
        totalQuantityToSell = quantity;
        binding.cvMain.setVisibility(View.VISIBLE);
    }

    /**
     * A non-null message paints the field's error stroke, resets the host's slide-to-review
     * control and shows the message in the host's error text; null clears the field error and
     * hides that text. Slider failures are caught on their own so the message is still shown.
     */
    public final void showFieldError(CustomTradesEditText field, String message) {
        if (message != null) {
            field.setErrorStrokeColor();
            if (isSellSelected) {
                try {
                    activityContextSell.binding.btnSlideReviewOrder.resetSlider();
                    activityContextSell.binding.btnSlideReviewOrder.setSliderIcon(R.drawable.ic_slider_icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activityContextSell.binding.tvError.setVisibility(View.VISIBLE);
                activityContextSell.binding.tvError.setText(message);
            } else {
                try {
                    activityContextBuy.binding.btnSlideReviewOrder.resetSlider();
                    activityContextBuy.binding.btnSlideReviewOrder.setSliderIcon(R.drawable.ic_slider_icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activityContextBuy.binding.tvError.setVisibility(View.VISIBLE);
                activityContextBuy.binding.tvError.setText(message);
            }
        } else {
            field.setError(null);
            if (isSellSelected) {
                activityContextSell.binding.tvError.setVisibility(View.GONE);
            } else {
                activityContextBuy.binding.tvError.setVisibility(View.GONE);
            }
        }
    }

    public final void setHighestBidPrice(double price) {
        highestBidPrice = price;
    }

    public final void setLowestAskPrice(double price) {
        lowestAskPrice = price;
    }

    /**
     * For the fee tag it ends the review loading; for checkout it ends the host's loading and
     * resets its slider. In both cases the response text is shown as a toast while attached, and
     * other tags are ignored.
     */
    @Override
    public final void onComplete(String response, String apiTag) {
        try {
            boolean checkout = "v1/order/checkout/".equals(apiTag);
            if (apiTag.equalsIgnoreCase("v1/get-applicable-fee-with-lrs/")) {
                setReviewLoading(false);
                if (getActivity() != null) {
                    if (isAdded()) {
                        Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (apiTag.equalsIgnoreCase("v1/order/checkout/")) {
                if (isSellSelected) {
                    activityContextSell.showHoldingsLoading(false);
                } else {
                    activityContextBuy.setBuyingPowerLoading(false);
                }
                if (isSellSelected) {
                    try {
                        activityContextSell.binding.btnSlideReviewOrder.resetSlider();
                        activityContextSell.binding.btnSlideReviewOrder.setSliderIcon(R.drawable.ic_slider_icon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        activityContextBuy.binding.btnSlideReviewOrder.resetSlider();
                        activityContextBuy.binding.btnSlideReviewOrder.setSliderIcon(R.drawable.ic_slider_icon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (getActivity() != null) {
                    if (isAdded()) {
                        Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            boolean checkout = "v1/order/checkout/".equals(apiTag);
        }
    }

    /**
     * true fills both fields with the whole holding, derives amountDollar by dividing the amount
     * by the conversion rate, switches to quantity mode and requests fees; 8350 at a rate of 83.5
     * gives 100 dollars. false hides the review, clears both fields and restores the default
     * stroke and icon.
     */
    public final void toggleConvertPriceQty(boolean isConverting) {
        try {
            if (isConverting) {
                binding.imgConvertPriceQty.setImageResource(R.drawable.ic_convert_price_to_qty_below);
                finalEnteredAmount = BigDecimal.valueOf(totalAmountToSell);
                binding.edRupees.setText(getCurrencySymbol() + String.valueOf(totalAmountToSell));
                binding.edQty.setText(NumberFormatUtils.formatPlainDecimal(totalQuantityToSell));
                if (binding.edRupees.getText() != null && !binding.edRupees.getText().isEmpty()) {
                    amountDollar = Double.parseDouble(binding.edRupees.getText().trim().replaceAll("[₹$,]", "")) / getConversionRate();
                }
                binding.txvDollarAmount.setText(formatAmountDisplay(amountDollar, true));
                binding.edRupees.clearEditTextFocus();
                binding.edQty.focusEditText();
                // Falls back to this fragment when no label listener was installed, so the
                // quantity label still reaches onCodeText.
                if (selectAddressProofInterface == null) {
                    selectAddressProofInterface = this;
                }
                if (isSellSelected) {
                    selectAddressProofInterface.onCodeText(1, getResources().getString(R.string.sell_in_quantity));
                } else {
                    selectAddressProofInterface.onCodeText(1, getResources().getString(R.string.buy_in_quantity));
                }
                fetchApplicableFee();

            } else {
                hideReviewCard();
                binding.edRupees.setDefaultStrokeColor();
                binding.edQty.setText("");
                binding.edRupees.setText("");
                binding.imgConvertPriceQty.setImageResource(R.drawable.ic_convert_price_to_qty_both);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setStockPercentage(String stockPercentage) {
        this.stockPercentage = stockPercentage;
    }

    public final void setStockPerformer(String stockPerformer) {
        this.stockPerformer = stockPerformer;
    }

    public final void setStockPrice(double stockPrice) {
        this.stockPrice = stockPrice;
    }

    public final void setStockPriceUsd(double stockPriceUsd) {
        this.stockPriceUsd = stockPriceUsd;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Shows the conversion row with the info icon and only the rupee or dollar sub-row for the
     * current currency; onCodeText hides the row again when neither field has focus.
     */
    public final void updateConversionViews() {
        try {
            binding.txvOrderType.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorUtils.getDrawable(getActivity(), R.drawable.ic_info_12), null);

            binding.clConversion.setVisibility(View.VISIBLE);
            if (!isDollarSelected) {
                binding.clRupee.setVisibility(View.VISIBLE);
                binding.clDollar.setVisibility(View.GONE);
            } else {
                binding.clDollar.setVisibility(View.VISIBLE);
                binding.clRupee.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after a buy fee response. It stops when both fields are empty or when the balance
     * covers totalAmount. A shortfall of 100000 or more, e.g. a total of 150000 against a balance
     * of 20000, shows the UPI limit error; smaller ones show the link-account error when alternate
     * funding is enabled, else the low-funds error. In each case the fee card turns red.
     */
    public final void checkAvailableFunds() {
        String rupeesText = binding.edRupees.getText();
        Objects.requireNonNull(rupeesText);
        if (rupeesText.isEmpty() && binding.edQty.getText().isEmpty()) return;
        if (!(availableFundBalance < totalAmount)) return;

        // Shortfall of 100000 or more is handled separately from smaller shortfalls
        if (totalAmount - availableFundBalance >= 100000.0) {
            activityContextBuy.showUpiLimitError();
            binding.constraintFee2.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.bg_FFE3E3)));
        } else if (FundingFlags.isAlternateFundingEnabled()) {
            activityContextBuy.showLinkAccountError();
            binding.constraintFee2.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.bg_FFE3E3)));
        } else {
            activityContextBuy.showLowFundsError();
            binding.constraintFee2.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.bg_FFE3E3)));
        }
        // The error stroke goes on the field that drives the order in the current mode.
        if (startPosition == 0) binding.edRupees.setErrorStrokeColor();
        else binding.edQty.setErrorStrokeColor();
    }

    /**
     * Shows or hides the shimmer over the review card and mirrors the same loading state on the
     * host.
     */
    public final void setReviewLoading(boolean on) {
        binding.shimmerReview.shimmerMain.setVisibility(on ? View.VISIBLE : View.GONE);
        if (isSellSelected) activityContextSell.showHoldingsLoading(on);
        else activityContextBuy.setBuyingPowerLoading(on);
    }

    /**
     * A JSON response for the LRS calculator or fee tags ends loading and, while attached, opens
     * DraneniaErrorActivity with fixed trade extras.
     */
    @Override
    public final void onJsonResponse(JSONObject response, String apiTag) {
        if (apiTag.equalsIgnoreCase("v1/payment/lrs_calculator/") || apiTag.equalsIgnoreCase("v1/get-applicable-fee-with-lrs/")) {
            setReviewLoading(false);
            if (getActivity() != null) {
                if (isAdded()) {
                    Intent draneniaIntent = new Intent(getActivity(), DraneniaErrorActivity.class);
                    draneniaIntent.putExtra("from_type", "trade");
                    draneniaIntent.putExtra("error_code", "80040");
                    draneniaIntent.putExtra("from", "create_sr");
                    getActivity().startActivity(draneniaIntent);
                }
            }
        }
    }

    /**
     * The minimum is one cent at the current rate, rounded up to whole paise: 83.456 × 0.01 =
     * 0.83456 shows as 0.84 INR. The field of the selected position gets the error, review buttons
     * are disabled, and the mode label is restored 100 ms later through a Handler on the calling
     * thread's looper.
     */
    public final void showMinimumAmountError() {
        double minAmt = getConversionRate() * 0.01;
        String msg = "Minimum Transaction Amount Should be " + BigDecimal.valueOf(minAmt).setScale(2, RoundingMode.CEILING) + " INR.";
        if (marketOrderTypeSelectedPosition == 0) {
            showFieldError(binding.edRupees, msg);
            new Handler().postDelayed(() -> showAmountOrderType(this), 100L);
        } else {
            showFieldError(binding.edQty, msg);
            new Handler().postDelayed(() -> showQuantityOrderType(this), 100L);
        }
        if (isSellSelected) activityContextSell.disableReviewButtons();
        else activityContextBuy.disableReviewButtons();
    }

    /**
     * Builds the same minimum message, but the caller chooses the field and no delayed label reset
     * is posted.
     */
    public final void showMinimumAmountErrorFor(boolean isRupees) {
        double minAmt = getConversionRate() * 0.01;
        String msg = "Minimum Transaction Amount Should be " + BigDecimal.valueOf(minAmt).setScale(2, RoundingMode.CEILING) + " INR.";
        if (isRupees) {
            showFieldError(binding.edRupees, msg);
        } else {
            showFieldError(binding.edQty, msg);
        }
        if (isSellSelected) activityContextSell.disableReviewButtons();
        else activityContextBuy.disableReviewButtons();
    }

    /**
     * Shows the review card with the fee breakdown, order value and total, creating a new adapter
     * over feesItems on each call. Buys also fill and wire the invite heading. A null estimatedFee
     * throws inside the try, leaving the value labels as they were.
     */
    public final void showFeesReview() {
        binding.cvReview.setVisibility(View.VISIBLE);
        binding.constraintFee2.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.bg_E1ECFC)));
        if (!isSellSelected) {
            binding.inviteHeading.setVisibility(isFromInvite ? View.VISIBLE : View.GONE);
            // trackerName and trackerExpires are only read from the arguments for invited orders;
            // the heading is hidden otherwise.
            binding.txvInviteUserName.setText("Buying with " + trackerName + " ’s invite.");
            binding.tvTimeValidityValue.setText(trackerExpires);
            // Each tap on the invite heading flips the invite breakdown and its arrow.
            binding.inviteHeading.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (binding.constInviteBreakDown.getVisibility() == View.GONE) {
                        binding.constInviteBreakDown.setVisibility(View.VISIBLE);
                        binding.imgInviteBreakDown.setImageDrawable(ColorUtils.getDrawable(getActivity(), R.drawable.ic_expand_fee_black_up_arrow));
                    } else {
                        binding.constInviteBreakDown.setVisibility(View.GONE);
                        binding.imgInviteBreakDown.setImageDrawable(ColorUtils.getDrawable(getActivity(), R.drawable.ic_expand_fee_black_down_arrow));
                    }
                }
            });
        }
        binding.layoutFees.container.setOnClickListener(v -> toggleFeesBreakdown(this));
        binding.layoutFees.rvFeesDetails.setLayoutManager(new LinearLayoutManager(getActivity()));
        feesAdapter = new FeesAdapter(getActivity(), feesItems, getCurrencySymbol());
        binding.layoutFees.rvFeesDetails.setAdapter(feesAdapter);
        FeeList feeList = estimatedFee;
        try {
            binding.layoutFees.txvFeesValue.setText(getCurrencySymbol().concat(AppUtils.formatCurrencyWithDecimals(String.valueOf(feeList.getTotalFee().getValue()))));
            appliedFees = AppUtils.formatCurrency(String.valueOf(feeList.getTotalFee().getValue()));
            binding.txvOrderValue.setText(getCurrencySymbol().concat(AppUtils.formatCurrencyWithDecimals(binding.edRupees.getText().toString().toString())));

            // Recomputed here as well as in onError2 so the shown total follows the current field
            // text.
            totalAmount = calculateTotalWithFees();
            if (isSellSelected) {
                // On a sell the payable label becomes the estimated credit, and the value below is
                // the amount minus fees.
                binding.txvAmountPayable.setText(getString(R.string.estimated_credit));
            }
            binding.txvAmountPayableValue.setText(getCurrencySymbol().concat(AppUtils.formatCurrencyWithDecimals(String.valueOf(totalAmount))));
            binding.layoutFees.labelFees.setText(feeList.getTotalFee().getDisplayText());
            feesItems.clear();
            feesItems.addAll(feeList.getFees());
            feesAdapter.notifyDataSetChanged();
            if (isPtp) {
                binding.layoutPtp.container.setVisibility(View.VISIBLE);

                // The PTP line is 10% of the entered amount, e.g. 1000 gives 100;
                // calculateTotalWithFees subtracts the same 10% from a sell total.
                double ptpFee = Double.parseDouble(binding.edRupees.getText().replaceAll("[₹$,]", "")) * 0.1;
                binding.layoutPtp.labelPtpValue.setText(getCurrencySymbol().concat(AppUtils.formatCurrencyWithDecimals(String.valueOf(ptpFee))));
                showPtpDescription();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            e.getLocalizedMessage();
        }
    }

    /**
     * With a meaningful amount the review buttons are disabled until a fee response. Then a buy
     * under PDT shows that error, an amount strictly above one cent requests fees, and anything
     * else shows the minimum error, so exactly 0.01 lands in the minimum branch. An empty or
     * zero-like amount disables the buttons and refreshes their state.
     */
    public final void validateEnteredAmount() {
        try {
            Objects.requireNonNull(binding.edRupees.getText());
            if (!binding.edRupees.getText().isEmpty() && binding.edRupees.getText().toString().length() > 0
                    && !binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").equals(".")
                    && !binding.edRupees.getText().toString().equalsIgnoreCase("0")
                    || !binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").isEmpty()
                    && !binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").equals(".")
                    && !binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").equals("0")) {
                if (isSellSelected) activityContextSell.disableReviewButtons();
                else activityContextBuy.disableReviewButtons();
                if (isPDT && !isSellSelected) {
                    activityContextBuy.showPatternDayTradingError();
                } else if (amountDollar > 0.01) {
                    fetchApplicableFee();
                } else {
                    showMinimumAmountError();
                }
            } else {
                if (isSellSelected) {
                    activityContextSell.disableReviewButtons();
                    activityContextSell.updateReviewButtonState();
                } else {
                    activityContextBuy.disableReviewButtons();
                    activityContextBuy.updateReviewButtonState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setFinalEnteredAmount(BigDecimal amount) {
        if (isDollarSelected && amount.compareTo(BigDecimal.ZERO) == 0) {
            this.finalEnteredAmount = amount.divide(BigDecimal.valueOf(getUsdRate()), 10, RoundingMode.HALF_UP);
        } else {
            this.finalEnteredAmount = amount;
        }
    }

    /**
     * Final check before an order is placed. The cap is 250,000 dollars in rupees at the current
     * rate, e.g. 20875000 at 83.5. Amount mode rejects empty, zero-like and lone-dot input, then a
     * sell at or above 95% of the holding value shows the sell error while the market is closed,
     * and a buy above the cap shows the limit sheet; otherwise, unless isQty, the order is placed.
     * Quantity mode rejects zero quantities and applies the same cap to the amount field.
     */
    public final void validateOrder(boolean isQty) {
        try {
            if (isSellSelected) {
                transactionType = "sell";
            } else {
                transactionType = "buy";
            }
            Objects.requireNonNull(binding.edRupees.getText());
            String enteredAmount = binding.edRupees.getText();
            // Only when both fields are empty is the amount-or-quantity prompt shown; an empty
            // amount with a quantity moves on to the mode checks.
            if (enteredAmount.trim().replaceAll("[₹$,]", "").equals("")) {
                if (binding.edQty.getText().trim().replaceAll("[₹$,]", "").equals("")) {
                    showFieldError(binding.edRupees, getResources().getString(R.string.please_enter_amount_or_qty_to_proceed));
                    return;
                }
            }
            double rate = getConversionRate();
            double maxRupee = rate * 250000.0;
            DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
            maxTransactionAmount = df.format(maxRupee);
            if (startPosition == 0) {
                String clean = binding.edRupees.getText().trim().replaceAll("[₹$,]", "").replaceAll("[₹$,]", "");
                if (binding.edRupees.getText().trim().replaceAll("[₹$,]", "").equals("")) {
                    showFieldError(binding.edRupees, getResources().getString(R.string.valid_amount));
                } else if (binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").matches("0.")) {
                    showFieldError(binding.edRupees, getResources().getString(R.string.valid_amount));
                } else if (binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").matches("0")) {
                    showFieldError(binding.edRupees, getResources().getString(R.string.valid_amount));
                } else if (binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", "").matches("^\\.$")) {
                    showFieldError(binding.edRupees, getResources().getString(R.string.valid_amount));
                } else {
                    if (isSellSelected) {
                        double maxSell = stockPrice * totalQuantityToSell;
                        // A price of 200 and 5 units give 1000, so an amount of 950 or more enters
                        // this branch.
                        if (Double.parseDouble(clean) >= maxSell * 0.95) {
                            // When the market status is anything else, the order is placed despite
                            // reaching the 95% mark.
                            if (marketStatus.equalsIgnoreCase("market_close")) {
                                showSellValidationError();
                            } else if (!isQty) {
                                placeOrder(false);
                            }
                        } else if (!isQty) {
                            placeOrder(false);
                        }
                    } else {
                        if (Double.parseDouble(clean) > Double.parseDouble(maxTransactionAmount)) {
                            showTransactionLimitError();
                        } else if (!isQty) {
                            placeOrder(false);
                        }
                    }
                }
            } else {
                // The limit in quantity mode is still checked on the amount field, which holds the
                // order's rupee value.
                String clean = binding.edRupees.getText().replaceAll("[₹$,]", "");
                Objects.requireNonNull(binding.edQty.getText());
                if (binding.edQty.getText().equals("")) {
                    showFieldError(binding.edQty, getResources().getString(R.string.valid_quantity));
                } else {
                    String qtyStr = binding.edQty.getText();
                    // A parsed zero such as "0.000" is rejected in the else branch below; the
                    // regex checks then catch the remaining zero-like strings.
                    if (Double.parseDouble(qtyStr) != 0) {
                        if (binding.edQty.getText().toString().matches("0")) {
                            showFieldError(binding.edQty, getResources().getString(R.string.valid_quantity));
                        } else if (binding.edQty.getText().toString().matches("0.")) {
                            showFieldError(binding.edQty, getResources().getString(R.string.valid_quantity));
                        } else if (binding.edQty.getText().toString().matches("^\\.$")) {
                            showFieldError(binding.edQty, getResources().getString(R.string.valid_quantity));
                        } else {
                            if (Double.parseDouble(clean) > Double.parseDouble(maxTransactionAmount)) {
                                showTransactionLimitError();
                            } else if (!isQty) {
                                placeOrder(true);
                            }
                        }
                    } else {
                        showFieldError(binding.edQty, getResources().getString(R.string.valid_quantity));
                    }
                }
            }
            String price = String.valueOf(stockPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives an order-type label and its position. It enables the sell host's review or hides
     * the buy host's error, records the position as startPosition and the label as
     * marketOrderType, and shows the label when a field has focus or a buy/sell prompt otherwise.
     * A label without a space throws at the substring call, skipping the rest.
     */
    @Override
    public final void onCodeText(int position, String text) {
        try {
            if (isSellSelected) {
                requireActivity();
                if (isAdded()) {
                    activityContextSell.enableReviewOrder();
                }
            } else {
                requireActivity();
                if (isAdded()) {
                    activityContextBuy.binding.tvError.setVisibility(View.GONE);
                }
            }

            // Stored before anything that may throw, so the mode switch takes effect even when the
            // label is rejected.
            startPosition = position;
            // Throws for a label without a space; the exception is caught below
            text.substring(0, text.lastIndexOf(" "));
            text.substring(text.lastIndexOf(" ") + 1);
            marketOrderType = text;

            // Without field focus the prompt replaces the label and the conversion row and info
            // icon are hidden.
            if (binding.edQty.isEditTextFocused() || binding.edRupees.isEditTextFocused()) {
                binding.txvOrderType.setText(text);
            } else {
                if (isSellSelected) {
                    binding.txvOrderType.setText(getResources().getString(R.string.please_enter_the_amount_or_qty_to_buy, "sell"));
                } else {
                    binding.txvOrderType.setText(getResources().getString(R.string.please_enter_the_amount_or_qty_to_buy, "buy"));
                }

                try {
                    binding.txvOrderType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    binding.clConversion.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Orders above one cent refresh the host's review button state so it follows the new
            // mode.
            if (amountDollar > 0.01) {
                if (isSellSelected) {
                    activityContextSell.updateReviewButtonState();
                } else {
                    activityContextBuy.resetReviewButton();
                }
            }

            // Returning to amount mode resets the order type to market; quantity mode leaves it
            // unchanged.
            if (startPosition == 0) {
                selectedOrderType = "market";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stock and mode arguments, then casts the host to the buy or sell activity, so a
     * host of the other type throws ClassCastException. The repository is only obtained when
     * arguments exist, and without them isSellSelected stays false.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            repository = RestRepository.getInstance();
            position = getArguments().getInt("position", -1);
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
            inviteReceived = getArguments().getBoolean("inviteReceived");
            String uuid = getArguments().getString("tracker_uuid");
            trackerUuid = uuid;
            // An invite is recognised only from a non-empty tracker id; the tracker name and
            // expiry are read only in that case.
            isFromInvite = uuid != null && !uuid.isEmpty();
            if (isFromInvite) {
                trackerName = getArguments().getString("tracker_name");
                trackerExpires = getArguments().getString("tracker_expires");
            }
            streamingRic = getArguments().getString("streamingRic");
            type = getArguments().getString("type");
        }
        if (isSellSelected) {
            activityContextSell = (NewTradesSellActivity) requireActivity();
        } else {
            activityContextBuy = (NewTradesBuyActivity) requireActivity();
        }
    }

    /**
     * Calls AppUtils.removeTrailingDot on both fields, then sends the fee request, whose result
     * arrives in onError2, onComplete or onJsonResponse under the fee tag.
     */
    public final void fetchApplicableFee() {
        AppUtils.removeTrailingDot(binding.edRupees.getEditText());
        AppUtils.removeTrailingDot(binding.edQty.getEditText());
        repository.getApplicableFeeWithLrs(this, buildOrderRequest());
    }

    /**
     * Inflates the layout, binds each required child into a TradeOrderBinding, registers this
     * fragment with the host and wires listeners, filters and watchers. It ends by calling
     * onCodeText with position 0, so the screen starts in amount mode. A missing child stops the
     * lookups and ends in a NullPointerException naming that id.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_trades_market_order_type, container, false);
        // Each required child is looked up in turn; the first missing one ends in the exception below
        int id = R.id.clConversion;
        missingId:
        {
            ConstraintLayout clConversion = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (clConversion == null) break missingId;
            id = R.id.clDollar;
            ConstraintLayout clDollar = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (clDollar == null) break missingId;
            id = R.id.clRupee;
            ConstraintLayout clRupee = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (clRupee == null) break missingId;
            id = R.id.constInviteBreakDown;
            ConstraintLayout constInviteBreakDown = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (constInviteBreakDown == null) break missingId;
            id = R.id.constraintFee1;
            ConstraintLayout constraintFee1 = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (constraintFee1 == null) break missingId;
            id = R.id.constraintFee2;
            ConstraintLayout constraintFee2 = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (constraintFee2 == null) break missingId;
            // The inflated root itself is the ConstraintLayout, passed to the binding as both its
            // first and its eighth argument.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.cvDollar;
            MaterialCardView cvDollar = (MaterialCardView) b_2.findChildViewById(view, id);
            if (cvDollar == null) break missingId;
            id = R.id.cvFeesBreakDown;
            MaterialCardView cvFeesBreakDown = (MaterialCardView) b_2.findChildViewById(view, id);
            if (cvFeesBreakDown == null) break missingId;
            id = R.id.cvInputSwitch;
            MaterialCardView cvInputSwitch = (MaterialCardView) b_2.findChildViewById(view, id);
            if (cvInputSwitch == null) break missingId;
            id = R.id.cvInvite;
            MaterialCardView cvInvite = (MaterialCardView) b_2.findChildViewById(view, id);
            if (cvInvite == null) break missingId;
            id = R.id.cvMain;
            MaterialCardView cvMain = (MaterialCardView) b_2.findChildViewById(view, id);
            if (cvMain == null) break missingId;
            id = R.id.cvReview;
            ConstraintLayout cvReview = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (cvReview == null) break missingId;
            id = R.id.cvRupee;
            MaterialCardView cvRupee = (MaterialCardView) b_2.findChildViewById(view, id);
            if (cvRupee == null) break missingId;
            id = R.id.edQty;
            CustomTradesEditText edQty = (CustomTradesEditText) b_2.findChildViewById(view, id);
            if (edQty == null) break missingId;
            id = R.id.edRupees;
            CustomTradesEditText edRupees = (CustomTradesEditText) b_2.findChildViewById(view, id);
            if (edRupees == null) break missingId;
            id = R.id.imgConvertPriceQty;
            AppCompatImageView imgConvertPriceQty = (AppCompatImageView) b_2.findChildViewById(view, id);
            if (imgConvertPriceQty == null) break missingId;
            id = R.id.imgInviteBreakDown;
            AppCompatImageView imgInviteBreakDown = (AppCompatImageView) b_2.findChildViewById(view, id);
            if (imgInviteBreakDown == null) break missingId;
            id = R.id.imgMarketDivider1;
            View imgMarketDivider1 = b_2.findChildViewById(view, id);
            if (imgMarketDivider1 == null) break missingId;
            id = R.id.inviteHeading;
            ConstraintLayout inviteHeading = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (inviteHeading == null) break missingId;
            id = R.id.layout_fees;
            View layoutFeesView = b_2.findChildViewById(view, id);
            if (layoutFeesView == null) break missingId;
            // Included layouts get their own nested bindings, reached later as binding.layoutFees
            // and binding.layoutPtp.
            FeesDetailsBinding layoutFees = FeesDetailsBinding.bind(layoutFeesView);
            id = R.id.layout_ptp;
            View layoutPtpView = b_2.findChildViewById(view, id);
            if (layoutPtpView == null) break missingId;
            PtpFeesBinding layoutPtp = PtpFeesBinding.bind(layoutPtpView);
            id = R.id.shimmerReview;
            View shimmerView = b_2.findChildViewById(view, id);
            if (shimmerView == null) break missingId;
            // The shimmer view is a CardView used as both the root and the main view of its
            // binding.
            CardView shimmerMain = (CardView) shimmerView;
            ShimmerBinding6 shimmerReview = new ShimmerBinding6(shimmerMain, shimmerMain);
            id = R.id.tvInviteTitle;
            AppCompatTextView tvInviteTitle = (AppCompatTextView) b_2.findChildViewById(view, id);
            if (tvInviteTitle == null) break missingId;
            id = R.id.tvTimeValidityTitle;
            AppCompatTextView tvTimeValidityTitle = (AppCompatTextView) b_2.findChildViewById(view, id);
            if (tvTimeValidityTitle == null) break missingId;
            id = R.id.tvTimeValidityValue;
            AppCompatTextView tvTimeValidityValue = (AppCompatTextView) b_2.findChildViewById(view, id);
            if (tvTimeValidityValue == null) break missingId;
            id = R.id.txv_amount_payable;
            AppCompatTextView txvAmountPayable = (AppCompatTextView) b_2.findChildViewById(view, id);
            if (txvAmountPayable == null) break missingId;
            id = R.id.txv_amount_payable_value;
            AppCompatTextView txvAmountPayableValue = (AppCompatTextView) b_2.findChildViewById(view, id);
            if (txvAmountPayableValue == null) break missingId;
            id = R.id.txvDollarAmount;
            AppCompatTextView txvDollarAmount = (AppCompatTextView) b_2.findChildViewById(view, id);
            if (txvDollarAmount == null) break missingId;
            id = R.id.txvInviteUserName;
            AppCompatTextView txvInviteUserName = (AppCompatTextView) b_2.findChildViewById(view, id);
            if (txvInviteUserName == null) break missingId;
            id = R.id.txvOrderType;
            AppCompatTextView txvOrderType = (AppCompatTextView) b_2.findChildViewById(view, id);
            if (txvOrderType == null) break missingId;
            id = R.id.txv_order_value;
            AppCompatTextView txvOrderValue = (AppCompatTextView) b_2.findChildViewById(view, id);
            if (txvOrderValue == null) break missingId;
            id = R.id.txv_order_value_label;
            AppCompatTextView txvOrderValueLabel = (AppCompatTextView) b_2.findChildViewById(view, id);
            if (txvOrderValueLabel == null) break missingId;
            id = R.id.view;
            View divider = b_2.findChildViewById(view, id);
            if (divider == null) break missingId;
            id = R.id.view2;
            View divider2 = b_2.findChildViewById(view, id);
            if (divider2 == null) break missingId;

            binding = new TradeOrderBinding(rootLayout, clConversion, clDollar, clRupee, constInviteBreakDown,
                    constraintFee1, constraintFee2, rootLayout, cvDollar, cvFeesBreakDown, cvInputSwitch, cvInvite,
                    cvMain, cvReview, cvRupee, edQty, edRupees, imgConvertPriceQty, imgInviteBreakDown,
                    imgMarketDivider1, inviteHeading, layoutFees, layoutPtp, shimmerReview, tvInviteTitle,
                    tvTimeValidityTitle, tvTimeValidityValue, txvAmountPayable, txvAmountPayableValue,
                    txvDollarAmount, txvInviteUserName, txvOrderType, txvOrderValue, txvOrderValueLabel,
                    divider, divider2);

            // Sell hosts also receive this fragment as sellUnitsInterface; both host types get it
            // as review listener and stockPriceInterface.
            if (isSellSelected) {
                activityContextSell.setReviewOrderClickListener(this);
                activityContextSell.stockPriceInterface = this;
                activityContextSell.sellUnitsInterface = this;
            } else {
                activityContextBuy.setReviewOrderClickListener(this);
                activityContextBuy.stockPriceInterface = this;
            }
            binding.txvOrderType.setText(getResources().getString(R.string.please_enter_the_amount_or_qty_to_buy, isSellSelected ? "sell" : "buy"));
            binding.edRupees.setOnFocusChangeListener(new RupeesFocusListener(this));
            binding.edQty.setOnFocusChangeListener(new QtyFocusListener(this));
            binding.txvOrderType.setOnClickListener(new KnowMoreClickListener2(this));
            binding.layoutFees.labelFeeInfo.setOnClickListener(new LabelInfoClickListener(this));
            // Installed before the first onCodeText call so label changes route back to this
            // fragment.
            selectAddressProofInterface = this;
            if (isSellSelected) {
                onCodeText(0, getDefaultOrderTypeLabel());
            } else {
                onCodeText(0, getOrderTypeLabel());
            }

            // setFilters replaces the field's filter list rather than adding to it, so each field
            // keeps only its DecimalInputFilter.
            binding.edRupees.setFilters(new InputFilter[]{new ProOrderLauncher.DecimalInputFilter(11, 2)});
            binding.edQty.setFilters(new InputFilter[]{new ProOrderLauncher.DecimalInputFilter(9, 8)});

            // Returning false leaves the action unconsumed, so the platform's default handling of
            // Done still runs after handleEditorAction.
            binding.edRupees.setOnEditorActionListener((textView, actionId, event) -> {
                handleEditorAction(actionId, true);
                return false;
            });
            rupeesTextWatcher = new AmountTextWatcher2(this);

            // setRawInputType changes the keyboard type without changing how the field's text is
            // transformed.
            binding.edQty.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            DecimalFormat cmpDF = new DecimalFormat("#.########", new DecimalFormatSymbols(Locale.US));
            binding.edQty.setOnEditorActionListener(new ImeActionListener(this));
            qtyTextWatcher = new QuantityTextWatcher2(this);
            binding.clRupee.setOnClickListener(new SellModeClickListener(this));
            binding.clDollar.setOnClickListener(new BuyModeClickListener(this));
            binding.cvInputSwitch.setOnClickListener(v -> toggleActiveInput(this));
            return binding.getRoot();
        }
        // Reached only through a break, with id holding the first child that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the host's loading state and submits a market checkout. The quantity is reformatted to
     * at most eight decimals, so 0.123456789 becomes 0.12345679. Sells go through executeRequest
     * with the access token, buys through checkoutOrder with the invite tracker id, and a resumed
     * buy flow first reports continue events. The result reaches onError2 or onComplete under the
     * checkout tag.
     */
    public final void placeOrder(boolean isQty) {
        try {
            if (isSellSelected) {
                activityContextSell.showHoldingsLoading(true);
            } else {
                activityContextBuy.setBuyingPowerLoading(true);
            }
            double qty = Double.parseDouble(binding.edQty.getText().toString());
            if (isSellSelected) {
                // Only market orders are submitted; any other selectedOrderType sends nothing.
                if (selectedOrderType.equalsIgnoreCase("market")) {
                    RestRepository repo = repository;
                    OrderSummary summary = ProOrderLauncher.createSimpleOrder(
                            getResources().getString(R.string.trade_type_pro), transactionType, selectedOrderType,
                            stockName, Double.parseDouble(new DecimalFormat("##.########", new DecimalFormatSymbols(Locale.US)).format(qty)), stockPriceUsd, appreciateId, amountDollar, isQty);
                    repo.executeRequest("v1/order/checkout/", this, repo.apiInterfaceProOrders
                            .checkoutOrderSummary(ApplicationData.instance.getAccessToken(), summary));
                }
            } else {
                // The continue events are sent only when the arguments carry continueWhereYouLeft
                // as true.
                boolean resumedFlow = getArguments() != null && getArguments().getBoolean("continueWhereYouLeft", false);
                if (resumedFlow) {
                    AnalyticsTracker.sendContinueEvent(getActivity(), "Trade", "PaymentLRSResultActivity", true);
                    MixpanelEvents.trackContinueFlow(getActivity(), "Trade", "PaymentLRSResultActivity", true);
                }
                if (selectedOrderType.equalsIgnoreCase("market")) {
                    String formatted = new DecimalFormat("0.00000000").format(qty);
                    RestRepository repo = repository;
                    repo.checkoutOrder(this, ProOrderLauncher.createTypedOrder(
                            getResources().getString(R.string.trade_type_pro), transactionType, selectedOrderType,
                            stockName, Double.parseDouble(new DecimalFormat("##.########", new DecimalFormatSymbols(Locale.US)).format(qty)),
                            stockPriceUsd, appreciateId, amountDollar, isQty, false, trackerUuid));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the host's ValueSetter payment fields to blank and zero values while keeping the
     * "fractionTab" bank name and the current startPosition.
     */
    public final void resetPaymentState() {
        try {
            if (paymentAmountInterface == null) {
                paymentAmountInterface = (ValueSetter) requireActivity();
            }
            paymentAmountInterface.setDestinationId("");
            paymentAmountInterface.setBankName("fractionTab");
            paymentAmountInterface.setQuantity(startPosition);

            paymentAmountInterface.setStopPrice(0.0);
            paymentAmountInterface.setAmount(new BigDecimal("0"));
            paymentAmountInterface.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rupee/dollar switch of the amount field, from the clRupee and clDollar taps: true shows the
     * amount in dollars, false in rupees.
     */
    public final void setTradeMode(boolean dollarSelected) {
        // Only the flag and the conversion row change; the text already in the fields is not
        // converted.
        isDollarSelected = dollarSelected;
        updateConversionViews();
    }

    // Restores the host's selected market order type and its position, without notifying anyone.
    public final void setMarketOrderType(String marketOrderType) {
        marketOrderTypeSelected = marketOrderType;
    }

    /**
     * Read by onAmountEntered and showMinimumAmountError to decide which field gets focus or the
     * error.
     */
    public final void setMarketOrderTypePosition(int position) {
        marketOrderTypeSelectedPosition = position;
    }
}
