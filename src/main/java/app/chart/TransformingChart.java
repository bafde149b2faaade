package app.chart;

import com.github.mikephil.charting.components.j_2;
import com.github.mikephil.charting.utils.g_2;

public interface TransformingChart extends ChartHost {
    /**
     * Overrides ChartHost.getData with a narrower return type, so c_2 must extend j_2.
     */
    com.github.mikephil.charting.data.c_2 getData();

    float getHighestVisibleX();

    float getLowestVisibleX();

    g_2 getTransformer(j_2.a_2 axis);

    boolean isInverted(j_2.a_2 axis);
}
