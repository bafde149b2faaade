/*
 * Chart contract that additionally supplies its candle data.
 */
package app.chart;

import com.github.mikephil.charting.data.CandleData;

public interface CandleChart extends TransformingChart {
    CandleData getCandleData();
}
