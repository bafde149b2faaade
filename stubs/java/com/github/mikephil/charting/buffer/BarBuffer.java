// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served by the registry.
// Holds only what the app calls.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex = 0;
    protected boolean mInverted = false;
    protected float mBarWidth = 1f;

    /**
     * dataSetCount and containsStacks are ignored here; the library lays out one rectangle per
     * stacked value, while this feed makes one bar per entry.
     */
    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        this.mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        this.mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        this.mBarWidth = barWidth;
    }

    /** Fills left, top, right, bottom for each bar (unstacked: from 0 to y). */
    public void feed(IBarDataSet data) {
        index = 0;
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = mBarWidth / 2f;
        for (int i = 0; i < size && index + 4 <= buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float left = e.getX() - barWidthHalf;
            float right = e.getX() + barWidthHalf;
            float y = e.getY() * phaseY;
            float top = y >= 0 ? y : 0;
            float bottom = y <= 0 ? y : 0;
            if (mInverted) {
                float t = top;
                top = bottom;
                bottom = t;
            }
            buffer[index++] = left;
            buffer[index++] = top;
            buffer[index++] = right;
            buffer[index++] = bottom;
        }
        index = 0;
    }
}
