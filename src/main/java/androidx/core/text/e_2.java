package androidx.core.text;

import android.graphics.Typeface;

/**
 * API 28 outline: the family at weight 500 (medium), upright.
 */
public final class e_2 {

    public static Typeface createMedium(Typeface family) {
        return Typeface.create(family, 500, false);
    }
}
