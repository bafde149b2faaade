package app.chart;

import com.github.mikephil.charting.data.h_2;

/**
 * Chart contract exposing candle data on top of TransformingChart's transforms.
 */
public interface CandleChart extends TransformingChart {
    h_2 getCandleData();
}
