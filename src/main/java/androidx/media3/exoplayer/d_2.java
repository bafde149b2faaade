package androidx.media3.exoplayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.talvaren.android.R;

/**
 * API 26 outlines. Callers check Build.VERSION.SDK_INT >= O first.
 */
public final class d_2 {

    /**
     * Channel "0", the id the push notifications are built with.
     */
    public static NotificationChannel newNotificationChannel() {
        return new NotificationChannel("0", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Typeface getManropeRegularFont(Resources resources) {
        return resources.getFont(R.font.manrope_regular);
    }

    public static void removePrefixUriGrant(Intent intent) {
        intent.removeFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
    }
}
