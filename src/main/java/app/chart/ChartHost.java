/*
 * Base chart contract exposing data, Y range, highlight distance and visible-value limit.
 */
package app.chart;

import com.github.mikephil.charting.data.ChartData;

public interface ChartHost {
    ChartData getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();
}
