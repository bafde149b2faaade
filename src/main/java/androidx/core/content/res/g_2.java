/*
 * Loads a font resource through ResourcesCompat, taking the resource id before the context.
 */
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public final class g_2 {

    public static Typeface getFont(int fontRes, Context context) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
