/*
 * Transforming chart contract that also exposes its line data.
 */
package app.chart;

import com.github.mikephil.charting.data.LineData;

public interface LineChart2 extends TransformingChart {
    LineData getLineData();
}
