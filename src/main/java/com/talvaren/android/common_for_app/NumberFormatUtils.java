/*
 * Static formatting and conversion helpers. The compact formatters share one scheme: values up to
 * 999 are formatted directly, and larger ones are divided by 1000 to the power floor(log10(d)/3)
 * and given the matching K to E suffix. formatAmount and formatPrice hand fractional values on to
 * formatTwoDecimals and formatPlainDecimal. Other helpers convert between hex and bytes, match
 * HTTP method names, style a clickable span, and size values in KiB. The class also acts as a Gson
 * ObjectConstructor that yields an empty ArrayDeque.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.talvaren.android.R;
import com.melvebex.GetEncryptedAadhaarInfoActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class NumberFormatUtils implements com.google.gson.internal.ObjectConstructor {

    /**
     * The extra must be present: getStringExtra returns null for an absent key, and calling equals
     * on it then throws NullPointerException.
     */
    public static boolean intentExtraEquals(GetEncryptedAadhaarInfoActivity activity, String key, String expectedValue) {
        String value = activity.getIntent().getStringExtra(key);
        return value.equals(expectedValue);
    }

    public static String formatCompactAmount(double d) {
        if (d <= 999) {
            // Every negative value also takes this branch because it is <= 999, so -2500 gives
            // "-2,500.00" with no suffix.
            NumberFormat nf = new DecimalFormat("#,##,##0.00");
            String value = nf.format(d);
            // The pattern's two fixed fraction digits normally contain '.', so ".00" is appended
            // only under a default locale with another decimal separator.
            if (value.contains(".")) {
                return nf.format(d);
            } else {
                return nf.format(d) + ".00";
            }
        }
        final String[] units = {"", "K", "M", "B", "T", "P", "E"};
        // Counts thousands: 1,500,000 gives log10 6.18, divided by 3 gives 2.06, truncated to 2,
        // and 1.5 is formatted as "1.50 M"; from about 10^21 upward the index reaches 7 and
        // units[7] throws.
        final int digitGroups = (int) (Math.log10(d) / Math.log10(1000));
        return new DecimalFormat("#,##0.00").format(d / Math.pow(1000, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Format a {@link BigDecimal} value to compact representation
     *
     * @param value The value to format
     * @return A formatted string
     */
    public static String formatCompactDecimal(final BigDecimal value) {
        // Only values strictly below 999 come here, so 999 takes the compact path as "999 " with a
        // trailing space; 5 becomes "5.00", but 5.5 stays "5.5".
        if (value.compareTo(BigDecimal.valueOf(999)) < 0) {
            Format nf = new DecimalFormat("#,##,###.##");
            String format = nf.format(value);
            if (format.contains(".")) {
                return nf.format(value);
            } else {
                return nf.format(value) + ".00";
            }
        }

        final String[] units = {"", "K", "M", "B", "T", "P", "E"};
        final int digitGroups = (int) (Math.log10(value.doubleValue()) / Math.log10(1000));
        // Indices of 6 or more all use "E", so very large values print a scaled number above 1000
        // instead of indexing past the array.
        if (units.length - 1 <= digitGroups)
            return new DecimalFormat("#,##0.##").format(value.doubleValue() / Math.pow(1000, digitGroups)) + " " + units[6];
        else
            return new DecimalFormat("#,##0.##").format(value.doubleValue() / Math.pow(1000, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Throws on the first null among the first size slots and names its index; later slots are not
     * checked, and a size beyond the array length throws ArrayIndexOutOfBoundsException.
     */
    public static void requireNonNullElements(int size, Object elements[]) {
        for (int index2 = 0; index2 < size; index2++) {
            if (elements[index2] == null) {
                throw new NullPointerException((new StringBuilder()).append("at index ").append(index2).toString());
            }
        }

    }

    @Override
    public Object construct() {
        // Gson calls this to get an empty collection instance, which it then fills during
        // deserialization.
        return new ArrayDeque();
    }

    /**
     * Each pair of characters becomes one byte, high nibble first, and both cases are accepted:
     * "7f" gives 127, "ff" gives -1 after the byte cast, and odd-length input is rejected.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Expected a string of even length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high == -1 || low == -1) {
                throw new IllegalArgumentException("input is not hexadecimal");
            }
            bytes[i] = (byte) (high * 16 + low);
        }
        return bytes;
    }

    public static int dpToPx(float dpValue, Context context) {
        // applyDimension scales by screen density and the cast truncates: 10.5 dp gives 21 at
        // density 2.0 and 15 at density 1.5 (15.75 truncated).
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());

        return dp;
    }

    private static final char[] hexArray = "0123456789abcdef".toCharArray();

    // Converting byte array to string in hex format
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking to 0..255 keeps negative bytes from sign-extending, so -1 gives "ff" and
            // each byte always gives two lowercase characters.
            int v = bytes[j] & 0xFF;

            int i = j * 2;
            hexChars[i] = hexArray[v >>> 4];
            hexChars[i + 1] = hexArray[v & 0x0F];

        }
        return new String(hexChars);
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        // Reference equality covers the case where both are null; otherwise the first argument's
        // equals decides.
        return first == second || (first != null && first.equals(second));
    }

    /**
     * Unlike formatCompactAmount there is no grouping below 1000 (12.5 gives "12.50"); any
     * exception, such as the suffix index running past "E", is logged and String.valueOf(d) is
     * returned.
     */
    public static String formatAmountOrString(double d) {
        try {
            final NumberFormat myFormat = new DecimalFormat("#0.00");
            if (d <= 999) {
                return myFormat.format(d);
            }
            final String[] units = {"", "K", "M", "B", "T", "P", "E"};
            final int digitGroups = (int) (Math.log10(d) / Math.log10(1000));
            return new DecimalFormat("#,##0.00").format(d / Math.pow(1000, digitGroups)) + " " + units[digitGroups];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(d);
    }

    public static String formatLongCompact(long d) {
        // "##.00" sets no minimum integer digit, so 0 prints ".00" while 5 prints "5.00".
        final NumberFormat myFormat = new DecimalFormat("##.00");
        if (d <= 999) {
            return myFormat.format(d);
        }
        final String[] units = {"", "K", "M", "B", "T", "P", "E"};
        final int digitGroups = (int) (Math.log10(d) / Math.log10(1000));
        return new DecimalFormat("#,##0.00").format(d / Math.pow(1000, digitGroups)) + " " + units[digitGroups];

    }

    /**
     * RoundingMode.DOWN truncates the scaled value, so 1,999,999 gives "1.99 M" where
     * formatAmountOrString gives "2.00 M"; values up to 999 still use the default HALF_EVEN
     * rounding.
     */
    public static String formatAmountRoundDown(double d) {
        try {
            final NumberFormat myFormat = new DecimalFormat("#0.00");
            if (d <= 999) {
                return myFormat.format(d);
            }

            final String[] units = {"", "K", "M", "B", "T", "P", "E"};
            final int digitGroups = (int) (Math.log10(d) / Math.log10(1000));
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            return decimalFormat.format(d / Math.pow(1000, digitGroups)) + " " + units[digitGroups];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(d);
    }


    /**
     * Long version of formatAmountRoundDown; zero prints ".00" as in formatLongCompact, and
     * nothing here catches exceptions.
     */
    public static String formatLongRoundDown(long d) {
        final NumberFormat myFormat = new DecimalFormat("##.00");
        if (d <= 999) {
            return myFormat.format(d);
        }
        final String[] units = {"", "K", "M", "B", "T", "P", "E"};
        final int digitGroups = (int) (Math.log10(d) / Math.log10(1000));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(d / Math.pow(1000, digitGroups)) + " " + units[digitGroups];
    }


    /**
     * Exact, case-sensitive matching, so "post" returns false.
     */
    public static boolean requiresBody(String method) {
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
    }

    /**
     * Accepts every method isWebDavBodyMethod accepts, plus OPTIONS, DELETE, PROPFIND, MKCOL and
     * LOCK.
     */
    public static boolean hasRequestBody(String method) {
        return isWebDavBodyMethod(method) || method.equals("OPTIONS") || method.equals("DELETE") || method.equals("PROPFIND") || method.equals("MKCOL") || method.equals("LOCK");
    }

    /** Same as formatAmount, for a primitive amount (the goal dashboard's cash values). */
    public static String formatDecimal(double d) {
        return formatAmount(d);
    }

    public static String formatAmount(Double d) {
        try {

            // A value with a visible fraction goes to formatTwoDecimals and is padded to two
            // places (1234.5 gives "1,234.50"); 1234.004 rounds to "1,234" and is returned as is;
            // a null d throws inside format and yields "".
            DecimalFormat formatters = new DecimalFormat("##,##,##,###.##");
            if (formatters.format(d).indexOf(".") >= 0) {
                return formatTwoDecimals(d);
            } else {
                return formatters.format(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Values that look whole at two places are reformatted with up to eight decimals, so 5.001
     * gives "5.001"; values with a visible fraction go to formatPlainDecimal, which drops
     * grouping, so 1234.5 gives "1234.5".
     */
    public static String formatPrice(Double d) {
        DecimalFormat formatters = new DecimalFormat("##,##,##,###.##");
        if (formatters.format(d).indexOf(".") >= 0) {
            return formatPlainDecimal(d);
        } else {
            return new DecimalFormat("##,##,##,###.########").format(d);
        }


    }

    public static String formatTwoDecimals(Double qty) {
        // The ".00" suffix forces exactly two fraction digits, and the minimum of one integer
        // digit turns 0.5 into "0.50" instead of ".50".
        DecimalFormat decimalformat = new DecimalFormat("##,##,##,###.00");
        decimalformat.setMinimumIntegerDigits(1);
        return decimalformat.format(qty);
    }


    public static String formatPlainDecimal(Double qty) {
        // Zero, including -0.0, returns "0" directly; a null qty throws on unboxing.
        if (qty != 0.0)
            try {
                DecimalFormat decimalFormat = new DecimalFormat("##,##,##,###.00000000");
                decimalFormat.setMinimumIntegerDigits(1);
                decimalFormat.setGroupingUsed(false);
                // Rounds to eight places without grouping, then strips zeros: 1234.5 becomes
                // "1234.50000000" and then "1234.5"; under a locale whose decimal separator is not
                // '.', this parse throws and the one-decimal "0.#" fallback is used.
                BigDecimal bigDecimal = new BigDecimal(decimalFormat.format(qty));
                BigDecimal stripTrailingZeros = bigDecimal.stripTrailingZeros();
                return stripTrailingZeros.toPlainString();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "" + new DecimalFormat("0.#").format(qty);
            }
        else
            return "" + 0;
    }

    public static boolean isWebDavBodyMethod(String method) {
        return method.equals("POST")
                || method.equals("PUT")
                || method.equals("PATCH")
                || method.equals("PROPPATCH")
                || method.equals("REPORT");
    }

    /**
     * Applies the click handler, a fixed link color and the font from style to the same
     * [startIndex, endIndex) range, then sets the text; LinkMovementMethod is what routes taps to
     * the ClickableSpan, and the transparent highlight hides the pressed tint.
     */
    public static void applyClickableSpan(ClickableSpan clickableSpan, SpannableString spannableString, int startIndex, int endIndex, int style, TextView textView, Context context) {
        spannableString.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(context.getColor(R.color.text_0461E5)),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Typeface typeface = androidx.core.content.res.g_2.getFont(style, context);
        spannableString.setSpan(
                new CustomTypefaceSpan(typeface),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Integer division by 1024 means anything under 1 KiB counts as 0; objects that are neither
     * bitmaps nor byte arrays count as 1.
     */
    public static final int sizeInKb(Object value) {
        return value instanceof Bitmap ? (((Bitmap) value).getByteCount() / 1024)
                : value instanceof byte[] ? (((byte[]) value).length / 1024)
                : 1;
    }

    public static String formatCurrencyUsd(Double value) {
        // Truncates to cents before formatting, so 12.349 gives "$12.34"; BigDecimal.valueOf works
        // from the double's shortest decimal text, and a null value throws on unboxing.
        NumberFormat usFormat = NumberFormat.getCurrencyInstance(Locale.US);
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.DOWN);
        return usFormat.format(bigDecimal);
    }

}
