package app.chart;

import com.github.mikephil.charting.data.m_2;

/**
 * Chart contract exposing line data on top of TransformingChart's transforms.
 */
public interface LineChart2 extends TransformingChart {
    m_2 getLineData();
}
