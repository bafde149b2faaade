package app.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

public interface TransformingChart extends ChartHost {
    /**
     * Overrides ChartHost.getData with a narrower return type, so BarLineScatterCandleBubbleData must extend ChartData.
     */
    com.github.mikephil.charting.data.BarLineScatterCandleBubbleData getData();

    float getHighestVisibleX();

    float getLowestVisibleX();

    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);
}
