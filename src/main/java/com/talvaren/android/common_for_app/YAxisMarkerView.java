package com.talvaren.android.common_for_app;

import android.content.Context;
import android.widget.TextView;

import com.talvaren.android.R;
import com.github.mikephil.charting.components.h_2;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.c_2;
import com.github.mikephil.charting.utils.e_2;

public final class YAxisMarkerView extends h_2 {
    private TextView tvContent;

    public YAxisMarkerView(Context context) {
        super(R.layout.custom_marker_view_y_axis, context);
        tvContent = (TextView) findViewById(R.id.tvContent_bottom);
    }

    @Override
    public final void a(Entry e, c_2 highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // No separator follows "Value", so the text reads like "Value12.5".
            tvContent.setText("Value" + ce.j());
        } else {
            tvContent.setText("Value" + e.c());
        }
        super.a(e, highlight);
    }

    @Override
    public e_2 getOffset() {
        // Centres the marker on the point and lifts it by height/50 in integer division, e.g.
        // 200×100 gives (-100, -2). Heights below 50 give no lift.
        return new e_2(-(getWidth() / 2), -getHeight() / 50);
    }
}
