package androidx.datastore.preferences;

/**
 * Descriptive names for some of the b_2 analytics events; each one only forwards to b_2.
 */
public final class ScreenTracker {

    public static void trackScreenStart(String screen) { b_2.h0(screen); }

    public static void startScreen(String screen) { b_2.h0(screen); }

    public static void onScreenCreated(String screen) { b_2.h0(screen); }

    public static void onScreenOpened(String screen) { b_2.h0(screen); }

    public static void trackScreenOpen(String screen) { b_2.h0(screen); }

    public static void trackScreenEnd(String screen) { b_2.g0(screen); }

    public static void endScreen(String screen) { b_2.g0(screen); }

    public static void onScreenDestroyed(String screen) { b_2.g0(screen); }

    public static void onScreenClosed(String screen) { b_2.g0(screen); }

    public static void trackScreenClose(String screen) { b_2.g0(screen); }

    public static void trackNextClick(String screen) { b_2.Q(screen); }

    public static void trackSkipClick(String screen) { b_2.o0(screen); }

    public static void trackClick(String screen) { b_2.t(screen); }

    public static void logPortfolioOpen(String screen) { b_2.F0(screen); }

    public static void logTabSelected(String screen, String tab) { b_2.s0(screen, tab); }

    public static void logClick(String screen, String term) { b_2.v0(screen, term); }

    public static void logAmountSubmit(String screen, String value) { b_2.I(screen, value); }

    public static void logAmountAlternate(String screen, String value) { b_2.H(screen, value); }

    public static void logClickEvent(String screen, String stock, String section) { b_2.q0(screen, stock, section); }

    public static void logReviewOrder(String stock, String orderType, String quantity, String price) { b_2.j0(stock, orderType, quantity, price); }
}
