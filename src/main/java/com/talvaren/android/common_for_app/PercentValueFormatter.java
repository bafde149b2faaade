/*
 * Formats chart values as percentages with two decimals, so 3.5 becomes 3.50%.
 */
package com.talvaren.android.common_for_app;

import java.text.DecimalFormat;

public final class PercentValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0000");

    @Override // com.github.mikephil.charting.formatter.ValueFormatter
    public final String getFormattedValue(float value) {
        // String.format uses the default locale, so the decimal separator follows the device.
        return String.format("%.2f", Float.valueOf(value)) + "%";
    }
}
