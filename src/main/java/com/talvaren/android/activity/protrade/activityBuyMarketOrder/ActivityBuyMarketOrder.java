/*
 * Builds the screen where a user sets up a buy or a sell for one stock: the user picks an order
 * type, a share count and, for some types, a limit, stop or trigger price, and the screen checks
 * them and opens the next screen with the order in intent extras. onCreate reads the stock and the
 * side from the launching intent, wires the views, and requests funds or holdings, the quote and a
 * chart once a conversion rate is known. onError2 receives the responses, multiplies quote prices
 * by ratesUSD and stores the bounds that validateAndContinue checks. Text watchers keep the prices
 * and estimated totals in shared fields.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ByoClickListener;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.SelectableItem;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.util.AppConstants;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.wallet.BalanceResponse;
import app.callback4.CodeTextListener;
import holdings.GetHoldingsResponse;
import app.model.instrument.InstrumentListResponse;
import com.google.android.flexbox.FlexDirection;

public class ActivityBuyMarketOrder extends BaseActivity implements CodeTextListener, ApiCallback, AppUtils.ConversionRateCallback {

    /**
     * ZERO is compared as the string "0": matches(String.valueOf(ZERO)) is true only for exactly
     * "0", so text such as "00" or "05" passes that test and is caught by the startsWith("0")
     * checks instead.
     */
    public static final int ZERO = 0;

    private FrameLayout layoutAvailableFund, layoutAvailableShares;
    private ImageView image_logo, circleLogo, backButton;
    private String marketStatus;
    private String fromBuyOrder = "";
    /**
     * Start margins in dp for the stock name. initViews picks 8 when the stock image is shown and
     * 16 when it is gone.
     */
    int subTitleMarginStartImage = 8, subTitleMarginStart = 16;
    private TextView headerTitle, subTitle, completeLater, txvAddFund, txvBuyDifferentStock, txvEstimatedCostValue, labelEstimatedCost, labelSelectOrderType, labelSetLimitPrice;
    private AppCompatTextView labelNoOfShares, labelSetStopPrice, txvAvailableFundsValue, txvErrorNoFund, txvAvailableSharesCount;
    private AppCompatEditText editTextNumberOfShares, editTextSetLimitPrice, editTextSetStopPrice;
    private TextInputEditText editTextSelectOrderType;

    private AppCompatImageView imgStock, imgDownArrow;
    private TextView txvStockName, txvStockDescription, txvStockPrice, txvStockUpDown, txvReviewOrder;
    private MaterialCardView materialCardReviewOrder;
    private ConstraintLayout constraintSetLimitPrice, constraintEstimatedCost, constraintSetStopPrice
            , openGraph, constraintChildOtherPicks, constraintKnowMore;
    public ConstraintLayout constraintOpenGraphInner;
    public AppCompatImageView imageOpenGraphChartShare;
    private TextInputLayout textInputSelectOrderType, textInputLayoutNoOfShares, textInputLayoutLimitPrice, textInputLayoutStopPrice;
    /**
     * Set from the launching intent. It switches the header and estimate labels, the funds or
     * holdings request, which quote price becomes stockPrice, and every order check and extra
     * between the sell form and the buy form.
     */
    private boolean isSellSelected;
    private String stockName, stockDescription, stockPerformer, stockPercentage, stockImage;

    private AppCompatTextView txvOneDayPerformance;
    private RecyclerView recyclerMonthWise;
    private AppCompatTextView txvOtherPicksChartPrice, txvOtherPicksChartPercentage;
    private PeriodAdapter periodAdapter;
    private List<PeriodOption> periodList = new ArrayList<>();
    private LineChart portfolioLineChart;
    /**
     * selectedPosition indexes periodList and the period labels in onPeriodSelected. startPosition
     * is the order-type row last picked in the sheet; it is -1 until onCodeText runs and is handed
     * back to the sheet so the sheet can show the current choice.
     */
    private int selectedPosition = 0, startPosition = -1;
    /**
     * Holds the points of the current chart response. onPeriodSelected clears it before each
     * request because the response handler appends with addAll.
     */
    private ArrayList<InterDayResponse.DataItem> chartList = new ArrayList<>();
    private AppCompatButton btnBuyNow;
    private AppCompatImageView imgFavourite, imgUpArrow;
    private CardView otherPickCardMain;

    // For intraday and interday Performance
    private String ricSymbolName = "", ric = "";

    // USD to INR conversion rate
    private double ratesUSD = 0.00;

    /**
     * The instrument id from the intent. It is the only id in arrayInstrumentIds and
     * companyIdArray, it goes with every chart request, and every next-screen intent and warning
     * sheet receives it as "appreciateID".
     */
    private String appreciateId;

    /**
     * One-element lists built in onCreate for the holdings request: the product "pro" and this
     * instrument's id.
     */
    private ArrayList<String> arrayProduct, arrayInstrumentIds;

    // CompanyIds
    private ArrayList<String> companyId = new ArrayList<>();
    /**
     * Array form of companyId for the quotes request. onCreate rebuilds it so that it holds
     * exactly appreciateId.
     */
    private String[] companyIdArray = new String[]{};

    private RestRepository repository;


    /**
     * One reusable sheet per warning: this one serves the buy limit warning, and the Second, Third
     * and Fourth instances serve the sell limit, buy trigger and sell trigger warnings. Reusing an
     * instance lets isAdded() keep a quick second tap from stacking a second copy.
     */
    InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();


    InfoBottomSheetFragment bottomSheetFragmentSecond = new InfoBottomSheetFragment();


    InfoBottomSheetFragment bottomSheetFragmentThird = new InfoBottomSheetFragment();

    InfoBottomSheetFragment bottomSheetFragmentFourth = new InfoBottomSheetFragment();

    InfoBottomSheetFragment bottomSheetFragmentFifth = new InfoBottomSheetFragment();

    /**
     * The order-type picker. showChangeOrderTypeSheet replaces it with a fresh instance every time
     * it opens.
     */
    FilterBottomSheet2 bottomSheetFragmentSixth = new FilterBottomSheet2();

    /**
     * Shared by both NBBO violation sheets, so only one of the two can be on screen at a time.
     */
    InfoBottomSheetFragment bottomSheetFragmentSeven = new InfoBottomSheetFragment();

    private String current = "";

    /**
     * availableShares comes from the holdings response and caps a sell. noOfShares is the count
     * the share watcher last parsed, and every estimate is computed from it.
     */
    long availableShares = 0L, noOfShares = 0L;

    /**
     * Holds "", "Market", "Limit", "Stop Order" or "Market If Touched(MIT)". onCodeText sets it,
     * and the watchers, the validation and the know-more sheet branch on these exact strings.
     */
    private String selectedOrderType = "";

    private ScrollView scrollBuyOrder;
    /**
     * availableFundBalance is the buy funds figure already converted by ratesUSD. estimatedCost is
     * the buy total and estimatedCredit the sell total; the text watchers keep both current, and
     * validation sends one of them as "orderPrice".
     */
    private double availableFundBalance, estimatedCredit, estimatedCost;

    /**
     * limitPrice is parsed from the limit field. stopPrice comes from the stop field under a Stop
     * order, and stopLimitPrice from the same field under a MIT order. stockPrice is the rounded
     * quote price for the chosen side.
     */
    private double limitPrice, stopPrice, stopLimitPrice, stockPrice;

    /**
     * Quote-derived prices, each already multiplied by ratesUSD. askPrice, bidPrice and cfClose
     * feed the stop-order bounds stopPriceBuy5Cents and stopPriceSell5Cents. askPriceMIT and
     * bidPriceMIT fall back to the close price and feed the trigger checks and stockPrice.
     */
    private double askPrice = 0.0, bidPrice = 0.0, cfClose = 0.0, bidPriceMIT = 0.0, askPriceMIT = 0.0, stopPriceBuy5Cents = 0.0, stopPriceSell5Cents = 0.0;

    /**
     * Line colour returned by ChartHelper.applyChangeIndicator inside buildChartEntries and then
     * handed to drawLineChart.
     */
    int colorGraph;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads the extras first, because initViews and initHeader use stockName, stockImage and
     * isSellSelected to fill the views. It then builds the request id lists, the views and the
     * chart tabs. Data is requested only after ratesUSD holds a rate, because every price in the
     * responses is multiplied by it. An exception anywhere in setup is printed, and the screen
     * stays as far as it got.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_buy_market_order);
            AppDateUtils.applyStatusBarColor(ActivityBuyMarketOrder.this, R.color.dark_blue);

            // Initialize repository
            repository = RestRepository.getInstance();


            Intent intent = getIntent();

            // Each extra is read only when present, so a missing one leaves its field at the
            // declared value: "" for ricSymbolName, ric and fromBuyOrder, false for
            // isSellSelected, and null for the other strings.
            if (getIntent() != null && getIntent().hasExtra("stockName")) {
                stockName = intent.getStringExtra("stockName");
            }

            if (getIntent() != null && getIntent().hasExtra("stockDescription")) {
                stockDescription = intent.getStringExtra("stockDescription");
            }

            if (getIntent() != null && getIntent().hasExtra("stockPerformer")) {
                stockPerformer = intent.getStringExtra("stockPerformer");
            }

            if (getIntent() != null && getIntent().hasExtra("stockPercentage")) {
                stockPercentage = intent.getStringExtra("stockPercentage");
            }

            if (getIntent() != null && getIntent().hasExtra("stockImage")) {
                stockImage = intent.getStringExtra("stockImage");
            }

            if (getIntent() != null && getIntent().hasExtra("isSellSelected")) {
                isSellSelected = intent.getBooleanExtra("isSellSelected", false);
            }

            if (getIntent() != null && getIntent().hasExtra("ricSymbolName")) {
                ricSymbolName = intent.getStringExtra("ricSymbolName");
            }

            if (getIntent() != null && getIntent().hasExtra("appreciateID")) {
                appreciateId = intent.getStringExtra("appreciateID");
            }

            if (getIntent() != null && getIntent().hasExtra("marketStatus")) {
                marketStatus = intent.getStringExtra("marketStatus");
            }

            if (getIntent() != null && getIntent().hasExtra("fromBuyOrder")) {
                fromBuyOrder = intent.getStringExtra("fromBuyOrder");
            }

            if (getIntent() != null && getIntent().hasExtra("ricSymbol")) {
                ric = intent.getStringExtra("ricSymbol");
            }

            // Both lists hold one entry each, so the holdings request is given only this stock's
            // id together with the "pro" product.
            arrayProduct = new ArrayList<>();
            arrayInstrumentIds = new ArrayList<>();

            arrayProduct.add("pro");
            arrayInstrumentIds.add(appreciateId);

            // companyId is cleared first so that the array always ends up with exactly one id,
            // appreciateId. toArray fills the pre-sized array.
            companyId.clear();
            companyId.add(appreciateId);
            companyIdArray = new String[companyId.size()];
            companyIdArray = companyId.toArray(companyIdArray);

            // Init Views
            initViews();
            // Must run after initViews, because it writes to labelEstimatedCost and the two
            // availability layouts, which initViews looks up.
            initHeader();
            initOpenGraph();

            // For USD to INR
            try {
                // With a rate available now, data loads at once. When this returns null, nothing
                // is requested here, and loading then depends on onConversionRateReceived getting
                // a rate.
                Double conversionRate = new AppUtils().requestConversionRate(null, this);
                if (conversionRate != null) {
                    ratesUSD = conversionRate;
                    loadInitialData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rejects input when the resulting text does not match the price pattern
    public final class NumberInputFilter implements InputFilter {

        /**
         * The whole resulting text must be one of three forms: up to 12 digits with an optional
         * dot and at most one digit after it, the empty string, or a lone dot. For example
         * "123.4", "12." and "." pass, while "123.45", "1,5" and a 13-digit number fail.
         */
        Pattern mPattern = Pattern.compile("[0-9]{0," + 12 + "}+((\\.[0-9]{0," + 1
                + "})?)||(\\.)?");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {

            // The match runs on the text the field would hold after this edit, so an edit that
            // would leave the text outside the pattern is refused.
            String result = spanned.subSequence(0, dstart).toString() + source.subSequence(start, end) + spanned.subSequence(dend, spanned.length());
            Matcher matcher = mPattern.matcher(result);

            // Returning "" drops the typed characters and leaves the field as it was, while
            // returning null keeps the edit. For example, with "12.3" in the field, typing "4"
            // would give "12.34", so that key is refused.
            if (!matcher.matches()) {
                return "";
            }

            return null;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first problem: order type, then share
     * count, then whichever price field is visible, limit before stop or trigger. A failed check
     * sets an error on the matching input layout and turns its label red. A price on the wrong
     * side of the market opens a warning or error sheet. Otherwise it opens
     * NewActivitySetTimeInForce for priced orders, or ActivityReviewBuyOrder when no price panel
     * is shown.
     */
    public void validateAndContinue() {
        try {
            // The sell path differs from the buy path in three ways: a share count above
            // availableShares is refused, the warnings compare in the opposite direction, and the
            // intents add isSellSelected and, in most branches, send estimatedCredit as
            // "orderPrice".
            if (isSellSelected) {
                if (editTextSelectOrderType.getText().toString().equalsIgnoreCase("")) {
                    textInputSelectOrderType.setError(getResources().getString(R.string.order_type_validate));
                    textInputSelectOrderType.setErrorEnabled(true);
                    labelSelectOrderType.setTextColor(getResources().getColor(R.color.text_EA3636));
                } else if (editTextNumberOfShares.getText().toString().equalsIgnoreCase("")) {
                    textInputLayoutNoOfShares.setError(getResources().getString(R.string.no_of_shares_validate));
                    textInputLayoutNoOfShares.setErrorEnabled(true);
                    labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                } else if (editTextNumberOfShares.getText().toString().matches(String.valueOf(ZERO))) {
                    textInputLayoutNoOfShares.setError(getResources().getString(R.string.no_of_shares_validate));
                    textInputLayoutNoOfShares.setErrorEnabled(true);
                    labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                } else if (editTextNumberOfShares.getText().toString().startsWith(String.valueOf(ZERO))) {
                    textInputLayoutNoOfShares.setError(getResources().getString(R.string.no_of_shares_validate));
                    textInputLayoutNoOfShares.setErrorEnabled(true);
                    labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                } else if (noOfShares > availableShares) {
                    textInputLayoutNoOfShares.setError(getResources().getString(R.string.holding_shares_validate));
                    textInputLayoutNoOfShares.setErrorEnabled(true);
                    labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                } else if (constraintSetLimitPrice.getVisibility() == View.VISIBLE) {
                    if (editTextSetLimitPrice.getText().toString().equalsIgnoreCase("")) {
                        textInputLayoutLimitPrice.setError(getResources().getString(R.string.limit_price_validate));
                        textInputLayoutLimitPrice.setErrorEnabled(true);
                        labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                    } else if (editTextSetLimitPrice.getText().toString().matches(String.valueOf(ZERO))) {
                        textInputLayoutLimitPrice.setError(getResources().getString(R.string.limit_price_validate));
                        textInputLayoutLimitPrice.setErrorEnabled(true);
                        labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                    } else if (editTextSetLimitPrice.getText().toString().matches("^\\.$")) {
                        textInputLayoutLimitPrice.setError(getResources().getString(R.string.limit_price_validate));
                        textInputLayoutLimitPrice.setErrorEnabled(true);
                        labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                    } else if (limitPrice < stockPrice) {
                        showLimitPriceSellWarning();
                    } else {
                        textInputLayoutLimitPrice.setError(null);
                        textInputLayoutLimitPrice.setErrorEnabled(false);
                        labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_55555A));
                        limitPrice = Double.parseDouble(editTextSetLimitPrice.getText().toString().replace(",", "."));
                        Intent intent = new Intent(ActivityBuyMarketOrder.this, NewActivitySetTimeInForce.class);
                        intent.putExtra("order_type", selectedOrderType);
                        intent.putExtra("transaction_type", "sell");
                        intent.putExtra("symbol", stockName);
                        // parseInt reads the share text. A count beyond the int range throws here;
                        // the outer catch prints it and no screen opens.
                        intent.putExtra("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                        intent.putExtra("stock_price", stockPrice);
                        intent.putExtra("orderPrice", estimatedCredit);
                        intent.putExtra("stockDescription", stockDescription);
                        intent.putExtra("stockPerformer", stockPerformer);
                        intent.putExtra("stockPercentage", stockPercentage);
                        intent.putExtra("stockImage", stockImage);
                        // The next screen gets the limit under "limitPrice". The Stop branches
                        // below reuse this same key for stopPrice, while MIT uses
                        // "stopLimitPrice".
                        intent.putExtra("limitPrice", limitPrice);
                        intent.putExtra("isSellSelected", true);
                        intent.putExtra("ricSymbolName", ricSymbolName);
                        intent.putExtra("appreciateID", appreciateId);
                        intent.putExtra("marketStatus", marketStatus);
                        intent.putExtra("fromBuyOrder", fromBuyOrder);
                        intent.putExtra("ricSymbol", ric);
                        startActivity(intent);
                    }
                } else if (constraintSetStopPrice.getVisibility() == View.VISIBLE) {
                    if (editTextSetStopPrice.getText().toString().equalsIgnoreCase("")) {
                        textInputLayoutStopPrice.setError(getResources().getString(R.string.stop_price_validate));
                        textInputLayoutStopPrice.setErrorEnabled(true);
                        labelSetStopPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                    } else if (editTextSetStopPrice.getText().toString().matches(String.valueOf(ZERO))) {
                        textInputLayoutStopPrice.setError(getResources().getString(R.string.stop_price_validate));
                        textInputLayoutStopPrice.setErrorEnabled(true);
                        labelSetStopPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                    } else if (editTextSetStopPrice.getText().toString().matches("^\\.$")) {
                        textInputLayoutStopPrice.setError(getResources().getString(R.string.stop_price_validate));
                        textInputLayoutStopPrice.setErrorEnabled(true);
                        labelSetStopPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                    } else if (selectedOrderType.equalsIgnoreCase("Stop Order")) {
                        // A sell stop must sit below stopPriceSell5Cents, which onError2 sets to
                        // the bid (or the close) minus the fixed margin. At or above that bound
                        // the bid-violation error shows. Example: with a bound of 795.00, a stop
                        // of 795.00 is refused and 790.00 continues.
                        if (stopPrice >= stopPriceSell5Cents) {
                            showBidPriceViolation();
                        } else {
                            stopPrice = Double.parseDouble(editTextSetStopPrice.getText().toString().replace(",", "."));
                            Intent intent = new Intent(ActivityBuyMarketOrder.this, NewActivitySetTimeInForce.class);
                            intent.putExtra("order_type", selectedOrderType);
                            intent.putExtra("transaction_type", "sell");
                            intent.putExtra("symbol", stockName);
                            intent.putExtra("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                            intent.putExtra("stock_price", stockPrice);
                            intent.putExtra("orderPrice", estimatedCredit);
                            intent.putExtra("stockDescription", stockDescription);
                            intent.putExtra("stockPerformer", stockPerformer);
                            intent.putExtra("stockPercentage", stockPercentage);
                            intent.putExtra("stockImage", stockImage);
                            intent.putExtra("limitPrice", stopPrice);
                            intent.putExtra("isSellSelected", true);
                            intent.putExtra("ricSymbolName", ricSymbolName);
                            intent.putExtra("appreciateID", appreciateId);
                            intent.putExtra("marketStatus", marketStatus);
                            intent.putExtra("fromBuyOrder", fromBuyOrder);
                            intent.putExtra("ricSymbol", ric);
                            startActivity(intent);
                        }
                    } else if (selectedOrderType.equalsIgnoreCase("Market If Touched(MIT)")) {
                        // A sell trigger below bidPriceMIT opens the MIT sell warning; at or above
                        // it, the order continues. Example: with bidPriceMIT 800.00, a trigger of
                        // 790 warns and 810 goes on.
                        if (stopLimitPrice < bidPriceMIT) {
                            showMitSellWarning();
                        } else {
                            stopLimitPrice = Double.parseDouble(editTextSetStopPrice.getText().toString().replace(",", "."));
                            Intent intent = new Intent(ActivityBuyMarketOrder.this, NewActivitySetTimeInForce.class);
                            intent.putExtra("order_type", selectedOrderType);
                            intent.putExtra("transaction_type", "sell");
                            intent.putExtra("symbol", stockName);
                            intent.putExtra("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                            intent.putExtra("stock_price", stockPrice);
                            intent.putExtra("orderPrice", estimatedCredit);
                            intent.putExtra("stockDescription", stockDescription);
                            intent.putExtra("stockPerformer", stockPerformer);
                            intent.putExtra("stockPercentage", stockPercentage);
                            intent.putExtra("stockImage", stockImage);
                            intent.putExtra("stopLimitPrice", stopLimitPrice);
                            intent.putExtra("isSellSelected", true);
                            intent.putExtra("ricSymbolName", ricSymbolName);
                            intent.putExtra("appreciateID", appreciateId);
                            intent.putExtra("marketStatus", marketStatus);
                            intent.putExtra("fromBuyOrder", fromBuyOrder);
                            intent.putExtra("ricSymbol", ric);
                            startActivity(intent);
                        }
                    } else {
                        textInputLayoutStopPrice.setError(null);
                        textInputLayoutStopPrice.setErrorEnabled(false);
                        labelSetStopPrice.setTextColor(getResources().getColor(R.color.text_55555A));
                        if (selectedOrderType.equalsIgnoreCase("Stop Order")) {
                            stopPrice = Double.parseDouble(editTextSetStopPrice.getText().toString().replace(",", "."));
                            Intent intent = new Intent(ActivityBuyMarketOrder.this, NewActivitySetTimeInForce.class);
                            intent.putExtra("order_type", selectedOrderType);
                            intent.putExtra("transaction_type", "sell");
                            intent.putExtra("symbol", stockName);
                            intent.putExtra("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                            intent.putExtra("stock_price", stockPrice);
                            intent.putExtra("orderPrice", estimatedCredit);
                            intent.putExtra("stockDescription", stockDescription);
                            intent.putExtra("stockPerformer", stockPerformer);
                            intent.putExtra("stockPercentage", stockPercentage);
                            intent.putExtra("stockImage", stockImage);
                            intent.putExtra("limitPrice", stopPrice);
                            intent.putExtra("isSellSelected", true);
                            intent.putExtra("ricSymbolName", ricSymbolName);
                            intent.putExtra("appreciateID", appreciateId);
                            intent.putExtra("marketStatus", marketStatus);
                            intent.putExtra("fromBuyOrder", fromBuyOrder);
                            intent.putExtra("ricSymbol", ric);
                            startActivity(intent);
                        } else {
                            stopLimitPrice = Double.parseDouble(editTextSetStopPrice.getText().toString().replace(",", "."));
                            Intent intent = new Intent(ActivityBuyMarketOrder.this, NewActivitySetTimeInForce.class);
                            intent.putExtra("order_type", selectedOrderType);
                            intent.putExtra("transaction_type", "sell");
                            intent.putExtra("symbol", stockName);
                            intent.putExtra("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                            intent.putExtra("stock_price", stockPrice);
                            intent.putExtra("orderPrice", estimatedCost);
                            intent.putExtra("stockDescription", stockDescription);
                            intent.putExtra("stockPerformer", stockPerformer);
                            intent.putExtra("stockPercentage", stockPercentage);
                            intent.putExtra("stockImage", stockImage);
                            intent.putExtra("stopLimitPrice", stopLimitPrice);
                            intent.putExtra("isSellSelected", true);
                            intent.putExtra("ricSymbolName", ricSymbolName);
                            intent.putExtra("appreciateID", appreciateId);
                            intent.putExtra("marketStatus", marketStatus);
                            intent.putExtra("fromBuyOrder", fromBuyOrder);
                            intent.putExtra("ricSymbol", ric);
                            startActivity(intent);
                        }
                    }
                } else {
                    textInputSelectOrderType.setError(null);
                    textInputSelectOrderType.setErrorEnabled(false);
                    textInputLayoutNoOfShares.setError(null);
                    textInputLayoutNoOfShares.setErrorEnabled(false);
                    textInputLayoutLimitPrice.setError(null);
                    textInputLayoutLimitPrice.setErrorEnabled(false);
                    labelSelectOrderType.setTextColor(getResources().getColor(R.color.text_55555A));
                    labelNoOfShares.setTextColor(getResources().getColor(R.color.text_55555A));
                    labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_55555A));
                    Intent intent = new Intent(ActivityBuyMarketOrder.this, ActivityReviewBuyOrder.class);
                    intent.putExtra("order_type", selectedOrderType);
                    intent.putExtra("transaction_type", "sell");
                    intent.putExtra("symbol", stockName);
                    intent.putExtra("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                    intent.putExtra("stock_price", stockPrice);
                    intent.putExtra("orderPrice", estimatedCredit);
                    intent.putExtra("stockDescription", stockDescription);
                    intent.putExtra("stockPerformer", stockPerformer);
                    intent.putExtra("stockPercentage", stockPercentage);
                    intent.putExtra("stockImage", stockImage);
                    intent.putExtra("isSellSelected", true);
                    intent.putExtra("ricSymbolName", ricSymbolName);
                    intent.putExtra("appreciateID", appreciateId);
                    intent.putExtra("marketStatus", marketStatus);
                    intent.putExtra("fromBuyOrder", fromBuyOrder);
                    intent.putExtra("ricSymbol", ric);
                    startActivity(intent);
                }
            } else {
                // The buy path runs the same field checks but has no holdings cap. The share
                // watcher applies the funds limit instead, disabling the review card when
                // estimatedCost exceeds availableFundBalance.
                if (editTextSelectOrderType.getText().toString().equalsIgnoreCase("")) {
                    textInputSelectOrderType.setError(getResources().getString(R.string.order_type_validate));
                    textInputSelectOrderType.setErrorEnabled(true);
                    labelSelectOrderType.setTextColor(getResources().getColor(R.color.text_EA3636));
                } else if (editTextNumberOfShares.getText().toString().equalsIgnoreCase("")) {
                    textInputLayoutNoOfShares.setError(getResources().getString(R.string.no_of_shares_validate));
                    textInputLayoutNoOfShares.setErrorEnabled(true);
                    labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                } else if (editTextNumberOfShares.getText().toString().matches(String.valueOf(ZERO))) {
                    textInputLayoutNoOfShares.setError(getResources().getString(R.string.no_of_shares_validate));
                    textInputLayoutNoOfShares.setErrorEnabled(true);
                    labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                } else if (editTextNumberOfShares.getText().toString().startsWith(String.valueOf(ZERO))) {
                    textInputLayoutNoOfShares.setError(getResources().getString(R.string.no_of_shares_validate));
                    textInputLayoutNoOfShares.setErrorEnabled(true);
                    labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                } else if (constraintSetLimitPrice.getVisibility() == View.VISIBLE) {
                    if (editTextSetLimitPrice.getText().toString().equalsIgnoreCase("")) {
                        textInputLayoutLimitPrice.setError(getResources().getString(R.string.limit_price_validate));
                        textInputLayoutLimitPrice.setErrorEnabled(true);
                        labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                    } else if (editTextSetLimitPrice.getText().toString().matches(String.valueOf(ZERO))) {
                        textInputLayoutLimitPrice.setError(getResources().getString(R.string.limit_price_validate));
                        textInputLayoutLimitPrice.setErrorEnabled(true);
                        labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                    } else if (editTextSetLimitPrice.getText().toString().matches("^\\.$")) {
                        textInputLayoutLimitPrice.setError(getResources().getString(R.string.limit_price_validate));
                        textInputLayoutLimitPrice.setErrorEnabled(true);
                        labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                    } else if (limitPrice > stockPrice) {
                        showLimitPriceBuyWarning();
                    } else {
                        textInputLayoutLimitPrice.setError(null);
                        textInputLayoutLimitPrice.setErrorEnabled(false);
                        labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_55555A));
                        limitPrice = Double.parseDouble(editTextSetLimitPrice.getText().toString().replace(",", "."));
                        Intent intent = new Intent(ActivityBuyMarketOrder.this, NewActivitySetTimeInForce.class);
                        intent.putExtra("order_type", selectedOrderType);
                        intent.putExtra("transaction_type", "buy");
                        intent.putExtra("symbol", stockName);
                        intent.putExtra("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                        intent.putExtra("stock_price", stockPrice);
                        intent.putExtra("orderPrice", estimatedCost);
                        intent.putExtra("stockDescription", stockDescription);
                        intent.putExtra("stockPerformer", stockPerformer);
                        intent.putExtra("stockPercentage", stockPercentage);
                        intent.putExtra("stockImage", stockImage);
                        intent.putExtra("limitPrice", limitPrice);
                        intent.putExtra("ricSymbolName", ricSymbolName);
                        intent.putExtra("appreciateID", appreciateId);
                        intent.putExtra("marketStatus", marketStatus);
                        intent.putExtra("fromBuyOrder", fromBuyOrder);
                        intent.putExtra("ricSymbol", ric);
                        startActivity(intent);
                    }
                } else if (constraintSetStopPrice.getVisibility() == View.VISIBLE) {
                    if (editTextSetStopPrice.getText().toString().equalsIgnoreCase("")) {
                        textInputLayoutStopPrice.setError(getResources().getString(R.string.stop_price_validate));
                        textInputLayoutStopPrice.setErrorEnabled(true);
                        labelSetStopPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                    } else if (editTextSetStopPrice.getText().toString().matches(String.valueOf(ZERO))) {
                        textInputLayoutStopPrice.setError(getResources().getString(R.string.stop_price_validate));
                        textInputLayoutStopPrice.setErrorEnabled(true);
                        labelSetStopPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                    } else if (editTextSetStopPrice.getText().toString().matches("^\\.$")) {
                        textInputLayoutStopPrice.setError(getResources().getString(R.string.stop_price_validate));
                        textInputLayoutStopPrice.setErrorEnabled(true);
                        labelSetStopPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                    } else if (selectedOrderType.equalsIgnoreCase("Stop Order")) {
                        // A buy stop must be strictly above stopPriceBuy5Cents, which is the ask
                        // (or the close when the market is closed) plus the fixed margin. At or
                        // below that bound the ask-violation error shows.
                        if (stopPrice <= stopPriceBuy5Cents) {
                            showAskPriceViolation();
                        } else {
                            stopPrice = Double.parseDouble(editTextSetStopPrice.getText().toString().replace(",", "."));
                            Intent intent = new Intent(ActivityBuyMarketOrder.this, NewActivitySetTimeInForce.class);
                            intent.putExtra("order_type", selectedOrderType);
                            intent.putExtra("transaction_type", "buy");
                            intent.putExtra("symbol", stockName);
                            intent.putExtra("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                            intent.putExtra("stock_price", stockPrice);
                            intent.putExtra("orderPrice", estimatedCost);
                            intent.putExtra("stockDescription", stockDescription);
                            intent.putExtra("stockPerformer", stockPerformer);
                            intent.putExtra("stockPercentage", stockPercentage);
                            intent.putExtra("stockImage", stockImage);
                            intent.putExtra("limitPrice", stopPrice);
                            intent.putExtra("ricSymbolName", ricSymbolName);
                            intent.putExtra("appreciateID", appreciateId);
                            intent.putExtra("marketStatus", marketStatus);
                            intent.putExtra("fromBuyOrder", fromBuyOrder);
                            intent.putExtra("ricSymbol", ric);
                            startActivity(intent);
                        }
                    } else if (selectedOrderType.equalsIgnoreCase("Market If Touched(MIT)")) {
                        // A buy trigger above askPriceMIT opens the MIT buy warning; at or below
                        // it, the order continues.
                        if (stopLimitPrice > askPriceMIT) {
                            showMitBuyWarning();
                        } else {
                            stopLimitPrice = Double.parseDouble(editTextSetStopPrice.getText().toString().replace(",", "."));
                            Intent intent = new Intent(ActivityBuyMarketOrder.this, NewActivitySetTimeInForce.class);
                            intent.putExtra("order_type", selectedOrderType);
                            intent.putExtra("transaction_type", "buy");
                            intent.putExtra("symbol", stockName);
                            intent.putExtra("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                            intent.putExtra("stock_price", stockPrice);
                            intent.putExtra("orderPrice", estimatedCost);
                            intent.putExtra("stockDescription", stockDescription);
                            intent.putExtra("stockPerformer", stockPerformer);
                            intent.putExtra("stockPercentage", stockPercentage);
                            intent.putExtra("stockImage", stockImage);
                            intent.putExtra("stopLimitPrice", stopLimitPrice);
                            intent.putExtra("ricSymbolName", ricSymbolName);
                            intent.putExtra("appreciateID", appreciateId);
                            intent.putExtra("marketStatus", marketStatus);
                            intent.putExtra("fromBuyOrder", fromBuyOrder);
                            intent.putExtra("ricSymbol", ric);
                            startActivity(intent);
                        }
                    } else {
                        textInputLayoutStopPrice.setError(null);
                        textInputLayoutStopPrice.setErrorEnabled(false);
                        labelSetStopPrice.setTextColor(getResources().getColor(R.color.text_55555A));
                        if (selectedOrderType.equalsIgnoreCase("Stop Order")) {
                            stopPrice = Double.parseDouble(editTextSetStopPrice.getText().toString().replace(",", "."));
                            Intent intent = new Intent(ActivityBuyMarketOrder.this, NewActivitySetTimeInForce.class);
                            intent.putExtra("order_type", selectedOrderType);
                            intent.putExtra("transaction_type", "buy");
                            intent.putExtra("symbol", stockName);
                            intent.putExtra("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                            intent.putExtra("stock_price", stockPrice);
                            intent.putExtra("orderPrice", estimatedCost);
                            intent.putExtra("stockDescription", stockDescription);
                            intent.putExtra("stockPerformer", stockPerformer);
                            intent.putExtra("stockPercentage", stockPercentage);
                            intent.putExtra("stockImage", stockImage);
                            intent.putExtra("limitPrice", stopPrice);
                            intent.putExtra("ricSymbolName", ricSymbolName);
                            intent.putExtra("appreciateID", appreciateId);
                            intent.putExtra("marketStatus", marketStatus);
                            intent.putExtra("fromBuyOrder", fromBuyOrder);
                            intent.putExtra("ricSymbol", ric);
                            startActivity(intent);
                        } else {
                            stopLimitPrice = Double.parseDouble(editTextSetStopPrice.getText().toString().replace(",", "."));
                            Intent intent = new Intent(ActivityBuyMarketOrder.this, NewActivitySetTimeInForce.class);
                            intent.putExtra("order_type", selectedOrderType);
                            intent.putExtra("transaction_type", "buy");
                            intent.putExtra("symbol", stockName);
                            intent.putExtra("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                            intent.putExtra("stock_price", stockPrice);
                            intent.putExtra("orderPrice", estimatedCost);
                            intent.putExtra("stockDescription", stockDescription);
                            intent.putExtra("stockPerformer", stockPerformer);
                            intent.putExtra("stockPercentage", stockPercentage);
                            intent.putExtra("stockImage", stockImage);
                            intent.putExtra("stopLimitPrice", stopLimitPrice);
                            intent.putExtra("ricSymbolName", ricSymbolName);
                            intent.putExtra("appreciateID", appreciateId);
                            intent.putExtra("marketStatus", marketStatus);
                            intent.putExtra("fromBuyOrder", fromBuyOrder);
                            intent.putExtra("ricSymbol", ric);
                            startActivity(intent);
                        }
                    }
                } else {
                    textInputSelectOrderType.setError(null);
                    textInputSelectOrderType.setErrorEnabled(false);
                    textInputLayoutNoOfShares.setError(null);
                    textInputLayoutNoOfShares.setErrorEnabled(false);
                    textInputLayoutLimitPrice.setError(null);
                    textInputLayoutLimitPrice.setErrorEnabled(false);
                    labelSelectOrderType.setTextColor(getResources().getColor(R.color.text_55555A));
                    labelNoOfShares.setTextColor(getResources().getColor(R.color.text_55555A));
                    labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_55555A));
                    Intent intent = new Intent(ActivityBuyMarketOrder.this, ActivityReviewBuyOrder.class);
                    intent.putExtra("order_type", selectedOrderType);
                    intent.putExtra("transaction_type", "buy");
                    intent.putExtra("symbol", stockName);
                    intent.putExtra("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                    intent.putExtra("stock_price", stockPrice);
                    intent.putExtra("orderPrice", estimatedCost);
                    intent.putExtra("stockDescription", stockDescription);
                    intent.putExtra("stockPerformer", stockPerformer);
                    intent.putExtra("stockPercentage", stockPercentage);
                    intent.putExtra("stockImage", stockImage);
                    intent.putExtra("ricSymbolName", ricSymbolName);
                    intent.putExtra("appreciateID", appreciateId);
                    intent.putExtra("marketStatus", marketStatus);
                    intent.putExtra("fromBuyOrder", fromBuyOrder);
                    intent.putExtra("ricSymbol", ric);
                    startActivity(intent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the first requests, whose results return through onError2 and onComplete keyed by
     * endpoint. These are holdings for a sell or the cash balance for a buy, the quote for this
     * instrument, and the 1D intraday chart that matches the tab setupPeriodTabs selects by
     * default. It runs again each time onConversionRateReceived gets a rate.
     */
    public void loadInitialData() {

        try {
            // For available Shares and available Fund
            if (isSellSelected) {
                repository.getHoldingsWithFilters(this, arrayProduct, arrayInstrumentIds);
            } else {
                repository.getCashBalance(this, "pro");
            }

            // For Instrument details
            repository.getRkdQuotes(this, companyIdArray);

            // For Intraday chart
            repository.getIntradayChart(this, ricSymbolName, "1D", appreciateId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the form views, attaches the decimal filter to both price fields, and installs the
     * three text watchers that keep the prices, share count and estimates current. The share field
     * starts disabled and is enabled only when a quote response with a true status arrives, so no
     * estimate is made before stockPrice is known. It also wires the stock card, the
     * different-stock sheet, the review card and the know-more sheet.
     */
    public void initViews() {
        try {
            scrollBuyOrder = findViewById(R.id.scroll_buy_order);
            editTextSelectOrderType = findViewById(R.id.editTextSelectOrderType);
            // The order-type field opens the picker sheet instead of taking typed text; the choice
            // comes back through onCodeText.
            editTextSelectOrderType.setOnClickListener(view -> showChangeOrderTypeSheet(this));
            imgStock = findViewById(R.id.imgStock);
            constraintChildOtherPicks = findViewById(R.id.constraintChildOtherPicks);
            imgStock.setVisibility(View.VISIBLE);
            txvStockName = findViewById(R.id.txvStockName);
            txvStockDescription = findViewById(R.id.txvStockDescription);
            txvStockPrice = findViewById(R.id.txvStockPrice);
            txvStockUpDown = findViewById(R.id.txvStockUpDown);
            txvEstimatedCostValue = findViewById(R.id.txvEstimatedCostValue);
            editTextNumberOfShares = findViewById(R.id.editTextNumberOfShares);
            editTextNumberOfShares.setEnabled(false);
            editTextSetLimitPrice = findViewById(R.id.editTextSetLimitPrice);
            constraintKnowMore = findViewById(R.id.constraintKnowMore);
            constraintSetLimitPrice = findViewById(R.id.constraintSetLimitPrice);
            constraintEstimatedCost = findViewById(R.id.constraintEstimatedCost);
            labelSetLimitPrice = findViewById(R.id.labelSetLimitPrice);
            constraintSetStopPrice = findViewById(R.id.constraintSetStopPrice);
            editTextSetStopPrice = findViewById(R.id.editTextSetStopPrice);
            txvReviewOrder = findViewById(R.id.txvReviewOrder);
            labelEstimatedCost = findViewById(R.id.labelEstimatedCost);
            labelSelectOrderType = findViewById(R.id.labelSelectOrderType);
            // Both price fields use NumberInputFilter, so an edit that would leave a second
            // decimal digit or a non-digit is refused before the watchers see it.
            editTextSetLimitPrice.setFilters(new InputFilter[]{new NumberInputFilter()});
            editTextSetStopPrice.setFilters(new InputFilter[]{new NumberInputFilter()});
            layoutAvailableFund = findViewById(R.id.layout_available_fund_buy);
            layoutAvailableShares = findViewById(R.id.layout_available_shares_sell);
            txvAvailableSharesCount = findViewById(R.id.txv_available_shares_count);
            txvAvailableFundsValue = findViewById(R.id.txvAvailableFundsValue);
            txvErrorNoFund = findViewById(R.id.txvErrorNoFund);
            labelNoOfShares = findViewById(R.id.labelNoOfShares);
            labelSetStopPrice = findViewById(R.id.labelSetStopPrice);

            // Glide loads the image named by the stockImage extra and shows the app icon while it
            // loads.
            com.bumptech.glide.Glide.with(this)
                    .load(stockImage)
                    .placeholder(ContextCompat.getDrawable(this, R.mipmap.ic_launcher1))
                    .into(imgStock);

            txvStockName.setText(stockName);
            txvStockDescription.setText(stockDescription);
            txvStockDescription.setTextColor(ContextCompat.getColor(this, R.color.text_55555A));
            AppUtils.setChangeColor(this, stockPercentage, txvStockUpDown);

            textInputSelectOrderType = findViewById(R.id.textInputSelectOrderType);
            textInputLayoutNoOfShares = findViewById(R.id.text_input_layout_no_of_shares);
            textInputLayoutLimitPrice = findViewById(R.id.text_input_layout_limit_price);
            textInputLayoutStopPrice = findViewById(R.id.text_input_layout_stop_price);

            // Keeps noOfShares and the estimate in step with the share count. onTextChanged
            // computes the total, and afterTextChanged runs after it for the same edit to compare
            // a buy total with the funds. That order matters, because the funds check reads the
            // estimatedCost just computed.
            editTextNumberOfShares.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // For empty text or exactly "0", the cost resets to zero and
                        // validateAndContinue runs only to mark the fields. With the share text
                        // empty or "0", its checks always stop at an error before any screen
                        // opens.
                        if (s.toString().matches(String.valueOf(ZERO)) || s.toString().equalsIgnoreCase("")) {
                            estimatedCost = 0.0;
                            txvEstimatedCostValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(estimatedCost));
                            labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                            validateAndContinue();
                        } else {
                            // parseLong throws on a count beyond the long range. The catch below
                            // prints it, and the previous noOfShares stays in use.
                            noOfShares = Long.parseLong(editTextNumberOfShares.getText().toString());
                            if (isSellSelected) {
                                // A sell credit uses the price of the chosen type, or stockPrice
                                // when no type is chosen yet. Example: Limit at 250.50 with 4
                                // shares gives 1002.00.
                                if (!selectedOrderType.equalsIgnoreCase("")) {
                                    if (selectedOrderType.equalsIgnoreCase("Limit")) {
                                        estimatedCredit = limitPrice * noOfShares;
                                    } else if (selectedOrderType.equalsIgnoreCase("Market")) {
                                        estimatedCredit = stockPrice * noOfShares;
                                    } else if (selectedOrderType.equalsIgnoreCase("Stop Order")) {
                                        estimatedCredit = stopPrice * noOfShares;
                                    } else if (selectedOrderType.equalsIgnoreCase("Market If Touched(MIT)")) {
                                        estimatedCredit = stopLimitPrice * noOfShares;
                                    }

                                    txvEstimatedCostValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(estimatedCredit));
                                } else {
                                    estimatedCredit = stockPrice * noOfShares;
                                    txvEstimatedCostValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(estimatedCredit));
                                }
                            } else {
                                // A buy estimate always uses stockPrice, which is the ask,
                                // whatever the order type. Example: stockPrice 300.00 and 4 shares
                                // give 1200.00.
                                estimatedCost = stockPrice * noOfShares;
                                double cost = estimatedCost;
                                double stock_price = stockPrice;
                                long stock_qty = noOfShares;

                                txvEstimatedCostValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(estimatedCost));
                            }
                            textInputLayoutNoOfShares.setError(null);
                            textInputLayoutNoOfShares.setErrorEnabled(false);
                            labelNoOfShares.setTextColor(getResources().getColor(R.color.text_55555A));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The funds check applies only to buys. For each known type, an estimate above
                    // the funds disables the review card and shows the insufficient-funds text.
                    // Otherwise the card is enabled again, showing "review order" for Market and
                    // "continue" for the priced types. Example: funds of 1000.00 and an estimate
                    // of 1200.00 disable the card.
                    if (!isSellSelected) {
                        if (s.toString().matches(String.valueOf(ZERO)) || s.toString().equalsIgnoreCase("")) {
                            labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                        } else {
                            if (!selectedOrderType.equalsIgnoreCase("")) {
                                if (selectedOrderType.equalsIgnoreCase("Market")) {
                                    if (availableFundBalance < estimatedCost) {
                                        txvErrorNoFund.setVisibility(View.VISIBLE);
                                        labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                                        materialCardReviewOrder.setEnabled(false);
                                        txvReviewOrder.setText(getResources().getString(R.string.insufficient_funds));
                                    } else {
                                        txvErrorNoFund.setVisibility(View.GONE);
                                        labelNoOfShares.setTextColor(getResources().getColor(R.color.text_55555A));
                                        materialCardReviewOrder.setEnabled(true);
                                        txvReviewOrder.setText(getResources().getString(R.string.review_order));
                                    }
                                } else if (selectedOrderType.equalsIgnoreCase("Limit")) {
                                    if (availableFundBalance < estimatedCost) {
                                        txvErrorNoFund.setVisibility(View.VISIBLE);
                                        labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                                        materialCardReviewOrder.setEnabled(false);
                                        txvReviewOrder.setText(getResources().getString(R.string.insufficient_funds));
                                    } else {
                                        txvErrorNoFund.setVisibility(View.GONE);
                                        labelNoOfShares.setTextColor(getResources().getColor(R.color.text_55555A));
                                        materialCardReviewOrder.setEnabled(true);
                                        txvReviewOrder.setText(getResources().getString(R.string.continue_txt));
                                    }
                                } else if (selectedOrderType.equalsIgnoreCase("Stop Order")) {
                                    if (availableFundBalance < estimatedCost) {
                                        txvErrorNoFund.setVisibility(View.VISIBLE);
                                        labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                                        materialCardReviewOrder.setEnabled(false);
                                        txvReviewOrder.setText(getResources().getString(R.string.insufficient_funds));
                                    } else {
                                        txvErrorNoFund.setVisibility(View.GONE);
                                        labelNoOfShares.setTextColor(getResources().getColor(R.color.text_55555A));
                                        materialCardReviewOrder.setEnabled(true);
                                        txvReviewOrder.setText(getResources().getString(R.string.continue_txt));
                                    }
                                } else if (selectedOrderType.equalsIgnoreCase("Market If Touched(MIT)")) {
                                    if (availableFundBalance < estimatedCost) {
                                        txvErrorNoFund.setVisibility(View.VISIBLE);
                                        labelNoOfShares.setTextColor(getResources().getColor(R.color.text_EA3636));
                                        materialCardReviewOrder.setEnabled(false);
                                        txvReviewOrder.setText(getResources().getString(R.string.insufficient_funds));
                                    } else {
                                        txvErrorNoFund.setVisibility(View.GONE);
                                        labelNoOfShares.setTextColor(getResources().getColor(R.color.text_55555A));
                                        materialCardReviewOrder.setEnabled(true);
                                        txvReviewOrder.setText(getResources().getString(R.string.continue_txt));
                                    }
                                }
                            }
                        }
                    }
                }
            });

            // Parses the limit price as the user types. For a sell it shows the estimated credit
            // with an "or higher" suffix. For a buy the estimate panel is hidden under Limit, so
            // nothing is shown.
            editTextSetLimitPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty, "0" and "." are not prices. validateAndContinue runs to mark
                    // whichever field fails first, and the decimal input type is set again.
                    if (s.toString().matches(String.valueOf(ZERO)) || s.toString().equalsIgnoreCase("") || s.toString().matches("^\\.$")) {
                        validateAndContinue();
                        editTextSetLimitPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else {
                        // Once the text holds a dot, the input type is set again and the cursor is
                        // moved back to the end of the text.
                        if (s.toString().contains(".")) {
                            editTextSetLimitPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            editTextSetLimitPrice.setSelection(editTextSetLimitPrice.getText().length());
                        }
                        if (editTextSetLimitPrice.getText().toString().length() > 0) {
                            if (androidx.media3.common.util.a_2.containsDigit(editTextSetLimitPrice.getText().toString())) {
                                limitPrice = Double.parseDouble(editTextSetLimitPrice.getText().toString().replace(",", "."));
                            }
                        }
                        if (isSellSelected) {
                            // noOfShares is whatever the share watcher last parsed, so the credit
                            // stays 0 until a share count is typed. Example: a limit of 250.5 with
                            // 4 shares shows the formatted 1002.0 followed by " or higher".
                            estimatedCredit = limitPrice * noOfShares;
                            String cashBalanceForLimitOrderSell = getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(estimatedCredit) + " or higher";
                            txvEstimatedCostValue.setText(cashBalanceForLimitOrderSell);
                        }
                        textInputLayoutLimitPrice.setError(null);
                        textInputLayoutLimitPrice.setErrorEnabled(false);
                        labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_55555A));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String inputValue = s.toString();
                    // A lone "0", or any text that starts with ".", is refused: the error is shown
                    // and the text is wiped. s.clear() changes the text again, so this watcher
                    // runs once more on the empty text before returning.
                    if ((inputValue.length() == 1 && inputValue.startsWith(String.valueOf(ZERO))) || inputValue.startsWith(".")) {
                        textInputLayoutLimitPrice.setError(getResources().getString(R.string.limit_price_validate));
                        textInputLayoutLimitPrice.setErrorEnabled(true);
                        labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                        s.clear();
                    } else {
                        textInputLayoutLimitPrice.setError(null);
                        textInputLayoutLimitPrice.setErrorEnabled(false);
                        labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_55555A));
                    }
                }
            });

            // The stop field serves both Stop and MIT orders. Under "Stop Order" its value goes to
            // stopPrice, under MIT to stopLimitPrice, and for a sell the credit is recomputed from
            // that value. The Stop test uses equals, so it matches only the exact spelling
            // onCodeText stores.
            editTextSetStopPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().matches(String.valueOf(ZERO)) || s.toString().equalsIgnoreCase("") || s.toString().matches("^\\.$")) {
                        editTextSetStopPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        validateAndContinue();
                    } else {
                        if (s.toString().contains(".")) {
                            editTextSetStopPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            editTextSetStopPrice.setSelection(editTextSetStopPrice.getText().length());
                        }
                        if (selectedOrderType.equals("Stop Order")) {
                            if (editTextSetStopPrice.getText().toString().length() > 0) {
                                if (androidx.media3.common.util.a_2.containsDigit(editTextSetStopPrice.getText().toString())) {
                                    stopPrice = Double.parseDouble(editTextSetStopPrice.getText().toString().replace(",", "."));
                                }
                            }
                            if (isSellSelected) {
                                estimatedCredit = stopPrice * noOfShares;
                                String cashBalanceForStopOrderSell = getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(estimatedCredit);
                                txvEstimatedCostValue.setText(cashBalanceForStopOrderSell);
                            }
                        } else if (selectedOrderType.equalsIgnoreCase("Market If Touched(MIT)")) {
                            if (editTextSetStopPrice.getText().toString().length() > 0) {
                                if (androidx.media3.common.util.a_2.containsDigit(editTextSetStopPrice.getText().toString())) {
                                    stopLimitPrice = Double.parseDouble(editTextSetStopPrice.getText().toString().replace(",", "."));
                                }
                            }
                            if (isSellSelected) {
                                estimatedCredit = stopLimitPrice * noOfShares;
                                String cashBalanceForStopOrderSell = getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(estimatedCredit);
                                txvEstimatedCostValue.setText(cashBalanceForStopOrderSell);
                            }
                        }
                        textInputLayoutStopPrice.setError(null);
                        textInputLayoutStopPrice.setErrorEnabled(false);
                        labelSetStopPrice.setTextColor(getResources().getColor(R.color.text_55555A));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String inputValue = s.toString();
                    // Same rule as the limit field: a lone "0" or a leading "." is wiped and
                    // marked as an error, and the clear runs the watcher once more on empty text.
                    if ((inputValue.length() == 1 && inputValue.startsWith(String.valueOf(ZERO))) || inputValue.startsWith(".")) {
                        textInputLayoutStopPrice.setError(getResources().getString(R.string.stop_price_validate));
                        textInputLayoutStopPrice.setErrorEnabled(true);
                        labelSetStopPrice.setTextColor(getResources().getColor(R.color.text_EA3636));
                        s.clear();
                    } else {
                        textInputLayoutStopPrice.setError(null);
                        textInputLayoutStopPrice.setErrorEnabled(false);
                        labelSetStopPrice.setTextColor(getResources().getColor(R.color.text_55555A));
                    }
                }
            });

            // Start margin of the stock name depends on whether the stock image is shown
            if (imgStock.getVisibility() == View.GONE) {
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, subTitleMarginStart, getResources().getDisplayMetrics());
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintChildOtherPicks);
                constraintSet.connect(txvStockName.getId(), ConstraintSet.START, imgStock.getId(), ConstraintSet.END, margin);
                constraintSet.applyTo(constraintChildOtherPicks);
            } else {
                // imgStock was made visible earlier in this method, so this 8 dp branch is the one
                // taken. The constraint is rebuilt from a clone of the layout and then applied
                // back to it.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, subTitleMarginStartImage, getResources().getDisplayMetrics());
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintChildOtherPicks);
                constraintSet.connect(txvStockName.getId(), ConstraintSet.START, imgStock.getId(), ConstraintSet.END, margin);
                constraintSet.applyTo(constraintChildOtherPicks);
            }

            /******************* For add fund **********************************************************************/
            txvAddFund = findViewById(R.id.txvAddFund);
            // stockPrice is still 0 when this model is filled, because the quote request is sent
            // only after initViews returns.
            AddFundsStockModel addFundsStockModel = new AddFundsStockModel();
            addFundsStockModel.setStockName(stockName);
            addFundsStockModel.setStockDescription(stockDescription);
            addFundsStockModel.setStockPerformer(stockPerformer);
            addFundsStockModel.setStockPercentage(stockPercentage);
            addFundsStockModel.setStockImage(stockImage);
            addFundsStockModel.setStockPrice(stockPrice);
            addFundsStockModel.setAppreciateId(appreciateId);
            addFundsStockModel.setRicSymbolName(ricSymbolName);
            addFundsStockModel.setMarketStatus(marketStatus);
            addFundsStockModel.setFromBuyOrder(fromBuyOrder);
            addFundsStockModel.setModuleType("pro");
            txvAddFund.setOnClickListener(new BuyMarketOrderClickListener());

            /******************* For view different stocks ************************************************/
            txvBuyDifferentStock = findViewById(R.id.txvBuyDifferentStock);
            // The link text follows the side; either way it opens the "ProTrade" list sheet.
            if (isSellSelected) {
                txvBuyDifferentStock.setText(getResources().getString(R.string.sell_different_stock));
            } else {
                txvBuyDifferentStock.setText(getResources().getString(R.string.buy_different_stock));
            }
            txvBuyDifferentStock.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ViewAllBottomSheet bottomSheet = new ViewAllBottomSheet(ActivityBuyMarketOrder.this, "ProTrade");
                    bottomSheet.show(getSupportFragmentManager(), "");
                }
            });

            /******************* For Next Screen ***********************************************************/
            materialCardReviewOrder = findViewById(R.id.materialCardReviewOrder);
            // The review card only runs validateAndContinue. The share watcher disables the card
            // when funds are short, and the cash-balance handling in onError2 and onComplete
            // enables or disables it.
            materialCardReviewOrder.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    validateAndContinue();
                }
            });


            /******************** For KnowMoreBottomSheet **********************************************************/
            constraintKnowMore.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showKnowMoreSheet(ActivityBuyMarketOrder.this);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the header from the side and the stock name, and shows either the holdings count for a
     * sell or the available funds for a buy. The step icon starts hidden; onCodeText shows it for
     * the priced order types.
     */
    public void initHeader() {
        try {
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);
            image_logo = findViewById(R.id.image_logo);
            image_logo.setVisibility(View.VISIBLE);
            image_logo.setImageResource(R.drawable.ic_buy_order_top);

            completeLater.setVisibility(View.GONE);
            subTitle.setVisibility(View.GONE);
            circleLogo.setVisibility(View.GONE);

            // The estimate label reads estimated credit for a sell and estimated cost for a buy.
            // Only one availability row is shown, and the holdings or balance response fills it
            // later.
            if (isSellSelected) {
                String headerName = getResources().getString(R.string.sell_label) + " " + stockName;
                headerTitle.setText(headerName);
                labelEstimatedCost.setText(getResources().getString(R.string.estimated_credit));
                layoutAvailableShares.setVisibility(View.VISIBLE);
                layoutAvailableFund.setVisibility(View.GONE);
            } else {
                String headerName = getResources().getString(R.string.buy_label) + " " + stockName;
                headerTitle.setText(headerName);
                labelEstimatedCost.setText(getResources().getString(R.string.estimated_cost));
                layoutAvailableShares.setVisibility(View.GONE);
                layoutAvailableFund.setVisibility(View.VISIBLE);
            }

            backButton.setOnClickListener(new MiniModuleClickListener(ActivityBuyMarketOrder.this, 9));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the collapsible chart card. It hides the buy-now and favourite controls, wires the
     * arrow that opens and closes the chart, and builds the period tabs.
     */
    public void initOpenGraph() {
        try {
            otherPickCardMain = findViewById(R.id.otherPickCardMain);
            otherPickCardMain.setCardBackgroundColor(ContextCompat.getColor(this, R.color.risk_and_investment_card));
            float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            otherPickCardMain.setRadius(cornerRadius);

            // Buy Now
            btnBuyNow = findViewById(R.id.btnBuyNow);
            btnBuyNow.setVisibility(View.GONE);

            imgDownArrow = findViewById(R.id.imgDownArrow);
            imgDownArrow.setVisibility(View.VISIBLE);

            imgFavourite = findViewById(R.id.imgFavourite);
            imgFavourite.setVisibility(View.GONE);

            openGraph = findViewById(R.id.open_graph);

            recyclerMonthWise = findViewById(R.id.recyclerMonthWise);
            txvOneDayPerformance = findViewById(R.id.txvOneDayPerformance);
            portfolioLineChart = findViewById(R.id.portfolioLineChart);

            txvOtherPicksChartPrice = findViewById(R.id.txv_other_picks_chart_price);
            txvOtherPicksChartPercentage = findViewById(R.id.txv_other_picks_chart_percentage);

            imgUpArrow = findViewById(R.id.imgUpArrow);

            constraintOpenGraphInner = findViewById(R.id.open_graph_inner);
            imageOpenGraphChartShare = findViewById(R.id.img_chart_ope_graph_share);

            imageOpenGraphChartShare.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                }
            });

            imgDownArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // beginDelayedTransition is called before the visibility change so that the
                    // change is animated. Called after the change, it would have nothing to
                    // animate.
                    TransitionManager.beginDelayedTransition(openGraph, new androidx.transition.AutoTransition());

                    if (openGraph.getVisibility() == View.VISIBLE) {
                        openGraph.setVisibility(View.GONE);
                        imgDownArrow.setImageResource(R.drawable.ic_arrow_circle_indigo);
                    } else {
                        openGraph.setVisibility(View.VISIBLE);
                        imgDownArrow.setImageResource(R.drawable.ic_arrow_circle_up_indigo);
                    }
                }
            });

            setupPeriodTabs();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds seven period tabs with 1D selected, matching the 1D chart that loadInitialData
     * requests. The list order is the index order onPeriodSelected uses for the labels and for
     * choosing between the intraday and interday requests, so adding or moving a tab means
     * updating both.
     */
    public void setupPeriodTabs() {
        try {
            periodList.add(new PeriodOption("1D", true));
            periodList.add(new PeriodOption("1W", false));
            periodList.add(new PeriodOption("1M", false));
            periodList.add(new PeriodOption("3M", false));
            periodList.add(new PeriodOption("1Y", false));
            periodList.add(new PeriodOption("5Y", false));
            periodList.add(new PeriodOption("ALL", false));

            // The adapter's callback passes the tapped position and its PeriodOption on to
            // onPeriodSelected.
            periodAdapter = new PeriodAdapter(this, periodList, (position, extra) -> {
                onPeriodSelected(this, position, extra);
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            FlexboxLayoutManager layoutManager_new = new FlexboxLayoutManager(this, FlexDirection.ROW);
            layoutManager_new.setFlexWrap(1);
            layoutManager_new.setFlexDirection(0);
            layoutManager_new.setJustifyContent(4);
            recyclerMonthWise.setLayoutManager(layoutManager_new);
            recyclerMonthWise.setAdapter(periodAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the tapped tab as the only selected one, sets the matching performance label, clears
     * the old chart, shows the loading text, and then asks for new data. The answer is drawn in
     * the chart case of onError2.
     */
    public static void onPeriodSelected(ActivityBuyMarketOrder order, int position, PeriodOption selected) {
        order.selectedPosition = position;
        for (int i = 0; i < order.periodList.size(); i++) {
            order.periodList.get(i).setSelected(i == position);
        }

        if (order.selectedPosition == 0) {
            // The labels follow the tab order built in setupPeriodTabs. A position above 6 leaves
            // the label unchanged.
            order.txvOneDayPerformance.setText("1 Day Performance");
        } else if (order.selectedPosition == 1) {
            order.txvOneDayPerformance.setText("1 Week Performance");
        }
        else if (order.selectedPosition == 2) {
            order.txvOneDayPerformance.setText("1 Month Performance");
        }
        else if (order.selectedPosition == 3) {
            order.txvOneDayPerformance.setText("3 Month Performance");
        }
        else if (order.selectedPosition == 4) {
            order.txvOneDayPerformance.setText("1 Year Performance");
        }
        else if (order.selectedPosition == 5) {
            order.txvOneDayPerformance.setText("5 Year Performance");
        }
        else if (order.selectedPosition == 6) {
            order.txvOneDayPerformance.setText("All Performance");
        }

        // notifyDataSetChanged rebinds every tab, so the old selection loses its highlight.
        order.periodAdapter.notifyDataSetChanged();
        // chartList is cleared here because the response handler appends to it; without the clear,
        // the new period's points would follow the old ones.
        order.chartList.clear();
        order.portfolioLineChart.clear();
        order.portfolioLineChart.invalidate();
        // The loading text stays until the chart response arrives and either draws data or sets
        // the no-data text.
        order.portfolioLineChart.setNoDataText(order.getString(R.string.loading));

        // 1D and 1W use the intraday request keyed by ricSymbolName, and the longer periods use
        // the interday request keyed by ric, so both intent extras must be set for every tab to
        // load.
        if (position == 0 || position == 1) {
            // For Intraday Chart
            order.repository.getIntradayChart(order, order.ricSymbolName, selected.getPeriodString(), order.appreciateId);
        } else {
            // For Interday Chart
            order.repository.getInterdayChart(order, order.ric, selected.getPeriodString(), order.appreciateId);
        }
    }

    /**
     * Repeats the quote request. The new response runs through the quote case of onError2 again,
     * which enables the share field and resets the bounds and stockPrice.
     */
    public static void reloadQuotes(ActivityBuyMarketOrder order) {
        order.repository.getRkdQuotes(order, order.companyIdArray);
    }

    /**
     * Turns chartList into chart points: x is the list index, y is the close price as a float, and
     * each point carries its timestamp as data. ChartHelper.applyChangeIndicator receives the
     * price, percentage, arrow and chart views and returns the line colour. On an exception, an
     * empty list is returned and colorGraph keeps its previous value.
     */
    public ArrayList<Entry> buildChartEntries() {
        try {
            ArrayList<Entry> entries = new ArrayList<>();
            for (int i = 0; i < chartList.size(); i++) {
                float value = (float) chartList.get(i).getClose();
                entries.add(new Entry(i, value, chartList.get(i).getTimestamp()));
            }

            colorGraph = ChartHelper.applyChangeIndicator(ActivityBuyMarketOrder.this,
                    chartList,
                    txvOtherPicksChartPrice,
                    txvOtherPicksChartPercentage,
                    imgUpArrow,
                    openGraph,
                    "DropDownChart");

            return entries;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Opens the order-type picker unless one is already added. It passes the four rows from
     * buildOrderTypeItems, the title, and startPosition so the previous choice can be marked. The
     * activity is registered as the listener, so the chosen row comes back through onCodeText.
     */
    public static void showChangeOrderTypeSheet(ActivityBuyMarketOrder order) {
        try {
            if (!order.bottomSheetFragmentSixth.isAdded()) {
                order.bottomSheetFragmentSixth = new FilterBottomSheet2();
                order.bottomSheetFragmentSixth.setCancelable(true);
                // A new instance is made for each opening, so no arguments from an earlier opening
                // carry over.
                order.bottomSheetFragmentSixth.show(order.getSupportFragmentManager(), order.bottomSheetFragmentSixth.getTag());
                Bundle extras = new Bundle();
                extras.putString("viewType", "listWithImage");
                extras.putString("title", order.getResources().getString(R.string.change_order_type));
                extras.putInt("position", order.startPosition);
                extras.putSerializable("list", order.buildOrderTypeItems());
                order.bottomSheetFragmentSixth.setArguments(extras);
                order.bottomSheetFragmentSixth.setAddressProofListener(order);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the picked row. position is kept in startPosition, and order_type is split at its
     * last space into the type name before it and the token after it; for example "Market If
     * Touched(MIT) x" gives "Market If Touched(MIT)". Text with no space makes substring throw, so
     * the catch prints it and nothing below runs. All prices, estimates and the three fields are
     * then reset, so no value from the old type carries into the new one.
     */
    @Override
    public void onCodeText(int position, String order_type) {
        try {
            startPosition = position;
            String result = order_type.substring(0, order_type.lastIndexOf(" "));
            String image = order_type.substring(order_type.lastIndexOf(" ") + 1);
            editTextSelectOrderType.setText(result);
            // Setting Zero to limit and stop prices
            limitPrice = 0.0;
            stopPrice = 0.0;
            estimatedCredit = 0.0;
            estimatedCost = 0.0;
            // Clearing a field that holds text runs its watcher, which may call
            // validateAndContinue. At that moment selectedOrderType still holds the previous type,
            // because it is assigned in the switch below. The share field is cleared last, after
            // both price fields.
            editTextSetStopPrice.getText().clear();
            editTextSetLimitPrice.getText().clear();
            editTextNumberOfShares.getText().clear();
            // The estimate text is blanked rather than set to zero until a share count is typed
            // again.
            txvEstimatedCostValue.setText("");

            textInputLayoutNoOfShares.setError(null);
            textInputLayoutNoOfShares.setErrorEnabled(false);
            textInputLayoutLimitPrice.setError(null);
            textInputLayoutLimitPrice.setErrorEnabled(false);
            textInputLayoutStopPrice.setError(null);
            textInputLayoutStopPrice.setErrorEnabled(false);
            labelSelectOrderType.setTextColor(getResources().getColor(R.color.text_55555A));
            labelNoOfShares.setTextColor(getResources().getColor(R.color.text_55555A));
            labelSetLimitPrice.setTextColor(getResources().getColor(R.color.text_55555A));
            labelSetStopPrice.setTextColor(getResources().getColor(R.color.text_55555A));
            // Maps the picked name to selectedOrderType and the layout. Market shows only the
            // estimate and Limit shows the limit panel. Stop, stored as "Stop Order", and MIT
            // share the stop panel with different labels. For the priced types the estimate panel
            // shows only for a sell, and the step icon replaces the logo. A name that matches no
            // case leaves the type and the panels as they were.
            switch (result) {
                case "Market":
                    selectedOrderType = "Market";
                    constraintKnowMore.setVisibility(View.GONE);
                    constraintSetStopPrice.setVisibility(View.GONE);
                    constraintSetLimitPrice.setVisibility(View.GONE);
                    constraintEstimatedCost.setVisibility(View.VISIBLE);
                    image_logo.setVisibility(View.VISIBLE);
                    circleLogo.setVisibility(View.GONE);
                    txvReviewOrder.setText(getResources().getString(R.string.review_order));
                    break;

                case "Limit":
                    selectedOrderType = "Limit";
                    constraintKnowMore.setVisibility(View.VISIBLE);
                    constraintSetStopPrice.setVisibility(View.GONE);
                    constraintSetLimitPrice.setVisibility(View.VISIBLE);
                    labelSetLimitPrice.setText(getResources().getString(R.string.set_limit_price));
                    if (isSellSelected) {
                        constraintEstimatedCost.setVisibility(View.VISIBLE);
                    } else {
                        constraintEstimatedCost.setVisibility(View.GONE);
                    }
                    image_logo.setVisibility(View.GONE);
                    circleLogo.setVisibility(View.VISIBLE);
                    circleLogo.setImageResource(R.drawable.ic_buy_limit_one_by_two);
                    txvReviewOrder.setText(getResources().getString(R.string.continue_txt));
                    break;

                case "Stop":
                    selectedOrderType = "Stop Order";
                    constraintKnowMore.setVisibility(View.VISIBLE);
                    constraintSetStopPrice.setVisibility(View.VISIBLE);
                    constraintSetLimitPrice.setVisibility(View.GONE);
                    labelSetStopPrice.setText(getResources().getString(R.string.set_stop_price));
                    if (isSellSelected) {
                        constraintEstimatedCost.setVisibility(View.VISIBLE);
                    } else {
                        constraintEstimatedCost.setVisibility(View.GONE);
                    }
                    image_logo.setVisibility(View.GONE);
                    circleLogo.setVisibility(View.VISIBLE);
                    circleLogo.setImageResource(R.drawable.ic_buy_limit_one_by_two);
                    txvReviewOrder.setText(getResources().getString(R.string.continue_txt));
                    break;

                case "Market If Touched(MIT)":
                    selectedOrderType = "Market If Touched(MIT)";
                    constraintKnowMore.setVisibility(View.VISIBLE);
                    constraintSetStopPrice.setVisibility(View.VISIBLE);
                    constraintSetLimitPrice.setVisibility(View.GONE);
                    if (isSellSelected) {
                        constraintEstimatedCost.setVisibility(View.VISIBLE);
                    } else {
                        constraintEstimatedCost.setVisibility(View.GONE);
                    }
                    labelSetStopPrice.setText(getResources().getString(R.string.set_trigger_price));
                    image_logo.setVisibility(View.GONE);
                    circleLogo.setVisibility(View.VISIBLE);
                    circleLogo.setImageResource(R.drawable.ic_buy_limit_one_by_two);
                    txvReviewOrder.setText(getResources().getString(R.string.continue_txt));
                    break;
            }

            // The order-type error is turned off once any row is picked; the other errors were
            // cleared above.
            textInputSelectOrderType.setErrorEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the explainer sheet for the current order type. Market, or no type, adds no orderType.
     * isSellSelected is put only for a sell, so its absence means a buy.
     */
    public static void showKnowMoreSheet(ActivityBuyMarketOrder order) {
        try {
            KnowMoreOrderBottomSheet bottomSheet = new KnowMoreOrderBottomSheet();
            Bundle extras = new Bundle();
            if (order.selectedOrderType.equalsIgnoreCase("Limit")) {
                extras.putString("orderType", "Limit");
            } else if (order.selectedOrderType.equalsIgnoreCase("Stop Order")) {
                extras.putString("orderType", "Stop Order");
            } else if (order.selectedOrderType.equalsIgnoreCase("Market If Touched(MIT)")) {
                extras.putString("orderType", "Market If Touched(MIT)");
            }

            if (order.isSellSelected) {
                extras.putBoolean("isSellSelected", order.isSellSelected);
            }

            bottomSheet.setArguments(extras);
            bottomSheet.show(order.getSupportFragmentManager(), "KnowMoreBottomDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the buy limit warning with an edit button and a continue text. It passes the same
     * order details validateAndContinue would send, under the same keys, with transaction_type
     * "buy" and estimatedCost as orderPrice. The isAdded() guard keeps a second tap from showing
     * it twice.
     */
    public void showLimitPriceBuyWarning() {
        try {
            String content = getResources().getString(R.string.limit_price_description);
            if (!bottomSheetFragment.isAdded()) {
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                Bundle extras = new Bundle();
                extras.putString("viewType", "display_message");
                extras.putString("header", getResources().getString(R.string.warning));
                extras.putString("content", content);
                extras.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                extras.putInt("headerColor", R.color.text_181636);
                extras.putInt("contentColor", R.color.text_181636);
                extras.putString("button_text", getResources().getString(R.string.edit_limit_price));
                extras.putString("bottom_text", getResources().getString(R.string.continue_txt));
                extras.putBoolean("bottom", true);
                extras.putInt("bottomTextColor", R.color.text_0461E5);

                // Order details
                extras.putString("order_type", selectedOrderType);
                extras.putString("transaction_type", "buy");
                extras.putString("symbol", stockName);
                extras.putInt("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                extras.putDouble("stock_price", stockPrice);
                extras.putDouble("orderPrice", estimatedCost);
                extras.putString("stockDescription", stockDescription);
                extras.putString("stockPerformer", stockPerformer);
                extras.putString("stockPercentage", stockPercentage);
                extras.putString("stockImage", stockImage);
                extras.putDouble("limitPrice", limitPrice);

                extras.putString("ricSymbolName", ricSymbolName);
                extras.putString("appreciateID", appreciateId);
                extras.putString("marketStatus", marketStatus);
                extras.putString("fromBuyOrder", fromBuyOrder);
                extras.putString("ricSymbol", ric);

                bottomSheetFragment.setArguments(extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sell counterpart of the limit warning: the order details carry transaction_type "sell",
     * estimatedCredit as orderPrice, and isSellSelected true.
     */
    public void showLimitPriceSellWarning() {
        try {
            String content = getResources().getString(R.string.sell_limit_price_description);
            if (!bottomSheetFragmentSecond.isAdded()) {
                bottomSheetFragmentSecond.setCancelable(true);
                bottomSheetFragmentSecond.show(getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
                Bundle extras = new Bundle();
                extras.putString("viewType", "display_message");
                extras.putString("header", getResources().getString(R.string.warning));
                extras.putString("content", content);
                extras.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                extras.putInt("headerColor", R.color.text_181636);
                extras.putInt("contentColor", R.color.text_181636);
                extras.putString("button_text", getResources().getString(R.string.edit_limit_price));
                extras.putString("bottom_text", getResources().getString(R.string.continue_txt));
                extras.putBoolean("bottom", true);
                extras.putInt("bottomTextColor", R.color.text_0461E5);

                // Order details
                extras.putString("order_type", selectedOrderType);
                extras.putString("transaction_type", "sell");
                extras.putString("symbol", stockName);
                extras.putInt("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                extras.putDouble("stock_price", stockPrice);
                extras.putDouble("orderPrice", estimatedCredit);
                extras.putString("stockDescription", stockDescription);
                extras.putString("stockPerformer", stockPerformer);
                extras.putString("stockPercentage", stockPercentage);
                extras.putString("stockImage", stockImage);
                extras.putDouble("limitPrice", limitPrice);
                extras.putBoolean("isSellSelected", true);

                extras.putString("ricSymbolName", ricSymbolName);
                extras.putString("appreciateID", appreciateId);
                extras.putString("marketStatus", marketStatus);
                extras.putString("fromBuyOrder", fromBuyOrder);
                extras.putString("ricSymbol", ric);

                bottomSheetFragmentSecond.setArguments(extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buy trigger warning. Besides the trigger under "stopLimitPrice", it also passes stopPrice
     * under "limitPrice", with estimatedCost as orderPrice.
     */
    public void showMitBuyWarning() {
        try {
            String content = getResources().getString(R.string.buy_mit_warning_description);
            if (!bottomSheetFragmentThird.isAdded()) {
                bottomSheetFragmentThird.setCancelable(true);
                bottomSheetFragmentThird.show(getSupportFragmentManager(), bottomSheetFragmentThird.getTag());
                Bundle extras = new Bundle();
                extras.putString("viewType", "display_message");
                extras.putString("header", getResources().getString(R.string.warning));
                extras.putString("content", content);
                extras.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                extras.putInt("headerColor", R.color.text_181636);
                extras.putInt("contentColor", R.color.text_181636);
                extras.putString("button_text", getResources().getString(R.string.edit_trigger_price));
                extras.putString("bottom_text", getResources().getString(R.string.continue_txt));
                extras.putBoolean("bottom", true);
                extras.putInt("bottomTextColor", R.color.text_0461E5);

                // Order details
                extras.putString("order_type", selectedOrderType);
                extras.putString("transaction_type", "buy");
                extras.putString("symbol", stockName);
                extras.putInt("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                extras.putDouble("stock_price", stockPrice);
                extras.putDouble("orderPrice", estimatedCost);
                extras.putString("stockDescription", stockDescription);
                extras.putString("stockPerformer", stockPerformer);
                extras.putString("stockPercentage", stockPercentage);
                extras.putString("stockImage", stockImage);
                extras.putDouble("limitPrice", stopPrice);
                extras.putDouble("stopLimitPrice", stopLimitPrice);

                extras.putString("ricSymbolName", ricSymbolName);
                extras.putString("appreciateID", appreciateId);
                extras.putString("marketStatus", marketStatus);
                extras.putString("fromBuyOrder", fromBuyOrder);
                extras.putString("ricSymbol", ric);

                bottomSheetFragmentThird.setArguments(extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sell trigger warning: like the buy version, but with transaction_type "sell",
     * estimatedCredit as orderPrice, and isSellSelected true.
     */
    public void showMitSellWarning() {
        try {
            String content = getResources().getString(R.string.sell_mit_warning_description);
            if (!bottomSheetFragmentFourth.isAdded()) {
                bottomSheetFragmentFourth.setCancelable(true);
                bottomSheetFragmentFourth.show(getSupportFragmentManager(), bottomSheetFragmentFourth.getTag());
                Bundle extras = new Bundle();
                extras.putString("viewType", "display_message");
                extras.putString("header", getResources().getString(R.string.warning));
                extras.putString("content", content);
                extras.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                extras.putInt("headerColor", R.color.text_181636);
                extras.putInt("contentColor", R.color.text_181636);
                extras.putString("button_text", getResources().getString(R.string.edit_trigger_price));
                extras.putString("bottom_text", getResources().getString(R.string.continue_txt));
                extras.putBoolean("bottom", true);
                extras.putInt("bottomTextColor", R.color.text_0461E5);

                // Order details
                extras.putString("order_type", selectedOrderType);
                extras.putString("transaction_type", "sell");
                extras.putString("symbol", stockName);
                extras.putInt("quantity", Integer.parseInt(editTextNumberOfShares.getText().toString()));
                extras.putDouble("stock_price", stockPrice);
                extras.putDouble("orderPrice", estimatedCredit);
                extras.putString("stockDescription", stockDescription);
                extras.putString("stockPerformer", stockPerformer);
                extras.putString("stockPercentage", stockPercentage);
                extras.putString("stockImage", stockImage);
                extras.putDouble("limitPrice", stopPrice);
                extras.putDouble("stopLimitPrice", stopLimitPrice);
                extras.putBoolean("isSellSelected", true);

                extras.putString("ricSymbolName", ricSymbolName);
                extras.putString("appreciateID", appreciateId);
                extras.putString("marketStatus", marketStatus);
                extras.putString("fromBuyOrder", fromBuyOrder);
                extras.putString("ricSymbol", ric);

                bottomSheetFragmentFourth.setArguments(extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the four picker rows in a fixed order: market, limit, stop, then market-if-touched,
     * with a sell or buy subtitle for the last three. onCodeText's switch expects the names
     * "Market", "Limit", "Stop" and "Market If Touched(MIT)" in the text the sheet returns, so
     * these row names and that switch must stay in step.
     */
    public ArrayList<SelectableItem> buildOrderTypeItems() {
        try {
            ArrayList<SelectableItem> list = new ArrayList<>();

            SelectableItem market_order = new SelectableItem();
            market_order.setName(getResources().getString(R.string.market_order));
            market_order.setSubtitle(getResources().getString(R.string.market_order_description));
            market_order.setImage(R.drawable.ic_market_order);
            list.add(market_order);

            SelectableItem limit_order = new SelectableItem();
            limit_order.setName(getResources().getString(R.string.limit_order));
            if (isSellSelected) {
                limit_order.setSubtitle(getResources().getString(R.string.limit_order_description_sell));
            } else {
                limit_order.setSubtitle(getResources().getString(R.string.limit_order_description));
            }
            limit_order.setImage(R.drawable.ic_stop_order);
            list.add(limit_order);

            SelectableItem stop_order = new SelectableItem();
            stop_order.setName(getResources().getString(R.string.stop_order));
            if (isSellSelected) {
                stop_order.setSubtitle(getResources().getString(R.string.stop_order_description_sell));
            } else {
                stop_order.setSubtitle(getResources().getString(R.string.stop_order_description));
            }
            stop_order.setImage(R.drawable.ic_limit_order);
            list.add(stop_order);

            SelectableItem trigger_order = new SelectableItem();
            trigger_order.setName(getResources().getString(R.string.market_if_touched));
            if (isSellSelected) {
                trigger_order.setSubtitle(getResources().getString(R.string.market_if_touched_description_sell));
            } else {
                trigger_order.setSubtitle(getResources().getString(R.string.market_if_touched_description));
            }
            trigger_order.setImage(R.drawable.ic_stop_limit_order);
            list.add(trigger_order);

            return list;

        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Error sheet for a buy stop at or below stopPriceBuy5Cents; the message quotes that bound
     * formatted by NumberFormatUtils.
     */
    public void showAskPriceViolation() {
        try {
            String content = "NBBO Ask Price violation. The trigger price should be more than INR " + NumberFormatUtils.formatAmount(stopPriceBuy5Cents);
            // When the shared sheet is already showing, a second call does nothing, so the message
            // keeps the bound from the first call.
            if (!bottomSheetFragmentSeven.isAdded()) {
                bottomSheetFragmentSeven.setCancelable(true);
                bottomSheetFragmentSeven.show(getSupportFragmentManager(), bottomSheetFragmentSeven.getTag());
                Bundle extras = new Bundle();
                extras.putString("viewType", "display_message");
                extras.putString("header", getResources().getString(R.string.error));
                extras.putString("content", content);
                extras.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                extras.putInt("headerColor", R.color.adhar_text);
                extras.putInt("contentColor", R.color.text_55555A);
                extras.putString("button_text", getResources().getString(R.string.okay));
                bottomSheetFragmentSeven.setArguments(extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sell counterpart: the message quotes stopPriceSell5Cents as the level the trigger must stay
     * under.
     */
    public void showBidPriceViolation() {
        try {
            String content = "NBBO Bid Price violation. The trigger price should be less than INR " + NumberFormatUtils.formatAmount(stopPriceSell5Cents);
            if (!bottomSheetFragmentSeven.isAdded()) {
                bottomSheetFragmentSeven.setCancelable(true);
                bottomSheetFragmentSeven.show(getSupportFragmentManager(), bottomSheetFragmentSeven.getTag());
                Bundle extras = new Bundle();
                extras.putString("viewType", "display_message");
                extras.putString("header", getResources().getString(R.string.error));
                extras.putString("content", content);
                extras.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                extras.putInt("headerColor", R.color.adhar_text);
                extras.putInt("contentColor", R.color.text_55555A);
                extras.putString("button_text", getResources().getString(R.string.okay));
                bottomSheetFragmentSeven.setArguments(extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives parsed responses from the repository. The endpoint string is first mapped to a
     * code, and the response is then cast to the type for that code and stored. Quotes set the
     * prices and stop bounds, the balance sets the buy funds, holdings set the sell cap, and both
     * chart endpoints share one drawing case. Code 1 and unknown endpoints have no case, so their
     * responses are ignored.
     */
    @Override
    public void onError2(Object response, String endpoint) {
        try {
            int ep;
            switch (endpoint) {

                case "v3/rkd/get_quotes/":
                    ep = 0;
                    break;

                case "v1/get/dw/accounts/":
                    ep = 1;
                    break;

                case "v3/get-cash-balance/":
                    ep = 2;
                    break;

                case "v2/get-holdings":
                    ep = 3;
                    break;

                case "v1/v5/intraday/":
                    ep = 4;
                    break;

                case "v1/v5/interday/":
                    ep = 5;
                    break;

                default:
                    ep = -1;
                    break;
            }


            switch (ep) {

                case 0:
                    if (response != null) {
                        // The cast expects an InstrumentListResponse for this endpoint, and only
                        // the first data item is read.
                        InstrumentListResponse instrumentListResponse = (InstrumentListResponse) response;
                        if (instrumentListResponse.isStatus()) {
                            // A true status enables the share field; only then can the user type a
                            // count.
                            editTextNumberOfShares.setEnabled(true);
                            // With the market open, the stop bounds are taken around the live ask
                            // and bid; when closed, both are taken around the close price. Any
                            // other status leaves the earlier bounds in place. Example: an ask of
                            // 10.00 at ratesUSD 80 gives askPrice 800.00, and stopPriceBuy5Cents
                            // is 800.00 plus the constant times 80.
                            if (instrumentListResponse.getMarketStatus().equalsIgnoreCase("market_open")) {

                                // The bid is replaced only when the quote's bid is non-zero, so a
                                // zero bid keeps the last bid.
                                if (instrumentListResponse.getData().get(0).getValues().getCFBID() != 0.0) {
                                    bidPrice = instrumentListResponse.getData().get(0).getValues().getCFBID() * ratesUSD;
                                }

                                askPrice = instrumentListResponse.getData().get(0).getValues().getCFASK() * ratesUSD;
                                stopPriceBuy5Cents = askPrice + (AppConstants.STOP_ORDER_5_CENTS_VALIDATION * ratesUSD);
                                stopPriceSell5Cents = bidPrice - (AppConstants.STOP_ORDER_5_CENTS_VALIDATION * ratesUSD);

                            } else if (instrumentListResponse.getMarketStatus().equalsIgnoreCase("market_close")) {

                                cfClose = instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD;
                                stopPriceBuy5Cents = cfClose + (AppConstants.STOP_ORDER_5_CENTS_VALIDATION * ratesUSD);
                                stopPriceSell5Cents = cfClose - (AppConstants.STOP_ORDER_5_CENTS_VALIDATION * ratesUSD);
                            }
                        }

                        // These trigger prices are set whatever the status, and fall back to the
                        // close price when the ask or the bid is zero. Example: an ask of 0 and a
                        // close of 10.00 at rate 80 give askPriceMIT 800.00.
                        if (instrumentListResponse.getData().get(0).getValues().getCFASK() != 0.0) {
                            askPriceMIT = instrumentListResponse.getData().get(0).getValues().getCFASK() * ratesUSD;
                        } else {
                            askPriceMIT = instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD;
                        }

                        if (instrumentListResponse.getData().get(0).getValues().getCFBID() != 0.0) {
                            bidPriceMIT = instrumentListResponse.getData().get(0).getValues().getCFBID() * ratesUSD;
                        } else {
                            bidPriceMIT = instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD;
                        }

                        // stockPrice is the bid for a sell and the ask for a buy, so sell
                        // estimates use the bid and buy estimates use the ask.
                        if (isSellSelected) {
                            stockPrice = bidPriceMIT;
                            txvStockPrice.setText(NumberFormatUtils.formatAmount(stockPrice));
                        } else {
                            stockPrice = askPriceMIT;
                            txvStockPrice.setText(NumberFormatUtils.formatAmount(stockPrice));
                        }

                        // Rounded to two places through a US-locale string, so the decimal
                        // separator is always a dot that parseDouble accepts; 812.3456 becomes
                        // 812.35. The header price text was set from the unrounded value.
                        stockPrice = Double.parseDouble(String.format(Locale.US, "%.2f", stockPrice));
                        String closePrice = getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockPrice);
                        txvOtherPicksChartPrice.setText(closePrice);
                    }
                    break;

                case 2:
                    if (response != null) {
                        BalanceResponse balanceResponse = (BalanceResponse) response;
                        materialCardReviewOrder.setEnabled(true);
                        // Funds are cash plus margin, converted by ratesUSD. Example: cash "100.5"
                        // and margin "20" at rate 80 give 9640.0. A non-numeric string makes
                        // parseDouble throw after the review card has already been enabled.
                        double cashBalance = Double.parseDouble(balanceResponse.getData().getTotalCashBalance());
                        double marginBalance = Double.parseDouble(balanceResponse.getData().getMarginBalance());
                        double total_balance = cashBalance + marginBalance;

                        // availableFundBalance is kept in converted units so the share watcher can
                        // compare it directly with estimatedCost.
                        availableFundBalance = total_balance * ratesUSD;
                        txvAvailableFundsValue.setText(getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatCompactAmount(total_balance * ratesUSD)));
                    }
                    break;

                case 3:
                    if (response != null) {
                        GetHoldingsResponse getHoldingsResponse = (GetHoldingsResponse) response;
                        // Only the first entry of the first order is read. A positive quantity is
                        // truncated to whole shares, so 12.7 becomes 12; a quantity of zero or
                        // less leaves availableShares unchanged.
                        double availableSharesValue = getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQuantity();
                        if (availableSharesValue > 0) {
                            availableShares = (long) getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQuantity();
                            txvAvailableSharesCount.setText(String.valueOf(availableShares));
                        }
                    }
                    break;

                case 4:
                case 5:
                    // Both chart endpoints land here. Points are appended to chartList, which
                    // onPeriodSelected cleared before asking, and only the 1D tab reverses their
                    // order. A response with no data shows the chart's no-data text.
                    InterDayResponse interDayResponse = (InterDayResponse) response;
                    if (interDayResponse.getData() != null) {
                        chartList.addAll(interDayResponse.getData());
                        if (selectedPosition == 0) {
                            Collections.reverse(chartList);
                        }
                        try {
                            portfolioLineChart.setVisibility(View.VISIBLE);
                            // buildChartEntries runs as an argument before colorGraph is read in
                            // this same call, so the colour passed is the one it has just
                            // computed.
                            ChartHelper.drawLineChart(this, portfolioLineChart, buildChartEntries(), colorGraph, R.color.risk_and_investment_card, ratesUSD, periodList.get(selectedPosition).getPeriodString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        portfolioLineChart.setNoDataText(getString(R.string.no_data_available));
                        portfolioLineChart.invalidate();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles messages keyed by endpoint. A quote message shows a snackbar with a retry action. An
     * accounts or cash-balance message disables the review card and shows the message as a toast.
     * A holdings message only shows the toast. Chart endpoints have no case here.
     */
    @Override
    public void onComplete(String msg, String endpoint) {
        try {
            int ep;
            switch (endpoint) {

                case "v3/rkd/get_quotes/":
                    ep = 0;
                    break;

                case "v1/get/dw/accounts/":
                    ep = 1;
                    break;

                case "v3/get-cash-balance/":
                    ep = 2;
                    break;

                case "v2/get-holdings":
                    ep = 3;
                    break;

                default:
                    ep = -1;
                    break;

            }

            switch (ep) {
                case 0:
                    AppUtils.showSnackbarWithAction(scrollBuyOrder, getString(R.string.unable_get_market_data),
                            getString(R.string.retry), new ByoClickListener(ActivityBuyMarketOrder.this, 8));
                    break;

                case 1:
                    materialCardReviewOrder.setEnabled(false);
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    break;

                case 2:
                    materialCardReviewOrder.setEnabled(false);
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    break;

                case 3:
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the received value back through AppUtils.requestConversionRate. When that yields a
     * rate, it stores it and repeats the requests in loadInitialData, so the new responses are
     * converted with that rate.
     */
    @Override
    public void onConversionRateReceived(Double val) {
        // For USD to INR
        try {
            Double conversionRate = new AppUtils().requestConversionRate(val, this);

            if (conversionRate != null) {
                ratesUSD = conversionRate;
                loadInitialData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the static members below give other classes read and write access to this screen's
     * fields and views through an activity reference.
     */
    public static boolean isSellSelected(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.isSellSelected;
    }

    public static String getSelectedOrderType(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.selectedOrderType;
    }

    public static TextInputLayout getTextInputLayoutNoOfShares(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.textInputLayoutNoOfShares;
    }

    public static AppCompatTextView getLabelNoOfShares(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.labelNoOfShares;
    }

    public static double getStockPrice(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.stockPrice;
    }

    public static double getLimitPrice(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.limitPrice;
    }

    public static TextInputLayout getTextInputLayoutStopPrice(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.textInputLayoutStopPrice;
    }

    public static double getStopPrice(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.stopPrice;
    }

    public static double getStopLimitPrice(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.stopLimitPrice;
    }

    public static double getEstimatedCost(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.estimatedCost;
    }

    public static TextView getTxvEstimatedCostValue(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.txvEstimatedCostValue;
    }

    public static double getEstimatedCredit(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.estimatedCredit;
    }

    public static double getAvailableFundBalance(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.availableFundBalance;
    }

    public static AppCompatTextView getTxvErrorNoFund(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.txvErrorNoFund;
    }

    public static TextInputLayout getTextInputLayoutLimitPrice(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.textInputLayoutLimitPrice;
    }

    public static TextView getLabelSetLimitPrice(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.labelSetLimitPrice;
    }

    public static AppCompatTextView getLabelSetStopPrice(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.labelSetStopPrice;
    }

    public static MaterialCardView getMaterialCardReviewOrder(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.materialCardReviewOrder;
    }

    public static TextView getTxvReviewOrder(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.txvReviewOrder;
    }

    /**
     * Only the field changes; estimatedCredit and the estimate text are not recalculated.
     */
    public static void setLimitPrice(ActivityBuyMarketOrder activityBuyMarketOrder, double price) {
        activityBuyMarketOrder.limitPrice = price;
    }

    public static void setEstimatedCredit(ActivityBuyMarketOrder activityBuyMarketOrder, double estimatedCredit) {
        activityBuyMarketOrder.estimatedCredit = estimatedCredit;
    }

    public static AppCompatEditText getEditTextSetStopPrice(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.editTextSetStopPrice;
    }

    public static AppCompatEditText getEditTextSetLimitPrice(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.editTextSetLimitPrice;
    }

    public static AppCompatEditText getEditTextNumberOfShares(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.editTextNumberOfShares;
    }

    public static void setStopPrice(ActivityBuyMarketOrder activityBuyMarketOrder, double stopPrice) {
        activityBuyMarketOrder.stopPrice = stopPrice;
    }

    public static void setStopLimitPrice(ActivityBuyMarketOrder activityBuyMarketOrder, double stopLimitPrice) {
        activityBuyMarketOrder.stopLimitPrice = stopLimitPrice;
    }

    /**
     * Only the field changes; the estimate text and the funds check in the share watcher are not
     * run again.
     */
    public static void setEstimatedCost(ActivityBuyMarketOrder activityBuyMarketOrder, double estimatedCost) {
        activityBuyMarketOrder.estimatedCost = estimatedCost;
    }

    public static AppCompatImageView getImgDownArrow(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.imgDownArrow;
    }

    public static ConstraintLayout getOpenGraph(ActivityBuyMarketOrder activityBuyMarketOrder) {
        return activityBuyMarketOrder.openGraph;
    }

    /** Read by the add-fund click listener only; it has no other use. */
    public static final int DEFAULT_VALUE = 0;

    /** The retry action of the market-data snackbar: asks for the quote again. */
    public static void handleButtonClick(ActivityBuyMarketOrder order) {
        reloadQuotes(order);
    }

    /** Period chip callback; the same as onPeriodSelected. */
    public static void handlePeriodSelection(ActivityBuyMarketOrder order, int position, PeriodOption selected) {
        onPeriodSelected(order, position, selected);
    }

    /** The order-type field's click (the lambda in onCreate): opens the order type sheet. */
    public static void onViewClicked(ActivityBuyMarketOrder order) {
        showChangeOrderTypeSheet(order);
    }
}
