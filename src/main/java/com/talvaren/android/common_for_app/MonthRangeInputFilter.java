/*
 * InputFilter that keeps an edit only when the text it would produce parses as an integer from 0
 * to 11 inclusive; otherwise it returns "", discarding the typed characters.
 */
package com.talvaren.android.common_for_app;

import android.text.InputFilter;
import android.text.Spanned;

public final class MonthRangeInputFilter implements InputFilter {
    private int min = 0;
    private int max = 11;

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Rebuilds the would-be text: dest "1" plus typed "2" at the end gives 12, which is
            // rejected.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length()));

            if (min < max) {
                if (input >= min && input <= max) {
                    return null;
                }
            } else {
                if (input >= max && input <= min) {
                    return null;
                }
            }
        } catch (NumberFormatException nfe) { }

        return "";
    }
}
