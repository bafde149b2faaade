/*
 * Marker shown on a highlighted chart entry, inflated from custom_marker_view_y_axis, that
 * displays the close of a CandleEntry or the y value of any other entry and is drawn centred
 * horizontally on the point.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.widget.TextView;

import com.talvaren.android.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public final class YAxisMarkerView extends MarkerView {
    private TextView tvContent;

    public YAxisMarkerView(Context context) {
        super(context, R.layout.custom_marker_view_y_axis);
        tvContent = (TextView) findViewById(R.id.tvContent_bottom);
    }

    @Override
    public final void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // No separator is added, so a close of 12.5 shows as Value12.5.
            tvContent.setText("Value" + ce.getClose());
        } else {
            tvContent.setText("Value" + e.getY());
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Integer division truncates toward zero: a width of 200 and a height of 60 give an offset
        // of (-100, -1).
        return new MPPointF(-(getWidth() / 2), -getHeight() / 50);
    }
}
