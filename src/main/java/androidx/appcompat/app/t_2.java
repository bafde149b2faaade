package androidx.appcompat.app;

import android.content.Intent;

/**
 * API 26 outline. Callers check Build.VERSION.SDK_INT >= O first.
 */
public final class t_2 {

    public static void t(Intent intent) {
        intent.removeFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }
}
