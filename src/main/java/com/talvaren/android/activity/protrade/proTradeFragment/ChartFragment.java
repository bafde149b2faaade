/*
 * Shows price data as either a line chart or a candlestick chart inside a retained fragment.
 * newInstance packs the rate, period and color into arguments that onCreate reads back;
 * onCreateView finds the two charts, and onViewCreated redraws from the entries already held. Only
 * on the first onViewCreated does it subscribe four observers, each given this fragment, to
 * DataStreamHolder streams. The static accessors let outside code reach the charts, entry list,
 * period and disposables. updateChart and updateChartVisibility decide which chart is visible, and
 * onDestroy disposes the two stored subscriptions.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ChartFragment extends Fragment {
    private static final String LINE_FRAGMENT = "line_fragment";
    private static final String CHART_FRAGMENT = "chart_fragment";
    private static final String RESPONSE_DATA = "response_data";
    private static final String COLOR_GRAPH = "color_graph";
    private static final String RATES_USD = "rates_usd";
    private static final String PERIOD = "period";
    private static final String TAG = "MapShowFragment";
    /**
     * @noinspection unused
     */
    private String mParam1;
    /**
     * @noinspection unused
     */
    private String mParam2;

    private CandleStickChart candleStickChart;
    private LineChart lineChart;
    private View rootView;
    /**
     * Conversion rate from the arguments, passed with period to both ChartHelper draw calls.
     */
    private double ratesUSD;
    int colorGraph;
    private AppCompatTextView txvOverViewPercentage;
    private AppCompatTextView txvOverViewPrice;
    private AppCompatImageView imgUpArrow;
    private String period;
    private SwitchCompat switchMapChart;
    /**
     * Kept only so onDestroy can dispose them; outside code assigns them through
     * setChartDisposable and setSwitchDisposable.
     */
    private io.reactivex.disposables.Disposable chartDisposable;
    private io.reactivex.disposables.Disposable switchDisposable;
    private ChartViewModel viewModel;
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * setRetainInstance keeps these lists when the view is rebuilt. An empty list means that chart
     * is not drawn, and an empty candle list keeps the candlestick view hidden.
     */
    private List<CandleEntry> candleEntryList = new ArrayList<>();
    private ArrayList<Entry> lineChartEntry = new ArrayList<>();
    ArrayList<InterDayResponse.DataItem> responseList = new ArrayList<>();
    boolean isDayLoaded = false;
    boolean isWeekLoaded = false;
    boolean isMonthLoaded = false;
    boolean is3MonthLoaded = false;
    boolean isYearLoaded = false;
    boolean is5YearLoaded = false;
    boolean isAllLoaded = false;

    boolean isVisbile = false;
    boolean isCandleStick = false;
    /**
     * Set on the first onViewCreated so that later view recreations of this retained instance
     * redraw but do not subscribe to the streams again.
     */
    private boolean isLoadedOnce=false;

    public ChartFragment() {

    }

    /**
     * Stores rate, period and color in the arguments bundle that onCreate reads; a null ratesUSD
     * would throw when putDouble unboxes it.
     */
    public static ChartFragment newInstance(Double ratesUSD, String period, int colorGraph) {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putDouble(RATES_USD, ratesUSD);
        args.putString(PERIOD, period);
        args.putInt(COLOR_GRAPH, colorGraph);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its entry lists and isLoadedOnce flag, across configuration
        // changes, so only the view is rebuilt.
        setRetainInstance(true);
        if (getArguments() != null) {
            ratesUSD = getArguments().getDouble(RATES_USD);
            period = getArguments().getString(PERIOD);
            colorGraph = getArguments().getInt(COLOR_GRAPH);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map_show, null, false);
        lineChart = rootView.findViewById(R.id.lineChart);
        candleStickChart = rootView.findViewById(R.id.candle_stick_chart);


        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Scoped to the activity, so all fragments of the same activity get the same
        // ChartViewModel instance.
        viewModel = new androidx.lifecycle.ViewModelProvider(getActivity()).get(ChartViewModel.class);

        // Redraws from entries already held, which matters when the retained instance receives a
        // fresh view.
        updateChart(isCandleStick);
        if (isLoadedOnce) {
            return;
        }
        isLoadedOnce = true;

        // Each subscription has its own try so that a failure in one stream does not stop the
        // others from subscribing; every observer receives this fragment instance.
        try {
            DataStreamHolder.getInstance().getPublisherStream().subscribe(new ResponseListObserver(ChartFragment.this));
        } catch (Exception ignored) {
        }

        try {
            DataStreamHolder.getInstance().getIntradayCache().subscribe(new ChartDataObserver(ChartFragment.this));
        } catch (Exception ignored) {
        }
        try {
            DataStreamHolder.getInstance().getColorCache().subscribe(new DayColorObserver(ChartFragment.this));
        } catch (Exception ignored) {
        }
        try {
            DataStreamHolder.getInstance().getSwitchStream().subscribe(new CandleStickObserver(ChartFragment.this));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {

        try {
            // Releases the subscriptions stored through the static setters before the fragment
            // goes away.
            chartDisposable.dispose();
            switchDisposable.dispose();
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    /**
     * Orders date strings chronologically by parsing each with AppUtils.parseIstDate: the earlier
     * date sorts first, and equal instants compare as 0.
     */
    public final class DateComparator implements Comparator<String> {

        @Override
        public final int compare(String date1, String date2) {
            Date firstDate = AppUtils.parseIstDate(date1);
            Date secondDate = AppUtils.parseIstDate(date2);

            if (firstDate.equals(secondDate)) {
                return 0;
            } else if (firstDate.after(secondDate)) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Resets to the line chart, draws each chart whose entry list is non-empty, then picks which
     * one shows. For example, currentState true with candles loaded shows the candlestick chart,
     * while currentState true with an empty candle list leaves the line chart visible from the
     * reset. Does nothing unless the fragment is attached to an activity.
     */
    public final void updateChart(Boolean currentState) {
        try {
            if (getActivity() != null&&isAdded()) {

                    // Empty no-data text here, unlike the loading text set in
                    // updateChartVisibility.
                    lineChart.setNoDataText("");
                    lineChart.invalidate();
                    candleStickChart.setVisibility(View.GONE);
                    lineChart.setVisibility(View.VISIBLE);


                    if (candleEntryList.size() > 0) {
                        ChartHelper.drawCandleChart(ratesUSD, requireActivity(), candleStickChart, period, candleEntryList);
                    }


                    if (lineChartEntry.size() > 0) {
                        ChartHelper.drawLineChart(requireActivity(), lineChart, lineChartEntry, colorGraph, R.color.white, ratesUSD, period);
                    }


                if (currentState) {
                    if (candleEntryList.size() > 0) {
                        candleStickChart.setVisibility(View.VISIBLE);
                        lineChart.setVisibility(View.GONE);

                    }

                } else {
                    lineChart.invalidate();
                    candleStickChart.setVisibility(View.GONE);
                    lineChart.setVisibility(View.VISIBLE);


                }


            }
        } catch (Exception ex) {
            ex.getMessage();
            ex.printStackTrace();
        }

    }

    /**
     * Returns a color resource: green only when the last entry's Y is above the first's, red
     * otherwise, including equal values. For example, 100 then 105 gives green, and 105 then 100
     * gives red. An empty list makes get(0) throw; the catch swallows it, so the result stays red.
     */
    public static int getTrendColor(ArrayList<Entry> entries) {
        int resIdChangeColor = R.color.text_EA3636;
        try {
            double firstClose = entries.get(0).getY();
            double lastClose = entries.get(entries.size() - 1).getY();

            double percentageChange = Math.abs(firstClose - lastClose);
            if (lastClose > firstClose) {
                resIdChangeColor = R.color.text_00B871;

            }
        } catch (Exception ignored) {
        }

        return resIdChangeColor;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Records the hint only while the fragment is currently visible; otherwise isVisbile keeps
        // its previous value.
        if (isVisible()) {
            isVisbile = isVisibleToUser;

        }
    }

    /**
     * These static accessors let code holding a fragment instance reach its private charts,
     * entries, period and disposables.
     */
    public static LineChart getLineChart(ChartFragment chartFragment) {
        return chartFragment.lineChart;
    }

    public static CandleStickChart getCandleStickChart(ChartFragment chartFragment) {
        return chartFragment.candleStickChart;
    }

    public static ArrayList getLineChartEntry(ChartFragment chartFragment) {
        return chartFragment.lineChartEntry;
    }

    /**
     * Switches views without redrawing. Unlike updateChart, the line branch sets the no-data text
     * to the loading string, so an empty line chart shows that text. The candlestick chart is
     * shown only if candle entries exist.
     */
    public static void updateChartVisibility(ChartFragment chartFragment, Boolean currentState) {
        try {


            if (currentState) {
                if (chartFragment.candleEntryList.size() > 0) {
                    chartFragment.candleStickChart.setVisibility(View.VISIBLE);
                    chartFragment.lineChart.setVisibility(View.GONE);



                }
            } else {
                chartFragment.lineChart.setNoDataText(chartFragment.getString(R.string.loading));
                chartFragment.lineChart.invalidate();
                chartFragment.candleStickChart.setVisibility(View.GONE);
                chartFragment.lineChart.setVisibility(View.VISIBLE);


            }


        } catch (Exception ex) {
            ex.getMessage();
            ex.printStackTrace();
        }
    }

    /**
     * Swaps in the given list reference; updateChart draws it on its next call.
     */
    public static void setLineChartEntry(ChartFragment chartFragment, ArrayList lineChartEntry) {
        chartFragment.lineChartEntry = lineChartEntry;
    }


    public static String getPeriod(ChartFragment chartFragment) {
        return chartFragment.period;
    }

    public static void setChartDisposable(ChartFragment chartFragment, io.reactivex.disposables.Disposable stockDataDisposable) {
        chartFragment.chartDisposable = stockDataDisposable;
    }

    public static void setSwitchDisposable(ChartFragment chartFragment, io.reactivex.disposables.Disposable disposable) {
        chartFragment.switchDisposable = disposable;
    }
}
