/*
 * Turns a map of inter-day data items, keyed by a sortable string, into line chart entries for the
 * fragment's selected period. It sorts the keys with the fragment's DateComparator and makes one
 * Entry per key. The x value is the key's position, the y value is the close price as a float, and
 * the key itself is attached as the entry's data. It then replaces the fragment's entry list and
 * redraws the chart. A 1D emission is always rebuilt. Every other period is built only while
 * isVisbile is true and only once, guarded by that period's loaded flag.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.github.mikephil.charting.data.Entry;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class ChartDataObserver implements Observer {

    public ChartDataObserver(ChartFragment _fragment) {
        this.chartFragment = _fragment;
    }

    final ChartFragment chartFragment;

    /**
     * The emission must be a Map<String, InterDayResponse.DataItem>; any other type fails the cast
     * and is not caught here. Anything thrown inside the try, such as a null period, a null data
     * item or a chart error, is caught by the outer catch and printed.
     */
    @Override
    public void onNext(Object o) {
        Map<String, InterDayResponse.DataItem> map = (Map<String, InterDayResponse.DataItem>) o;
        try {
            // Period codes are compared case-insensitively, so "1d" also takes this branch. This
            // is the only branch that ignores isVisbile and has no loaded-flag guard, so every 1D
            // emission rebuilds the chart.
            if (ChartFragment.getPeriod(chartFragment).equalsIgnoreCase("1D")) {
                // isDayLoaded stays false while the rebuild runs. It becomes true only if every
                // step below succeeds, because an exception jumps to the outer catch first.
                chartFragment.isDayLoaded=false;
                ArrayList<Entry> lineChartEntry = new ArrayList<>();
                // Copying the keys into a list lets them be sorted and indexed. The map's own
                // iteration order is not used.
                ArrayList<String> keyList = new ArrayList<>(map.keySet());
                Collections.sort(keyList, chartFragment.new DateComparator());
                // Worked example: keys sorted to [a, b, c] give Entry(0, close(a), a), Entry(1,
                // close(b), b) and Entry(2, close(c), c). An empty map gives an empty list and a
                // cleared chart.
                for (int i = 0; i < keyList.size(); i++) {
                    String key = keyList.get(i);
                    float value = (float) map.get(key).getClose();
                    lineChartEntry.add(new Entry(i, value, key));

                }
                // The order matters. First the fragment's current entry list object is emptied in
                // place, then the chart's drawn data is cleared, and only then is the new list
                // installed.
                ChartFragment.getLineChartEntry(chartFragment).clear();
                ChartFragment.getLineChart(chartFragment).clear();
                ChartFragment.setLineChartEntry(chartFragment,lineChartEntry);
                try {
                    // The 1D branch does not recompute colorGraph. For this period colorGraph
                    // comes from DayColorObserver.
                    chartFragment.updateChart(chartFragment.isCandleStick);
                }catch (Exception ex){
                    ex.toString();
                }

                chartFragment.updateChart(chartFragment.isCandleStick);
                // The flag is set only after both redraws have returned.
                chartFragment.isDayLoaded=true;
            } else if (ChartFragment.getPeriod(chartFragment).equalsIgnoreCase("1W") && chartFragment.isVisbile) {
                // Once isWeekLoaded is true, later 1W emissions are ignored while the flag stays
                // set. The same pattern holds for isMonthLoaded, is3MonthLoaded, isYearLoaded,
                // is5YearLoaded and isAllLoaded below.
                if (!chartFragment.isWeekLoaded) {
                    ArrayList<Entry> lineChartEntry = new ArrayList<>();
                    ArrayList<String> keyList = new ArrayList<>(map.keySet());
                    Collections.sort(keyList, chartFragment.new DateComparator());
                    for (int i = 0; i < keyList.size(); i++) {
                        String key = keyList.get(i);
                        float value = (float) map.get(key).getClose();

                        lineChartEntry.add(new Entry(i, value,
                                key));
                    }
                    ChartFragment.getLineChartEntry(chartFragment).clear();
                    ChartFragment.getLineChart(chartFragment).clear();
                    ChartFragment.setLineChartEntry(chartFragment,lineChartEntry);
                    try {
                        // requireActivity throws IllegalStateException when the fragment is not
                        // attached. In that case colorGraph is not recomputed and the inner
                        // updateChart is skipped, but the updateChart after this try still runs.
                        chartFragment.requireActivity();
                        // colorGraph is derived from the newly built entries, so it must be
                        // computed after the entry list exists and before updateChart reads it.
                        chartFragment.colorGraph=ChartFragment.getTrendColor(lineChartEntry);
                        chartFragment.updateChart(chartFragment.isCandleStick);

                    }catch (Exception ex){

                    }
                    chartFragment.updateChart(chartFragment.isCandleStick);
                    // The flag is set only after the list has been installed and the chart has
                    // been redrawn.
                    chartFragment.isWeekLoaded=true;
                }
            } else if (ChartFragment.getPeriod(chartFragment).equalsIgnoreCase("1M") && chartFragment.isVisbile) {
                // 1M follows the same steps as 1W, guarded by isMonthLoaded.
                if (!chartFragment.isMonthLoaded) {
                    ArrayList<Entry> lineChartEntry = new ArrayList<>();
                    ArrayList<String> keyList = new ArrayList<>(map.keySet());
                    Collections.sort(keyList, chartFragment.new DateComparator());
                    for (int i = 0; i < keyList.size(); i++) {
                        String key = keyList.get(i);
                        float value = (float) map.get(key).getClose();
                        lineChartEntry.add(new Entry(i, value,
                                key));
                    }
                    ChartFragment.getLineChartEntry(chartFragment).clear();
                    ChartFragment.getLineChart(chartFragment).clear();
                    ChartFragment.setLineChartEntry(chartFragment,lineChartEntry);
                    try {
                        chartFragment.requireActivity();
                        chartFragment.colorGraph=ChartFragment.getTrendColor(lineChartEntry);
                        chartFragment.updateChart(chartFragment.isCandleStick);

                    }catch (Exception ex){

                    }
                    chartFragment.updateChart(chartFragment.isCandleStick);
                    chartFragment.isMonthLoaded=true;
                }
            } else if (ChartFragment.getPeriod(chartFragment).equalsIgnoreCase("3M") && chartFragment.isVisbile) {
                // 3M follows the same steps, guarded by is3MonthLoaded.
                if (!chartFragment.is3MonthLoaded) {
                    ArrayList<Entry> lineChartEntry = new ArrayList<>();
                    ArrayList<String> keyList = new ArrayList<>(map.keySet());
                    Collections.sort(keyList, chartFragment.new DateComparator());
                    for (int i = 0; i < keyList.size(); i++) {
                        String key = keyList.get(i);
                        float value = (float) map.get(key).getClose();
                        lineChartEntry.add(new Entry(i, value,
                                key));
                    }
                    ChartFragment.getLineChartEntry(chartFragment).clear();
                    ChartFragment.getLineChart(chartFragment).clear();
                    ChartFragment.setLineChartEntry(chartFragment,lineChartEntry);
                    try {
                        chartFragment.requireActivity();
                        chartFragment.colorGraph=ChartFragment.getTrendColor(lineChartEntry);
                        chartFragment.updateChart(chartFragment.isCandleStick);

                    }catch (Exception ex){

                    }
                    chartFragment.updateChart(chartFragment.isCandleStick);
                    chartFragment.is3MonthLoaded=true;
                }
            } else if (ChartFragment.getPeriod(chartFragment).equalsIgnoreCase("1Y") && chartFragment.isVisbile) {
                // 1Y follows the same steps, guarded by isYearLoaded.
                if (!chartFragment.isYearLoaded) {
                    ArrayList<Entry> lineChartEntry = new ArrayList<>();
                    ArrayList<String> keyList = new ArrayList<>(map.keySet());
                    Collections.sort(keyList, chartFragment.new DateComparator());
                    for (int i = 0; i < keyList.size(); i++) {
                        String key = keyList.get(i);
                        float value = (float) map.get(key).getClose();
                        lineChartEntry.add(new Entry(i, value,
                                key));
                    }
                    ChartFragment.getLineChartEntry(chartFragment).clear();
                    ChartFragment.getLineChart(chartFragment).clear();
                    ChartFragment.setLineChartEntry(chartFragment,lineChartEntry);
                    try {
                        chartFragment.requireActivity();
                        chartFragment.colorGraph=ChartFragment.getTrendColor(lineChartEntry);
                        chartFragment.updateChart(chartFragment.isCandleStick);

                    }catch (Exception ex){

                    }
                    chartFragment.updateChart(chartFragment.isCandleStick);
                    chartFragment.isYearLoaded=true;
                }
            } else if (ChartFragment.getPeriod(chartFragment).equalsIgnoreCase("5Y") && chartFragment.isVisbile) {
                // 5Y follows the same steps, guarded by is5YearLoaded.
                if (!chartFragment.is5YearLoaded) {
                    ArrayList<Entry> lineChartEntry = new ArrayList<>();
                    ArrayList<String> keyList = new ArrayList<>(map.keySet());
                    Collections.sort(keyList, chartFragment.new DateComparator());
                    for (int i = 0; i < keyList.size(); i++) {
                        String key = keyList.get(i);
                        float value = (float) map.get(key).getClose();
                        lineChartEntry.add(new Entry(i, value,
                                key));
                    }
                    ChartFragment.getLineChartEntry(chartFragment).clear();
                    ChartFragment.getLineChart(chartFragment).clear();
                    ChartFragment.setLineChartEntry(chartFragment,lineChartEntry);
                    try {
                        chartFragment.requireActivity();
                        chartFragment.colorGraph=ChartFragment.getTrendColor(lineChartEntry);
                        chartFragment.updateChart(chartFragment.isCandleStick);

                    }catch (Exception ex){

                    }
                    chartFragment.updateChart(chartFragment.isCandleStick);
                    chartFragment.is5YearLoaded=true;
                }
            } else if (ChartFragment.getPeriod(chartFragment).equalsIgnoreCase("AL") && chartFragment.isVisbile) {
                // The steps match the 1W branch, guarded by isAllLoaded.
                if (!chartFragment.isAllLoaded) {
                    ArrayList<Entry> lineChartEntry = new ArrayList<>();
                    ArrayList<String> keyList = new ArrayList<>(map.keySet());
                    Collections.sort(keyList, chartFragment.new DateComparator());
                    for (int i = 0; i < keyList.size(); i++) {
                        String key = keyList.get(i);
                        float value = (float) map.get(key).getClose();
                        lineChartEntry.add(new Entry(i, value,
                                key));
                    }
                    ChartFragment.getLineChartEntry(chartFragment).clear();
                    ChartFragment.getLineChart(chartFragment).clear();
                    ChartFragment.setLineChartEntry(chartFragment,lineChartEntry);
                    try {
                        chartFragment.requireActivity();
                        chartFragment.colorGraph=ChartFragment.getTrendColor(lineChartEntry);
                        chartFragment.updateChart(chartFragment.isCandleStick);

                    }catch (Exception ex){

                    }
                    chartFragment.updateChart(chartFragment.isCandleStick);
                    chartFragment.isAllLoaded=true;
                }
            }
        } catch (Exception e) {
            // A failure partway through can leave the old entry list already emptied while the
            // period's loaded flag stays false.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
