package com.talvaren.android.common_for_app;

import android.text.InputFilter;
import android.text.Spanned;

public final class SpecialCharFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            for (int i = start; i < end; ++i) {
                // 19, 6 and 28 are Character.SURROGATE, NON_SPACING_MARK and OTHER_SYMBOL. Emoji
                // arrive as surrogate pairs, so two chars are one such character.
                int type = Character.getType(source.charAt(i));
                // Surrogate, non-spacing mark or other symbol: cut the last two chars, or all if fewer
                if (type == 19 || type == 6 || type == 28) {
                    return source.subSequence(0, Math.max(0, source.length() - 2)).toString().trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
