package app.chart;

import com.github.mikephil.charting.data.j_2;

/**
 * Base chart contract: data, Y bounds, highlight distance and visible-count limit.
 */
public interface ChartHost {
    j_2 getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();
}
