/*
 * Chart contract adding bar data and touch, drag and pinch-zoom flags.
 */
package app.chart;

public interface BarChart2 extends TransformingChart {
    com.github.mikephil.charting.data.BarData getBarData();

    boolean isDragEnabled();

    boolean isPinchZoomEnabled();

    boolean isTouchEnabled();
}
