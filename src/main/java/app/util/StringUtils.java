/*
 * Helpers for empty and blank string checks.
 */
package app.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class StringUtils {
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\$\\{(.*?)\\}");

    /**
     * Only null or length zero maps to null; " " is returned unchanged.
     */
    public static String nullIfEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value;
    }

    /**
     * trim strips chars up to U+0020, so "\t " counts as blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
