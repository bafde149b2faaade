package androidx.core.text;

import android.graphics.Typeface;

/**
 * API 28 outline: the family at weight 800 (extra bold), upright.
 */
public final class d_2 {

    public static Typeface createExtraBold(Typeface family) {
        return Typeface.create(family, 800, false);
    }
}
