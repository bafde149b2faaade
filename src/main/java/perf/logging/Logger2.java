/*
 * Keeps one process-wide Logger2 whose logging methods act only while the logcat flag is on. The
 * flag starts false, so every logging call does nothing until setLogcatEnabled(true) is called.
 * Creating the Logger2 also fetches the LogWrapper singleton into a field.
 */
package perf.logging;

import java.util.Locale;

public final class Logger2 {
    /**
     * Volatile, so the unlocked first check in getInstance sees a fully constructed object
     * published by another thread.
     */
    private static volatile Logger2 instance;
    private boolean isLogcatEnabled = false;
    private final LogWrapper logWrapper = LogWrapper.getInstance();

    public static Logger2 getInstance() {
        if (instance == null) {
            synchronized (Logger2.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new Logger2();
                }
            }
        }
        return instance;
    }

    public final boolean isLogcatEnabled() {
        return this.isLogcatEnabled;
    }

    public final void setLogcatEnabled(boolean enabled) {
        this.isLogcatEnabled = enabled;
    }

    public final void logDebug() {
        if (this.isLogcatEnabled) {
            this.logWrapper.getClass();
        }
    }

    public final void logInfo() {
        if (this.isLogcatEnabled) {
            this.logWrapper.getClass();
        }
    }

    public final void logWarn() {
        if (this.isLogcatEnabled) {
            this.logWrapper.getClass();
        }
    }

    public final void logError() {
        if (this.isLogcatEnabled) {
            this.logWrapper.getClass();
        }
    }

    // The message is formatted while logcat output is enabled, but nothing is written.
    public final void logDebugFormat(String format, Object... args) {
        // With the flag on, a format string that does not match its arguments throws
        // IllegalFormatException here; with the flag off, the format and args are never read.
        if (this.isLogcatEnabled) {
            this.logWrapper.getClass();
            String.format(Locale.ENGLISH, format, args);
        }
    }

    public final void logInfoFormat(String format, Object... args) {
        if (this.isLogcatEnabled) {
            this.logWrapper.getClass();
            String.format(Locale.ENGLISH, format, args);
        }
    }

    public final void logWarnFormat(String format, Object... args) {
        if (this.isLogcatEnabled) {
            this.logWrapper.getClass();
            String.format(Locale.ENGLISH, format, args);
        }
    }

    public final void logErrorFormat(String format, Object... args) {
        if (this.isLogcatEnabled) {
            this.logWrapper.getClass();
            String.format(Locale.ENGLISH, format, args);
        }
    }
}
