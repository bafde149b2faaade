/*
 * Shows one stock the user holds and lets them enter a number of shares to sell, priced at the
 * current quote, before passing the order to a review screen. onCreate reads the stock from the
 * launching intent and asks for a conversion rate. Once a rate exists, either right away or
 * through onConversionRateReceived, a quote request starts; the quote result sets stockPrice and
 * then requests the holding and the default 1D chart. The holding result fills the held quantity
 * and value and enables the share field, whose TextWatcher checks each entry against them. Period
 * chips go through selectPeriod, which clears the chart and requests intraday or interday data.
 */
package com.talvaren.android.activity.fractions.sell_order;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import app.callback4.TextSubmitListener;
import app.model.instrument.InstrumentListResponse;
import holdings.GetHoldingsResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ClickDispatcher;
import com.talvaren.android.activity.fractions.buy_order.ReviewActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;

import unnamed.CallbackAdapter;
import compat.ColorUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own listener for several callbacks: a typed amount arrives in onSubmit, API results
 * in onError2, failures in onComplete and a late conversion rate in onConversionRateReceived.
 */
public class SellOrderActivity extends BaseActivity implements TextSubmitListener, ApiCallback, AppUtils.ConversionRateCallback{
    /**
     * Set in onCreate before any request is made; every network call in this class goes through
     * it.
     */
    private RestRepository repository;
    ImageView backButton;
    TextView navigation_text,common_header_content,common_header;
    ImageView common_step_icon,imageLogo;
    ImageView imgFavourite;
    ImageView imgDownArrow;
    Button btnBuyNow;
    ImageView imgStock;
    TextView txvStockName, txvStockDescription, txvStockPrice, txvStockUpDown;
    EditText editTextNumberOfShares;
    TextView labelNoOfShares;
    ImageView infoQuantity,editAmount;
    ConstraintLayout openGraph;
    private RecyclerView recyclerMonthWise;
    TextView txvOneDayPerformance;
    private LineChart portfolioLineChart;
    AppCompatTextView amountValue;
    Button materialCardReviewOrder;
    AppCompatTextView txnQuantity, txnAmount;
    /**
     * Colour returned by ChartHelper.applyChangeIndicator for the latest chart data, then handed
     * to drawLineChart for the same chart.
     */
    int colorGraph;
    TextView errorText;

    AppCompatTextView txvByDifferentStock;

    /**
     * Created empty in onCreate and never filled by this class; passed with arrayInstrumentIds to
     * getHoldingsWithFilters.
     */
    private ArrayList<String> arrayProduct;
    /**
     * Holds just the one instrument id copied from appreciateID.
     */
    private ArrayList<String> arrayInstrumentIds;

