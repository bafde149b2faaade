package androidx.appcompat.app;

import android.content.Intent;
import android.view.View;

/**
 * API 26 outlines. Callers check Build.VERSION.SDK_INT >= O first.
 */
public final class s_2 {

    public static void removeWriteUriGrant(Intent intent) {
        intent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /**
     * Keeps autofill away from the whole window.
     */
    public static void excludeFromAutofill(View decorView) {
        decorView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
}
