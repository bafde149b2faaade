/*
 * Shows a stock's overview: a price chart that switches between line and candlestick, a row of
 * period chips, the current price and change, and the company description. It first obtains a
 * conversion rate, then requests the 1D intraday series. RestRepository reports results to
 * onError2, keyed by URL; that method appends them to chartList, redraws through updateChart and
 * then asks for the company profile. Choosing a period clears chartList and the chart before
 * requesting that period, and periodListPosition decides both the request type and whether the
 * data is reversed.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.protradeAdapter.FlexTagAdapter;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CompanyProfileResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProTradeOverviewFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {
    private View rootView;
    private ConstraintLayout constraintOverViewChart, constraintOverViewChartInner;
    private LineChart lineChart;
    private CandleStickChart candleStickChart;
    private PeriodAdapter periodAdapter;
    private SwitchCompat switchChart;
    private FlexTagAdapter flexProAdapter;
    private RecyclerView recyclerFlexProTags, recyclerMonthWise;
    private AppCompatTextView txvNetFlixDescription, txvDigitalContent ,txvOverViewPrice , txvOverViewPercentage,txvAbout;
    private AppCompatImageView imgUpArrow, imageChartShare,imageFullView;
    private RestRepository repository ;
    private List<PeriodOption> periodList = new ArrayList<>();
    /**
     * Accumulates the bars of the current period. Responses are appended with addAll, so the list
     * must be cleared before each new request or periods would mix.
     */
    private ArrayList<InterDayResponse.DataItem> chartList;
    private int selectedPosition = 0;
    private String instrumentID = "", symbolName = "", ricSymbol = "";
    /**
     * ratesUsd is the conversion rate applied when drawing; it stays 0.0 until fetchRates obtains
     * a rate.
     */
    private double ratesUsd = 0.0, quotesStockPrice;
    /**
     * Index into periodList of the selected period. Positions 0 and 1 (1D, 1W) mean intraday
     * requests, and 0 also means the response is reversed before drawing.
     */
    private int periodListPosition = 0;
    private Double currentStockPrice;
    /**
     * Holds the colour returned by the change indicator in buildLineEntries or buildCandleEntries;
     * it is then passed to the line chart.
     */
    int colorGraph;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            repository = RestRepository.getInstance();
            chartList = new ArrayList<>();
            // With no arguments the empty-string defaults stay. A bundle missing a key gives null
            // for that string and 0.0 for currentStockPrice.
            Bundle bundle = getArguments();
            if(bundle != null){
                instrumentID = bundle.getString("appreciateId");
                symbolName = bundle.getString("symbolName");
                currentStockPrice = bundle.getDouble("currentStockPrice", 0.0);
                ricSymbol = bundle.getString("ricSymbol");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_overview, null, false);
        try{
            constraintOverViewChart = rootView.findViewById(R.id.constraint_overview_chart);
            constraintOverViewChartInner = rootView.findViewById(R.id.constraint_overview_bottom_chart_inner);
            candleStickChart = rootView.findViewById(R.id.candle_stick_chart);
            recyclerFlexProTags = rootView.findViewById(R.id.recyclerFlexProTags);
            lineChart = rootView.findViewById(R.id.lineChart);
            lineChart.setNoDataText(getString(R.string.loading));
            switchChart = rootView.findViewById(R.id.switchChart);
            recyclerMonthWise = rootView.findViewById(R.id.recyclerMonthWise);
            txvNetFlixDescription = rootView.findViewById(R.id.txvNetFlixDescription);
            txvDigitalContent = rootView.findViewById(R.id.txvDigitalContent);
            txvOverViewPrice = rootView.findViewById(R.id.txvOverViewPrice);
            imgUpArrow = rootView.findViewById(R.id.imgUpArrow);
            txvOverViewPercentage = rootView.findViewById(R.id.txvOverViewPercent);
            txvAbout = rootView.findViewById(R.id.txvAbout);
            imageFullView = rootView.findViewById(R.id.iv_full_view);
            txvOverViewPrice.setText( getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(currentStockPrice));
            // The landscape chart gets ratesUsd as it stands at click time, which is still 0.0 if
            // no conversion rate has arrived yet.
            imageFullView.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), ChartLandscapeActivity.class);
                intent.putExtra("appreciateId",instrumentID);
                intent.putExtra("ricSymbolName",symbolName);
                intent.putExtra("currentStockPrice",currentStockPrice);
                intent.putExtra("moduleName","pro");
                intent.putExtra("ratesUsd",ratesUsd);
                startActivity(intent);
            });
            // Must run after recyclerMonthWise and lineChart are found, since it binds the adapter
            // to the first and its click handler uses the second.
            setupPeriodAdapter();
            // Toggling only redraws the already loaded chartList in the other style; no new
            // request is made.
            switchChart.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                updateChart();
            });

            imageChartShare = rootView.findViewById(R.id.img_chart_stock_info_share);
            imageChartShare.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

        // Being outside the try, this runs even if view setup threw. Passing null asks AppUtils
        // for a rate, which may come back later through onConversionRateReceived.
        fetchRates(null);

       return rootView;
    }

    /**
     * Receives parsed responses from RestRepository and dispatches on the request URL; each case
     * casts data to that endpoint's response type.
     */
    @Override
    public void onError2(Object data, String url) {

        try{
            switch (url){

                case "v1/rkd/company_info/":
                    try {
                        if(data != null){
                            CompanyProfileResponse response =  (CompanyProfileResponse) data;
                            if (response.getData() != null){
                                if(response.getData().getDescription()!=null){
                                    txvNetFlixDescription.setText(response.getData().getDescription());
                                }
                                // A null industry info throws here and is caught by the inner try,
                                // leaving the description that was already set.
                                if(response.getData().getIndustryInfo().getDescription()!=null){
                                    txvDigitalContent.setText("Industry : "+response.getData().getIndustryInfo().getDescription());
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case "v1/v5/interday/":
                case "v1/v5/intraday/":
                    if(data != null){
                        InterDayResponse response = (InterDayResponse) data;
                        if (response.getData() != null) {

                            // Appends rather than replaces, relying on chartList having been
                            // cleared when the request was made.
                            chartList.addAll(response.getData());
                            // Only the 1D series is reversed, in place. Items arriving as A, B, C
                            // are drawn as C, B, A at x 0, 1, 2.
                            if(periodListPosition == 0){
                                Collections.reverse(chartList);
                            }

                                updateChart();

                        } else {

                            lineChart.setNoDataText(getString(R.string.no_data_available));
                            lineChart.invalidate();

                        }
                        // Runs after every chart response with non-null data, so the company
                        // profile is requested again on each period change.
                        repository.getCompanyInfo(this, instrumentID);
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Handles the other completion path by URL. Only the interday case touches the chart, setting
     * a fixed no-data text; the company info URL does nothing and intraday URLs match no case.
     */
    @Override
    public void onComplete(String boolValue, String url) {

        try{
            switch (url){
                case "v1/rkd/company_info/":
                    break;
                case "v1/v5/interday/":
                    lineChart.setNoDataText("No data available");
                    lineChart.invalidate();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConversionRateReceived(Double rates) {
        fetchRates(rates);
    }


    /**
     * Resets the selection to 1D and empties chartList before binding seven period options to
     * recyclerMonthWise.
     */
    public void setupPeriodAdapter(){
        try{
            periodList.clear();
            periodListPosition = 0;
            chartList.clear();
            periodList.add(new PeriodOption("1D", true));
            periodList.add(new PeriodOption("1W", false));
            periodList.add(new PeriodOption("1M", false));
            periodList.add(new PeriodOption("3M", false));
            periodList.add(new PeriodOption("1Y", false));
            periodList.add(new PeriodOption("5Y", false));
            periodList.add(new PeriodOption("ALL", false));

            periodAdapter = new PeriodAdapter(getActivity(), periodList, (position, option) -> {

                // Keeps exactly one option selected: the tapped index becomes true and every other
                // option false.
                for (int i = 0; i < periodList.size(); i++){
                    periodList.get(i).setSelected(position == i);
                }
                periodAdapter.notifyDataSetChanged();
                // Clearing the data and the chart before the request keeps the old period's bars
                // out of the appended result and shows the loading text in the meantime.
                chartList.clear();
                lineChart.clear();
                lineChart.invalidate();
                lineChart.setNoDataText(getString(R.string.loading));
                periodListPosition = position;
                // 1D and 1W use the intraday endpoint keyed by symbolName; the five longer periods
                // use the interday endpoint keyed by ricSymbol.
                if (position == 0 || position == 1) {
                    repository.getIntradayChart(this, symbolName, option.getPeriodString(), instrumentID);
                } else {
                    repository.getInterdayChart(this, ricSymbol, option.getPeriodString(), instrumentID);
                }
            });

            LinearLayoutManager horizontalPeriodManager = new LinearLayoutManager(getActivity());
            horizontalPeriodManager.setOrientation(RecyclerView.HORIZONTAL);
            // Chips wrap onto further rows when they don't fit, with equal space around each.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
            recyclerMonthWise.setLayoutManager(layoutManager);
            recyclerMonthWise.setAdapter(periodAdapter);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Draws chartList in the style chosen by the switch, hides the other chart and passes the
     * selected period's string to ChartHelper.
     */
    public void updateChart() {
        try {
            if (switchChart.isChecked()) {
                candleStickChart.setVisibility(View.VISIBLE);
                lineChart.setVisibility(View.GONE);
                ChartHelper.drawCandleChart(ratesUsd, requireActivity(), candleStickChart, periodList.get(periodListPosition).getPeriodString(), buildCandleEntries());
            } else {
                candleStickChart.setVisibility(View.GONE);
                lineChart.setVisibility(View.VISIBLE);
                // Arguments evaluate left to right, so buildLineEntries runs, and sets colorGraph,
                // before colorGraph is read as the next argument.
                ChartHelper.drawLineChart(requireActivity(), lineChart, buildLineEntries(), colorGraph, R.color.white, ratesUsd, periodList.get(periodListPosition).getPeriodString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each item to an Entry whose x is its list index, whose y is its close cast to float and
     * whose data is its timestamp. For example, closes 101.5 and 102.25 give (0, 101.5) and (1,
     * 102.25).
     */
    public ArrayList<Entry> buildLineEntries() {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < chartList.size(); i++) {
            float val = (float) chartList.get(i).getClose();
            entries.add(new Entry(i, val, chartList.get(i).getTimestamp()));
        }

        // Passes chartList and the price, percentage, arrow and chart container views to
        // ChartHelper; the colour it returns becomes colorGraph.
        colorGraph = ChartHelper.applyChangeIndicator(getActivity(), chartList, txvOverViewPrice, txvOverViewPercentage, imgUpArrow, constraintOverViewChart,"DashboardChart");

        return entries;
    }

    /**
     * Builds one CandleEntry per item with x equal to its index, using MPAndroidChart's argument
     * order of high, low, open and close, with the timestamp as data. Returns null when chartList
     * is null.
     */
    public ArrayList<CandleEntry> buildCandleEntries() {
        if (chartList == null){
            return null;
        }

        ArrayList<CandleEntry> candleEntries = new ArrayList<>();

        for (int i = 0; i < chartList.size(); i++) {
            candleEntries.add(new CandleEntry(
                    i,
                    (float) chartList.get(i).getHigh(),
                    (float) chartList.get(i).getLow(),
                    (float) chartList.get(i).getOpen(),
                    (float) chartList.get(i).getClose(),
                    chartList.get(i).getTimestamp()
            ));
        }


        colorGraph = ChartHelper.applyChangeIndicator(getActivity(), chartList, txvOverViewPrice, txvOverViewPercentage, imgUpArrow, constraintOverViewChart,"DashboardChart");
        return candleEntries;
    }


    /**
     * A rate supplied by the caller is passed through requestConversionRate with this fragment as
     * the callback. That callback later re-enters this method through onConversionRateReceived.
     */
    public void fetchRates(Double rates) {
        try{
            // The 1D chart is requested only once a conversion rate is available
            Double conversionRates = new AppUtils().requestConversionRate(rates, this);
            if(conversionRates != null){
                ratesUsd = conversionRates;
                // Requests 1D intraday by symbolName, matching the default selection set in
                // setupPeriodAdapter.
                repository.getIntradayChart(this, symbolName, "1D", instrumentID);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Static accessors used by the chart toggle and data observers of this fragment.
    static CandleStickChart getCandleStickChart(ProTradeOverviewFragment fragment) {
        return fragment.candleStickChart;
    }

    static ArrayList<InterDayResponse.DataItem> getChartList(ProTradeOverviewFragment fragment) {
        return fragment.chartList;
    }

    static LineChart getLineChart(ProTradeOverviewFragment fragment) {
        return fragment.lineChart;
    }

    static List<PeriodOption> getPeriodList(ProTradeOverviewFragment fragment) {
        return fragment.periodList;
    }

    static int getPeriodListPosition(ProTradeOverviewFragment fragment) {
        return fragment.periodListPosition;
    }

    static double getRatesUsd(ProTradeOverviewFragment fragment) {
        return fragment.ratesUsd;
    }

    static SwitchCompat getSwitchChart(ProTradeOverviewFragment fragment) {
        return fragment.switchChart;
    }
}
