/*
 * Runs a buy screen for a fraction of one instrument. The user types an amount, the screen derives
 * a quantity from the live quoted price, checks the amount against available funds, and passes the
 * order details to ReviewActivity. On every start a conversion-rate lookup leads to quote and
 * chart requests through RestRepository, with this activity as the callback. onError2 handles the
 * returned objects, keyed by endpoint path, and onComplete handles failures by the same keys. The
 * fields ratesUSD, stockPrice, availableFund and changeValue are shared between the response
 * handlers and the amount watcher. Invite extras add a cashback banner and a bottom sheet filled
 * from invite-tracker data.
 */
package com.talvaren.android.activity.fractions.buy_order;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.talvaren.android.activity.byo.ConstantClickListener;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import app.callback4.FlagListener;
import app.callback4.TextSubmitListener;
import app.model.instrument.InstrumentListResponse;
import app.invite2.InviteResponse;
import app.wallet.BalanceResponse;
import compat.ColorUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The four interfaces are how results reach the screen: text submits, network responses and
 * failures, bottom-sheet flag changes, and conversion rates. All of these handlers update the same
 * fields, so a change to how one field is derived affects every handler that reads it.
 */
public class BuyOrderActivity extends BaseActivity implements TextSubmitListener, ApiCallback, FlagListener, AppUtils.ConversionRateCallback {
     public static final int R = 0;
     ImageView backButton;
     ImageView imageLogo;
     ImageView common_step_icon;
     TextView navigation_text,common_header_content;
     ImageView imDropDown;
    ImageView imgDownArrow;
    ImageView imgFavourite;
    Button btnBuyNow;
    ImageView imgStock;
    TextView txvStockName;
    TextView txvStockDescription;
    TextView txvStockPrice;
    TextView txvStockUpDown;
    EditText editTextNumberOfShares;
    ImageView infoQuality;
    ImageView editQuality;
    ConstraintLayout openGraph;
    private RecyclerView recyclerMonthWise;
    TextView txvOneDayPerformance;
    private LineChart portfolioLineChart;
    AppCompatTextView quantityValue;
    Button materialCardReviewOrder;
    TextView txvByDifferentStock;
    TextView txvAvailableFundsValue;
    TextView txvErrorNoFund;
    TextView labelNoOfShares;
    FrameLayout progress_bar;
    private String ric;
     AppCompatTextView txv_other_picks_chart_percentage, txv_other_picks_chart_price;
     private AppCompatTextView txvAddFund;
    private AppCompatImageView imgUpArrow;
    /**
     * Quote price before conversion, taken from the computed price change. It is sent as
     * "orderValue" to ReviewActivity, while stockPrice holds the converted value.
     */
    private double instrumentPriceUSD;
    String UserProfile, CompanyIcon,Username;
     TextView common_header,offersTitle;
     View buy_fee;
    /**
     * Line colour for the chart. buildChartEntries replaces it with whatever
     * ChartHelper.applyChangeIndicator returns, so it must run before drawLineChart reads it.
     */
    int colorGraph =  com.talvaren.android.R.color.chart_bg;

    /**
     * Filled once by initPeriodList with seven options. Indices 0 and 1 pick intraday data and the
     * rest pick interday data, both here and in applyRateUpdate.
     */
    private List<PeriodOption> periodList = new ArrayList<>();
    private PeriodAdapter periodAdapter;
    /**
     * Index into periodList for the period currently shown. It starts at 0, matching the "1D"
     * option that is created already selected.
     */
    private int selectedPosition = 0;
    /**
     * Chart points for the selected period. Responses append to this list, and buildChartEntries
     * turns each item into one chart entry whose x value is its list index.
     */
    private ArrayList<InterDayResponse.DataItem> chartList = new ArrayList<>();
    public ConstraintLayout constraintOpenGraphInner;
    public AppCompatImageView imageOpenGraphChartShare;
    private RestRepository repository;
    private String appreciateID;
    private String instrumentID = "";
    private String ricSymbolName = "";
    private String ricSymbol = "";
    private String stockName;
    private String stockDescription;
    private String stockPerformer;
    private String stockPercentage;
    private String stockImage;
    /**
     * Set to true only around the setText in onSubmit. While it is true, the amount watcher skips
     * recomputing the quantity from the amount.
     */
    private boolean changeValue = false;
    /**
     * Starts as the "stockPrice" intent extra (0 if that extra is absent). The quote handler
     * replaces it with the quoted price times ratesUSD. Both the quantity and the review intent
     * use it rounded to two decimals.
     */
    private double stockPrice;
    /**
     * Cash balance after multiplying by ratesUSD. It stays 0 until a cash-balance response
     * arrives, so every amount compares as insufficient until then.
     */
    private double availableFund;
    /**
     * Conversion factor applied to quote prices, chart drawing and cash balance. It is 0.0 until
     * applyRateUpdate receives a non-null rate, and the quote and chart requests are made only
     * after that.
     */
    private double ratesUSD = 0.0;
    boolean isSellSelected;
    String getTimeDate,createdTime,currentTime;
    /**
     * Both are filled only when the intent carries "invitesRec". A non-empty cashBack is what adds
     * the invite extras to the review intent.
     */
    String cashBack = "", trackerUuid = "";
    /**
     * Source screen used for analytics. When it is empty or null, logBuyNowEvent sends nothing.
     */
    private String fromBuyOrderFraction = "";
    private ArrayList<String> companyId = new ArrayList<>();
    /**
     * Holds exactly one id, appreciateID, built in onCreate. Every quote request and retry sends
     * this array.
     */
    private String[] companyIdArray = new String[0];
    ConstraintLayout constraintChildOtherPicks;
    private ConstraintLayout constraintFractionBuyMain;
    /**
     * Human-readable time left on the invite, computed from its start and end times. It stays ""
     * if parsing fails, and is then shown after the "invite expires" text.
     */
    String finalCalculation = "";
    private boolean isChecked = false;
    private boolean isFractionInvested = false;
    /**
     * Points to the latest created instance. onDestroy clears it only when it still refers to the
     * instance being destroyed.
     */
    private static BuyOrderActivity instance;
    /**
     * One sheet instance per trigger: quantity info, edit info, header info and the invite popup.
     * Each trigger checks isAdded on its own sheet, so a second tap while that sheet is showing
     * does nothing.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFourth = new FilterBottomSheet();
    /**
     * Both values are read from the invite-tracker response and handed to the invite bottom sheet
     * as arguments. cardSmallDescription has its inviter placeholder already replaced.
     */
    private String bannerText = "";
    private String cardSmallDescription = "";

