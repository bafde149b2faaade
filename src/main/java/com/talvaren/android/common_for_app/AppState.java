/*
 * Holds process-wide static flags that any class can read and change. The background and killed
 * flags go through setters, which AppLifecycleObserver calls on stop and start. isAppKilled begins
 * true, and AppLifecycleObserver only ever clears it. isRefresh and isFromProfilePage are public
 * fields assigned directly.
 */
package com.talvaren.android.common_for_app;

public final class AppState {
    private static boolean isAppBackground = false;
    private static boolean isAppKilled = true;
    public static boolean isRefresh = false;
    public static boolean isFromProfilePage = false;

    public static boolean isAppBackground() {
        return isAppBackground;
    }

    public static boolean isAppKilled() {
        return isAppKilled;
    }

    public static void setAppBackground(boolean appBackground) {
        isAppBackground = appBackground;
    }

    public static void setAppKilled(boolean appKilled) {
        isAppKilled = appKilled;
    }
}
