/*
 * Holds one lazily created LogWrapper; getInstance creates it on the first call under the class
 * lock and returns that same object afterwards.
 */
package perf.logging;

public final class LogWrapper {
    private static LogWrapper instance;
    private static final String LOG_TAG = "FirebasePerformance";

    public static synchronized LogWrapper getInstance() {
        LogWrapper logWrapper;
        synchronized (LogWrapper.class) {
            if (instance == null) {
                instance = new LogWrapper();
            }
            logWrapper = instance;
        }
        return logWrapper;
    }
}
