package androidx.appcompat.app;

import android.content.Intent;

/**
 * API 26 outline. Callers check Build.VERSION.SDK_INT >= O first.
 */
public final class t_2 {

    public static void removePersistableUriGrant(Intent intent) {
        intent.removeFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }
}
