/*
 * Handles value selection on a line chart. Entries whose data string parses with
 * AppUtils.parseUtcDate to a moment before now get marker views, and any other entry drops the
 * highlight. The context, the X axis and a USD rate are captured at construction and passed to the
 * marker views.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public final class LineChartMarkerSelectionListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    final Context context;
    final com.github.mikephil.charting.components.XAxis xAxis;
    final double ratesUSD;
    final LineChart lineChart;

    /**
     * The axis is kept by reference, so its maximum is read when a value is selected, not when the
     * listener is built.
     */
    public LineChartMarkerSelectionListener(androidx.fragment.app.FragmentActivity activity, com.github.mikephil.charting.components.XAxis axis, double rates, LineChart lineChart) {
        this.context = activity;
        this.xAxis = axis;
        this.ratesUSD = rates;
        this.lineChart = lineChart;
    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public final void onNothingSelected() {

    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public final void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        Objects.toString(entry.getData());
        // The current time is the cutoff; an entry dated exactly now is not before it and takes
        // the clearing branch.
        Calendar c4 = Calendar.getInstance();
        Date px = new Date(c4.getTimeInMillis());
        // Markers are shown only for past dates; future entries clear the highlight
        if (AppUtils.parseUtcDate(entry.getData().toString()).before(px)) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new YAxisMarkerView(context));
            // Markers are rebuilt on each selection, and since setMarker replaces the chart's one
            // marker, the ChartMarkerView set last is the one kept.
            arrayList.add(new ChartMarkerView(context, xAxis.mAxisMaximum, ratesUSD));
            for (int index = 0; index < arrayList.size(); index++) {
                Objects.toString(arrayList.get(index));
                lineChart.setMarker((com.github.mikephil.charting.components.IMarker) arrayList.get(index));
            }
        } else {
            // Passing null removes the highlight, so no marker is drawn for an entry at or after
            // the current time.
            lineChart.highlightValue(null);
        }
    }
}