    /**
     * Filled in init with seven chips whose index matches selectedPosition; selectPeriod keeps
     * exactly one of them selected.
     */
    private List<PeriodOption> periodList = new ArrayList<>();
    private PeriodAdapter periodAdapter;
    /**
     * Index into periodList: 0 and 1 load intraday data, the rest interday, and only 0 reverses
     * the loaded points.
     */
    private int selectedPosition = 0;
    /**
     * Symbol sent with interday chart requests; ricSymbolName, copied from the ric extra, is sent
     * with intraday ones.
     */
    private String ricSymbol = "";
    private String instrumentID = "";
    private String ricSymbolName = "";
    public ConstraintLayout constraintOpenGraphInner;
    public AppCompatImageView imageOpenGraphChartShare;
    /**
     * Chart points from the latest chart response; selectPeriod clears it before each request so a
     * new response does not append to old points.
     */
    private ArrayList<InterDayResponse.DataItem> chartList = new ArrayList<>();
    private String enterAmount =  "";
    private String stockName,stockDescription,stockPerformer,stockPercentage,stockImage,appreciateID,ric;
    /**
     * Starts as the intent's price (0 if absent) and is replaced by each quote response with the
     * quote price times ratesUSD; every amount here is stockPrice times a share count.
     */
    private double stockPrice;
    /**
     * One-element array holding appreciateID, sent as the id list of the quote request.
     */
    private String[] companyIdArray = new String[0];
    private ArrayList<String> companyId = new ArrayList<>();
    CardView otherPickCardMain;
    /**
     * Conversion rate applied to quote prices; stays 0 until a rate arrives.
     */
    private double ratesUSD;
    /**
     * Held quantity from the latest holdings response, compared against the shown quantity in the
     * TextWatcher.
     */
    private double totalQuantity;
    ConstraintLayout constraintChildOtherPicks;
    ConstraintLayout constraintOverViewChart;
    AppCompatTextView txv_other_picks_chart_percentage,txv_other_picks_chart_price;
    private AppCompatImageView imgUpArrow;
    /**
     * One sheet per button, so each click handler checks only its own sheet's isAdded and a second
     * tap does not add it again.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet(),bottomSheetFragmentSecond=new FilterBottomSheet(),bottomSheetFragmentThird=new FilterBottomSheet();
    /**
     * Price from AppUtils.computeChangeForSymbol, sent to the review screen as orderValue.
     */
    private double instrumentPriceUSD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_order);
        AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
        repository = RestRepository.getInstance();
        // Each extra is read only when present; a missing string extra leaves its field null and a
        // missing stockPrice leaves 0.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("stockName")) {
                stockName = intent.getStringExtra("stockName");
            }
            if (intent.hasExtra("stockDescription")) {
                stockDescription = intent.getStringExtra("stockDescription");
            }
            if (intent.hasExtra("stockPrice")) {
                stockPrice = intent.getDoubleExtra("stockPrice", 0);
            }
            if (intent.hasExtra("stockPerformer")) {
                stockPerformer = intent.getStringExtra("stockPerformer");
            }
            if (intent.hasExtra("stockPercentage")) {
                stockPercentage = intent.getStringExtra("stockPercentage");
            }
            if (intent.hasExtra("stockImage")) {
                stockImage = intent.getStringExtra("stockImage");
            }
            if (intent.hasExtra("appreciateID")) {
                appreciateID = intent.getStringExtra("appreciateID");
            }
            if (intent.hasExtra("ric")) {
                ric = intent.getStringExtra("ric");
            }
            if (intent.hasExtra("ricSymbol")) {
                ricSymbol = intent.getStringExtra("ricSymbol");
            }
            // These copies are what the holdings and intraday chart requests use, not appreciateID
            // and ric themselves.
            instrumentID = appreciateID;
            ricSymbolName = ric;
            arrayProduct = new ArrayList<>();
            arrayInstrumentIds = new ArrayList<>();
            arrayInstrumentIds.add(instrumentID);
            companyId.clear();
            companyId.add(appreciateID);
            // toArray fills the sized array; with one id this gives a one-element array.
            companyIdArray = new String[companyId.size()];
            companyIdArray = companyId.toArray(companyIdArray);
        }
        // Asks for a rate with no value yet; on a non-null result the quote request starts now,
        // otherwise nothing is fetched here and the request waits for onConversionRateReceived.
        Double conversionRate = new AppUtils().requestConversionRate((Double)null, this);
        if(conversionRate!= null){
            ratesUSD = conversionRate;
            fetchCompanyDetails(this);
        }
        // Binds every view the response handlers write to and builds the period chips.
        init();
    }

    @Override
    public void onConversionRateReceived(Double rate) {
        Double conversionRate = new AppUtils().requestConversionRate(rate, this);
        if (conversionRate != null) {
            ratesUSD = conversionRate;
            fetchCompanyDetails(this);
        }
    }

    /**
     * Static and given the activity explicitly. Marks only the chosen option selected, refreshes
     * the chips, empties chartList and the chart, shows loading text, requests data and updates
     * the label. Example: position 3 is the "3M" chip, so getInterdayChart runs with ricSymbol and
     * the label becomes "3 Month Performance".
     */
    public static void selectPeriod(SellOrderActivity activity, int position, PeriodOption periodOption) {
        activity.selectedPosition = position;
        for (int i = 0; i < activity.periodList.size(); i++) {
            PeriodOption option = activity.periodList.get(i);
            option.setSelected(position == i);
        }
        activity.periodAdapter.notifyDataSetChanged();
        activity.chartList.clear();
        activity.portfolioLineChart.clear();
        activity.portfolioLineChart.invalidate();
        activity.portfolioLineChart.setNoDataText("Loading Data");
        // Positions 0 and 1, the 1D and 1W chips, use the intraday endpoint with ricSymbolName; 2
        // to 6 use interday with ricSymbol.
        if(position==0|| position==1) {
            activity.repository.getIntradayChart(activity, activity.ricSymbolName, periodOption.getPeriodString(), activity.appreciateID);
        }else {
            activity.repository.getInterdayChart(activity, activity.ricSymbol, periodOption.getPeriodString(), activity.appreciateID);
        }

        // Labels follow the order periodList is built in init; a position outside 0 to 6 leaves
        // the label as it was.
        if (activity.selectedPosition == 0) {
            activity.txvOneDayPerformance.setText("1 Day Performance");
        } else if (activity.selectedPosition == 1) {
            activity.txvOneDayPerformance.setText("1 Week Performance");
        } else if (activity.selectedPosition == 2) {
            activity.txvOneDayPerformance.setText("1 Month Performance");
        } else if (activity.selectedPosition == 3) {
            activity.txvOneDayPerformance.setText("3 Month Performance");
        } else if (activity.selectedPosition == 4) {
            activity.txvOneDayPerformance.setText("1 Year Performance");
        } else if (activity.selectedPosition == 5) {
            activity.txvOneDayPerformance.setText("5 Year Performance");
        } else if (activity.selectedPosition == 6) {
            activity.txvOneDayPerformance.setText("All Performance");
        }
    }

    @Override
    public void onSubmit(String enterAmount) {
        this.enterAmount = enterAmount;
        amountValue.setText(getResources().getString(R.string.rupee_symbol) + " " + enterAmount);
        double quantity = Double.parseDouble(enterAmount) / stockPrice;
        editTextNumberOfShares.setText(NumberFormatUtils.formatPrice(quantity));
    }

    @Override
    public void onError2(Object response, String ric) {
        switch (ric) {
            // Both chart endpoints share one handler, since their responses are both read as
            // InterDayResponse.
            case "v1/v5/interday/":
            case "v1/v5/intraday/":
                if (response != null) {
                    InterDayResponse interDayResponse = (InterDayResponse) response;
                    if (interDayResponse.getData()!=null) {

                        chartList.addAll(interDayResponse.getData());
                        // Only the 1D chart is reversed; 1W data, also from the intraday endpoint,
                        // keeps its order.
                        if(selectedPosition==0)
                            Collections.reverse(chartList);

                        portfolioLineChart.setVisibility(View.VISIBLE);
                        LineChart lineChart=this.portfolioLineChart;
                        ArrayList<Entry> values = new ArrayList<>();
                        // The x value is the list index, not a time, and the label rides along as
                        // entry data. Example: three points give x values 0, 1 and 2.
                        for (int i = 0; i < chartList.size(); i++) {
                            float val = (float) (chartList.get(i).getValue());
                            values.add(new Entry(i, val,chartList.get(i).getLabel()));
                        }
                        colorGraph=ChartHelper.applyChangeIndicator(this, chartList, txv_other_picks_chart_price, txv_other_picks_chart_percentage, imgUpArrow, constraintOverViewChart, "DropDownChart");
                        ChartHelper.drawLineChart(this,lineChart,values,colorGraph,R.color.risk_and_investment_card, ratesUSD,periodList.get(selectedPosition).getPeriodString());

                    } else {
                        // A response with null data leaves the chart empty and shows the no-data
                        // text.
                        portfolioLineChart.setNoDataText(getString(R.string.no_data_available));
                        portfolioLineChart.invalidate();
                    }
                }
                break;
            case "v2/get-holdings":
                if (response != null) {
                    GetHoldingsResponse getHoldingsResponse = (GetHoldingsResponse) response;
                    if (getHoldingsResponse.getData()!= null) {

                        // Reads the quantity from the first portfolio detail of the first
                        // individual order.
                        double quantity = getHoldingsResponse.getData().getFraction().getIndividualOrders().get(0)
                                .getPortfolioDetails().get(0).getDetails().getQuantity();
                        totalQuantity = quantity;
                        BigDecimal bigDecimal = BigDecimal.valueOf(quantity);
                        // Whole numbers keep one decimal place, fractional ones eight
                        boolean isWholeNumber = bigDecimal.doubleValue() == (int) bigDecimal.doubleValue();
                        if (isWholeNumber) {
                            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_UP);
                        } else {
                            bigDecimal = bigDecimal.setScale(8, BigDecimal.ROUND_UP);
                        }
                        // The TextWatcher later parses this text as the held quantity limit.
                        txnQuantity.setText(String.valueOf(bigDecimal));
                        // A zero holding leaves txnAmount with the loading text set in init.
                        // Otherwise, example: 2.5 shares at 400 gives 1000, shown after the rupee
                        // symbol.
                        if(quantity!=0) {
                            double amount = stockPrice * quantity;
                            String amountValue = NumberFormatUtils.formatAmount(amount);
                            amountValue = getResources().getString(R.string.rupee_symbol) + " " + amountValue;
                            txnAmount.setText(amountValue);
                        }
                        // The share field stays disabled from init until this point, so entries
                        // are only checked once a holding is known.
                        editTextNumberOfShares.setEnabled(true);
                    }
                }
                break;
            case "v3/rkd/get_quotes/":
                if (response != null) {
                    InstrumentListResponse instrumentListResponse = (InstrumentListResponse) response;
                    // Null or empty data ends handling, so no price update, holdings or chart
                    // request follows.
                    if (instrumentListResponse.getData() == null || instrumentListResponse.getData().isEmpty()) {
                        break;
                    }
                    // The change label is set only on a true status; when the market is open it
                    // shows the coloured change, otherwise it is hidden and coloured as "0".
                    if(instrumentListResponse.isStatus()){
                        PriceChange result = AppUtils.computeChangeForSymbol(instrumentListResponse.getMarketStatus(), instrumentListResponse.getData().get(0).getSymbol(), ratesUSD, instrumentListResponse.getData().get(0).getValues());
                        String change_percentage = result.getChangePercentage();
                        instrumentPriceUSD = result.getPriceUsd();
                        if (instrumentListResponse.getMarketStatus().equalsIgnoreCase("market_open")){
                            txvStockUpDown.setVisibility(View.VISIBLE);
                            AppUtils.setChangeColor(this,change_percentage,txvStockUpDown);
                        }else {
                            txvStockUpDown.setVisibility(View.GONE);
                            AppUtils.setChangeColor(this,"0",txvStockUpDown);
                        }
                    }
                    // Written before stockPrice is updated below, so it shows the price held
                    // before this response, which is the intent's price on the first one.
                    txv_other_picks_chart_price.setText(NumberFormatUtils.formatAmount(stockPrice));
                    // Uses the last price when it is non-zero, else the previous close, converted
                    // by ratesUSD. Example: 12.5 at a rate of 83 gives 1037.5.
                    if (instrumentListResponse.getData().get(0).getValues().getCFLAST()!=0.0){
                        stockPrice = instrumentListResponse.getData().get(0).getValues().getCFLAST() * ratesUSD;
                    }else {
                        stockPrice = instrumentListResponse.getData().get(0).getValues().getPreviousClose() * ratesUSD;
                    }
                    txvStockPrice.setText(NumberFormatUtils.formatAmount(stockPrice));
                    // Holdings and the default 1D chart are requested only after stockPrice has
                    // been converted, so the holdings handler prices the quantity with the quote.
                    repository.getHoldingsWithFilters(this, arrayProduct, arrayInstrumentIds);
                    repository.getIntradayChart(this, ricSymbolName, "1D", appreciateID);
                }
                break;
        }
    }

    @Override
    public void onComplete(String message, String ric) {
        if (ric.equalsIgnoreCase("v2/get-holdings")) {
            txnQuantity.setText("0.0");
            txnAmount.setText(getResources().getString(R.string.rupee_symbol) + " 0.00");
        } else if(ric.equalsIgnoreCase("v3/rkd/get_quotes/")){
            AppUtils.showSnackbarWithAction(constraintChildOtherPicks,getString(R.string.unable_get_market_data),getString(R.string.retry),new ClickDispatcher(this,3));
        }else {
            Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static and given the activity explicitly; requests quotes for the single id in
     * companyIdArray with the activity as callback.
     */
    public static void fetchCompanyDetails(SellOrderActivity sellOrderActivity) {
        sellOrderActivity.repository.getRkdQuotes(sellOrderActivity, sellOrderActivity.companyIdArray);
    }

    // True when the text parses to a number above zero
    private boolean isValidAmountCheck(String amount) {
        // Empty text, a lone "." and "0" all give false; "0.5" gives true.
        try {
            return Double.parseDouble(amount) > 0.0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Binds views, sets up the header, the stock card and the period chips, and attaches every
     * listener.
     */
    public void init() {

        backButton = findViewById(R.id.back);
        imageLogo = findViewById(R.id.image_logo);
        navigation_text = findViewById(R.id.navigation_text);
        common_step_icon = findViewById(R.id.common_step_icon);
        common_header = findViewById(R.id.common_header);
        common_header_content = findViewById(R.id.common_header_content);

        imageLogo.setImageResource(com.talvaren.android.R.drawable.ic_buy_order);

        common_header_content.setVisibility(View.GONE);
        imageLogo.setVisibility(View.VISIBLE);
        common_step_icon.setVisibility(View.GONE);
        navigation_text.setVisibility(View.GONE);

        common_header.setText(getResources().getString(R.string.sell_order));

        // Info icon, 40 x 40
        Drawable drawable = getResources().getDrawable(R.drawable.ic_white_info);

        // setCompoundDrawables uses the bounds already on the drawable, so they must be set first
        // or the icon is drawn with no size.
        drawable.setBounds(0, 0,40,40);

        // Set the drawable at the end of the header
        common_header.setCompoundDrawables(null, null, drawable, null);

        // Set padding to ensure the gap
        common_header.setCompoundDrawablePadding(40);

        constraintChildOtherPicks = findViewById(R.id.constraintChildOtherPicks);
        constraintChildOtherPicks.setBackgroundColor(getResources().getColor(R.color.risk_and_investment_card));
        imgFavourite = findViewById(R.id.imgFavourite);

        imgDownArrow = findViewById(R.id.imgDownArrow);

        btnBuyNow = findViewById(R.id.btnBuyNow);
        imgStock = findViewById(R.id.imgStock);
        txvStockName = findViewById(R.id.txvStockName);
        txvStockDescription = findViewById(R.id.txvStockDescription);
        txvStockPrice = findViewById(R.id.txvStockPrice);
        txvStockUpDown = findViewById(R.id.txvStockUpDown);
        editTextNumberOfShares = findViewById(R.id.editTextNumberOfShares);
        infoQuantity = findViewById(R.id.infoQuantity);
        editAmount = findViewById(R.id.editAmount);
        openGraph = findViewById(R.id.open_graph);
        recyclerMonthWise = findViewById(R.id.recyclerMonthWise);
        txvOneDayPerformance = findViewById(R.id.txvOneDayPerformance);

        portfolioLineChart = findViewById(R.id.portfolioLineChart);
        portfolioLineChart.setNoDataText(getString(R.string.loading));

        amountValue = findViewById(R.id.txvEstimatedCostValue);
        materialCardReviewOrder = findViewById(R.id.materialCardReviewOrder);
        txnQuantity = findViewById(R.id.txnQuantity);
        txnAmount = findViewById(R.id.txnAmount);
        txvByDifferentStock = findViewById(R.id.txvByDifferentStock);
        otherPickCardMain = findViewById(R.id.otherPickCardMain);
        txv_other_picks_chart_percentage = findViewById(R.id.txv_other_picks_chart_percentage);
        txv_other_picks_chart_price = findViewById(R.id.txv_other_picks_chart_price);
        labelNoOfShares = findViewById(R.id.labelNoOfShares);
        errorText = findViewById(R.id.errorText);
        // Binds the same view as openGraph; the arrow toggles it and ChartHelper receives it for
        // the change indicator.
        constraintOverViewChart = findViewById(R.id.open_graph);
        imgUpArrow  = findViewById(R.id.imgUpArrow);
        txvStockUpDown.setTypeface(Typeface.DEFAULT_BOLD);
        txvStockPrice.setTypeface(Typeface.DEFAULT_BOLD);
        txvStockUpDown.setTextSize(10);


        // Stays until the holdings result or its failure replaces it.
        txnAmount.setText(getResources().getString(R.string.rupee_symbol) +
                getResources().getString(R.string.loading));
        // Enabled only by the holdings result, so no share count is entered before the held
        // quantity is known.
        editTextNumberOfShares.setEnabled(false);
        otherPickCardMain.setCardElevation(0);
        infoQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle returned below is filled with the estimated-amount message and set as
                // the sheet's arguments.
                if(bottomSheetFragment.isAdded()){
                    return;
                }
                bottomSheetFragment.setCancelable(true);

                // The local shadows the field but refers to the same sheet object.
                FilterBottomSheet bottomSheetFragment = SellOrderActivity.this.bottomSheetFragment;
                FragmentManager childFragmentManager = SellOrderActivity.this.getSupportFragmentManager();
                Bundle bundle = l_2.showSheetAndNewArgs(SellOrderActivity.this.bottomSheetFragment, bottomSheetFragment,
                        childFragmentManager, "viewType", "display_message");
                bundle.putString("header", getResources().getString(R.string.estimated_sell_amount));
                bundle.putString("content", getResources().getString(R.string.fraction_estimated_buy_sell_content));
                bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
                bundle.putString("button_text", getResources().getString(R.string.okay));
                // add header and content colors
                bundle.putInt("headerColor", R.color.text_181636);
                bundle.putInt("contentColor", R.color.text_55555A);
                SellOrderActivity.this.bottomSheetFragment.setArguments(bundle);
            }
        });

        editTextNumberOfShares.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()<=0 && s.toString().matches("0.0") && (s.toString().matches("0") || s.toString().equalsIgnoreCase("") || s.toString().isEmpty())) {
                    materialCardReviewOrder.setEnabled(false);
                    amountValue.setText(getResources().getString(R.string.rupee_symbol) + "0.0");
                    return;
                }else {
                    // Empty text returns before any amount is computed or compared.
                    if (editTextNumberOfShares.getText().length() <= 0)
                        return;
                    materialCardReviewOrder.setEnabled(true);
                    double quantity = 0.0;
                    double amount;
                    // Unparsable text leaves quantity at 0, so the estimated amount is 0.
                    try {
                        quantity = Double.parseDouble(editTextNumberOfShares.getText().toString());
                        amount = stockPrice * quantity;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        amount = stockPrice * quantity;
                    }
                    // The amount is rounded to whole rupees before formatting. Example: 2.5 shares
                    // at 401.3 gives 1003.25, shown as 1003.
                    amountValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount((double)Math.round(amount)));
                    // The held value is read back from its own label; commas and the symbol are
                    // stripped before parsing. Example: "₹ 1,003.25" becomes " 1003.25", and the
                    // leading space is ignored by Double.parseDouble.
                    String value = txnAmount.getText().toString();
                    if (value.contains(",")){
                        value = value.replace(getResources().getString(R.string.rupee_symbol),"");
                        value = value.replace(",","");
                    }
                    // If the label still holds non-numeric text such as the loading message, data
                    // stays 0, so any positive amount counts as over the holding.
                    double data = 0.0;
                    try {
                        if (value.contains(getResources().getString(R.string.rupee_symbol))){
                            data = Double.parseDouble(value.replace(getResources().getString(R.string.rupee_symbol),""));
                        }else {
                            data = Double.parseDouble(value);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // An amount above the held value shows the error and disables review.
                    if (amount > data || totalQuantity > Double.parseDouble(txnQuantity.getText().toString())) {
                        labelNoOfShares.setTextColor(getResources().getColor(R.color.red));
                        errorText.setVisibility(View.VISIBLE);
                        materialCardReviewOrder.setEnabled(false);
                    } else {
                        labelNoOfShares.setTextColor(getResources().getColor(R.color.text_55555A));
                        errorText.setVisibility(View.GONE);
                        materialCardReviewOrder.setEnabled(true);
                    }
                    // A lone "." is rewritten to "0." and the cursor moved to the end; this
                    // setText runs the watcher again with the new text.
                    if (l_2.textEquals(editTextNumberOfShares, ".")) {
                        editTextNumberOfShares.setText("0.");
                        editTextNumberOfShares.setSelection(editTextNumberOfShares.getText().length());
                    }
                }
            }

            public void afterTextChanged(Editable s) {
                try {
                    String inputAmount = s.toString();
                    // Chooses the error message: a positive number means the quantity is too high,
                    // anything else is not a valid quantity. The text shows only when the branches
                    // below make it visible.
                    if (isValidAmountCheck(s.toString().trim())) {
                        errorText.setText(getString(R.string.quantity_entered_is_heighr));
                    } else {
                        errorText.setText(getString(R.string.valid_quantity));
                    }
                    // A single "0", a leading "." or a non-positive or unparsable entry shows the
                    // error and disables review.
                    if ((inputAmount.length()==1&&inputAmount.startsWith("0")) || inputAmount.startsWith(".") || !isValidAmountCheck(s.toString().trim())) {

                        labelNoOfShares.setTextColor(getResources().getColor(R.color.red));
                        errorText.setVisibility(View.VISIBLE);
                        materialCardReviewOrder.setEnabled(false);
                    } else {
                        if (TextUtils.isEmpty(s.toString().trim())) {
                            materialCardReviewOrder.setEnabled(false);
                            amountValue.setText(getResources().getString(R.string.rupee_symbol) + "0.0");
                            return;
                        }else {
                            // An entry above the held quantity in txnQuantity keeps review
                            // disabled.
                            if (Double.parseDouble(txnQuantity.getText().toString()) < Double.parseDouble(editTextNumberOfShares.getText().toString())) {
                                materialCardReviewOrder.setEnabled(false);
                            } else {
                                // Only the literal "₹" is stripped. Example: "₹0.0" becomes "0.0",
                                // which keeps review disabled.
                                String amount = amountValue.getText().toString().replace("₹", "");
                                materialCardReviewOrder.setEnabled((!amount.equalsIgnoreCase("0.0")) && (!amount.equalsIgnoreCase("0")));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        txvByDifferentStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        imgFavourite.setVisibility(View.GONE);
        btnBuyNow.setVisibility(View.GONE);

        imgDownArrow.setImageResource(R.drawable.ic_arrow_circle_indigo);
        imgDownArrow.setVisibility(View.VISIBLE);
        imgStock.setVisibility(View.VISIBLE);

        // Shows the launcher icon as a placeholder while stockImage loads.
        Glide.with(this)
                .load(stockImage)
                .placeholder(ColorUtils.getDrawable(this, com.talvaren.android.R.mipmap.ic_launcher1))
                .into(imgStock);

        txvStockName.setText(stockName);
        txvStockName.setTextColor(getResources().getColor(R.color.text_181636));
        txvStockDescription.setText(stockDescription);
        txvStockDescription.setTextColor(getResources().getColor(R.color.text_55555A));
        txvStockUpDown.setTextSize(10);

        // This order must match the index checks in selectPeriod; only 1D starts selected,
        // matching selectedPosition 0 and the 1D request made after quotes arrive.
        periodList.add(new PeriodOption("1D", true));
        periodList.add(new PeriodOption("1W", false));
        periodList.add(new PeriodOption("1M", false));
        periodList.add(new PeriodOption("3M", false));
        periodList.add(new PeriodOption("1Y", false));
        periodList.add(new PeriodOption("5Y", false));
        periodList.add(new PeriodOption("ALL", false));

        periodAdapter = new PeriodAdapter(this, periodList, new CallbackAdapter(this, 11));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(4);
        recyclerMonthWise.setLayoutManager(flexboxLayoutManager);
        recyclerMonthWise.setAdapter(periodAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens the edit-amount sheet with only the viewType argument, unlike the two message
        // sheets.
        editAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bottomSheetFragmentSecond.isAdded()){
                    return;
                }
                bottomSheetFragmentSecond.setCancelable(true);
                FilterBottomSheet bottomSheetFragment = SellOrderActivity.this.bottomSheetFragmentSecond;
                FragmentManager childFragmentManager = SellOrderActivity.this.getSupportFragmentManager();
                Bundle bundle = l_2.showSheetAndNewArgs(bottomSheetFragmentSecond, bottomSheetFragment,
                        childFragmentManager, "viewType", "edit_amount");
                bottomSheetFragmentSecond.setArguments(bundle);
            }
        });

        // The header carries the info icon, so a tap on it opens the transact message sheet.
        common_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bottomSheetFragmentThird.isAdded()){
                    return;
                }
                bottomSheetFragmentThird.setCancelable(true);
                FilterBottomSheet bottomSheetFragment = SellOrderActivity.this.bottomSheetFragmentThird;
                FragmentManager childFragmentManager = SellOrderActivity.this.getSupportFragmentManager();
                Bundle bundle = l_2.showSheetAndNewArgs(bottomSheetFragmentThird, bottomSheetFragment,
                        childFragmentManager, "viewType", "display_message");
                bundle.putString("header", getResources().getString(R.string.transact));
                bundle.putString("content", getResources().getString(R.string.fraction_buy_sell_content));
                bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
                bundle.putString("button_text", getResources().getString(R.string.okay));
                // add header and content colors
                bundle.putInt("headerColor", R.color.text_181636);
                bundle.putInt("contentColor", R.color.text_55555A);
                bottomSheetFragmentThird.setArguments(bundle);
            }
        });

        constraintOpenGraphInner = findViewById(R.id.open_graph_inner);
        imageOpenGraphChartShare = findViewById(R.id.img_chart_ope_graph_share);
        imageOpenGraphChartShare.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View view) {
            }
        });
        imgDownArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates the change, then toggles the chart and switches the arrow so it matches
                // the chart's new state.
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

        materialCardReviewOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the typed share text, the displayed estimated amount text, the shown
                // change text, the converted stockPrice, instrumentPriceUSD and ratesUSD, all
                // marked with the "sell" module.
                Intent intent = new Intent(SellOrderActivity.this, ReviewActivity.class);
                intent.putExtra("module", "sell");
                intent.putExtra("stockName", stockName);
                intent.putExtra("stockDescription", stockDescription);
                intent.putExtra("stockPrice", stockPrice);
                intent.putExtra("selectedStockPrice", amountValue.getText().toString());
                intent.putExtra("stockPerformer", stockPerformer);
                intent.putExtra("stockPercentage", txvStockUpDown.getText().toString());
                intent.putExtra("stockImage", stockImage);
                intent.putExtra("appreciateID", appreciateID);
                intent.putExtra("ric", ric);
                intent.putExtra("quantity",editTextNumberOfShares.getText().toString());
                intent.putExtra("orderValue", instrumentPriceUSD);
                intent.putExtra("inrRate",ratesUSD);
                startActivity(intent);
            }
        });
    }
}
