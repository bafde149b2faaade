/*
 * Gives the screen-tracking call sites several alternative names for each b_2 analytics event and
 * passes every argument through unchanged, in the same order. Five names log the screen-open event
 * and five log the screen-exit event, so switching a caller between these synonyms changes nothing
 * in the logged data. Each remaining name maps one-to-one onto a single b_2 click logger.
 */
package androidx.datastore.preferences;

/**
 * Descriptive names for some of the b_2 analytics events; each one only forwards to b_2.
 */
public final class ScreenTracker {

    public static void trackScreenStart(String screen) { b_2.logScreenOpen(screen); }

    public static void startScreen(String screen) { b_2.logScreenOpen(screen); }

    public static void onScreenCreated(String screen) { b_2.logScreenOpen(screen); }

    public static void onScreenOpened(String screen) { b_2.logScreenOpen(screen); }

    public static void trackScreenOpen(String screen) { b_2.logScreenOpen(screen); }

    public static void trackScreenEnd(String screen) { b_2.logScreenExit(screen); }

    public static void endScreen(String screen) { b_2.logScreenExit(screen); }

    public static void onScreenDestroyed(String screen) { b_2.logScreenExit(screen); }

    public static void onScreenClosed(String screen) { b_2.logScreenExit(screen); }

    public static void trackScreenClose(String screen) { b_2.logScreenExit(screen); }

    public static void trackNextClick(String screen) { b_2.logNextClick(screen); }

    /**
     * Logs b_2's complete-later event, not its separate skip event, so the two events stay
     * distinct in the analytics data.
     */
    public static void trackSkipClick(String screen) { b_2.logCompleteLaterClick(screen); }

    public static void trackClick(String screen) { b_2.logConfirmClick(screen); }

    public static void logPortfolioOpen(String screen) { b_2.logViewInvestmentClick(screen); }

    public static void logTabSelected(String screen, String tab) { b_2.logTabSelectionClick(screen, tab); }

    public static void logClick(String screen, String term) { b_2.logTermsClick(screen, term); }

    /**
     * The plus and minus loggers both store value under the selected-value key, so only the event
     * name tells them apart.
     */
    public static void logAmountSubmit(String screen, String value) { b_2.logPlusClick(screen, value); }

    public static void logAmountAlternate(String screen, String value) { b_2.logMinusClick(screen, value); }

    public static void logClickEvent(String screen, String stock, String section) { b_2.logInstrumentDetailsClick(screen, stock, section); }

    public static void logReviewOrder(String stock, String orderType, String quantity, String price) { b_2.logOrderReviewOrderClick(stock, orderType, quantity, price); }
}
