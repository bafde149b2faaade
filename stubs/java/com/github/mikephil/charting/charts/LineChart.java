// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served by the registry.
// Holds only what the app calls. Views keep the data and settings they are given; the lines and x-axis labels are drawn plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /**
     * Each data set's line in its colour across the whole view, from the lowest value up to the highest (no fills), and
     * below them the x axis's labels as its formatter gives them, level, at the axis's label count.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            return;
        }
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        text.setColor(mXAxis.getTextColor());
        boolean labels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() && mXAxis.getValueFormatter() != null;
        float band = labels ? text.getTextSize() + 4 : 0;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
            }
        }
        float w = getWidth() / Math.max(maxX - minX, 1e-6f), h = (getHeight() - band - 8) / Math.max(maxY - minY, 1e-6f);
        float bottom = getHeight() - band - 4;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(4);
        for (ILineDataSet set : mData.getDataSets()) {
            paint.setColor(set.getColor());
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1), b = set.getEntryForIndex(i);
                canvas.drawLine((a.getX() - minX) * w, bottom - (a.getY() - minY) * h, (b.getX() - minX) * w, bottom - (b.getY() - minY) * h, paint);
            }
        }
        int count = Math.max(mXAxis.mLabelCount, 2);
        for (int k = 0; labels && k < count && maxX >= minX; k++) {
            float x = Math.round(minX + (maxX - minX) * k / (count - 1));
            String label = mXAxis.getValueFormatter().getAxisLabel(x, mXAxis);
            if (label == null || label.isEmpty()) {
                continue;
            }
            float width = text.measureText(label);
            float left = Math.max(0, Math.min(getWidth() - width, (x - minX) * w - width / 2));
            canvas.drawText(label, left, getHeight() - 2, text);
        }
    }
}
