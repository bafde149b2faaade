package com.talvaren.android.common_for_app;

import com.github.mikephil.charting.charts.LineChart;

public final class AxisMinimumFormatter implements com.github.mikephil.charting.formatter.d_2 {
    final LineChart lineChart;

    public AxisMinimumFormatter(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    @Override // com.github.mikephil.charting.formatter.d_2
    public final float a(kf.e_2 dataSet, jf.e_2 dataProvider) {
        return this.lineChart.getAxisLeft().mAxisMinimum;
    }
}
