// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served by the registry.
// Holds only what the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.List;

public class CandleDataSet extends LineScatterCandleRadarDataSet<CandleEntry> implements ICandleDataSet {
    /**
     * Color fields default to 0 here, not to the library's ColorTemplate.COLOR_SKIP.
     */
    private int mShadowColor;
    private int mIncreasingColor;
    private int mDecreasingColor;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setShadowColor(int shadowColor) {
        this.mShadowColor = shadowColor;
    }

    public void setIncreasingColor(int color) {
        this.mIncreasingColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style paintStyle) {
        this.mIncreasingPaintStyle = paintStyle;
    }

    public void setDecreasingColor(int color) {
        this.mDecreasingColor = color;
    }

    public void setDecreasingPaintStyle(Paint.Style decreasingPaintStyle) {
        this.mDecreasingPaintStyle = decreasingPaintStyle;
    }

    private float mShadowWidth = 3f;
    private float mBarSpace = 0.1f;
    private int mNeutralColor = 0x112233;

    /**
     * Stored as given; the library converts the width from dp to pixels.
     */
    public void setShadowWidth(float width) {
        this.mShadowWidth = width;
    }

    public void setBarSpace(float space) {
        this.mBarSpace = Math.max(0f, Math.min(0.45f, space));
    }

    public void setNeutralColor(int color) {
        this.mNeutralColor = color;
    }
}
