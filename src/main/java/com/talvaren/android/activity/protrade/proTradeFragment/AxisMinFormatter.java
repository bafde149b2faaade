package com.talvaren.android.activity.protrade.proTradeFragment;

import chartproviders.LineChartSource;
import chartsets.LineSeries;

/**
 * Reads the financials chart's left-axis minimum at call time, so the fill follows later changes
 * to that axis.
 */
public final class AxisMinFormatter implements com.github.mikephil.charting.formatter.d_2 {
        final ProStockFinancialsFragment fragment;

        public AxisMinFormatter(ProStockFinancialsFragment fragment) {
            this.fragment = fragment;
        }

        // Fills down to the minimum of the left axis
        @Override
        public float a(LineSeries dataSet, LineChartSource provider) {

            return fragment.lineChart.getAxisLeft().getAxisMinimum();
        }
    }
