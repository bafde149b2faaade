/*
 * Adds permission for unsafe intent launches to a StrictMode VM policy builder.
 */
package app.util;

import android.os.StrictMode;

public final class StrictModePolicy {
    public static StrictMode.VmPolicy.Builder permitUnsafeIntent(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
