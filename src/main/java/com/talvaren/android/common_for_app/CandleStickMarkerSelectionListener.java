/*
 * Sets the marker of a candlestick chart each time the user selects a value. It uses the context,
 * entry list, USD rate and period string captured at construction. Clearing the selection does
 * nothing.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CandleStickMarkerSelectionListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    final Context context;
    final List ceList;
    final double ratesUsd;
    final String period;
    final CandleStickChart candleStickChart;

    /**
     * The list is kept by reference, so ceList.size() is read at each selection rather than fixed
     * here.
     */
    public CandleStickMarkerSelectionListener(double rates, androidx.fragment.app.FragmentActivity activity, CandleStickChart candleStickChart, String str, List list) {
        this.context = activity;
        this.ceList = list;
        this.ratesUsd = rates;
        this.period = str;
        this.candleStickChart = candleStickChart;
    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public final void onNothingSelected() {

    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public final void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new YAxisMarkerView(context));
        // Fresh marker views are built on every selection, with the list's current size passed to
        // the chart marker.
        arrayList.add(new ChartMarkerView(context, ceList.size(), ratesUsd, period));
        // setMarker replaces the chart's single marker on each pass, so after the loop the chart
        // keeps the last one set, the ChartMarkerView.
        for (int index = 0; index < arrayList.size(); index++) {
            Objects.toString(arrayList.get(index));
            candleStickChart.setMarker((com.github.mikephil.charting.components.IMarker) arrayList.get(index));
        }
    }
}
