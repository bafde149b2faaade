/*
 * Formats chart axis values as percentages with two decimals, using grouping and decimal marks
 * from the default locale.
 */
package com.talvaren.android.common_for_app;

import java.text.DecimalFormat;

public final class PercentageAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0000");

    @Override
    public final String getFormattedValue(float value) {
        StringBuilder builder = new StringBuilder();
        DecimalFormat format = new DecimalFormat("###,###,##0.0000");
        double number = value;
        // Drops the last two of the four decimals before adding the percent sign
        String formatted = format.format(number).substring(0, new DecimalFormat("###,###,##0.0000").format(number).length() - 2);
        // The value is rounded to four places and then cut to two, not rounded again: 12.34567
        // gives "12.3457", then "12.34%", and 1234.5 gives "1,234.50%".
        return builder.append(formatted).append("%").toString();
    }
}
