/*
 * Configures the charting library's candlestick, line and pie charts for price and portfolio
 * screens, and fills in the text, arrow and colour of the change indicators beside them. Chart
 * entries carry an ISO-8601 timestamp string as their data, and the label helpers turn these into
 * X-axis strings matched to entries by index. The intraday code reads the market status through
 * ApplicationData.instance.getMarketCloseResponse(), and "market_open" or "market_close" decides
 * whether slots are padded or split at the current time. The indicator methods return a colour
 * resource id such as R.color.graph_green or R.color.err_color, which is the form the line chart
 * methods expect as drawableordinal. Many methods catch exceptions and only print them, so a
 * failure can leave a chart partly configured.
 */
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

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import compat.ColorUtils;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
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

/**
 * Holds only static methods and the nested RatesValueFormatter, so no state is kept between calls
 * apart from what each method stores on the chart and view objects passed in.
 */
public final class ChartHelper {
    /**
     * Builds one candle data set from chartData and styles it. It hides the legend, the
     * description and both Y axes, then turns on a bottom X axis whose labels depend on type
     * ("1D", "1W", "1M", "3M", "1Y", "5Y" or "AL", compared ignoring case). The labels go to an
     * IndexAxisValueFormatter, which looks a label up by rounded X value, so each entry's X must
     * equal its position in chartData. The whole body sits in one try block, so a failure part way
     * through skips all later setup, including the selection listener.
     */
    public static void drawCandleChart(double ratesUSD, FragmentActivity context, CandleStickChart candleStickChart, String type, List<CandleEntry> chartData) {
        try {
            // The empty label is never shown, because the legend is disabled further down.
            CandleDataSet set1 = new CandleDataSet(chartData, "");
            set1.setDrawHorizontalHighlightIndicator(false); // R8-removed arg
            set1.setDrawVerticalHighlightIndicator(false); // R8-removed arg
            set1.setColor(Color.rgb(80, 80, 80));
            set1.setShadowColor(context.getResources().getColor(R.color.light_grey));
            set1.setShadowWidth(3f); // R8-removed arg: library default
            // Candles that close below their open are drawn filled in err_color, and those that
            // close above it are drawn filled in green.
            set1.setDecreasingColor(context.getResources().getColor(R.color.err_color));
            set1.setDecreasingPaintStyle(Paint.Style.FILL);
            set1.setIncreasingColor(context.getResources().getColor(R.color.green));
            set1.setIncreasingPaintStyle(Paint.Style.FILL);
            set1.setNeutralColor(Color.rgb(80, 80, 80)); // R8-removed arg: the set colour above

            set1.setDrawValues(false);

            ICandleDataSet[] dataSets = {set1};
            candleStickChart.setData(new CandleData(dataSets));
            // The animation lasts 10 ms, so the candles appear almost at once.
            candleStickChart.animateX(10);
            // setData already made the chart hold set1 itself, so this later change to set1 still
            // reaches the drawn data when invalidate runs at the end.
            set1.setBarSpace(0.1f); // R8-removed arg: library default
            candleStickChart.setDoubleTapToZoomEnabled(true);
            candleStickChart.getXAxis().setDrawGridLines(false);
            candleStickChart.getAxisRight().setEnabled(false);
            candleStickChart.getAxisLeft().setDrawGridLines(false);
            candleStickChart.getAxisLeft().setEnabled(false);
            candleStickChart.getLegend().setEnabled(false);
            candleStickChart.getAxisLeft().setDrawLabels(false);
            candleStickChart.getAxisRight().setDrawLabels(false);
            candleStickChart.getXAxis().setDrawLabels(false);
            candleStickChart.getXAxis().setDrawAxisLine(false); // R8-removed arg: axis hidden like the rest
            candleStickChart.getAxisRight().setDrawGridLines(false);
            candleStickChart.getDescription().setEnabled(false);
            candleStickChart.setTouchEnabled(true);
            // Only landscape allows dragging, scaling and pinch zoom. In portrait the chart stays
            // fixed, but taps still select candles because touch remains enabled.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                candleStickChart.setDragEnabled(true);
                candleStickChart.setScaleEnabled(true);
                candleStickChart.setPinchZoom(true);
            } else {
                candleStickChart.setDragEnabled(false);
                candleStickChart.setScaleEnabled(false);
                candleStickChart.setPinchZoom(false);
            }
            // X-axis labels were switched off a few lines above. These calls act on the same XAxis
            // object and run later, so the labels end up drawn at the bottom, while the axis line
            // stays off because nothing turns it back on.
            XAxis xAxis = candleStickChart.getXAxis();
            xAxis.setEnabled(true);
            xAxis.setAvoidFirstLastClipping(true); // R8-removed arg
            candleStickChart.setFitsSystemWindows(true);
            xAxis.setTextColor(Color.BLACK);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setAxisLineColor(Color.BLACK);
            xAxis.setDrawLabels(true);
            xAxis.setAxisLineWidth(1f); // R8-removed arg: library default
            xAxis.setTextSize(7f);
            xAxis.setLabelRotationAngle(0f);
            chartData.size();
            xAxis.setGranularityEnabled(true);
            xAxis.setGranularity(1f); // R8-removed arg: library default
            // A space of 0.1 X units on each side pads the axis so that the first and last candle
            // bodies are not cut at the chart edges.
            xAxis.setSpaceMax(0.1f);
            xAxis.setSpaceMin(0.1f);
            // Asks for about five labels without forcing the count, so the library may draw fewer
            // and keep to granularity 1, which avoids labels at half indices.
            xAxis.setLabelCount(5, false);
            // A type that matches none of these branches keeps whatever formatter the axis already
            // had, either from an earlier call on the same chart or the default numeric one.
            if (type.equalsIgnoreCase("1D")) {
                ArrayList<String> intradayLabels = new ArrayList<>();
                // If converting one timestamp throws, the loop stops and the list ends up shorter
                // than chartData. Positions past its end then get an empty label from
                // IndexAxisValueFormatter.
                try {
                    for (int i = 0; i < chartData.size(); i++) {
                        // Each entry's data must print as a timestamp in the pattern
                        // yyyy-MM-dd'T'HH:mm:ssZ. Intraday labels show a 12-hour clock time with
                        // an AM/PM marker.
                        String time = AppUtils.convertDateFormat(chartData.get(i).getData().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "hh:mm a");
                        intradayLabels.add(time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(intradayLabels));
            } else if (type.equalsIgnoreCase("1W")) {
                ArrayList<String> weeklyLabels = ChartHelper.formatDayMonthCandles(chartData);
                xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(weeklyLabels));
            } else if (type.equalsIgnoreCase("1M")) {
                ArrayList<String> monthlyLabels = ChartHelper.formatDayMonthCandles(chartData);
                xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(monthlyLabels));
            } else if (type.equalsIgnoreCase("3M")) {
                // 3M and 1Y use a twin helper that produces the same day-and-month strings as 1W
                // and 1M.
                ArrayList<String> quarterlyLabels = ChartHelper.formatDayMonthCandleLabels(chartData);
                xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(quarterlyLabels));
            } else if (type.equalsIgnoreCase("1Y")) {
                ArrayList<String> quarterlyLabels = ChartHelper.formatDayMonthCandleLabels(chartData);
                xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(quarterlyLabels));
            } else if (type.equalsIgnoreCase("5Y")) {
                // Month-and-year labels are wider, so in portrait they are tilted by 40 degrees to
                // keep neighbouring labels from overlapping.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    xAxis.setLabelRotationAngle(-40f);
                ArrayList<String> fiveYearLabels = formatMonthYearCandles(chartData);
                xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(fiveYearLabels));
            } else if (type.equalsIgnoreCase("AL")) {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    xAxis.setLabelRotationAngle(-40f);
                ArrayList<String> yearLabels = formatMonthYearCandles(chartData);
                xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(yearLabels));
            }
            // The right axis gets colours, an offset and a formatter that multiplies values by
            // ratesUSD. Both Y axes are disabled again just below, so these settings stay stored
            // on the axis but show nothing while it is disabled.
            YAxis yAxis = candleStickChart.getAxisRight();
            yAxis.setEnabled(true);
            yAxis.setTextColor(Color.BLACK);
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            yAxis.setDrawGridLines(false);
            yAxis.setAxisLineColor(Color.WHITE);
            yAxis.setDrawLabels(true);
            yAxis.setXOffset(5f); // R8-removed arg: library default
            yAxis.setDrawZeroLine(false);
            yAxis.setAxisLineWidth(1f); // R8-removed arg: library default
            yAxis.setTextSize(8f);
            List<String> rateLabel = new ArrayList<>();

            candleStickChart.getAxisRight().setEnabled(false);
            candleStickChart.getAxisLeft().setEnabled(false);

            RatesValueFormatter formatter = new RatesValueFormatter(ratesUSD);
            yAxis.setValueFormatter(formatter);

            // Clearing any highlight before the redraw stops a marker from the earlier data from
            // staying over candles that may now sit at different positions.
            candleStickChart.highlightValue(null, false);
            candleStickChart.invalidate();
            candleStickChart.setOnChartValueSelectedListener(new CandleStickMarkerSelectionListener(ratesUSD, context, candleStickChart, type, chartData));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pads an intraday record map, keyed by timestamp string, so that each five-minute slot of the
     * relevant window has an item. When the market is closed, there are fewer than 78 records and
     * currentValue is non-zero, it fills the closed window from closeStart to closeEnd. When the
     * market is not closed, it fills from openStart up to the current UTC minute. A closed market
     * with 78 or more records or a zero value is left unchanged, and below API 26 nothing happens
     * because java.time is required.
     */
    public static void fillIntradayData(Map<String, InterDayResponse.DataItem> tempDataRecords, double currentValue) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ChartHelper.isMarketClosed() && tempDataRecords.size() < 78 && currentValue != 0) {
                    MarketResponse mResponse = ApplicationData.instance.getMarketCloseResponse();
                    // The market times come with a space between date and time. Replacing it with
                    // T gives the ISO form that OffsetDateTime.parse accepts, and that form must
                    // also include an offset.
                    fillDataRange(tempDataRecords, currentValue, mResponse.getData().getCloseStart().replaceAll(" ", "T"), mResponse.getData().getCloseEnd().replaceAll(" ", "T"));
                } else if (!ChartHelper.isMarketClosed()) {
                    String marketStartTime = ApplicationData.instance.getMarketCloseResponse().getData().getOpenStart().replaceAll(" ", "T");
                    OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
                    // truncatedTo sets seconds to zero, and OffsetDateTime.toString leaves out
                    // zero seconds and prints UTC as Z. So a time printed as 10:05Z becomes
                    // 10:05:00+00:00, the same shape fillDataRange writes into map keys.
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
     * Returns true only when the stored response's message equals "market_close", ignoring case. A
     * missing response, a null message, any other message or an exception all give false, so
     * callers treat an unknown state as not closed.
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

    /**
     * Fills tempDataRecords in place. It lists five-minute slot times after marketStartTime,
     * making floor(minutes between the two times / 5) slots and keeping those not after
     * currentDate. It then walks the slots in time order: an existing key becomes the carried
     * item, and a missing key receives the carried item. Before the first existing key, the
     * carried item is a flat item whose open, high, low and close all equal currentValue. One item
     * object can end up under several keys, so changing its fields changes all of those entries.
     */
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
                // getMinutesBetween returns 0 on a parse failure, so no slots are made, and a
                // currentDate earlier than the start gives a negative count, so the loop does not
                // run. For example, a start of 09:15 and a current time of 09:32 are 17 minutes
                // apart, which gives 3 slots: 09:20, 09:25 and 09:30.
                int minutesBetween = (int) (ChartHelper.getMinutesBetween(marketStartTime, currentDate) / 5);
                int min = 0;
                for (int i = 0; i < minutesBetween; i++) {
                    // min is raised before it is used, so the start time itself never becomes a
                    // slot, and the first slot falls five minutes after it.
                    min = min + 5;
                    OffsetDateTime offsetDateTime = marketStartDate.plusMinutes(min);
                    System.out.println("presentTime = " + offsetDateTime);
                    if (offsetDateTime.isEqual(OffsetDateTime.parse(currentDate)) || offsetDateTime.isBefore(OffsetDateTime.parse(currentDate))) {
                        // The key is the slot's toString with a trailing Z rewritten as :00+00:00,
                        // so it matches keys written in that form when the start time is in UTC.
                        dates.add(marketStartDate.plusMinutes(min).toString().replace("Z", ":00+00:00"));
                    }
                }
                // Missing 5-minute slots reuse the most recent known item
                for (String date : dates) {
                    // Trace with slots 09:20, 09:25 and 09:30 where only 09:25 is present: 09:20
                    // receives the flat currentValue item, the 09:25 item becomes the carried
                    // item, and 09:30 receives that same 09:25 item.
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
     * Turns each entry's timestamp into a month-and-year label in entry order, so label i belongs
     * to entry i. If a conversion throws, the loop ends and the shorter list is returned, never
     * null.
     */
    public static ArrayList<String> formatMonthYearEntries(ArrayList<Entry> chartData) {
        ArrayList<String> yearLabels = new ArrayList<>();
        try {
            for (int i = 0; i < chartData.size(); i++) {
                String monthYear = AppUtils.convertDateFormat(chartData.get(i).getData().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "MMM yyyy");
                yearLabels.add(monthYear);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yearLabels;
    }

    /**
     * Candle counterpart of formatMonthYearEntries, giving identical labels for the same
     * timestamps. It accepts any List, not only an ArrayList.
     */
    public static ArrayList<String> formatMonthYearCandles(List<CandleEntry> chartData) {
        ArrayList<String> yearLabels = new ArrayList<>();
        try {
            for (int i = 0; i < chartData.size(); i++) {
                String monthYear = AppUtils.convertDateFormat(chartData.get(i).getData().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "MMM yyyy");
                yearLabels.add(monthYear);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yearLabels;
    }

    /**
     * Produces one day-and-month label per entry, in order. On an exception it returns the labels
     * made so far, which may be an empty list.
     */
    public static ArrayList<String> formatDayMonthEntries(ArrayList<Entry> chartData) {
        ArrayList<String> monthLabels = new ArrayList<>();
        try {
            for (int i = 0; i < chartData.size(); i++) {
                String dayMonth = AppUtils.convertDateFormat(chartData.get(i).getData().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM");
                monthLabels.add(dayMonth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthLabels;
    }

    /**
     * Candle form of the day-and-month labels, which drawCandleChart uses for 1W and 1M.
     */
    public static ArrayList<String> formatDayMonthCandles(List<CandleEntry> chartData) {
        ArrayList<String> monthLabels = new ArrayList<>();
        try {
            for (int i = 0; i < chartData.size(); i++) {
                String dayMonth = AppUtils.convertDateFormat(chartData.get(i).getData().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM");
                monthLabels.add(dayMonth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthLabels;
    }

    /**
     * Gives exactly the same strings as formatDayMonthEntries. The line chart methods call it for
     * 3M and 1Y.
     */
    public static ArrayList<String> formatDayMonthEntryLabels(ArrayList<Entry> chartData) {
        ArrayList<String> monthLabels = new ArrayList<>();
        try {
            for (int i = 0; i < chartData.size(); i++) {
                String dayMonth = AppUtils.convertDateFormat(chartData.get(i).getData().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM");
                monthLabels.add(dayMonth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthLabels;
    }

    /**
     * Gives the same strings as formatDayMonthCandles. drawCandleChart calls it for 3M and 1Y.
     */
    public static ArrayList<String> formatDayMonthCandleLabels(List<CandleEntry> chartData) {
        ArrayList<String> monthLabels = new ArrayList<>();
        try {
            for (int i = 0; i < chartData.size(); i++) {
                String dayMonth = AppUtils.convertDateFormat(chartData.get(i).getData().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM");
                monthLabels.add(dayMonth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthLabels;
    }

    /**
     * Returns 22 resolved colour ints in a fixed order: four piechart_label colours, then
     * dark_color1 to dark_color18. When the list is used as per-value colours, the library picks a
     * colour by index modulo the list size, so later entries reuse colours from the start. If one
     * lookup throws, the colours resolved so far are returned.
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
     * Same shape as getPieChartColors with 22 colours: the four portfolio_chart_ colours first,
     * then color1 to color18. A lookup that throws ends the list early.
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
     * Returns the whole minutes from fromDate to toDate. Duration.toMinutes drops leftover
     * seconds, so 9 minutes 59 seconds gives 9, and the result is negative when toDate is earlier.
     * Below API 26, or when either string fails to parse, it returns 0, which callers cannot tell
     * apart from an empty range. Both strings need an ISO offset.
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
     * Draws the caller's values as a solid cubic line alongside two fixed dashed curves of six
     * points each at X 0 to 5, all bound to the left axis. Axes, labels, legend and description
     * are all hidden, so only the three lines show, and a ChartMarkerView is installed for taps.
     */
    public static void setupSampleLineChart(Context context,
                                            ArrayList<Entry> values,
                                            LineChart lineChart) {
        try {

            LineDataSet set1 = new LineDataSet(values, "Line1");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(context.getResources().getColor(R.color.chart_cyan));
            set1.setLineWidth(2f);
            set1.setHighlightEnabled(true); // R8-removed arg: library default
            set1.setDrawCircles(false); // R8-removed arg
            set1.setDrawValues(false);
            LineDataSet.Mode linemode = LineDataSet.Mode.CUBIC_BEZIER;
            set1.setMode(linemode);
            ArrayList<Entry> values2 = new ArrayList<>();
            values2.add(new Entry(0, 0));
            values2.add(new Entry(1, 0.6f));
            values2.add(new Entry(2, 1.4f));
            values2.add(new Entry(3, 2.6f));
            values2.add(new Entry(4, 4.1f));
            values2.add(new Entry(5, 6));
            LineDataSet set2 = new LineDataSet(values2, "Line2");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(context.getResources().getColor(R.color.bg_0461E5));
            set2.setLineWidth(2f);
            set2.setHighlightEnabled(true); // R8-removed arg: library default
            set2.setDrawCircles(false); // R8-removed arg
            set2.setDrawValues(false);
            // Dashes are 12 long with gaps of 12, and the phase of 40 shifts where the dash
            // pattern starts along the line.
            set2.enableDashedLine(12f, 12f, 40f);
            set2.setMode(linemode);
            ArrayList<Entry> values3 = new ArrayList<>();
            values3.add(new Entry(0, 0));
            values3.add(new Entry(1, 0.2f));
            values3.add(new Entry(2, 0.4f));
            values3.add(new Entry(3, 0.7f));
            values3.add(new Entry(4, 1f));
            values3.add(new Entry(5, 1.5f));
            LineDataSet set3 = new LineDataSet(values3, "Line3");
            set3.setAxisDependency(YAxis.AxisDependency.LEFT);
            set3.setColor(context.getResources().getColor(R.color.char_yellow));
            set3.setLineWidth(2f);
            set3.setHighlightEnabled(true); // R8-removed arg: library default
            set3.setDrawCircles(false); // R8-removed arg
            set3.setDrawValues(false);
            set3.enableDashedLine(12f, 12f, 40f);
            set3.setMode(linemode);
            // Create a list of datasets and pass them to the LineData object
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);
            // The sets are drawn in list order, so the caller's solid line is drawn first and the
            // two dashed curves are drawn over it.
            ChartData<ILineDataSet> data = new LineData(dataSets);
            lineChart.setData((LineData) data); // Set the data for the chart
            lineChart.animateY(10);
            // Customize the X-axis
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setEnabled(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularityEnabled(false);
            xAxis.setCenterAxisLabels(false);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(Color.BLACK);
            // Customize the Y-axis
            YAxis yAxis = lineChart.getAxisLeft();
            // Disabling the left axis only hides it. Its minimum of 0 still fixes the bottom of
            // the plotted range for the sets bound to it.
            yAxis.setEnabled(false);
            lineChart.getAxisRight().setEnabled(false);
            yAxis.setAxisMinimum(0f);
            yAxis.setAxisLineColor(R.color.chart_yaxis);

            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.getAxisLeft().setDrawGridLines(false);
            lineChart.getXAxis().setDrawGridLines(false);
            Description description = new Description();
            description.setText(""); // R8-removed arg: no description text
            lineChart.setDescription(description);

            lineChart.getAxisLeft().setDrawLabels(false);
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.getXAxis().setDrawLabels(false);
            lineChart.getLegend().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            // R8 leftover (R class reference)
            ChartMarkerView candleMarkerView = new ChartMarkerView(context, yAxis.mAxisMaximum);
            lineChart.setMarker(candleMarkerView);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a filled cubic price line and labels the X axis by type ("1D", "1W", "1M", "3M", "1Y",
     * "5Y" or "ALL"). For 1D the points are split into those already past, drawn filled in the
     * drawableordinal colour, and those at or after now, drawn white and unfilled. For other types
     * every point goes into the first set. values is a raw list whose items must be Entry objects
     * carrying a timestamp string, and a failure in the main setup returns before the single-point
     * scroll step.
     */
    public static void setupIntradayLineChart(FragmentActivity context, LineChart lineChart, ArrayList values, int drawableordinal, double ratesUSD, String type) {
        try {
            lineChart.setBackgroundColor(context.getResources().getColor(R.color.white));
            lineChart.getDescription().setEnabled(false);
            lineChart.setTouchEnabled(true);

            // values2: entries after now, values1: entries up to now, chartData: all entries used for labels
            ArrayList<Entry> values2 = new ArrayList<>();
            ArrayList<Entry> values1 = new ArrayList<>();
            ArrayList<Entry> chartData = new ArrayList<>();
            // For 1D the split happens only when the stored status says "market_open" and an open
            // end exists. Any other message puts every point in the past set. A missing response
            // or message, or an open status with no open end, leaves both sets empty, so the chart
            // gets data with no points while labels are still built.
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
                                    Date date2 = AppUtils.parseUtcDate(((Entry) values.get(i)).getData().toString());
                                    String dateInString = ((Entry) values.get(i)).getData().toString();
                                    // Date.before is strict, so a point stamped exactly at the
                                    // current millisecond joins the future set. With the time now
                                    // 11:00, a point at 10:55 goes to values1 and one at 11:05
                                    // goes to values2.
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
            // chartData holds every entry of values followed by the future entries a second time,
            // so the label at index i comes from values[i] for every index below values.size().
            chartData.addAll(values);
            chartData.addAll(values2);
            float minVal = 0f;
            float maxVal = 0f;
            if (values.size() > 0) {
                maxVal = ((Entry) values.get(0)).getY();
                minVal = ((Entry) values.get(0)).getY();
                for (Entry entry : (ArrayList<Entry>) values) {
                    if (entry.getY() > maxVal) {
                        maxVal = entry.getY();
                    }
                    if (entry.getY() < minVal) {
                        minVal = entry.getY();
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
            x.setEnabled(true);
            x.setAvoidFirstLastClipping(true); // R8-removed arg
            lineChart.setFitsSystemWindows(true);

            x.setTextColor(Color.BLACK);
            x.setPosition(XAxis.XAxisPosition.BOTTOM);
            x.setDrawGridLines(false);
            x.setAxisLineColor(Color.BLACK);
            x.setDrawLabels(true);
            x.setTextSize(7f);
            x.setGranularityEnabled(true);
            x.setGranularity(1f); // R8-removed arg: library default
            // Zero space at both ends makes the line start and end exactly at the chart edges,
            // unlike the 0.1 padding on the candle chart.
            x.setSpaceMax(0f);
            x.setSpaceMin(0f);
            x.setLabelCount(5, false);
            x.setAxisLineWidth(1f); // R8-removed arg: library default
            x.setLabelRotationAngle(0f);

            if (type.equalsIgnoreCase("1D")) {
                ArrayList<String> intradayLabels = new ArrayList<>();
                try {
                    for (int i = 0; i < chartData.size(); i++) {
                        String time = AppUtils.convertDateFormat(chartData.get(i).getData().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "hh:mm a");
                        intradayLabels.add(time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(intradayLabels));
            } else if (type.equalsIgnoreCase("1W")) {
                ArrayList<String> weeklyLabels = formatDayMonthEntries(chartData);
                x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(weeklyLabels));
            } else if (type.equalsIgnoreCase("1M")) {
                ArrayList<String> monthlyLabels = formatDayMonthEntries(chartData);
                x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(monthlyLabels));
            } else if (type.equalsIgnoreCase("3M")) {
                ArrayList<String> quarterlyLabels = formatDayMonthEntryLabels(chartData);
                x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(quarterlyLabels));
            } else if (type.equalsIgnoreCase("1Y")) {
                ArrayList<String> quarterlyLabels = formatDayMonthEntryLabels(chartData);
                x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(quarterlyLabels));
            } else if (type.equalsIgnoreCase("5Y")) {
                // 5Y and ALL build their labels from values directly, which holds the same entries
                // in the same order as the start of chartData.
                ArrayList<String> fiveYearLabels = formatMonthYearEntries(values);
                x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(fiveYearLabels));
            } else if (type.equalsIgnoreCase("ALL")) {
                ArrayList<String> yearLabels = formatMonthYearEntries(values);
                x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(yearLabels));
            }

            // Same right-axis styling as the candle chart. As there, the axis is disabled again a
            // few lines down, so its formatter and colours are kept but not drawn.
            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setEnabled(false);
            rightAxis.setTextColor(Color.BLACK);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisLineColor(Color.BLACK);
            rightAxis.setDrawLabels(true);
            rightAxis.setXOffset(5f); // R8-removed arg: library default
            rightAxis.setDrawZeroLine(false);
            rightAxis.setAxisLineWidth(1f); // R8-removed arg: library default
            rightAxis.setTextSize(8f);
            RatesValueFormatter formatter = new RatesValueFormatter(ratesUSD);
            rightAxis.setValueFormatter(formatter);

            lineChart.getAxisRight().setEnabled(false);
            lineChart.getAxisLeft().setEnabled(false);
            lineChart.getLegend().setEnabled(false);
            lineChart.highlightValue(null, false);
            lineChart.invalidate();
            LineDataSet set1 = new LineDataSet(values1, "DataSet 1");
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);

            set1.setDrawFilled(true);
            set1.setDrawCircles(false); // R8-removed arg

            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);
            set1.setHighlightLineWidth(12f);
            // Three highlight colours are applied to set1 in turn: here, just below, and again
            // after setData. The last call wins, so the highlight line ends up line_inner.
            set1.setHighLightColor(ColorUtils.getColor(context, R.color.line_inner));
            set1.setCircleColor(Color.WHITE);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            // drawableordinal serves as a colour resource id for the line. The fill drawable set
            // from it is replaced straight away: only R.color.graph_green selects the graph_green
            // drawable, and any other id selects graph_red.
            set1.setColor(ColorUtils.getColor(context, drawableordinal));
            set1.setFillDrawable(ColorUtils.getDrawable(context, drawableordinal));
            if (drawableordinal == R.color.graph_green) {
                set1.setFillDrawable(ColorUtils.getDrawable(context, R.drawable.graph_green));
            } else {
                set1.setFillDrawable(ColorUtils.getDrawable(context, R.drawable.graph_red));
            }
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false); // R8-removed arg
            set1.setFillFormatter(new AxisMinimumFormatter(lineChart));

            // The future set is drawn white and unfilled on the white background set at the top,
            // so the rest of the session takes up X space without a visible line.
            LineDataSet set2 = new LineDataSet(values2, "DataSet 2");
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.setCubicIntensity(0.0f);

            set2.setDrawFilled(false);

            set2.setDrawCircles(false); // R8-removed arg

            set2.setLineWidth(1.8f);
            set2.setCircleRadius(4f);
            set2.setHighlightLineWidth(12f);
            set2.setHighLightColor(ColorUtils.getColor(context, R.color.white));
            set2.setCircleColor(Color.WHITE);
            set2.setColor(ColorUtils.getColor(context, R.color.white));
            if (drawableordinal == R.color.graph_green) {
                set2.setFillColor(ColorUtils.getColor(context, R.color.white));
                set2.setFillDrawable(ColorUtils.getDrawable(context, R.drawable.default_graph_white));
            } else {
                set2.setFillColor(ColorUtils.getColor(context, R.color.white));
                set2.setFillDrawable(ColorUtils.getDrawable(context, R.drawable.default_graph_white));
            }
            set2.setFillAlpha(0);

            set2.setDrawHorizontalHighlightIndicator(false); // R8-removed arg

            // The order of the sets fixes the highlight data set indices: 0 is the past set and 1
            // is the future set.
            ChartData<ILineDataSet> data = new LineData(set1, set2);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            lineChart.setData((LineData) data);
            set1.setDrawHorizontalHighlightIndicator(false); // R8-removed arg
            set1.setHighlightLineWidth(12f);
            set1.setHighLightColor(ColorUtils.getColor(context, R.color.line_inner));
            lineChart.setOnChartValueSelectedListener(new LineChartMarkerSelectionListener(context, x, ratesUSD, lineChart));

        } catch (Exception e) {
            // Returning here skips the single-point step below, which would otherwise run on a
            // half-configured chart.
            e.getMessage();
            e.printStackTrace();
            return;
        }
        try {
            // With exactly one point, the viewport is moved so that this point's X sits at the
            // left edge of the visible area.
            if (values.size() == 1) {
                Entry entry = ((Entry) values.get(values.size() - 1));
                lineChart.moveViewToX(entry.getX());
                lineChart.invalidate();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Draws a price line as a filled past set plus a white padding set, over the background colour
     * bg_colorint. It has no outer try, so an empty values list, a timestamp that OffsetDateTime
     * cannot parse, or a missing resource throws to the caller. values is changed in place when
     * its last point lies in the future. The selection listener installs ChartMarkerView for past
     * points and clears highlights on padding points.
     */
    public static void drawLineChart(Context context, LineChart lineChart, ArrayList<Entry> values, int drawableordinal, int bg_colorint, double ratesUSD, String type) {
        lineChart.setBackgroundColor(context.getResources().getColor(bg_colorint));
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDoubleTapToZoomEnabled(false); // turning off default behaviour of double tap zoom

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // When the last point is after now, it is removed and its Y moves onto the new last
            // point. For example, points at 10:55 (y 100) and 11:05 (y 105), with the time now
            // 11:00, leave one point at 10:55 with y 105. If the only point is in the future,
            // removing it leaves an empty list and the next get throws.
            if (OffsetDateTime.parse(values.get(values.size() - 1).getData().toString()).isAfter(OffsetDateTime.now())) {
                float latestvalue = values.get(values.size() - 1).getY();
                values.remove(values.size() - 1);
                values.get(values.size() - 1).setY(latestvalue);
            }
        }
        ArrayList<Entry> values2 = new ArrayList<>();
        ArrayList<Entry> totalValues = new ArrayList<>();
        if (type.equalsIgnoreCase("1D")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                values2 = new ArrayList<>();
                try {
                    // oldValue is read after the future-point adjustment above, so the padding
                    // repeats the value now shown at the end of the line.
                    float oldValue = values.get(values.size() - 1).getY();
                    System.out.println("new data = " + values.get(values.size() - 1).getData());
                    if (ApplicationData.instance.getMarketCloseResponse() != null) {
                        MarketResponse mResponse = ApplicationData.instance.getMarketCloseResponse();
                        if (mResponse.getMessage() != null) {
                            if (mResponse.getMessage().equalsIgnoreCase("market_open")) {
                                if (mResponse.getData().getOpenEnd() != null) {
                                    OffsetDateTime dateTime2 = OffsetDateTime.parse(values.get(values.size() - 1).getData().toString());

                                    // Pad the rest of the day's 78 five-minute slots with the latest value
                                    int max = 78 - values.size();

                                    // Padding X values continue from values.size(). With 50 points
                                    // (X 0 to 49), 28 padding points get X 50 to 77 and times 5,
                                    // 10, up to 140 minutes after the last point. With 78 or more
                                    // points, max is not positive and nothing is added. The third
                                    // Entry argument stores the time string in the same :00+00:00
                                    // form that the labels parse.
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
                    // A failure here ends the padding early but keeps any entries already added,
                    // and the drawing continues.
                    e.printStackTrace();
                }
            }
        }
        for (Entry value : values) {
            value.getData().toString();
        }
        for (Entry value : values2) {
            value.getData().toString();
        }
        // totalValues lists values and then the padding. Because padding X starts at
        // values.size(), index i of totalValues is the point with X equal to i, provided the given
        // points carry X 0, 1, 2 and so on in order.
        totalValues.addAll(values);
        totalValues.addAll(values2);
        // Pinch and scale switched off here are switched again by the orientation block below,
        // which runs later and so decides the final state.
        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        System.out.println("values size 1 = " + values.size());
        System.out.println("values size 2 = " + values2.size());

        // The highest value in values, not counting the padding, later sets the top of the right
        // axis.
        float maxVal = values.get(0).getY();
        float minVal = values.get(0).getY();
        for (Entry entry : values) {
            if (entry.getY() > maxVal) {
                maxVal = entry.getY();
            }
            if (entry.getY() < minVal) {
                minVal = entry.getY();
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
        x.setEnabled(true);
        x.setAvoidFirstLastClipping(true); // R8-removed arg
        lineChart.setFitsSystemWindows(true);

        x.setTextColor(ColorUtils.getColor(context, R.color.text_000000));
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setAxisLineColor(ColorUtils.getColor(context, R.color.border_D1D0D7));
        x.setDrawLabels(true);

        x.setTextSize(7f);
        x.setGranularityEnabled(true);
        x.setGranularity(1f); // R8-removed arg: library default
        x.setSpaceMax(0f);
        x.setSpaceMin(0f);
        x.setLabelCount(5, false);
        x.setAxisLineWidth(1f); // R8-removed arg: library default
        x.setLabelRotationAngle(0f);
        values.size();

        if (type.equalsIgnoreCase("1D")) {
            // 1D forces exactly 7 evenly spaced labels, each formatted on demand from totalValues
            // as the hour plus AM/PM in upper case. An index outside the list returns an empty
            // label and switches the axis to 5 unforced labels for later layout passes. The float
            // X is truncated, so 12.9 reads index 12.
            x.setLabelCount(7, true);
            x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value;
                    if (index != -1 && index < totalValues.size()) {
                        String time = AppUtils.convertDateFormat(totalValues.get(index).getData().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "hh a").toUpperCase(Locale.ROOT);
                        return time;
                    } else {
                        x.setLabelCount(5, false);
                        return "";
                    }
                }
            });
        } else if (type.equalsIgnoreCase("1W")) {
                try {
                    // 1W forces 5 evenly spaced day-and-month labels, looked up on demand. If
                    // creating the formatter throws, the catch falls back to a precomputed label
                    // list with 5 unforced labels.
                    x.setLabelCount(5, true);
                    x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            int index = (int) value;
                            if (index != -1 && index < totalValues.size()) {
                                String time = AppUtils.convertDateFormat(totalValues.get(index).getData().toString(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM");
                                return time;
                            } else {
                                return "";
                            }
                        }
                    });
                } catch (Exception e) {
                    x.setLabelCount(5, false);
                    x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(formatDayMonthEntries(totalValues)));
                }
        } else if (type.equalsIgnoreCase("1M")) {
            ArrayList<String> monthlyLabels = formatDayMonthEntries(totalValues);
            x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(monthlyLabels));
        } else if (type.equalsIgnoreCase("3M")) {
            ArrayList<String> quarterlyLabels = formatDayMonthEntryLabels(totalValues);
            x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(quarterlyLabels));
        } else if (type.equalsIgnoreCase("1Y")) {
            // 1Y, 5Y and AL all use month-and-year labels, tilted by 40 degrees in portrait. The
            // zero spaces repeat values already set above.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                x.setLabelRotationAngle(-40f);
            x.setSpaceMax(0f);
            x.setSpaceMin(0f);

            x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(formatMonthYearEntries(totalValues)));
        } else if (type.equalsIgnoreCase("5Y")) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                x.setLabelRotationAngle(-40f);
            x.setSpaceMax(0f);
            x.setSpaceMin(0f);
            x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(formatMonthYearEntries(totalValues)));
        } else if (type.equalsIgnoreCase("AL")) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                x.setLabelRotationAngle(-40f);
            x.setSpaceMax(0f);
            x.setSpaceMin(0f);

            ArrayList<String> yearLabels = formatMonthYearEntries(totalValues);
            x.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(yearLabels));
        }

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setTextColor(Color.BLACK);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisLineColor(Color.TRANSPARENT);
        rightAxis.setDrawLabels(true);
        // The right axis is pinned from 0 to 1.9 times the highest value, so a peak of 100 gives a
        // top of 190. These are the bounds the selection listener passes to ChartMarkerView, even
        // though the axis itself is disabled below.
        rightAxis.setAxisMaximum(maxVal + (0.9f * maxVal));
        rightAxis.setAxisMinimum(0f);
        lineChart.setScaleYEnabled(true);
        rightAxis.setXOffset(5f); // R8-removed arg: library default
        rightAxis.setDrawZeroLine(false);
        rightAxis.setAxisLineWidth(1f); // R8-removed arg: library default
        rightAxis.setTextSize(8f);

        lineChart.setAutoScaleMinMaxEnabled(false); // R8-removed arg: library default


        List<String> rateLabel = new ArrayList<>();

        values.size();
        RatesValueFormatter formatter = new RatesValueFormatter(ratesUSD);
        rightAxis.setValueFormatter(formatter);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.highlightValue(null, false);
        LineDataSet set1 = new LineDataSet(values, "DataSet 1");
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.2f);

        set1.setDrawFilled(true);
        set1.setDrawCircles(false); // R8-removed arg

        set1.setLineWidth(1.8f);
        set1.setCircleRadius(4f);
        set1.setHighlightLineWidth(0f);
        set1.setHighLightColor(ColorUtils.getColor(context, R.color.border_D1D0D7));
        set1.setCircleColor(Color.WHITE);

        set1.setColor(ColorUtils.getColor(context, drawableordinal));
        if (drawableordinal == R.color.text_00B871 || drawableordinal == R.color.graph_green) {
            set1.setFillDrawable(ColorUtils.getDrawable(context, R.drawable.graph_green));
        } else {
            set1.setFillDrawable(ColorUtils.getDrawable(context, R.drawable.graph_red));
        }
        set1.setFillAlpha(100);
        set1.setDrawHorizontalHighlightIndicator(false); // R8-removed arg

        set1.setDrawCircleHole(false); // R8-removed arg

        // The fill reaches down to the left axis minimum, read each time the fill is drawn, so it
        // follows that axis's range at draw time rather than a fixed value.
        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return lineChart.getAxisLeft().mAxisMinimum;
            }
        });

        LineDataSet set2 = new LineDataSet(values2, "DataSet 2");
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setCubicIntensity(0.0f);

        set2.setDrawFilled(false);

        set2.setDrawCircles(false); // R8-removed arg

        set2.setLineWidth(1.8f);
        set2.setCircleRadius(4f);
        set2.setHighlightLineWidth(12f);
        set2.setHighLightColor(ColorUtils.getColor(context, R.color.white));
        set2.setCircleColor(Color.WHITE);
        // This second highlight colour replaces the white one set two lines above.
        set2.setHighLightColor(Color.rgb(244, 117, 117));
        set2.setColor(ColorUtils.getColor(context, R.color.white));
        if (drawableordinal == R.color.text_00B871) {
            set2.setFillColor(ColorUtils.getColor(context, R.color.white));
        } else {
            set2.setFillColor(ColorUtils.getColor(context, R.color.white));
        }

        set2.setFillAlpha(0);

        set2.setDrawHorizontalHighlightIndicator(false); // R8-removed arg

        ChartData<ILineDataSet> data = new LineData(set1, set2);
        data.setValueTextSize(9f);
        data.setDrawValues(false);

        lineChart.setData((LineData) data);
        // Adds 45 dp of space above the plot area.
        lineChart.setExtraTopOffset(45f);
        // Each selection first sends the same "graph click" event to two tracking helpers, so
        // tracking fires for padding points as well as real ones.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                MixpanelEvents.trackSectionStatus(context, "graph click", "overview", true);
                AnalyticsTracker.sendStatusEvent(context, "graph click", "overview", true, "");
                // For the past set, two markers are created and set in turn. setMarker keeps only
                // the last one given, so ChartMarkerView is the marker that draws, built with the
                // axis bounds read at tap time. A selection on the padding set clears the
                // highlight, so no marker appears beyond the last real point.
                if (h.getDataSetIndex() == 0) {
                    ArrayList<Object> tempViewList = new ArrayList<>();
                    YAxisMarkerView yAxisMarkerView = new YAxisMarkerView(context);
                    tempViewList.add(yAxisMarkerView);
                    ChartMarkerView candleMarkerView = new ChartMarkerView(context, x.mAxisMaximum, rightAxis.mAxisMaximum, rightAxis.mAxisMinimum, ratesUSD, type, drawableordinal, lineChart);
                    tempViewList.add(candleMarkerView);
                    for (int i = 0; i < tempViewList.size(); i++) {
                        Objects.toString(tempViewList.get(i));
                        lineChart.setMarker((IMarker) tempViewList.get(i));
                    }
                } else {
                    lineChart.highlightValue(null); // R8-removed arg
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lineChart.invalidate();
    }

    /**
     * A change of zero counts as down. With previousClose 100, a currentValue of 100 gives
     * ic_home_down and 100.5 gives ic_home_up.
     */
    public static int getTrendIconRes(double previousClose, double currentValue) {
        return currentValue - previousClose <= 0 ? R.drawable.ic_home_down : R.drawable.ic_home_up;
    }

    /**
     * Checks date against the window that matches the stored status: closeStart to closeEnd for
     * "market_close", and openStart to openEnd for any other message. before and after are strict,
     * so a date equal to either end counts as within the window. A missing response, message or
     * data, or a parse exception, gives false.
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
     * Axis value formatter that converts a value by ratesUsd before formatting it. With a rate of
     * 80, an axis value of 2.5 is formatted from 200. An exception during formatting gives an
     * empty label instead of stopping the axis draw.
     */
    public static final class RatesValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

        double ratesUsd;

        public RatesValueFormatter(double ratesUSD) {
            this.ratesUsd = ratesUSD;
        }

        @Override
        public String getFormattedValue(float value) {
            try {
                return NumberFormatUtils.formatAmountOrString(value * ratesUsd);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Sets the arrow, text and colour for the change between the first and last close in lineData,
     * in one of two layouts chosen by type. It returns R.color.graph_green for a rise and
     * R.color.err_color otherwise. An unknown type returns 0 with no view changed, a first close
     * of 0 hides the arrow and shows "-", and an empty list throws inside the try and returns 0.
     * Only the price view's colour is set here, never its text.
     */
    public static int applyChangeIndicator(Context context, ArrayList<InterDayResponse.DataItem> lineData, AppCompatTextView txvriBtcHomePrice, AppCompatTextView txvriBtcDash24hrChngHome, AppCompatImageView imgUpArrow, ConstraintLayout layoutDailyLevels, String type) {

        try {
            double firstValue = lineData.get(0).getClose();
            double lastValue = lineData.get(lineData.size() - 1).getClose();
            // The percentage uses the absolute difference, so direction shows only through the
            // arrow and colour. A first close of 200 with a last close of 210 gives 5.00, and so
            // does 200 with 190. With a first close of 0 the value is infinite or NaN, but that
            // branch never shows it.
            double diffN = Math.abs(firstValue - lastValue);
            double diff = (diffN / firstValue) * 100;
            if (firstValue != 0) {
                // Equal closes fail this test and take the falling branch, so no change shows red
                // with a down arrow.
                if (lastValue > firstValue) {
                    if (type.equalsIgnoreCase("DropDownChart")) {
                        // applyDimension converts dp to pixels for the current density, so 10 dp
                        // is 20 px at density 2.0, and the cast truncates any fraction.
                        int topmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
                        int leftmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
                        ConstraintSet constraintSet = new ConstraintSet();
                        // Cloning copies the layout's current constraints, so only the arrow's
                        // start and top connections change when the set is applied back.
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
                        // In the falling branch, equal closes give diff 0 and an empty change
                        // text, while the down arrow and red colour still apply.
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
     * Shows the gain or loss for a portfolio. It sums invested and current amounts from
     * portfolioResponse, derives a relative change, and sets the arrow, amount, percentage and
     * colours. It returns R.color.graph_green or R.color.err_color, or 0 when anything throws, for
     * example a cost or holding value that is not a number, or missing metadata.
     */
    public static int applyQuoteChange(FragmentActivity context, AppCompatTextView txvriBtcHomePrice, AppCompatTextView txvriBtcDash24hrChngHome, AppCompatImageView imgUpArrow, double quantity, PortfolioResponse portfolioResponse) {

        try {
            // The arrow is made visible first, so it shows with its earlier drawable even when a
            // later step throws and the method returns 0.
            imgUpArrow.setVisibility(View.VISIBLE);
            double investedValue = 0;
            double currentValue = 0;
            double closedValue = 0;
            double closedGains = 0;
            if (portfolioResponse != null) {
                if (portfolioResponse.getLatestData() != null) {
                    // Invested cost is taken from the last item of getData(). Total deposits are
                    // added to the cost side and total withdrawals to the value side. A null
                    // response or null latest data leaves all four sums at 0.
                    if (!portfolioResponse.getData().isEmpty() && portfolioResponse.getData().get(portfolioResponse.getData().size() - 1).getCost() != null) {
                        investedValue = investedValue + Double.parseDouble(portfolioResponse.getData().get(portfolioResponse.getData().size() - 1).getCost());
                    }
                    if (portfolioResponse.getLatestData().getHoldingValue() != null) {
                        currentValue = currentValue + Double.parseDouble(portfolioResponse.getLatestData().getHoldingValue());
                    }
                    if (portfolioResponse.getLatestData().getCost() != null) {
                        Double.parseDouble(portfolioResponse.getLatestData().getCost());
                    }
                    if (portfolioResponse.getMetaData().getTotalDeposits() != 0) {
                        closedGains = closedGains + portfolioResponse.getMetaData().getTotalDeposits();
                    }
                    if (portfolioResponse.getMetaData().getTotalWithdrawals() != 0) {
                        closedValue = closedValue + portfolioResponse.getMetaData().getTotalWithdrawals();
                    }
                }
            }
            // totalCost is the invested cost plus getLowValue(), and totalValue is the current value plus
            // getHighValue(). difference1 is the relative change, and difference scales it by totalValue:
            // totalCost 100 and totalValue 110 give 0.1 and 11. A totalCost of zero gives Infinity or NaN rather than an
            // exception, and NaN takes the green branch.
            double totalCost = investedValue + closedGains;
            double totalValue = currentValue + closedValue;
            double difference1 = (totalValue - totalCost) / totalCost;
            double difference = difference1 * totalValue;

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
            // The amount is difference times quantity, with any plus or minus sign removed from
            // the formatted text. So 11 with a quantity of 2 shows as 22 after the rupee symbol,
            // and direction comes only from the arrow and colour.
            txvriBtcHomePrice.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(difference * quantity).replaceAll("[+-]", ""));
            // The percentage is the absolute relative change times 100, shown with two decimals,
            // so a difference1 of 0.1 shows as (10.00%).
            double diff = Math.abs(difference1 * 100);
            txvriBtcDash24hrChngHome.setText("(" + String.format("%.2f", diff) + "%)".replaceAll("[+-]", ""));
            return indicatorinteger;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Shows the change between the first point of lineData and a current point, both as an amount
     * times quantity and as a percentage, and returns the colour id for the line. When the first
     * value is 0, it falls back to openbal and closedbal for the percentage and direction. Any
     * exception, for example from an empty list, returns R.color.err_color.
     */
    public static int applyRangeChange(FragmentActivity context, ArrayList<Entry> lineData, AppCompatTextView txvriBtcHomePrice, AppCompatTextView txvriBtcDash24hrChngHome, AppCompatImageView imgUpArrow, double quantity, double openbal, double closedbal) {
        try {
            double firstValue = lineData.get(0).getY();
            double currentValue = lineData.get(lineData.size() - 1).getY();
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
                                Date date2 = AppUtils.parseUtcDate(lineData.get(i).getData().toString());
                                String dateInString = lineData.get(i).getData().toString();
                                // Without an open status, the current value stays the last point's
                                // Y. With one, points stamped at or after now are skipped, and if
                                // every earlier point equals the first value, the last point's Y
                                // is kept as well.
                                if (date2.before(date)) {
                                    if (lineData.get(i).getY() != firstValue) {
                                        currentValue = lineData.get(i).getY();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            for (Entry entry : lineData) {
                Objects.toString(entry.getData());
                entry.getX();
                entry.getY();
            }
            // For example, a first value of 100, a current value of 95 and a quantity of 10 give
            // an amount of 50 and a percentage of 5. Both are unsigned, and direction is shown by
            // the arrow and colour.
            double diffN = Math.abs(firstValue - currentValue) * quantity;
            double diff = (Math.abs(firstValue - currentValue) / firstValue) * 100;

            txvriBtcDash24hrChngHome.setVisibility(View.VISIBLE);
            // Two zero values would give 0/0, so the percentage is forced to 0 and the branches
            // below show "0".
            if (firstValue == 0 && currentValue == 0) {
                diff = 0.0;
            } else if (firstValue == 0 && currentValue != 0) {
                double diff_firstValue = 0;
                double diff_currentValue = 0;

                diff_firstValue = openbal;
                diff_currentValue = closedbal;

                // This yields the percent change from openbal to closedbal. An openbal
                // of zero gives Infinity or NaN.
                diff = (Math.abs(diff_currentValue - diff_firstValue) / diff_firstValue) * 100;
                // Replacing the first and current values with openbal and closedbal makes the
                // later up-or-down test compare these balances, while the amount diffN still comes
                // from the chart values. For example, openbal 200 and closedbal 250 give 25 and
                // take the rising branch.
                firstValue = diff_firstValue;
                currentValue = diff_currentValue;
            }

            Calendar calendar = Calendar.getInstance();
            long milliSeconds = calendar.getTimeInMillis();
            Date date = new Date(milliSeconds);
            double oneDayPerf = diffN;
            double totalReturn = diff;
            // The texts set here are defaults. Each branch below rewrites them, either with the
            // same kind of value or with "0".
            txvriBtcHomePrice.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(oneDayPerf));
            txvriBtcDash24hrChngHome.setText("(" + NumberFormatUtils.formatAmount(totalReturn) + "%)");
            int finalcolorint = 0;
            // Equal values take the falling branch, so no change shows red with a down arrow. In
            // the rising branch, a percentage of 0 shows "0" in green.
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

    /**
     * Configures a donut pie chart that shows percent values outside the slices with leader lines,
     * using the caller's colours and slice spacing, with the legend and centre text turned off.
     * setExtraOffsets is called twice, and the later call with 0, 5, 0, 5 is the one that stays. A
     * failure only prints, leaving the chart partly set.
     */
    public static void setupPieChart(PieChart chart, ArrayList pieEntries, ArrayList<Integer> pieColorEntries, float slicespace) {
        try {
            chart.setUsePercentValues(true);
            chart.getDescription().setEnabled(false);
            chart.setExtraOffsets(5f, 10f, 5f, 5f);

            chart.setDragDecelerationFrictionCoef(0.95f);

            chart.setDrawHoleEnabled(true);
            chart.setHoleColor(Color.WHITE);

            chart.setTransparentCircleColor(Color.WHITE);
            chart.setTransparentCircleAlpha(110);

            // Hole and transparent ring radii are percentages of the pie radius, so a ring 3
            // percent wide shows between the hole edge at 58 and the ring edge at 61.
            chart.setHoleRadius(58f);
            chart.setTransparentCircleRadius(61f);

            chart.setDrawCenterText(false);

            chart.setDrawEntryLabels(true);

            chart.setRotationAngle(0);
            // enable rotation of the chart by touch
            chart.setRotationEnabled(true);
            chart.setHighlightPerTapEnabled(true);

            // The slices sweep in over 1400 ms with an ease-in-out curve.
            chart.animateY(1400, com.github.mikephil.charting.animation.Easing.EaseInOutQuad);
            chart.getLegend().setEnabled(false);
            chart.setEntryLabelColor(Color.BLACK);
            chart.setEntryLabelTextSize(12f);
            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            dataSet.setDrawValues(true);
            dataSet.setDrawIcons(false); // R8-removed arg
            dataSet.setSliceSpace(slicespace);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.setSelectionShift(18f); // R8-removed arg: library default
            dataSet.setValueLineColor(Color.BLACK); // R8-removed arg: library default
            PieDataSet.ValuePosition valuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;
            dataSet.setXValuePosition(valuePosition);
            dataSet.setYValuePosition(valuePosition);
            dataSet.setValueLinePart1OffsetPercentage(75f); // R8-removed arg: library default
            dataSet.setValueLinePart1Length(0.3f);
            dataSet.setValueLinePart2Length(0.3f);
            chart.setExtraOffsets(0f, 5f, 0f, 5f);
            dataSet.setColors(pieColorEntries);

            PieData pieData = new PieData(dataSet);
            // With usePercentValues on, the values arrive as percentages of the total, and
            // PercentFormatter adds the percent sign.
            pieData.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.BLACK); // R8-removed arg: as the entry labels
            chart.setData(pieData);
            chart.highlightValues(null);
            chart.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styled variant of setupPieChart. The slices take pieColorEntries, while the value texts take
     * colours from getPieChartColors, matched by index. The offsets end at 15 on every side,
     * replacing the earlier 5, 10, 5, 5.
     */
    public static void setupStyledPieChart(FragmentActivity activity, PieChart chart, ArrayList pieEntries, ArrayList<Integer> pieColorEntries) {
        try {
            ArrayList<Integer> entryColors = getPieChartColors(activity);
            chart.setUsePercentValues(true);
            chart.getDescription().setEnabled(false);
            chart.setExtraOffsets(5f, 10f, 5f, 5f);

            chart.setDragDecelerationFrictionCoef(0.95f);

            chart.setDrawHoleEnabled(true);
            chart.setHoleColor(activity.getColor(R.color.white));

            chart.setTransparentCircleColor(activity.getColor(R.color.white));
            chart.setTransparentCircleAlpha(110);

            // applyDimension with COMPLEX_UNIT_PX returns the number unchanged, so the hole radius
            // is 50 and the transparent circle 100, both as percentages of the pie radius. The
            // text sizes below stay at 10 and 14 for the same reason.
            float holeRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 50, activity.getResources().getDisplayMetrics());
            float transparentCircleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 100, activity.getResources().getDisplayMetrics());

            chart.setHoleRadius(holeRadius);
            chart.setTransparentCircleRadius(transparentCircleRadius);

            chart.setDrawCenterText(false);
            chart.setDrawEntryLabels(true);

            chart.setRotationAngle(0);
            chart.setRotationEnabled(true);
            chart.setHighlightPerTapEnabled(true);
            chart.animateY(1400, com.github.mikephil.charting.animation.Easing.EaseInOutQuad);

            chart.getLegend().setEnabled(false);

            chart.setEntryLabelColor(Color.BLACK);
            float entryLabelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10, activity.getResources().getDisplayMetrics());
            chart.setEntryLabelTextSize(entryLabelTextSize);
            chart.setEntryLabelTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            dataSet.setDrawValues(true);
            dataSet.setDrawIcons(false); // R8-removed arg
            dataSet.setSliceSpace(5f);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.setSelectionShift(18f); // R8-removed arg: library default
            dataSet.setValueLineColor(Color.BLACK); // R8-removed arg: library default
            PieDataSet.ValuePosition valuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;
            dataSet.setXValuePosition(valuePosition);
            dataSet.setYValuePosition(valuePosition);
            dataSet.setValueLinePart1OffsetPercentage(75f); // R8-removed arg: library default
            dataSet.setValueLinePart1Length(0.4f);
            dataSet.setValueLinePart2Length(0.4f);

            chart.setExtraOffsets(15f, 15f, 15f, 15f);

            // Slices smaller than 8 degrees are drawn at 8, so a slice of 1 percent (3.6 degrees)
            // looks larger than its share.
            chart.setMinAngleForSlices(8);

            dataSet.setColors(pieColorEntries);

            PieData pieData = new PieData(dataSet);
            pieData.setValueFormatter(new PercentValueFormatter());
            float valueTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14, activity.getResources().getDisplayMetrics());
            pieData.setValueTextSize(valueTextSize);
            // Value text colours are picked by entry index modulo the size of the
            // getPieChartColors list, separately from the slice colours.
            pieData.setValueTextColors(entryColors);
            pieData.setValueTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            chart.setData(pieData);
            chart.highlightValues(null);
            chart.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
