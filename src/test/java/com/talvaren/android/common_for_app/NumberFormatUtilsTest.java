/*
 * Checks the number formatting helpers by the exact string each gives for a chosen input.
 */
package com.talvaren.android.common_for_app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The amounts and prices the screens show. */
public class NumberFormatUtilsTest {

    @Test
    public void amountsShowTwoDecimalsOnlyWhenThereIsAFraction() {
        assertEquals("12.50", NumberFormatUtils.formatAmount(12.5));
        // A whole amount drops its decimals, while 12.5 gains a trailing zero.
        assertEquals("7", NumberFormatUtils.formatAmount(7.0));
        assertEquals("0.50", NumberFormatUtils.formatTwoDecimals(0.5));
    }

    @Test
    public void amountsUnderOneKeepTheirLeadingZeroAndCents() {
        assertEquals("0.50", NumberFormatUtils.formatAmount(0.5));
        assertEquals("$0.29", NumberFormatUtils.formatCurrencyUsd(0.29));
    }

    @Test
    public void pricesKeepTheirSmallFractions() {
        assertEquals("3.001", NumberFormatUtils.formatPrice(3.001));
        assertEquals("3.25", NumberFormatUtils.formatPrice(3.25));
        // Negative zero prints without its sign.
        assertEquals("0", NumberFormatUtils.formatPlainDecimal(-0.0));
    }

    @Test
    public void largeAmountsAreCompactAndTheRoundDownVariantTruncates() {
        assertEquals("999.00", NumberFormatUtils.formatCompactAmount(999));
        // 1,239,999 is 1.239999 million: the compact form rounds it to 1.24, and the round-down
        // form below cuts it to 1.23.
        assertEquals("1.24 M", NumberFormatUtils.formatCompactAmount(1_239_999));
        assertEquals("1.23 M", NumberFormatUtils.formatAmountRoundDown(1_239_999));
        assertEquals("12.00 K", NumberFormatUtils.formatLongCompact(12_000));
    }
}
