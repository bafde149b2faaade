/*
 * Makes the area fill under a line data set reach down to the current minimum of the given chart's
 * left Y axis.
 */
package com.talvaren.android.common_for_app;

import com.github.mikephil.charting.charts.LineChart;

public final class AxisMinimumFormatter implements com.github.mikephil.charting.formatter.IFillFormatter {
    final LineChart lineChart;

    public AxisMinimumFormatter(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    @Override // com.github.mikephil.charting.formatter.IFillFormatter
    public final float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider dataProvider) {
        // Reads the axis minimum at draw time, so the fill follows the axis as its range changes;
        // both arguments are ignored.
        return this.lineChart.getAxisLeft().mAxisMinimum;
    }
}
