package androidx.media3.exoplayer;

import android.content.Intent;
import android.webkit.WebSettings;

/**
 * API 26 outlines. Callers check Build.VERSION.SDK_INT >= O first.
 */
public final class c_2 {

    /**
     * Does nothing; runs before the NotificationChannel type is used.
     */
    public static void noOp() {
    }

    /**
     * Keeps the consent intent from carrying a read grant to whatever it starts.
     */
    public static void removeReadUriGrant(Intent intent) {
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static void enableSafeBrowsing(WebSettings settings) {
        settings.setSafeBrowsingEnabled(true);
    }
}
