// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served by the registry.
// Holds only what the app calls. Views keep the data and settings they are given; drawing is a placeholder.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean mDrawBarShadow = false;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // The stand-in keeps the grouped layout only as the x range it covers.
        BarData data = getBarData();
        if (data == null) {
            return;
        }
        int maxEntryCount = 0;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            maxEntryCount = Math.max(maxEntryCount, data.getDataSetByIndex(i).getEntryCount());
        }
        mXAxis.setAxisMinimum(fromX);
        mXAxis.setAxisMaximum(fromX + data.getGroupWidth(groupSpace, barSpace) * maxEntryCount);
    }
}
