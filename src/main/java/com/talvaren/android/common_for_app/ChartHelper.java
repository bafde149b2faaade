package com.talvaren.android.common_for_app;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;

import app.chart.LineChart2;
import compat.ColorUtils;
import datasets.ChartEntryData;
import datasets.ICandleDataSet;
import datasets.IPieDataSet;
import app.market.MarketResponse;
import app.portfolio2.CostEntry;
import app.portfolio2.PortfolioResponse;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class ChartHelper {
    /**
     * Draws a candle chart for one range type. Any exception is printed and swallowed, so a
     * failure part-way leaves the chart partly configured.
     */
    public static void drawCandleChart(double ratesUSD, FragmentActivity context, CandleStickChart candleStickChart, String type, List<CandleEntry> chartData) {
        try {
            CandleDataSet set1 = new CandleDataSet(chartData);
            set1.l1();
            set1.m1();
            set1.W0(Color.rgb(80, 80, 80));
            set1.t1(context.getResources().getColor(R.color.light_grey));
            set1.v1();
            set1.o1(context.getResources().getColor(R.color.green));
            set1.p1(Paint.Style.FILL);
            set1.q1(context.getResources().getColor(R.color.err_color));
            set1.r1(Paint.Style.FILL);
            set1.s1();

            set1.I0(false);

            ICandleDataSet[] dataSets = {set1};
            candleStickChart.setData(new CandleData(dataSets));
            candleStickChart.f(10);
            set1.u1();
            candleStickChart.setDoubleTapToZoomEnabled(true);
            candleStickChart.getXAxis().M(false);
            candleStickChart.getAxisRight().g(false);
            candleStickChart.getAxisLeft().M(false);
            candleStickChart.getAxisLeft().g(false);
            candleStickChart.getLegend().g(false);
            candleStickChart.getAxisLeft().N(false);
            candleStickChart.getAxisRight().N(false);
            candleStickChart.getXAxis().N(false);
            candleStickChart.getXAxis().L();
            candleStickChart.getAxisRight().M(false);
            candleStickChart.getDescription().g(false);
            candleStickChart.setTouchEnabled(true);
            // Drag, scale and pinch zoom are enabled only in landscape.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                candleStickChart.setDragEnabled(true);
                candleStickChart.setScaleEnabled(true);
                candleStickChart.setPinchZoom(true);
            } else {
                candleStickChart.setDragEnabled(false);
                candleStickChart.setScaleEnabled(false);
                candleStickChart.setPinchZoom(false);
            }
            XAxis xAxis = candleStickChart.getXAxis();
            xAxis.g(true);
            xAxis.Z();
            candleStickChart.setFitsSystemWindows(true);
            xAxis.h(Color.BLACK);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.M(false);
            xAxis.G(Color.BLACK);
            xAxis.N(true);
            xAxis.O();
            xAxis.i(7f);
            xAxis.a0(0f);
            chartData.size();
            xAxis.Q(true);
            xAxis.P();
            xAxis.T(0.1f);
            xAxis.U(0.1f);
            xAxis.S(5, false);
            // Type codes compare case-insensitively. An unmatched code leaves the x-axis formatter
            // as it was. Labels are built one per entry, in list order.
            if (type.equalsIgnoreCase("1D")) {
                ArrayList<String> intradayLabels = new ArrayList<>();
                try {
                    for (int i = 0; i < chartData.size(); i++) {
                        // The string form of a() must match yyyy-MM-dd'T'HH:mm:ssZ. One failure
                        // stops the loop, leaving labels only for the entries before it.
                        String time = AppUtils.convertDateFormat(chartData.get(i).a().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "hh:mm a");
                        intradayLabels.add(time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                xAxis.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(intradayLabels));
            } else if (type.equalsIgnoreCase("1W")) {
                ArrayList<String> weeklyLabels = ChartHelper.formatDayMonthCandles(chartData);
                xAxis.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(weeklyLabels));
            } else if (type.equalsIgnoreCase("1M")) {
                ArrayList<String> monthlyLabels = ChartHelper.formatDayMonthCandles(chartData);
                xAxis.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(monthlyLabels));
            } else if (type.equalsIgnoreCase("3M")) {
                ArrayList<String> quarterlyLabels = ChartHelper.formatDayMonthCandleLabels(chartData);
                xAxis.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(quarterlyLabels));
            } else if (type.equalsIgnoreCase("1Y")) {
                ArrayList<String> quarterlyLabels = ChartHelper.formatDayMonthCandleLabels(chartData);
                xAxis.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(quarterlyLabels));
            } else if (type.equalsIgnoreCase("5Y")) {
                // The -40 label angle applies only in portrait. Landscape keeps the 0 set above.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    xAxis.a0(-40f);
                ArrayList<String> fiveYearLabels = formatMonthYearCandles(chartData);
                xAxis.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(fiveYearLabels));
            } else if (type.equalsIgnoreCase("AL")) {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    xAxis.a0(-40f);
                ArrayList<String> yearLabels = formatMonthYearCandles(chartData);
                xAxis.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(yearLabels));
            }
            YAxis yAxis = candleStickChart.getAxisRight();
            yAxis.g(true);
            yAxis.h(Color.BLACK);
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            yAxis.M(false);
            yAxis.G(Color.WHITE);
            yAxis.N(true);
            yAxis.k();
            yAxis.h0(false);
            yAxis.O();
            yAxis.i(8f);
            List<String> rateLabel = new ArrayList<>();

            candleStickChart.getAxisRight().g(false);
            candleStickChart.getAxisLeft().g(false);

            // Right-axis labels show each axis value multiplied by ratesUSD.
            RatesValueFormatter formatter = new RatesValueFormatter(ratesUSD);
            yAxis.V(formatter);

            candleStickChart.p(null, false);
            candleStickChart.invalidate();
            // The listener is attached last, so any exception above leaves the chart without it.
            candleStickChart.setOnChartValueSelectedListener(new CandleStickMarkerSelectionListener(ratesUSD, context, candleStickChart, type, chartData));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Below API 26 nothing is filled, because the java.time calls need it.
     */
    public static void fillIntradayData(Map<String, InterDayResponse.DataItem> tempDataRecords, double currentValue) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The closed-day fill runs only with fewer than 78 records (78 × 5 = 390 minutes
                // of five-minute slots) and a non-zero currentValue.
                if (ChartHelper.isMarketClosed() && tempDataRecords.size() < 78 && currentValue != 0) {
                    MarketResponse mResponse = ApplicationData.instance.getMarketCloseResponse();
                    // Server times separate date and time with a space. Replacing it with T makes
                    // them ISO-8601 for OffsetDateTime.parse.
                    fillDataRange(tempDataRecords, currentValue, mResponse.getData().getCloseStart().replaceAll(" ", "T"), mResponse.getData().getCloseEnd().replaceAll(" ", "T"));
                } else if (!ChartHelper.isMarketClosed()) {
                    String marketStartTime = ApplicationData.instance.getMarketCloseResponse().getData().getOpenStart().replaceAll(" ", "T");
                    OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
                    // Truncating to minutes makes toString() drop the seconds, e.g. 14:35Z. The
                    // replace turns that into 14:35:00+00:00, the same form as the map keys.
                    String currentDate = now.truncatedTo(ChronoUnit.MINUTES).toString().replace("Z", ":00+00:00");
                    System.out.println("---> currentDate = " + currentDate);
                    fillDataRange(tempDataRecords, currentValue, marketStartTime, currentDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when the stored response message equals "market_close", ignoring case. A missing
     * response or message yields false.
     */
    public static boolean isMarketClosed() {
        boolean isMarketClosed = false;
        try {
            if (ApplicationData.instance.getMarketCloseResponse() != null) {
                MarketResponse mResponse = ApplicationData.instance.getMarketCloseResponse();
                if (mResponse.getMessage() != null) {
                    if (mResponse.getMessage().equalsIgnoreCase("market_close")) {
                        isMarketClosed = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMarketClosed;
    }

    public static void fillDataRange(Map<String, InterDayResponse.DataItem> tempDataRecords, double currentValue, String marketStartTime, String currentDate) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                InterDayResponse.DataItem dataItem = new InterDayResponse.DataItem();
                dataItem.setClose(currentValue);
                dataItem.setHigh(currentValue);
                dataItem.setLow(currentValue);
                dataItem.setOpen(currentValue);
                ArrayList<String> dates = new ArrayList<>();
                OffsetDateTime marketStartDate = OffsetDateTime.parse(marketStartTime);
                // The start time itself is never added; the first slot is start + 5. For example,
                // 13:30 to 14:02 is 32 minutes, giving 6 slots: 13:35 through 14:00.
                int minutesBetween = (int) (ChartHelper.getMinutesBetween(marketStartTime, currentDate) / 5);
                int min = 0;
                for (int i = 0; i < minutesBetween; i++) {
                    min = min + 5;
                    OffsetDateTime offsetDateTime = marketStartDate.plusMinutes(min);
                    System.out.println("presentTime = " + offsetDateTime);
                    if (offsetDateTime.isEqual(OffsetDateTime.parse(currentDate)) || offsetDateTime.isBefore(OffsetDateTime.parse(currentDate))) {
                        // Keys are the toString() form with "Z" replaced by ":00+00:00". Existing
                        // map keys must use this exact form for containsKey to match. A start with
                        // a non-UTC offset keeps its own suffix.
                        dates.add(marketStartDate.plusMinutes(min).toString().replace("Z", ":00+00:00"));
                    }
                }
                // Missing 5-minute slots reuse the most recent known item
                for (String date : dates) {
                    // Slots are visited oldest first, so dataItem holds the latest existing item
                    // before each gap. Existing keys are never overwritten. One item instance is
                    // shared by every slot it fills, beginning with the currentValue item until
                    // the first existing key is met.
                    if (tempDataRecords.containsKey(date)) {
                        dataItem = tempDataRecords.get(date);
                    } else {
                        tempDataRecords.put(date, dataItem);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one label per entry, up to the first entry that fails to convert.
     */
    public static ArrayList<String> formatMonthYearEntries(ArrayList<Entry> chartData) {
        ArrayList<String> yearLabels = new ArrayList<>();
        try {
            for (int i = 0; i < chartData.size(); i++) {
                String monthYear = AppUtils.convertDateFormat(chartData.get(i).a().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "MMM yyyy");
                yearLabels.add(monthYear);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yearLabels;
    }

    public static ArrayList<String> formatMonthYearCandles(List<CandleEntry> chartData) {
        ArrayList<String> yearLabels = new ArrayList<>();
        try {
            for (int i = 0; i < chartData.size(); i++) {
                String monthYear = AppUtils.convertDateFormat(chartData.get(i).a().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "MMM yyyy");
                yearLabels.add(monthYear);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yearLabels;
    }

    public static ArrayList<String> formatDayMonthEntries(ArrayList<Entry> chartData) {
        ArrayList<String> monthLabels = new ArrayList<>();
        try {
            for (int i = 0; i < chartData.size(); i++) {
                String dayMonth = AppUtils.convertDateFormat(chartData.get(i).a().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM");
                monthLabels.add(dayMonth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthLabels;
    }

    public static ArrayList<String> formatDayMonthCandles(List<CandleEntry> chartData) {
        ArrayList<String> monthLabels = new ArrayList<>();
        try {
            for (int i = 0; i < chartData.size(); i++) {
                String dayMonth = AppUtils.convertDateFormat(chartData.get(i).a().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM");
                monthLabels.add(dayMonth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthLabels;
    }

    public static ArrayList<String> formatDayMonthEntryLabels(ArrayList<Entry> chartData) {
        ArrayList<String> monthLabels = new ArrayList<>();
        try {
            for (int i = 0; i < chartData.size(); i++) {
                String dayMonth = AppUtils.convertDateFormat(chartData.get(i).a().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM");
                monthLabels.add(dayMonth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthLabels;
    }

    public static ArrayList<String> formatDayMonthCandleLabels(List<CandleEntry> chartData) {
        ArrayList<String> monthLabels = new ArrayList<>();
        try {
            for (int i = 0; i < chartData.size(); i++) {
                String dayMonth = AppUtils.convertDateFormat(chartData.get(i).a().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM");
                monthLabels.add(dayMonth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthLabels;
    }

    /**
     * Position i colours the i-th slice when used as slice colours. If a lookup fails, the colours
     * added so far are returned.
     */
    public static ArrayList<Integer> getPieChartColors(FragmentActivity fragmentActivity) {
        ArrayList<Integer> colors = new ArrayList<>();
        try {
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.piechart_label_2));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.piechart_label_1));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.piechart_label_4));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.piechart_label_3));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color1));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color2));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color3));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color4));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color5));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color6));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color7));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color8));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color9));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color10));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color11));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color12));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color13));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color14));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color15));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color16));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color17));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.dark_color18));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return colors;
    }

    /**
     * The order is positional: the first four resources are named for stocks, rpfs, adr and bonds.
     * If a lookup fails, the colours added so far are returned.
     */
    public static ArrayList<Integer> getPortfolioChartColors(FragmentActivity fragmentActivity) {
        ArrayList<Integer> colors = new ArrayList<>();
        try {
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.portfolio_chart_stocks));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.portfolio_chart_rpfs));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.portfolio_chart_adr));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.portfolio_chart_bonds));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color1));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color2));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color3));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color4));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color5));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color6));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color7));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color8));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color9));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color10));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color11));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color12));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color13));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color14));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color15));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color16));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color17));
            colors.add(ColorUtils.getColor(fragmentActivity, R.color.color18));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return colors;
    }

    /**
     * Returns 0 below API 26, or when either string fails to parse. toMinutes() truncates, and the
     * result is negative when toDate precedes fromDate.
     */
    public static long getMinutesBetween(String fromDate, String toDate) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                System.out.println("fromDate = " + fromDate);
                System.out.println("toDate = " + toDate);
                return Duration.between(OffsetDateTime.parse(fromDate), OffsetDateTime.parse(toDate)).toMinutes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Plots values together with two fixed six-point lines on x 0 to 5, one rising to 6 and one to
     * 1.5.
     */
    public static void setupSampleLineChart(Context context,
                                            ArrayList<Entry> values,
                                            LineChart lineChart) {
        try {

            LineDataSet set1 = new LineDataSet("Line1", values);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.Y0(context.getResources().getColor(R.color.chart_cyan));
            set1.s1(2f);
            set1.e0();
            set1.y1();
            set1.I0(false);
            LineDataSet.Mode linemode = LineDataSet.Mode.CUBIC_BEZIER;
            set1.setMode(linemode);
            ArrayList<Entry> values2 = new ArrayList<>();
            values2.add(new Entry(0, 0));
            values2.add(new Entry(1, 0.6f));
            values2.add(new Entry(2, 1.4f));
            values2.add(new Entry(3, 2.6f));
            values2.add(new Entry(4, 4.1f));
            values2.add(new Entry(5, 6));
            LineDataSet set2 = new LineDataSet("Line2", values2);
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.Y0(context.getResources().getColor(R.color.bg_0461E5));
            set2.s1(2f);
            set2.e0();
            set2.y1();
            set2.I0(false);
            set2.t1(12f, 12f, 40f);
            set2.setMode(linemode);
            ArrayList<Entry> values3 = new ArrayList<>();
            values3.add(new Entry(0, 0));
            values3.add(new Entry(1, 0.2f));
            values3.add(new Entry(2, 0.4f));
            values3.add(new Entry(3, 0.7f));
            values3.add(new Entry(4, 1f));
            values3.add(new Entry(5, 1.5f));
            LineDataSet set3 = new LineDataSet("Line3", values3);
            set3.setAxisDependency(YAxis.AxisDependency.LEFT);
            set3.Y0(context.getResources().getColor(R.color.char_yellow));
            set3.s1(2f);
            set3.e0();
            set3.y1();
            set3.I0(false);
            set3.t1(12f, 12f, 40f);
            set3.setMode(linemode);
            // Create a list of datasets and pass them to the LineData object
            ArrayList<ChartEntryData> dataSets = new ArrayList<>();

            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);
            ChartData<ChartEntryData> data = new LineData(dataSets);
            lineChart.setData((LineData) data); // Set the data for the chart
            lineChart.g(10);
            // Customize the X-axis
            XAxis xAxis = lineChart.getXAxis();
            xAxis.g(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.Q(false);
            xAxis.K(false);
            xAxis.M(false);
            xAxis.h(Color.BLACK);
            // Customize the Y-axis
            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.g(false);
            lineChart.getAxisRight().g(false);
            yAxis.J(0f);
            yAxis.G(R.color.chart_yaxis);

            lineChart.getAxisRight().M(false);
            lineChart.getAxisLeft().M(false);
            lineChart.getXAxis().M(false);
            Description description = new Description();
            description.m();
            lineChart.setDescription(description);

            lineChart.getAxisLeft().N(false);
            lineChart.getAxisRight().N(false);
            lineChart.getXAxis().N(false);
            lineChart.getLegend().g(false);
            lineChart.getDescription().g(false);
            com.talvaren.android.R();
            CandleMarkerView candleMarkerView = new CandleMarkerView(context, yAxis.mAxisMaximum);
            lineChart.setMarker(candleMarkerView);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * values must hold Entry items. drawableordinal is a colour resource: it sets the line colour,
     * and only graph_green selects the green fill.
     */
    public static void setupIntradayLineChart(FragmentActivity context, LineChart lineChart, ArrayList values, int drawableordinal, double ratesUSD, String type) {
        try {
            lineChart.setBackgroundColor(context.getResources().getColor(R.color.white));
            lineChart.getDescription().g(false);
            lineChart.setTouchEnabled(true);

            // values2: entries after now, values1: entries up to now, chartData: all entries used for labels
            ArrayList<Entry> values2 = new ArrayList<>();
            ArrayList<Entry> values1 = new ArrayList<>();
            ArrayList<Entry> chartData = new ArrayList<>();
            // The 1D split needs a market_open response with a non-null open end. Any other
            // message puts every entry in values1. A missing response or message leaves both lists
            // empty.
            if (type.equalsIgnoreCase("1D")) {
                if (ApplicationData.instance.getMarketCloseResponse() != null) {
                    MarketResponse mResponse = ApplicationData.instance.getMarketCloseResponse();
                    if (mResponse.getMessage() != null) {
                        if (mResponse.getMessage().equalsIgnoreCase("market_open")) {
                            if (mResponse.getData().getOpenEnd() != null) {
                                Calendar calendar = Calendar.getInstance();
                                long milliSeconds = calendar.getTimeInMillis();
                                Date date = new Date(milliSeconds);

                                for (int i = 0; i < values.size(); i++) {
                                    Date date2 = AppUtils.parseUtcDate(((Entry) values.get(i)).a().toString());
                                    String dateInString = ((Entry) values.get(i)).a().toString();
                                    // Entries dated before now go to values1; the rest go to
                                    // values2.
                                    if (date2.before(date)) {
                                        values1.add((Entry) values.get(i));
                                    } else {
                                        try {
                                            values2.add((Entry) values.get(i));
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                        } else {

                            values1.addAll(values);
                        }
                    }
                }

            } else {
                values1.clear();
                values1.addAll(values);
            }
            // Labels are built from chartData, whose first values.size() items are values in their
            // original order.
            chartData.addAll(values);
            chartData.addAll(values2);
            float minVal = 0f;
            float maxVal = 0f;
            if (values.size() > 0) {
                maxVal = ((Entry) values.get(0)).c();
                minVal = ((Entry) values.get(0)).c();
                for (Entry entry : (ArrayList<Entry>) values) {
                    if (entry.c() > maxVal) {
                        maxVal = entry.c();
                    }
                    if (entry.c() < minVal) {
                        minVal = entry.c();
                    }
                }
            }

            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lineChart.setDragEnabled(true);
                lineChart.setScaleEnabled(true);
                lineChart.setPinchZoom(true);
            } else {
                lineChart.setDragEnabled(false);
                lineChart.setScaleEnabled(false);
                lineChart.setPinchZoom(true);
            }
            lineChart.setDrawGridBackground(false);

            lineChart.setMaxHighlightDistance(300);
            XAxis x = lineChart.getXAxis();
            x.g(true);
            menu.compat.Z();
            lineChart.setFitsSystemWindows(true);

            x.h(Color.BLACK);
            x.setPosition(XAxis.XAxisPosition.BOTTOM);
            menu.compat.M(false);
            menu.compat.G(Color.BLACK);
            menu.compat.N(true);
            x.i(7f);
            menu.compat.Q(true);
            menu.compat.P();
            menu.compat.T(0f);
            menu.compat.U(0f);
            menu.compat.S(5, false);
            menu.compat.O();
            x.a0(0f);

            if (type.equalsIgnoreCase("1D")) {
                ArrayList<String> intradayLabels = new ArrayList<>();
                try {
                    for (int i = 0; i < chartData.size(); i++) {
                        String time = AppUtils.convertDateFormat(chartData.get(i).a().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "hh:mm a");
                        intradayLabels.add(time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(intradayLabels));
            } else if (type.equalsIgnoreCase("1W")) {
                ArrayList<String> weeklyLabels = formatDayMonthEntries(chartData);
                menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(weeklyLabels));
            } else if (type.equalsIgnoreCase("1M")) {
                ArrayList<String> monthlyLabels = formatDayMonthEntries(chartData);
                menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(monthlyLabels));
            } else if (type.equalsIgnoreCase("3M")) {
                ArrayList<String> quarterlyLabels = formatDayMonthEntryLabels(chartData);
                menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(quarterlyLabels));
            } else if (type.equalsIgnoreCase("1Y")) {
                ArrayList<String> quarterlyLabels = formatDayMonthEntryLabels(chartData);
                menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(quarterlyLabels));
            } else if (type.equalsIgnoreCase("5Y")) {
                // 5Y and ALL labels come from values rather than chartData.
                ArrayList<String> fiveYearLabels = formatMonthYearEntries(values);
                menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(fiveYearLabels));
            } else if (type.equalsIgnoreCase("ALL")) {
                ArrayList<String> yearLabels = formatMonthYearEntries(values);
                menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(yearLabels));
            }

            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.g(false);
            rightAxis.h(Color.BLACK);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            rightAxis.M(false);
            rightAxis.G(Color.BLACK);
            rightAxis.N(true);
            rightAxis.k();
            rightAxis.h0(false);
            rightAxis.O();
            rightAxis.i(8f);
            RatesValueFormatter formatter = new RatesValueFormatter(ratesUSD);
            rightAxis.V(formatter);

            lineChart.getAxisRight().g(false);
            lineChart.getAxisLeft().g(false);
            lineChart.getLegend().g(false);
            lineChart.p(null, false);
            lineChart.invalidate();
            LineDataSet set1 = new LineDataSet("DataSet 1", values1);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.w1(0.2f);

            set1.o1(true);
            set1.y1();

            set1.s1(1.8f);
            set1.v1(4f);
            set1.k1(12f);
            set1.j1(ColorUtils.getColor(context, R.color.line_inner));
            set1.u1(Color.WHITE);
            set1.j1(Color.rgb(244, 117, 117));
            set1.W0(ColorUtils.getColor(context, drawableordinal));
            set1.r1(ColorUtils.getDrawable(context, drawableordinal));
            // The fill drawable set just above is replaced here: graph_green gets the green fill
            // and any other colour gets the red one.
            if (drawableordinal == R.color.graph_green) {
                set1.r1(ColorUtils.getDrawable(context, R.drawable.graph_green));
            } else {
                set1.r1(ColorUtils.getDrawable(context, R.drawable.graph_red));
            }
            set1.p1(100);
            set1.l1();
            set1.z1(new AxisMinimumFormatter(lineChart));

            LineDataSet set2 = new LineDataSet("DataSet 2", values2);
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.w1(0.0f);

            set2.o1(false);

            set2.y1();

            set2.s1(1.8f);
            set2.v1(4f);
            set2.k1(12f);
            set2.j1(ColorUtils.getColor(context, R.color.white));
            set2.u1(Color.WHITE);
            set2.W0(ColorUtils.getColor(context, R.color.white));
            if (drawableordinal == R.color.graph_green) {
                set2.q1(ColorUtils.getColor(context, R.color.white));
                set2.r1(ColorUtils.getDrawable(context, R.drawable.default_graph_white));
            } else {
                set2.q1(ColorUtils.getColor(context, R.color.white));
                set2.r1(ColorUtils.getDrawable(context, R.drawable.default_graph_white));
            }
            set2.p1(0);

            set2.l1();

            ChartData<ChartEntryData> data = new LineData(set1, set2);
            data.u(9f);
            data.p(false);
            lineChart.setData((LineData) data);
            set1.l1();
            set1.k1(12f);
            set1.j1(ColorUtils.getColor(context, R.color.line_inner));
            lineChart.setOnChartValueSelectedListener(new LineChartMarkerSelectionListener(context, x, ratesUSD, lineChart));

        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            return;
        }
        try {
            // This runs only if setup succeeded, because the catch above returns. A single entry
            // is passed through o() with its f().
            if (values.size() == 1) {
                Entry entry = ((Entry) values.get(values.size() - 1));
                lineChart.o(entry.f());
                lineChart.invalidate();
            }
        } catch (Exception e) {

        }

    }

    /**
     * There is no try/catch here, so values must be non-empty. The list is also modified in place.
     */
    public static void drawLineChart(Context context, LineChart lineChart, ArrayList<Entry> values, int drawableordinal, int bg_colorint, double ratesUSD, String type) {
        lineChart.setBackgroundColor(context.getResources().getColor(bg_colorint));
        lineChart.getDescription().g(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDoubleTapToZoomEnabled(false); // turning off default behaviour of double tap zoom

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If the last entry lies after now, it is removed from the caller's list and its c()
            // is handed to the new last entry through e(). This needs at least two entries.
            if (OffsetDateTime.parse(values.get(values.size() - 1).a().toString()).isAfter(OffsetDateTime.now())) {
                float latestvalue = values.get(values.size() - 1).c();
                values.remove(values.size() - 1);
                values.get(values.size() - 1).e(latestvalue);
            }
        }
        ArrayList<Entry> values2 = new ArrayList<>();
        ArrayList<Entry> totalValues = new ArrayList<>();
        if (type.equalsIgnoreCase("1D")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                values2 = new ArrayList<>();
                try {
                    float oldValue = values.get(values.size() - 1).c();
                    System.out.println("new data = " + values.get(values.size() - 1).a());
                    if (ApplicationData.instance.getMarketCloseResponse() != null) {
                        MarketResponse mResponse = ApplicationData.instance.getMarketCloseResponse();
                        if (mResponse.getMessage() != null) {
                            if (mResponse.getMessage().equalsIgnoreCase("market_open")) {
                                if (mResponse.getData().getOpenEnd() != null) {
                                    OffsetDateTime dateTime2 = OffsetDateTime.parse(values.get(values.size() - 1).a().toString());

                                    // Pad the rest of the day's 78 five-minute slots with the latest value
                                    int max = 78 - values.size();

                                    // Padding x-values continue from values.size(). For example,
                                    // 60 entries add 18 points at +5 to +90 minutes, with x 60 to
                                    // 77. With 78 or more entries nothing is added.
                                    int index = values.size();
                                    int min = 0;
                                    for (int i = 0; i < max; i++) {
                                        min = min + 5;
                                        OffsetDateTime offsetDateTime = dateTime2.plusMinutes(min);
                                        if (offsetDateTime.isAfter(dateTime2)) {
                                            values2.add(new Entry(Long.parseLong(index + ""), oldValue, offsetDateTime.toString().replace("Z", ":00+00:00")));
                                            index = index + 1;
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (Entry value : values) {
            value.a().toString();
        }
        for (Entry value : values2) {
            value.a().toString();
        }
        // totalValues holds the real entries first and the padding after, so an x-value indexes it
        // directly for the 1D and 1W labels.
        totalValues.addAll(values);
        totalValues.addAll(values2);
        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        System.out.println("values size 1 = " + values.size());
        System.out.println("values size 2 = " + values2.size());

        float maxVal = values.get(0).c();
        float minVal = values.get(0).c();
        for (Entry entry : values) {
            if (entry.c() > maxVal) {
                maxVal = entry.c();
            }
            if (entry.c() < minVal) {
                minVal = entry.c();
            }
        }

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lineChart.setDragEnabled(true);
            lineChart.setScaleEnabled(true);
            lineChart.setPinchZoom(true);

        } else {
            lineChart.setDragEnabled(false);
            lineChart.setScaleEnabled(false);
            lineChart.setPinchZoom(false);
        }
        lineChart.setDrawGridBackground(false);

        lineChart.setMaxHighlightDistance(300);
        XAxis x = lineChart.getXAxis();
        x.g(true);
        menu.compat.Z();
        lineChart.setFitsSystemWindows(true);

        x.h(ColorUtils.getColor(context, R.color.text_000000));
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        menu.compat.M(false);
        menu.compat.G(ColorUtils.getColor(context, R.color.border_D1D0D7));
        menu.compat.N(true);

        x.i(7f);
        menu.compat.Q(true);
        menu.compat.P();
        menu.compat.T(0f);
        menu.compat.U(0f);
        menu.compat.S(5, false);
        menu.compat.O();
        x.a0(0f);
        values.size();

        if (type.equalsIgnoreCase("1D")) {
            menu.compat.S(7, true);
            menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter() {
                @Override
                public String b(float value) {
                    int index = (int) value;
                    // A negative or too-large index returns an empty label and also calls S(5,
                    // false) from inside the formatter.
                    if (index != -1 && index < totalValues.size()) {
                        // Locale.ROOT keeps the upper-casing of the label independent of the
                        // device locale.
                        String time = AppUtils.convertDateFormat(totalValues.get(index).a().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "hh a").toUpperCase(Locale.ROOT);
                        return time;
                    } else {
                        menu.compat.S(5, false);
                        return "";
                    }
                }
            });
        } else if (type.equalsIgnoreCase("1W")) {
                try {
                    menu.compat.S(5, true);
                    menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter() {
                        @Override
                        public String b(float value) {
                            int index = (int) value;
                            if (index != -1 && index < totalValues.size()) {
                                String time = AppUtils.convertDateFormat(totalValues.get(index).a().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM");
                                return time;
                            } else {
                                return "";
                            }
                        }
                    });
                } catch (Exception e) {
                    menu.compat.S(5, false);
                    menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(formatDayMonthEntries(totalValues)));
                }
        } else if (type.equalsIgnoreCase("1M")) {
            ArrayList<String> monthlyLabels = formatDayMonthEntries(totalValues);
            menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(monthlyLabels));
        } else if (type.equalsIgnoreCase("3M")) {
            ArrayList<String> quarterlyLabels = formatDayMonthEntryLabels(totalValues);
            menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(quarterlyLabels));
        } else if (type.equalsIgnoreCase("1Y")) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                x.a0(-40f);
            menu.compat.T(0f);
            menu.compat.U(0f);

            menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(formatMonthYearEntries(totalValues)));
        } else if (type.equalsIgnoreCase("5Y")) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                x.a0(-40f);
            menu.compat.T(0f);
            menu.compat.U(0f);
            menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(formatMonthYearEntries(totalValues)));
        } else if (type.equalsIgnoreCase("AL")) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                x.a0(-40f);
            menu.compat.T(0f);
            menu.compat.U(0f);

            ArrayList<String> yearLabels = formatMonthYearEntries(totalValues);
            menu.compat.V(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(yearLabels));
        }

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.g(false);
        rightAxis.h(Color.BLACK);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.M(false);
        rightAxis.G(Color.TRANSPARENT);
        rightAxis.N(true);
        // I() receives 1.9 × the largest c() in values; a maximum of 100 gives 190. Padding
        // repeats the last value, so it never raises this.
        rightAxis.I(maxVal + (0.9f * maxVal));
        rightAxis.J(0f);
        lineChart.setScaleYEnabled(true);
        rightAxis.k();
        rightAxis.h0(false);
        rightAxis.O();
        rightAxis.i(8f);

        lineChart.C();


        List<String> rateLabel = new ArrayList<>();

        values.size();
        RatesValueFormatter formatter = new RatesValueFormatter(ratesUSD);
        rightAxis.V(formatter);
        lineChart.getAxisRight().g(false);
        lineChart.getAxisLeft().g(false);
        lineChart.getLegend().g(false);
        lineChart.p(null, false);
        LineDataSet set1 = new LineDataSet("DataSet 1", values);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.w1(0.2f);

        set1.o1(true);
        set1.y1();

        set1.s1(1.8f);
        set1.v1(4f);
        set1.k1(0f);
        set1.j1(ColorUtils.getColor(context, R.color.border_D1D0D7));
        set1.u1(Color.WHITE);

        set1.W0(ColorUtils.getColor(context, drawableordinal));
        if (drawableordinal == R.color.text_00B871 || drawableordinal == R.color.graph_green) {
            set1.r1(ColorUtils.getDrawable(context, R.drawable.graph_green));
        } else {
            set1.r1(ColorUtils.getDrawable(context, R.drawable.graph_red));
        }
        set1.p1(100);
        set1.l1();

        set1.n1();

        set1.z1(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ChartEntryData dataSet, LineChart2 dataProvider) {
                // This is read each time the fill is drawn, so it follows the left-axis minimum at
                // draw time.
                return lineChart.getAxisLeft().mAxisMinimum;
            }
        });

        LineDataSet set2 = new LineDataSet("DataSet 2", values2);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.w1(0.0f);

        set2.o1(false);

        set2.y1();

        set2.s1(1.8f);
        set2.v1(4f);
        set2.k1(12f);
        set2.j1(ColorUtils.getColor(context, R.color.white));
        set2.u1(Color.WHITE);
        set2.j1(Color.rgb(244, 117, 117));
        set2.W0(ColorUtils.getColor(context, R.color.white));
        if (drawableordinal == R.color.text_00B871) {
            set2.q1(ColorUtils.getColor(context, R.color.white));
        } else {
            set2.q1(ColorUtils.getColor(context, R.color.white));
        }

        set2.p1(0);

        set2.l1();

        ChartData<ChartEntryData> data = new LineData(set1, set2);
        data.u(9f);
        data.p(false);

        lineChart.setData((LineData) data);
        lineChart.setExtraTopOffset(45f);
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                MixpanelEvents.trackSectionStatus(context, "graph click", "overview", true);
                AnalyticsTracker.sendStatusEvent(context, "graph click", "overview", true, "");
                // Only highlights whose d() is 0 get a marker; any other highlight calls q(). Both
                // analytics events fire on every selection.
                if (h.d() == 0) {
                    ArrayList<Object> tempViewList = new ArrayList<>();
                    YAxisMarkerView yAxisMarkerView = new YAxisMarkerView(context);
                    tempViewList.add(yAxisMarkerView);
                    CandleMarkerView candleMarkerView = new CandleMarkerView(context, x.mAxisMaximum, rightAxis.mAxisMaximum, rightAxis.mAxisMinimum, ratesUSD, type, drawableordinal, lineChart);
                    tempViewList.add(candleMarkerView);
                    // Each setMarker replaces the previous one, so after the loop the
                    // CandleMarkerView is the marker left in place.
                    for (int i = 0; i < tempViewList.size(); i++) {
                        Objects.toString(tempViewList.get(i));
                        lineChart.setMarker((IMarker) tempViewList.get(i));
                    }
                } else {
                    lineChart.q();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lineChart.invalidate();
    }

    /**
     * A zero change counts as down.
     */
    public static int getTrendIconRes(double previousClose, double currentValue) {
        return currentValue - previousClose <= 0 ? R.drawable.ic_home_down : R.drawable.ic_home_up;
    }

    /**
     * Endpoints count as within, since only times strictly before start or after end are rejected.
     * The close window applies when the message is market_close; the open window applies for any
     * other message. A missing response, message or data, or a parse failure, gives false.
     */
    public static boolean isWithinMarketHours(Date date) {
        boolean isWithin = false;
        try {
            if (ApplicationData.instance.getMarketCloseResponse() != null) {
                MarketResponse mResponse = ApplicationData.instance.getMarketCloseResponse();
                if (mResponse.getMessage() != null && mResponse.getData() != null) {
                    if (mResponse.getMessage().equalsIgnoreCase("market_close")) {
                        Date start = AppUtils.parseMarketTime(mResponse.getData().getCloseStart());
                        Date end = AppUtils.parseMarketTime(mResponse.getData().getCloseEnd());
                        if (date.before(start) || date.after(end)) {
                            return isWithin;
                        }
                    } else {
                        Date start = AppUtils.parseMarketTime(mResponse.getData().getOpenStart());
                        Date end = AppUtils.parseMarketTime(mResponse.getData().getOpenEnd());
                        if (date.before(start) || date.after(end)) {
                            return isWithin;
                        }
                    }
                    isWithin = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWithin;
    }

    /**
     * Formats an axis value multiplied by ratesUsd; 10 at a rate of 83 formats 830. Any failure
     * yields an empty label.
     */
    public static final class RatesValueFormatter extends com.github.mikephil.charting.formatter.g_2 {

        double ratesUsd;

        public RatesValueFormatter(double ratesUSD) {
            this.ratesUsd = ratesUSD;
        }

        @Override
        public String a(float value) {
            try {
                return NumberFormatUtils.formatAmountOrString(value * ratesUsd);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Shows the percent change between the first and last close; 200 to 210 gives 5.00%. Returns
     * graph_green when rising and err_color when flat or falling. Returns 0 for an unknown type, a
     * zero first close, an empty list or any exception.
     */
    public static int applyChangeIndicator(Context context, ArrayList<InterDayResponse.DataItem> lineData, AppCompatTextView txvriBtcHomePrice, AppCompatTextView txvriBtcDash24hrChngHome, AppCompatImageView imgUpArrow, ConstraintLayout layoutDailyLevels, String type) {

        try {
            double firstValue = lineData.get(0).getClose();
            double lastValue = lineData.get(lineData.size() - 1).getClose();
            double diffN = Math.abs(firstValue - lastValue);
            // This is computed before the zero check. Dividing a double by zero gives Infinity or
            // NaN, not an exception, and the result is unused in that case.
            double diff = (diffN / firstValue) * 100;
            if (firstValue != 0) {
                if (lastValue > firstValue) {
                    if (type.equalsIgnoreCase("DropDownChart")) {
                        // A rise uses a 10dp top margin and a fall uses 4dp; both sit 14dp from
                        // the start.
                        int topmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
                        int leftmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(layoutDailyLevels);
                        constraintSet.connect(R.id.imgUpArrow, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, leftmargin);
                        constraintSet.connect(R.id.imgUpArrow, ConstraintSet.TOP, R.id.txvOneDayPerformance, ConstraintSet.BOTTOM, topmargin);
                        constraintSet.applyTo(layoutDailyLevels);
                        imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_top));
                        StringBuilder percentText = new StringBuilder();
                        percentText.append("(");
                        if (diff == 0) {
                            percentText.append(String.format("%.2f", diff)).append("%").append(")");
                            txvriBtcDash24hrChngHome.setText(" ");
                            txvriBtcDash24hrChngHome.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                            txvriBtcHomePrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                        } else {
                            percentText.append(String.format("%.2f", diff)).append("%").append(")");
                            txvriBtcDash24hrChngHome.setText(percentText);
                            txvriBtcDash24hrChngHome.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                            txvriBtcHomePrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                        }
                    } else if (type.equalsIgnoreCase("DashboardChart")) {
                        int topmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
                        int leftmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(layoutDailyLevels);
                        constraintSet.connect(R.id.imgUpArrow, ConstraintSet.START, R.id.txvOverViewPrice, ConstraintSet.END, leftmargin);
                        constraintSet.connect(R.id.imgUpArrow, ConstraintSet.TOP, R.id.txvCurrently, ConstraintSet.BOTTOM, topmargin);
                        constraintSet.applyTo(layoutDailyLevels);
                        imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_top));
                        txvriBtcDash24hrChngHome.setText(String.format("%.2f", diff) + "%");
                        txvriBtcDash24hrChngHome.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                        txvriBtcHomePrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    } else {
                        return 0;
                    }
                    return R.color.graph_green;
                } else {
                    if (type.equalsIgnoreCase("DropDownChart")) {
                        int topmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
                        int leftmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(layoutDailyLevels);
                        constraintSet.connect(R.id.imgUpArrow, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, leftmargin);
                        constraintSet.connect(R.id.imgUpArrow, ConstraintSet.TOP, R.id.txvOneDayPerformance, ConstraintSet.BOTTOM, topmargin);
                        constraintSet.applyTo(layoutDailyLevels);
                        imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_down));
                        if (diff == 0) {
                            txvriBtcDash24hrChngHome.setText("");
                        } else {
                            txvriBtcDash24hrChngHome.setText("(" + String.format("%.2f", diff) + "%" + ")");
                        }
                        txvriBtcDash24hrChngHome.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                        txvriBtcHomePrice.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    } else if (type.equalsIgnoreCase("DashboardChart")) {
                        int topmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
                        int leftmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(layoutDailyLevels);
                        constraintSet.connect(R.id.imgUpArrow, ConstraintSet.START, R.id.txvOverViewPrice, ConstraintSet.END, leftmargin);
                        constraintSet.connect(R.id.imgUpArrow, ConstraintSet.TOP, R.id.txvCurrently, ConstraintSet.BOTTOM, topmargin);
                        constraintSet.applyTo(layoutDailyLevels);
                        imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_down));
                        txvriBtcDash24hrChngHome.setText(String.format("%.2f", diff) + "%");
                        txvriBtcDash24hrChngHome.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                        txvriBtcHomePrice.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    } else {
                        return 0;
                    }
                    return R.color.err_color;
                }
            } else {
                imgUpArrow.setVisibility(View.GONE);
                txvriBtcDash24hrChngHome.setText("-");
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * getMetaData() must be non-null whenever getLatestData() is. A null response leaves every
     * term at zero.
     */
    public static int applyQuoteChange(FragmentActivity context, AppCompatTextView txvriBtcHomePrice, AppCompatTextView txvriBtcDash24hrChngHome, AppCompatImageView imgUpArrow, double quantity, PortfolioResponse portfolioResponse) {

        try {
            imgUpArrow.setVisibility(View.VISIBLE);
            double investedValue = 0;
            double currentValue = 0;
            double closedValue = 0;
            double closedGains = 0;
            if (portfolioResponse != null) {
                if (portfolioResponse.getLatestData() != null) {
                    if (!portfolioResponse.getData().isEmpty() && ((CostEntry) portfolioResponse.getData().get(portfolioResponse.getData().size() - 1)).getCost() != null) {
                        investedValue = investedValue + Double.parseDouble(((CostEntry) portfolioResponse.getData().get(portfolioResponse.getData().size() - 1)).getCost());
                    }
                    if (portfolioResponse.getLatestData().getCurrentValue() != null) {
                        currentValue = currentValue + Double.parseDouble(portfolioResponse.getLatestData().getCurrentValueText());
                    }
                    if (portfolioResponse.getLatestData().getPreviousValueText() != null) {
                        Double.parseDouble(portfolioResponse.getLatestData().getPreviousValueText());
                    }
                    if (portfolioResponse.getMetaData().getLowValue() != 0) {
                        closedGains = closedGains + portfolioResponse.getMetaData().getLowValue();
                    }
                    if (portfolioResponse.getMetaData().getHighValue() != 0) {
                        closedValue = closedValue + portfolioResponse.getMetaData().getHighValue();
                    }
                }
            }
            // d1 is the invested cost plus getLowValue(), and d2 is the current value plus
            // getHighValue(). difference1 is the relative change, and difference scales it by d2:
            // d1 100 and d2 110 give 0.1 and 11. A d1 of zero gives Infinity or NaN rather than an
            // exception, and NaN takes the green branch.
            double d1 = investedValue + closedGains;
            double d2 = currentValue + closedValue;
            double difference1 = (d2 - d1) / d1;
            double difference = difference1 * d2;

            int indicatorinteger = 0;
            if (difference < 0) {
                imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_down));
                indicatorinteger = R.color.err_color;
                txvriBtcHomePrice.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                txvriBtcDash24hrChngHome.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
            } else {
                indicatorinteger = R.color.graph_green;
                imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_top));
                txvriBtcHomePrice.setTextColor(ColorUtils.getColor(context, R.color.graph_green));
                txvriBtcDash24hrChngHome.setTextColor(ColorUtils.getColor(context, R.color.graph_green));
            }
            // Signs are stripped from the amount, so the arrow and colour alone show direction.
            txvriBtcHomePrice.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(difference * quantity).replaceAll("[+-]", ""));
            double diff = Math.abs(difference1 * 100);
            txvriBtcDash24hrChngHome.setText("(" + String.format("%.2f", diff) + "%)".replaceAll("[+-]", ""));
            return indicatorinteger;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Shows the amount and percent between the first entry and the current one; 200 to 190 with
     * quantity 2 shows 20 and 5. Any exception returns err_color.
     */
    public static int applyRangeChange(FragmentActivity context, ArrayList<Entry> lineData, AppCompatTextView txvriBtcHomePrice, AppCompatTextView txvriBtcDash24hrChngHome, AppCompatImageView imgUpArrow, double quantity, double openbal, double closedbal) {
        try {
            double firstValue = lineData.get(0).c();
            double currentValue = lineData.get(lineData.size() - 1).c();
            imgUpArrow.setVisibility(View.VISIBLE);
            if (ApplicationData.instance.getMarketCloseResponse() != null) {
                MarketResponse mResponse = ApplicationData.instance.getMarketCloseResponse();
                if (mResponse.getMessage() != null) {
                    if (mResponse.getMessage().equalsIgnoreCase("market_open")) {
                        if (mResponse.getData().getOpenEnd() != null) {
                            Calendar calendar = Calendar.getInstance();
                            long milliSeconds = calendar.getTimeInMillis();
                            Date date = new Date(milliSeconds);
                            // Latest value before now that differs from the first value
                            for (int i = 0; i < lineData.size(); i++) {
                                Date date2 = AppUtils.parseUtcDate(lineData.get(i).a().toString());
                                String dateInString = lineData.get(i).a().toString();
                                // Entries are scanned in list order, so the last matching one
                                // wins. If none differs, currentValue stays as the last entry's
                                // value.
                                if (date2.before(date)) {
                                    if (lineData.get(i).c() != firstValue) {
                                        currentValue = lineData.get(i).c();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            for (Entry entry : lineData) {
                Objects.toString(entry.a());
                entry.f();
                entry.c();
            }
            // diffN uses the original values, so the openbal/closedbal substitution below changes
            // only the percent and the colour.
            double diffN = Math.abs(firstValue - currentValue) * quantity;
            double diff = (Math.abs(firstValue - currentValue) / firstValue) * 100;

            txvriBtcDash24hrChngHome.setVisibility(View.VISIBLE);
            if (firstValue == 0 && currentValue == 0) {
                diff = 0.0;
            } else if (firstValue == 0 && currentValue != 0) {
                double diff_firstValue = 0;
                double diff_currentValue = 0;

                diff_firstValue = openbal;
                diff_currentValue = closedbal;

                // This yields closedbal / openbal as a plain ratio, not a percentage. An openbal
                // of zero gives Infinity or NaN.
                diff = diff_currentValue / diff_firstValue;
                firstValue = diff_firstValue;
                currentValue = diff_currentValue;
            }

            Calendar calendar = Calendar.getInstance();
            long milliSeconds = calendar.getTimeInMillis();
            Date date = new Date(milliSeconds);
            double oneDayPerf = diffN;
            double totalReturn = diff;
            txvriBtcHomePrice.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(oneDayPerf));
            txvriBtcDash24hrChngHome.setText("(" + NumberFormatUtils.formatAmount(totalReturn) + "%)");
            int finalcolorint = 0;
            // Equal values take the red branch and show "0".
            if (currentValue > firstValue) {
                finalcolorint = R.color.graph_green;

                if (diff == 0) {
                    NumberFormatUtils.formatAmount(diff);
                    txvriBtcHomePrice.setText("0");
                    txvriBtcDash24hrChngHome.setText("0");
                    txvriBtcHomePrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    txvriBtcDash24hrChngHome.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                } else {
                    NumberFormatUtils.formatAmount(diff);
                    txvriBtcDash24hrChngHome.setText("(" + NumberFormatUtils.formatAmount(diff) + "%)");
                    txvriBtcHomePrice.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(diffN));
                    txvriBtcHomePrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    txvriBtcDash24hrChngHome.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                }
                imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_top));
            } else {
                finalcolorint = R.color.err_color;
                if (diff == 0) {
                    txvriBtcHomePrice.setText("0");
                    txvriBtcDash24hrChngHome.setText("0");
                } else {
                    String.format("%.2f", diff);
                    txvriBtcHomePrice.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(diffN));
                    txvriBtcDash24hrChngHome.setText("(" + NumberFormatUtils.formatAmount(diff) + "%)");
                }
                imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_down));

                txvriBtcHomePrice.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                txvriBtcDash24hrChngHome.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));

            }

            return finalcolorint;
        } catch (Exception e) {
            return R.color.err_color;
        }
    }

    public static void setupPieChart(PieChart chart, ArrayList pieEntries, ArrayList<Integer> pieColorEntries, float slicespace) {
        try {
            chart.setUsePercentValues(true);
            chart.getDescription().g(false);
            // x() is called again below with 0, 5, 0, 5 after the data set is configured.
            chart.x(5f, 10f, 5f, 5f);

            chart.setDragDecelerationFrictionCoef(0.95f);

            chart.setDrawHoleEnabled(true);
            chart.setHoleColor(Color.WHITE);

            chart.setTransparentCircleColor(Color.WHITE);
            chart.setTransparentCircleAlpha(110);

            // A 58% hole inside a 61% translucent ring leaves a 3% band.
            chart.setHoleRadius(58f);
            chart.setTransparentCircleRadius(61f);

            chart.setDrawCenterText(false);

            chart.setDrawEntryLabels(true);

            chart.setRotationAngle(0);
            // enable rotation of the chart by touch
            chart.setRotationEnabled(true);
            chart.setHighlightPerTapEnabled(true);

            chart.h(com.github.mikephil.charting.animation.b_2.EaseInOutQuad);
            chart.getLegend().g(false);
            chart.setEntryLabelColor(Color.BLACK);
            chart.setEntryLabelTextSize(12f);
            PieDataSet dataSet = new PieDataSet(pieEntries);
            dataSet.I0(true);
            dataSet.Z0();
            dataSet.k1(slicespace);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.j1();
            dataSet.l1();
            PieDataSet.ValuePosition valuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;
            dataSet.p1(valuePosition);
            dataSet.q1(valuePosition);
            dataSet.n1();
            dataSet.m1(0.3f);
            dataSet.o1(0.3f);
            chart.x(0f, 5f, 0f, 5f);
            dataSet.X0(pieColorEntries);

            PieData pieData = new PieData(dataSet);
            pieData.r(new com.github.mikephil.charting.formatter.f_2());
            pieData.u(11f);
            pieData.s();
            chart.setData(pieData);
            chart.r(null);
            chart.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setupStyledPieChart(FragmentActivity activity, PieChart chart, ArrayList pieEntries, ArrayList<Integer> pieColorEntries) {
        try {
            ArrayList<Integer> entryColors = getPieChartColors(activity);
            chart.setUsePercentValues(true);
            chart.getDescription().g(false);
            chart.x(5f, 10f, 5f, 5f);

            chart.setDragDecelerationFrictionCoef(0.95f);

            chart.setDrawHoleEnabled(true);
            chart.setHoleColor(activity.getColor(R.color.white));

            chart.setTransparentCircleColor(activity.getColor(R.color.white));
            chart.setTransparentCircleAlpha(110);

            // COMPLEX_UNIT_PX returns its input unchanged, so these stay 50 and 100 at any
            // density. The same holds for the label and value text sizes below.
            float holeRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 50, activity.getResources().getDisplayMetrics());
            float transparentCircleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 100, activity.getResources().getDisplayMetrics());

            chart.setHoleRadius(holeRadius);
            chart.setTransparentCircleRadius(transparentCircleRadius);

            chart.setDrawCenterText(false);
            chart.setDrawEntryLabels(true);

            chart.setRotationAngle(0);
            chart.setRotationEnabled(true);
            chart.setHighlightPerTapEnabled(true);
            chart.h(com.github.mikephil.charting.animation.b_2.EaseInOutQuad);

            chart.getLegend().g(false);

            chart.setEntryLabelColor(Color.BLACK);
            float entryLabelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10, activity.getResources().getDisplayMetrics());
            chart.setEntryLabelTextSize(entryLabelTextSize);
            chart.setEntryLabelTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            PieDataSet dataSet = new PieDataSet(pieEntries);
            dataSet.I0(true);
            dataSet.Z0();
            dataSet.k1(5f);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.j1();
            dataSet.l1();
            PieDataSet.ValuePosition valuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;
            dataSet.p1(valuePosition);
            dataSet.q1(valuePosition);
            dataSet.n1();
            dataSet.m1(0.4f);
            dataSet.o1(0.4f);

            chart.x(15f, 15f, 15f, 15f);

            // Small slices are drawn at least 8 degrees wide.
            chart.setMinAngleForSlices(8);

            dataSet.X0(pieColorEntries);

            PieData pieData = new PieData(dataSet);
            pieData.r(new PercentValueFormatter());
            float valueTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14, activity.getResources().getDisplayMetrics());
            pieData.u(valueTextSize);
            // entryColors from getPieChartColors goes to t(), while the slice colours come from
            // pieColorEntries.
            pieData.t(entryColors);
            pieData.setValueTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            chart.setData(pieData);
            chart.r(null);
            chart.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