    /**
     * Delivery point for a rate that was not available right away. It feeds the same path as
     * onStart, so quotes and the chart are requested here as well.
     */
    @Override
    public void onConversionRateReceived(Double rate) {
        try {
            applyRateUpdate(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Retry action of the quote-failure snackbar: requests the quotes for companyIdArray again. */
    public static void loadCompanyQuotes(BuyOrderActivity activity) {
        // Reads the activity's repository field, which onCreate sets, so this only works after the
        // activity has been created.
        activity.repository.getRkdQuotes(activity, activity.companyIdArray);
    }

    /**
     * Sends the buy-now analytics event with the stock name and the current availableFund. It is
     * called after a cash-balance success, or after an accounts or cash-balance failure, so on
     * failure availableFund still holds its earlier value, 0 by default.
     */
    public void logBuyNowEvent(){
        try {
            if (fromBuyOrderFraction == null || fromBuyOrderFraction.equalsIgnoreCase("")) return;

            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.SYMBOL_NAME, stockName);
            bundle.putString(AnalyticsKeys.AVAILABLE_FUNDS, String.valueOf(availableFund));

            // Set CLICK_FROM based on fromBuyOrderFraction
            if (fromBuyOrderFraction.equalsIgnoreCase("FractionNotInvestedDashboard")) {
                // Source strings are compared ignoring case. Any non-empty source other than the
                // two named ones is reported as the generic buy click.
                bundle.putString(AnalyticsKeys.CLICK_FROM, "Dashboard_top_picks_click");
            } else if (fromBuyOrderFraction.equalsIgnoreCase("StockInfoFractionBuy")) {
                bundle.putString(AnalyticsKeys.CLICK_FROM, "Stock_details_click");
            } else {
                bundle.putString(AnalyticsKeys.CLICK_FROM, "other_buy_click");
            }

            // Fire event
            AnalyticsLogger.logEvent(
                    AnalyticsEventType.CLICK_VIEW,
                    AnalyticsEvents.EVENT_BUY_NOW,
                    bundle
            );
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches quotes and the chart for the selected period once a conversion rate is available. When
     * requestConversionRate returns null, nothing is fetched here; onConversionRateReceived runs
     * the same path with the delivered rate.
     */
    public void applyRateUpdate(Double rate) {
        try {
            // The lookup either returns a rate at once or returns null, in which case the rate
            // comes later through onConversionRateReceived. Passing null from onStart starts a
            // fresh lookup.
            Double conversionRate = new AppUtils().requestConversionRate(rate, BuyOrderActivity.this);


            if (conversionRate != null) {
                ratesUSD = conversionRate;
                // Quotes are requested before the chart. Both responses use ratesUSD, which is set
                // on the line above.
                repository.getRkdQuotes(this, companyIdArray);
                try {
                    // Old points are cleared because responses append to chartList.
                    chartList.clear();
                    String period = periodList.get(selectedPosition).getPeriodString();
                    // This intraday/interday split must match the one in the period click handler.
                    // Intraday calls use ricSymbolName (the "ric" extra), and interday calls use
                    // ricSymbol (the "ricSymbol" extra).
                    if (selectedPosition == 0 || selectedPosition == 1) {
                        repository.getIntradayChart(this, ricSymbolName, period, appreciateID);
                    } else {
                        repository.getInterdayChart(this, ricSymbol, period, appreciateID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds chart entries in list order, with x = index, y = close price as a float, and the
     * timestamp as entry data. For example, three items give x values 0, 1 and 2. It also updates
     * the price, percentage and arrow views through ChartHelper and stores the returned colour in
     * colorGraph.
     */
    public ArrayList<Entry> buildChartEntries() {
        ArrayList<Entry> entryList = new ArrayList<>();

        try {
            for (int i = 0; i < chartList.size(); i++) {
                float value = (float) chartList.get(i).getClose();

                entryList.add(new Entry(i, value, chartList.get(i).getTimestamp()));
            }

            // Runs inside the same try block as the loop, so if the loop throws, the indicator is
            // not refreshed and colorGraph keeps its earlier value.
            colorGraph = ChartHelper.applyChangeIndicator(
                    this, chartList, txv_other_picks_chart_price, txv_other_picks_chart_percentage, imgUpArrow, openGraph, "DropDownChart");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entryList;
    }

    /**
     * Receives a typed quantity and writes the matching amount into the amount box. The amount
     * watcher then re-checks funds, while changeValue keeps the quantity the user just entered.
     */
    @Override
    public void onSubmit(String value) {
        try {
            // Formats with up to eight decimals and no grouping, so 2.500000001 becomes "2.5". A
            // value that cannot be parsed throws and leaves both fields unchanged.
            NumberFormat formatter = new DecimalFormat("#.########");
            quantityValue.setText(formatter.format(Double.parseDouble(value)));
            boolean isValid = true;

            // Rejects the value only when splitting on the dot gives more than two parts, meaning
            // more than one dot.
            if (quantityValue.getText().toString().trim().contains(".")) {
                String[] split = quantityValue.getText().toString().trim().split("\\.");
                if (split.length > 2) {
                    isValid = false;
                }
            }

            if (isValid) {
                DecimalFormat df = null;

                // Price and quantity are multiplied, for example 250.5 × 2 = 501, and the product
                // goes through formatAmount. Any grouping commas are then removed, because the
                // amount box and the watcher parse the text with Double.parseDouble.
                df = new DecimalFormat("##.########");

                // Clean result (strip commas if needed)
                String quantityPrice = df.format(stockPrice);
                String accurateDouble = NumberFormatUtils.formatAmount(Double.parseDouble(quantityPrice) * Double.parseDouble(quantityValue.getText().toString()));

                if (accurateDouble.contains(",")) {
                    accurateDouble = accurateDouble.replace(",", "");
                }

                // This setText fires the amount watcher while changeValue is true, so the
                // quantity just entered is not overwritten by amount / price. changeValue is
                // cleared only after this line.
                changeValue = true;
                editTextNumberOfShares.setText(accurateDouble);
                changeValue = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the seven period chips with "1D" preselected and binds them to recyclerMonthWise.
     * Call it only once, because it appends to periodList every time it runs.
     */
    public void initPeriodList() {
        try {
            periodList.add(new PeriodOption("1D", true));
            periodList.add(new PeriodOption("1W", false));
            periodList.add(new PeriodOption("1M", false));
            periodList.add(new PeriodOption("3M", false));
            periodList.add(new PeriodOption("1Y", false));
            periodList.add(new PeriodOption("5Y", false));
            periodList.add(new PeriodOption("ALL", false));
            // On a tap, marks only the tapped option as selected, clears both the data and the
            // drawn chart, shows the loading text, requests the new period, and relabels the
            // performance caption to match.
            periodAdapter = new PeriodAdapter(this, periodList, (position, model) -> {
                selectedPosition = position;
                for (int i = 0; i < periodList.size(); i++) {
                    periodList.get(i).setSelected(position == i);
                }

                // The list and chart are cleared before the request is made. The response appends
                // to chartList, so without the clear, points from the previous period would be
                // drawn together with the new ones.
                periodAdapter.notifyDataSetChanged();
                chartList.clear();
                portfolioLineChart.clear();
                portfolioLineChart.invalidate();
                portfolioLineChart.setNoDataText(getString(com.talvaren.android.R.string.loading));

                if (position == 0 || position == 1) {
                    repository.getIntradayChart(this, ricSymbolName, model.getPeriodString(), appreciateID);
                } else {
                    repository.getInterdayChart(this, ricSymbol, model.getPeriodString(), appreciateID);
                }

                // Caption text follows the same index order as the periodList entries: 0 = 1D
                // through 6 = ALL.
                if (selectedPosition == 0) {
                    txvOneDayPerformance.setText("1 Day Performance");
                } else if (selectedPosition == 1) {
                    txvOneDayPerformance.setText("1 Week Performance");
                } else if (selectedPosition == 2) {
                    txvOneDayPerformance.setText("1 Month Performance");
                } else if (selectedPosition == 3) {
                    txvOneDayPerformance.setText("3 Month Performance");
                } else if (selectedPosition == 4) {
                    txvOneDayPerformance.setText("1 Year Performance");
                } else if (selectedPosition == 5) {
                    txvOneDayPerformance.setText("5 Year Performance");
                } else if (selectedPosition == 6) {
                    txvOneDayPerformance.setText("All Performance");
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Chips flow in rows and wrap onto new lines. The LinearLayoutManager above is created
            // but never attached; this manager is the one that is used.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(this, FlexDirection.ROW);
            manager.setFlexWrap(1);
            manager.setFlexDirection(0);
            manager.setJustifyContent(4);

            recyclerMonthWise.setLayoutManager(manager);
            recyclerMonthWise.setAdapter(periodAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles returned response objects. The message is the endpoint path and decides which cast
     * is done. Each branch catches its own exceptions, and the outer catch stops a wrong cast or
     * missing data from reaching the caller.
     */
    @Override
    public void onError2(Object object, String message) {
        try {
            switch (message) {
                case "v1/v5/intraday/":
                case "v1/v5/interday/":
                    // Intraday and interday responses share one handler. A response with null data
                    // only switches the chart to the "no data available" text and leaves chartList
                    // unchanged.
                    InterDayResponse interDayResponse = (InterDayResponse) object;
                    if (interDayResponse.getData() != null) {
                        chartList.addAll(interDayResponse.getData());
                        // Only the 1D period is reversed before plotting. Because x values are
                        // list indices, the order of the list is the order along the time axis.
                        if (selectedPosition == 0){
                            Collections.reverse(chartList);
                        }

                        try {
                            portfolioLineChart.setVisibility(View.VISIBLE);
                            // Entries must be built before drawing, because buildChartEntries is
                            // what updates colorGraph for drawLineChart.
                            ArrayList<Entry> entries = buildChartEntries();
                            ChartHelper.drawLineChart(this, portfolioLineChart, entries, colorGraph, com.talvaren.android.R.color.risk_and_investment_card, ratesUSD, periodList.get(selectedPosition).getPeriodString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        portfolioLineChart.setNoDataText(getString(com.talvaren.android.R.string.no_data_available));
                        portfolioLineChart.invalidate();
                    }
                    break;

                // The balance arrives as a string and is multiplied by ratesUSD. For example,
                // "100.5" at a rate of 83 gives availableFund 8341.5. The typed amount is then
                // re-checked against it, because the balance can arrive after the user has typed.
                case "v3/get-cash-balance/":
                    if (object != null) {
                        BalanceResponse balanceResponse = (BalanceResponse) object;
                        if (balanceResponse.getData() != null) {
                            availableFund = Double.parseDouble(balanceResponse.getData().getAvailableCash()) * ratesUSD;
                            txvAvailableFundsValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + " " + NumberFormatUtils.formatAmount(availableFund));
                            logBuyNowEvent();
                            try {
                                // Insufficient means availableFund is strictly less than the
                                // amount, so an amount equal to the balance passes.
                                if (!editTextNumberOfShares.getText().toString().isEmpty() && availableFund < Double.parseDouble(editTextNumberOfShares.getText().toString())) {
                                    txvErrorNoFund.setVisibility(View.VISIBLE);
                                    labelNoOfShares.setTextColor(getResources().getColor(com.talvaren.android.R.color.text_EA3636));
                                    materialCardReviewOrder.setEnabled(false);
                                    materialCardReviewOrder.setText(getResources().getString(com.talvaren.android.R.string.insufficient_funds));
                                } else {
                                    txvErrorNoFund.setVisibility(View.GONE);
                                    labelNoOfShares.setTextColor(getResources().getColor(com.talvaren.android.R.color.text_55555A));
                                    // The button is enabled only when the quantity text is not
                                    // exactly "0.0". The text is still reset to "review order"
                                    // either way.
                                    if (!quantityValue.getText().toString().equalsIgnoreCase("0.0")){
                                        materialCardReviewOrder.setEnabled(true);
                                    }
                                    materialCardReviewOrder.setText(getResources().getString(com.talvaren.android.R.string.review_order));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;

                // Sets the displayed price from the first data item. It enables the amount box,
                // which init disabled, and recomputes the quantity from the amount already typed,
                // so the quantity follows the new price.
                case "v3/rkd/get_quotes/":
                    if (object != null) {
                        InstrumentListResponse instrumentListResponse = (InstrumentListResponse) object;
                        try {
                            // computeChangeForSymbol supplies the percentage text and a fallback
                            // price. Only the first instrument in the response is read, which
                            // matches the single id in companyIdArray.
                            PriceChange priceChange = AppUtils.computeChangeForSymbol(
                                    instrumentListResponse.getMarketStatus(),
                                    instrumentListResponse.getData().get(0).getStreamingRic(),
                                    ratesUSD,
                                    instrumentListResponse.getData().get(0).getValues()
                            );

                            instrumentPriceUSD = priceChange.getPrice();
                            stockPrice = instrumentPriceUSD * ratesUSD;
                            // Price choice, in order: the live price if it is non-zero, otherwise
                            // CFCLOSE if it is non-zero, otherwise the computed price. For
                            // example, a price of 0 with CFCLOSE 150 at rate 83 gives 12450.
                            if (instrumentListResponse.getData().get(0).getValues().getPrice() != 0.0){
                                stockPrice = instrumentListResponse.getData().get(0).getValues().getPrice() * ratesUSD;
                            } else if (instrumentListResponse.getData() != null
                                    && instrumentListResponse.getData().get(0).getValues() != null
                                    && instrumentListResponse.getData().get(0).getValues().getCFCLOSE()!=0.0) {
                                stockPrice = instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD;
                            }
                            txvStockPrice.setText(NumberFormatUtils.formatAmount(stockPrice));
                            editTextNumberOfShares.setEnabled(true);
                            txv_other_picks_chart_price.setText(NumberFormatUtils.formatAmount(stockPrice));
                            // quantity = amount / price rounded to two decimals. For example, 500
                            // / 250.46 ≈ 1.9963. On first load the amount still holds the intent
                            // price written by init, so the quantity starts near one share.
                            double quantity = Double.parseDouble(editTextNumberOfShares.getText().toString()) / Double.parseDouble(new DecimalFormat("##.##").format(stockPrice));
                            String format = NumberFormatUtils.formatPrice(quantity);
                            quantityValue.setText(format);
                            double amount = Double.parseDouble(editTextNumberOfShares.getText().toString());
                            // The button is enabled here only for a positive amount that the
                            // current funds cover.
                            materialCardReviewOrder.setEnabled(amount > 0 && availableFund >= amount);
                            String pricePercentage = priceChange.getPercentage();
                            txvStockUpDown.setVisibility(View.VISIBLE);
                            txvStockUpDown.setText(pricePercentage);
                            AppUtils.setChangeColor(BuyOrderActivity.this, pricePercentage, txvStockUpDown);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // A declined status returns early. No other state changes in either case.
                case "user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/":
                    InviteResponse associationResponse = (InviteResponse) object;
                    if (associationResponse.getData().getStatus().equalsIgnoreCase("declined")) {
                        return;
                    }
                    break;

                // Fills the invite popup: inviter name, images, banner and description texts, and
                // the expiry line. The progress overlay is hidden first, so it clears even when
                // the response is null.
                case "user-social-invite/v2/user-invite-trackers/{tracker_uuid}/":
                        progress_bar.setVisibility(View.GONE);
                        if (object != null) {
                            InviteResponse inviteResponse = (InviteResponse) object;
                            if (inviteResponse.getData() != null ) {
                                UserProfile = inviteResponse.getData().getInviter().getProfileImageUrl();
                                CompanyIcon = inviteResponse.getData().getCompanies().get(0).getUrl();
                                Username = inviteResponse.getData().getInviter().getFullName();

                                // Sets the order title. When an invite exists, the review intent
                                // sends this text as "offerText".
                                offersTitle.setText("Buying with " + Username + " \u2019s invite.");

                                bannerText =  inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText();
                                cardSmallDescription =  inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription();
                                // Replaces the inviter placeholder in the description with the
                                // inviter's full name before the text is passed to the sheet.
                                cardSmallDescription = cardSmallDescription.replace("{{inviter_fullname}}", inviteResponse.getData().getInviter().getFullName());

                                // The end time uses one formatter and the start time uses another,
                                // and both results are then parsed with the same pattern. If
                                // either parse fails, finalCalculation keeps its earlier value.
                                String endTime = AppUtils.formatDateTimeIst(inviteResponse.getData().getEndTime());
                                String startTime = AppUtils.formatDateTimeStrict(inviteResponse.getData().getStartTime());
                                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                try {
                                    finalCalculation =  AppUtils.formatTimeDifference(formatter.parse(startTime), formatter.parse(endTime));

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            // If the popup is already showing, this returns before new arguments
                            // are built, so a repeated response does not stack a second sheet.
                            if (bottomSheetFragmentFourth.isAdded()) {
                                return; //  Already visible, do nothing
                            }

                            bottomSheetFragmentFourth.setCancelable(true);

                            FragmentManager fm = getSupportFragmentManager();
                            bottomSheetFragmentFourth.show(fm,  bottomSheetFragmentFourth.getTag());

                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "cashback_popup");
                            // Optional values are added only when present. The suggested value is
                            // a fixed amount, and isExpired decides between the "expired" text and
                            // "expires" plus the remaining time.
                            if (inviteResponse.getData().getInviter().getProfileImage() != null) {
                                bundle.putString("userProfile", inviteResponse.getData().getInviter().getProfileImageUrl());
                            }
                            if (inviteResponse.getData().getCompanies().get(0).getUrl() != null) {
                                bundle.putString("companyIcon", inviteResponse.getData().getCompanies().get(0).getUrl());
                            }

                            if (inviteResponse.getData().getInviter().getFullName() != null) {
                                bundle.putString("userName", inviteResponse.getData().getInviter().getFullName());
                            }
                            bundle.putString("suggestedValue", getResources().getString(com.talvaren.android.R.string.rupee_symbol) + "99.00");
                            bundle.putBoolean("isExpired", inviteResponse.getData().isExpired());
                            if (inviteResponse.getData().isExpired()){
                                bundle.putString("timeValidation",getString(com.talvaren.android.R.string.invite_expired));
                            } else {
                                bundle.putString("timeValidation",getResources().getString(com.talvaren.android.R.string.invite_expires) + " " + finalCalculation );
                            }
                            bundle.putString("bannerText",bannerText);
                            bundle.putString("cardSmallDescription",cardSmallDescription);
                            bottomSheetFragmentFourth.setArguments(bundle);
                            bottomSheetFragmentFourth.setFlagListener(this);
                        }
                    break;

                // Nothing is done on a successful accounts response. Its failure is handled in
                // onComplete.
                case "v1/get/dw/accounts/":
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure path, keyed by the same endpoint strings as onError2. The accounts and cash-balance
     * failures both show a zero balance and still log the buy-now event. The quote failure offers
     * a retry, and any other failure shows the error text as a toast.
     */
    @Override
    public void onComplete(String errorMessage, String message) {
        try {
            if (message.equalsIgnoreCase("v1/get/dw/accounts/")) {
                logBuyNowEvent();
                txvAvailableFundsValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + " " + "0.00");
            } else if (message.equalsIgnoreCase("v3/get-cash-balance/")) {
                logBuyNowEvent();
                txvAvailableFundsValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + " " + "0.00");
            }  else if (message.equalsIgnoreCase("v3/rkd/get_quotes/")) {
                // The retry reissues the same single-id quote request. A successful retry goes
                // through the quote branch of onError2.
                AppUtils.showSnackbarWithAction(constraintChildOtherPicks,
                        getString(com.talvaren.android.R.string.unable_get_market_data),
                        getString(com.talvaren.android.R.string.retry),
                        v -> repository.getRkdQuotes(
                                this,
                                companyIdArray
                        ));
            } else {
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called back by the invite sheet. Only true restores the collapsed arrow icon that the
     * imDropDown tap replaced; false changes nothing.
     */
    @Override
    public void onFlagChanged(boolean isClicked) {
        if (isClicked) {
            try {
                imDropDown.setImageResource(com.talvaren.android.R.drawable.ic_arrow_circle_indigo);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Binds every view, shows the stock passed in the intent, starts the invite fetch if there is
     * one, and attaches all listeners and the amount filter. It must run after onCreate has read
     * the intent extras and set repository.
     */
    public void init() {
        try {
            // This value is replaced further down by the constraintChildOtherPicks lookup. The
            // later view is the one the quote-failure snackbar anchors to.
            constraintChildOtherPicks = (ConstraintLayout) findViewById(com.talvaren.android.R.id.constraint_fraction_buy_main);
            backButton = findViewById(com.talvaren.android.R.id.back);
            imageLogo = findViewById(com.talvaren.android.R.id.image_logo);
            navigation_text = findViewById(com.talvaren.android.R.id.navigation_text);
            common_step_icon = findViewById(com.talvaren.android.R.id.common_step_icon);
            common_header = findViewById(com.talvaren.android.R.id.common_header);
            common_header_content = findViewById(com.talvaren.android.R.id.common_header_content);

            //set the header
            imageLogo.setImageResource(com.talvaren.android.R.drawable.ic_buy_order);
            imageLogo.setVisibility(View.VISIBLE);
            common_step_icon.setVisibility(View.GONE);
            navigation_text.setVisibility(View.GONE);
            common_header_content.setVisibility(View.GONE);
            common_header.setText(getResources().getString(com.talvaren.android.R.string.buy_order));
            Drawable drawableInfo = getResources().getDrawable(com.talvaren.android.R.drawable.ic_white_info);
            drawableInfo.setBounds(0, 0, 40, 40);
            common_header.setCompoundDrawables(null, null, drawableInfo, null);
            common_header.setCompoundDrawablePadding(20);

            constraintChildOtherPicks = (ConstraintLayout) findViewById(com.talvaren.android.R.id.constraintChildOtherPicks);
            constraintChildOtherPicks.setBackgroundColor(getResources().getColor(com.talvaren.android.R.color.risk_and_investment_card));
            imgFavourite = findViewById(com.talvaren.android.R.id.imgFavourite);
            imgDownArrow = findViewById(com.talvaren.android.R.id.imgDownArrow);
            btnBuyNow = findViewById(com.talvaren.android.R.id.btnBuyNow);
            imgStock = findViewById(com.talvaren.android.R.id.imgStock);
            txvStockName = findViewById(com.talvaren.android.R.id.txvStockName);
            txvStockDescription = findViewById(com.talvaren.android.R.id.txvStockDescription);
            txvStockPrice = findViewById(com.talvaren.android.R.id.txvStockPrice);
            txvStockUpDown = findViewById(com.talvaren.android.R.id.txvStockUpDown);
             editTextNumberOfShares = findViewById(com.talvaren.android.R.id.editTextNumberOfShares);
            // The amount box stays disabled until a quote arrives, so no quantity is computed from
            // an unconfirmed price.
            editTextNumberOfShares.setEnabled(false);
            // Prefills the amount with the intent price rounded to two decimals. For example,
            // 250.456 becomes "250.46", so the first quantity shown is close to one share.
            DecimalFormat df = new DecimalFormat("##.##");
            String formattedPrice = df.format(stockPrice);
            editTextNumberOfShares.setText(formattedPrice);
            infoQuality = findViewById(com.talvaren.android.R.id.infoQuality);
            editQuality = findViewById(com.talvaren.android.R.id.editQuality);
            openGraph = findViewById(com.talvaren.android.R.id.open_graph);
            recyclerMonthWise = findViewById(com.talvaren.android.R.id.recyclerMonthWise);
            txvOneDayPerformance = findViewById(com.talvaren.android.R.id.txvOneDayPerformance);
            portfolioLineChart = findViewById(com.talvaren.android.R.id.portfolioLineChart);
            portfolioLineChart.setNoDataText(getString(com.talvaren.android.R.string.loading));
            quantityValue = findViewById(com.talvaren.android.R.id.txvEstimatedCostValue);
            materialCardReviewOrder = findViewById(com.talvaren.android.R.id.materialCardReviewOrder);
            materialCardReviewOrder.setEnabled(false);
            txvByDifferentStock = findViewById(com.talvaren.android.R.id.txvByDifferentStock);
            txvAvailableFundsValue = findViewById(com.talvaren.android.R.id.txvAvailableFundsValue);
            txv_other_picks_chart_percentage = findViewById(com.talvaren.android.R.id.txv_other_picks_chart_percentage);
            txv_other_picks_chart_price = findViewById(com.talvaren.android.R.id.txv_other_picks_chart_price);
            imgUpArrow = findViewById(com.talvaren.android.R.id.imgUpArrow);
            progress_bar = findViewById(com.talvaren.android.R.id.progress_overlay);
            txvErrorNoFund = findViewById(com.talvaren.android.R.id.txvErrorNoFund);
            labelNoOfShares = findViewById(com.talvaren.android.R.id.labelNoOfShares);
            buy_fee = findViewById(com.talvaren.android.R.id.buy_fee);
            offersTitle = findViewById(com.talvaren.android.R.id.offersTitle);
            imDropDown = findViewById(com.talvaren.android.R.id.imDropDown);
            //fetch data
            if (getIntent() != null ) {
                if (getIntent().getStringExtra("invitesRec") != null){
                    cashBack = getIntent().getStringExtra("invitesRec");
                    trackerUuid = getIntent().getStringExtra("tracker_uuid");
                    buy_fee.setVisibility(View.VISIBLE);
                    isChecked = true;
                    repository.getInviteTrackers(this, trackerUuid);
                }
            }

            imgFavourite.setVisibility(View.GONE);
            btnBuyNow.setVisibility(View.GONE);
            imgDownArrow.setImageResource(com.talvaren.android.R.drawable.ic_arrow_circle_indigo);
            imgDownArrow.setVisibility(View.VISIBLE);
            imgStock.setVisibility(View.VISIBLE);

            com.bumptech.glide.Glide.with(this)
                    .load(stockImage)
                    .placeholder(ColorUtils.getDrawable(this, com.talvaren.android.R.mipmap.ic_launcher1))
                    .into(imgStock);
            txvStockName.setText(stockName);
            txvStockName.setTextColor(getResources().getColor(com.talvaren.android.R.color.text_181636));
            txvStockDescription.setText(stockDescription);
            txvStockDescription.setTextColor(getResources().getColor(com.talvaren.android.R.color.text_55555A));

            txvAddFund = findViewById(com.talvaren.android.R.id.txvAddFund);
            AddFundsStockModel addFundsStockModel = new AddFundsStockModel();
            addFundsStockModel.setStockName(stockName);
            addFundsStockModel.setStockDescription(stockDescription);
            addFundsStockModel.setStockPerformer(stockPerformer);
            addFundsStockModel.setStockPercentage(stockPercentage);
            addFundsStockModel.setStockImage(stockImage);
            addFundsStockModel.setStockPrice(stockPrice);
            addFundsStockModel.setAppreciateId(instrumentID);
            addFundsStockModel.setRicSymbolName(ricSymbolName);
            addFundsStockModel.setFromBuyOrder(fromBuyOrderFraction);


            txvAddFund.setOnClickListener(new ConstantClickListener(1));
            txvStockUpDown.setVisibility(View.GONE);
            txvStockUpDown.setTextSize(10);
            txvStockUpDown.setTypeface(Typeface.DEFAULT_BOLD);
            txvStockPrice.setTypeface(Typeface.DEFAULT_BOLD);
            // Re-fetches the invite trackers, which reopens the invite popup through onError2. The
            // icon changes now and is changed back by onFlagChanged.
            imDropDown.setOnClickListener(v -> {
                isChecked = false;
                imDropDown.setImageResource(com.talvaren.android.R.drawable.ic_arrow_circle_up_indigo);
                progress_bar.setVisibility(View.VISIBLE);
                repository.getInviteTrackers(this, trackerUuid);
            });


            // restrict the amount input and react to its changes
            editTextNumberOfShares.setFilters(new InputFilter[]{new DecimalInputFilter()});
            // Links amount to quantity. onTextChanged derives the quantity and the rupee prefix,
            // and afterTextChanged runs the funds check and the button state, using the quantity
            // that was just updated.
            editTextNumberOfShares.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // "0" and empty are treated as no amount: the button is disabled and the
                        // prefix icon is removed.
                        if (s.toString().matches("0") || s.toString().equalsIgnoreCase("")) {
                            materialCardReviewOrder.setEnabled(false);
                            editTextNumberOfShares.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        } else {
                            BitmapDrawable icon = AppDateUtils.createRupeeDrawable(BuyOrderActivity.this, editTextNumberOfShares.getTextSize(), editTextNumberOfShares.getCurrentTextColor());
                            editTextNumberOfShares.setPadding(10, 0, 0, 0);
                            editTextNumberOfShares.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                            // This check reads the quantity before it is recomputed below, so it
                            // reflects the previous keystroke. afterTextChanged repeats the check
                            // once the quantity is current.
                            if (!quantityValue.getText().toString().equalsIgnoreCase("0.0") && !(quantityValue.getText().toString().equalsIgnoreCase("0"))) {
                                materialCardReviewOrder.setEnabled(true);
                            } else {
                                materialCardReviewOrder.setEnabled(false);
                            }
                        }

                        // The quantity is recomputed only for a non-empty amount other than "0",
                        // and not while onSubmit is writing the amount.
                        if (editTextNumberOfShares.getText().toString().length() > 0) {
                            if (!editTextNumberOfShares.getText().toString().equalsIgnoreCase("0") && !changeValue) {
                                // A lone "." becomes "0." with the cursor moved to the end. That
                                // setText re-enters this watcher with text that parses as 0.
                                if (editTextNumberOfShares.getText().toString().equalsIgnoreCase(".")) {
                                    editTextNumberOfShares.setText("0.");
                                    editTextNumberOfShares.setSelection(editTextNumberOfShares.getText().length());
                                } else {
                                    // Same formula as the quote handler: amount divided by the
                                    // price rounded to two decimals.
                                    double quantity = Double.parseDouble(editTextNumberOfShares.getText().toString()) / Double.parseDouble(new DecimalFormat("##.##").format(stockPrice));
                                    String format = NumberFormatUtils.formatPrice(quantity);
                                    quantityValue.setText(format);
                                }
                            }
                        } else {
                            // An empty amount sets the quantity to "0.0", which the button checks
                            // treat as zero.
                            quantityValue.setText("0.0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs after onTextChanged has updated the quantity, so the last check here sees
                // the current value.
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        if (s.toString().matches("0") || s.toString().equalsIgnoreCase("")) {
                             labelNoOfShares.setTextColor(getResources().getColor(com.talvaren.android.R.color.text_EA3636));

                            materialCardReviewOrder.setEnabled(false);
                        } else {
                            // Uses the field value at the time of the keystroke. An amount equal
                            // to the funds counts as sufficient.
                            double availableFund = BuyOrderActivity.this.availableFund;
                            String availableFunds = NumberFormatUtils.formatAmount(availableFund);
                            String requiredFunds = NumberFormatUtils.formatAmount(Double.parseDouble(editTextNumberOfShares.getText().toString()));

                            if (availableFund < Double.parseDouble(editTextNumberOfShares.getText().toString())) {
                                txvErrorNoFund.setVisibility(View.VISIBLE);
                                labelNoOfShares.setTextColor(getResources().getColor(com.talvaren.android.R.color.text_EA3636));

                                materialCardReviewOrder.setEnabled(false);
                                materialCardReviewOrder.setText(getResources().getString(com.talvaren.android.R.string.insufficient_funds));
                            } else {
                                txvErrorNoFund.setVisibility(View.GONE);
                                labelNoOfShares.setTextColor(getResources().getColor(com.talvaren.android.R.color.text_55555A));

                                materialCardReviewOrder.setEnabled(true);
                                materialCardReviewOrder.setText(getResources().getString(com.talvaren.android.R.string.review_order));
                            }
                            // Runs last, so the quantity test decides the final enabled state
                            // whichever funds branch ran above.
                            if (!quantityValue.getText().toString().equalsIgnoreCase("0.0") && !(quantityValue.getText().toString().equalsIgnoreCase("0"))) {
                                materialCardReviewOrder.setEnabled(true);
                            } else {
                                materialCardReviewOrder.setEnabled(false);
                            }
                        }
                    } catch (Exception e) {
                        // Any text that fails to parse lands here and leaves the button disabled.
                        e.printStackTrace();
                        materialCardReviewOrder.setEnabled(false);
                    }
                }
            });
            // Must run after portfolioLineChart and recyclerMonthWise are bound, because the
            // period click handler and the adapter use both.
            initPeriodList();

            txvByDifferentStock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Opens ReviewActivity only when the amount box is not empty and the funds cover the
            // amount. The price is sent rounded to two decimals and the amount is sent without
            // commas.
            materialCardReviewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Commas are removed only for the "selectedStockPrice" extra. The funds check
                    // below parses the raw text.
                    String converRupeeValue = editTextNumberOfShares.getText().toString().trim().contains(",") ? editTextNumberOfShares.getText().toString().trim().replace(",", "") :
                            editTextNumberOfShares.getText().toString().trim();
                    // Also requires available funds to be at least the typed amount.
                    if (!androidx.appcompat.widget.k_2.isEmpty(editTextNumberOfShares) && (availableFund >= Double.parseDouble(editTextNumberOfShares.getText().toString()))) {
                        Intent intent = new Intent(BuyOrderActivity.this, ReviewActivity.class);
                        intent.putExtra("module", "buy");
                        intent.putExtra("stockName", stockName);
                        intent.putExtra("stockDescription", stockDescription);
                        // Sends the same two-decimal price that the quantity was computed from, so
                        // the review screen sees consistent values.
                        String roundedInstrumentPrice = new DecimalFormat("##.##").format(stockPrice);
                        intent.putExtra("stockPrice", Double.parseDouble(roundedInstrumentPrice));
                        intent.putExtra("selectedStockPrice", converRupeeValue);
                        intent.putExtra("stockPerformer", stockPerformer);
                        intent.putExtra("stockPercentage", txvStockUpDown.getText().toString());
                        intent.putExtra("stockImage", stockImage);
                        intent.putExtra("appreciateID", appreciateID);
                        intent.putExtra("ric", ric);
                        // Sends both the price before conversion and the conversion factor
                        // alongside the converted values.
                        intent.putExtra("orderValue", instrumentPriceUSD);
                        intent.putExtra("inrRate", ratesUSD);
                        intent.putExtra("quantity", quantityValue.getText().toString());
                        // Invite data goes forward only when the screen was opened with
                        // "invitesRec", including the title set from the invite response.
                        if (!cashBack.equalsIgnoreCase("")){
                            intent.putExtra("invitesRec", cashBack);
                            intent.putExtra("tracker_uuid", trackerUuid);
                            intent.putExtra("offerText", offersTitle.getText().toString());
                        }
                        startActivity(intent);
                    }
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            infoQuality.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each info sheet is guarded the same way: an already-added sheet returns
                    // early, so a fast double tap cannot show it twice.
                    if (bottomSheetFragment.isAdded()) {
                        return; //  Already visible, do nothing
                    }

                    bottomSheetFragment.setCancelable(true);
                    FilterBottomSheet bottomSheetFragment = BuyOrderActivity.this.bottomSheetFragment;
                    FragmentManager fm = BuyOrderActivity.this.getSupportFragmentManager();
                    // The returned bundle starts with viewType "display_message". Header, content,
                    // icon, button text and colours are added to it before it is set as the
                    // arguments.
                    Bundle bundle = l_2.showSheetAndNewArgs(BuyOrderActivity.this.bottomSheetFragment, bottomSheetFragment, fm, "viewType", "display_message");
                    bundle.putString("header", getResources().getString(com.talvaren.android.R.string.quantity_of_fraction));
                    bundle.putString("content", getResources().getString(com.talvaren.android.R.string.this_is_the_estimated));
                    bundle.putInt("icon", com.talvaren.android.R.drawable.ic_loudspeaker_large);
                    bundle.putString("button_text", getResources().getString(com.talvaren.android.R.string.okay));
                    bundle.putInt("headerColor", com.talvaren.android.R.color.adhar_text);
                    bundle.putInt("contentColor", com.talvaren.android.R.color.text_55555A);

                    bottomSheetFragment.setArguments(bundle);
                }
            });

            editQuality.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bottomSheetFragmentSecond.isAdded()) {
                        return; //  Already visible, do nothing
                    }

                    bottomSheetFragmentSecond.setCancelable(true);
                    FilterBottomSheet bottomSheetFragment = BuyOrderActivity.this.bottomSheetFragmentSecond;
                    FragmentManager fm = BuyOrderActivity.this.getSupportFragmentManager();
                    // This sheet gets only the viewType and no other arguments.
                    Bundle bundle = l_2.showSheetAndNewArgs(BuyOrderActivity.this.bottomSheetFragmentSecond, bottomSheetFragment, fm, "viewType", "why_email2");
                    bottomSheetFragmentSecond.setArguments(bundle);
                }
            });

            common_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomSheetFragmentThird.isAdded()) {
                        return; //  Already visible, do nothing
                    }

                    bottomSheetFragmentThird.setCancelable(true);
                    FilterBottomSheet bottomSheetFragment = BuyOrderActivity.this.bottomSheetFragmentThird;
                    FragmentManager fm = BuyOrderActivity.this.getSupportFragmentManager();
                    // Same construction as the quantity info sheet, with the header and content
                    // for the buy and sell explanation.
                    Bundle bundle = l_2.showSheetAndNewArgs(BuyOrderActivity.this.bottomSheetFragmentThird, bottomSheetFragment, fm, "viewType", "display_message");
                    bundle.putString("header", getResources().getString(com.talvaren.android.R.string.transact));
                    bundle.putString("content", getResources().getString(com.talvaren.android.R.string.fraction_buy_sell_content));
                    bundle.putInt("icon", com.talvaren.android.R.drawable.ic_loudspeaker_large);
                    bundle.putString("button_text", getResources().getString(com.talvaren.android.R.string.okay));
                    bundle.putInt("headerColor", com.talvaren.android.R.color.text_181636);
                    bundle.putInt("contentColor", com.talvaren.android.R.color.text_55555A);

                    bottomSheetFragmentThird.setArguments(bundle);
                }
            });

            //share button on open graph
            constraintOpenGraphInner      = findViewById(com.talvaren.android.R.id.open_graph_inner);
            imageOpenGraphChartShare      = findViewById(com.talvaren.android.R.id.img_chart_ope_graph_share);
            imageOpenGraphChartShare.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                }
            });

            // Expands or collapses the chart panel with an automatic transition. The arrow icon
            // shows the state that was just set.
            imgDownArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransitionManager.beginDelayedTransition(openGraph, new androidx.transition.AutoTransition());
                    if (openGraph.getVisibility() == View.VISIBLE) {
                        openGraph.setVisibility(View.GONE);
                        imgDownArrow.setImageResource(com.talvaren.android.R.drawable.ic_arrow_circle_indigo);
                    } else {
                        openGraph.setVisibility(View.VISIBLE);
                        imgDownArrow.setImageResource(com.talvaren.android.R.drawable.ic_arrow_circle_up_indigo);
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the order details from the intent before init, because init displays them right away
     * and the quote request depends on appreciateID.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(com.talvaren.android.R.layout.activity_buy_order);
            AppDateUtils.applyStatusBarColor(this, com.talvaren.android.R.color.dark_blue);
            // The repository must be set before init, because init can start an invite fetch with
            // it.
            repository = RestRepository.getInstance();
            instance = BuyOrderActivity.this;
            if (getIntent() != null && getIntent().hasExtra("stockName")) {
                stockName = getIntent().getStringExtra("stockName");
            }
            if (getIntent() != null && getIntent().hasExtra("stockDescription")) {
                stockDescription = getIntent().getStringExtra("stockDescription");
            }
            if (getIntent() != null && getIntent().hasExtra("stockPrice")) {
                stockPrice = getIntent().getDoubleExtra("stockPrice", 0);
            }
            if (getIntent() != null && getIntent().hasExtra("stockPerformer")) {
                stockPerformer = getIntent().getStringExtra("stockPerformer");
            }
            if (getIntent() != null && getIntent().hasExtra("stockPercentage")) {
                stockPercentage = getIntent().getStringExtra("stockPercentage");
            }
            if (getIntent() != null && getIntent().hasExtra("stockImage")) {
                stockImage = getIntent().getStringExtra("stockImage");
            }
            if (getIntent() != null && getIntent().hasExtra("appreciateID")) {
                appreciateID = getIntent().getStringExtra("appreciateID");
            }
            if (getIntent() != null && getIntent().hasExtra("ric")) {
                ric = getIntent().getStringExtra("ric");
            }
            if (getIntent() != null && getIntent().hasExtra("isSellSelected")) {
                isSellSelected = getIntent().getBooleanExtra("isSellSelected", false);
            }

            if (getIntent() != null && getIntent().hasExtra("ricSymbol")) {
                ricSymbol = getIntent().getStringExtra("ricSymbol");
            }
            // Instrument id and intraday symbol come straight from the extras. The interday chart
            // uses ricSymbol, which can differ.
            instrumentID = appreciateID;
            ricSymbolName = ric;
            if(getIntent()!=null && getIntent().hasExtra("fromBuyOrderFraction")) {
                fromBuyOrderFraction = getIntent().getStringExtra("fromBuyOrderFraction");

            }
            companyId.clear();
            companyId.add(appreciateID);

            // Convert ArrayList to Array
            companyIdArray  = new String[companyId.size()];
            // companyIdArray is the single-element array every quote request sends. If
            // "appreciateID" is absent, its only element is null.
            companyIdArray = companyId.toArray(companyIdArray);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Limits the amount box by checking the text as it was before each edit: up to twelve digits
     * with at most one decimal, or empty, or a lone dot.
     */
    public class DecimalInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalInputFilter() {
            // Possessive digits, then an optional dot with zero or one digit, or an empty match,
            // or a lone dot. For example, "12.5" matches and "12.55" does not.
            mPattern = Pattern.compile("[0-9]{0," + (12) + "}+((\\.[0-9]{0," + (1) +
                    "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Matches the current text (dest), not the result of the edit. So "12.5" still accepts
            // one more character, after which insertions are refused.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches()) {
                return "";
            }
            // Returning null keeps the edit; returning "" above replaces the inserted text with
            // nothing, so deletions still go through.
            return null;
        }
    }

    /**
     * Runs on every start, after onCreate, so the rate, quotes and chart are always requested with
     * repository and companyIdArray already set.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            // Runs on every start, so returning to the screen refreshes the rate, the quote and
            // the chart for the selected period.
            applyRateUpdate(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This identity check stops an older instance's destroy from clearing a newer instance set
        // in its own onCreate.
        if (instance == this) {
            instance = null;
        }
    }

}
