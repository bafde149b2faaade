/*
 * Tells the line chart where its filled area ends. It reads the fragment's lineChart left-axis
 * minimum on every call, so the fill follows whatever axis range is current.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public final class AxisMinFormatter implements com.github.mikephil.charting.formatter.IFillFormatter {
        /**
         * Read on each fill calculation, so the fragment's lineChart must already exist when the
         * chart draws.
         */
        final StockDetailsFragment fragment;

        public AxisMinFormatter(StockDetailsFragment fragment) {
            this.fragment = fragment;
        }

        // Fills down to the minimum of the left axis
        @Override
        public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider provider) {

            return fragment.lineChart.getAxisLeft().getAxisMinimum();
        }
    }
