/*
 * Logger that puts a bracketed tag list in front of each message and sends it to android.util.Log
 * under one tag. Debug and verbose calls are filtered against the lowest level Log.isLoggable
 * allows for the tag. That level is computed once in the constructor, so later changes to the
 * tag's log level are not seen. The wtf methods log without filtering.
 */
package util.logging;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.Locale;

public final class TaggedLogger {
    private final GmsLogger logger;
    private final int logLevel;
    private final String prefix;
    private final String tag;

    public TaggedLogger(@NonNull String tag, @NonNull String... tags) {
        this.prefix = formatTags(tags);
        this.tag = tag;
        this.logger = new GmsLogger(tag, null);
        // Lowest loggable level for the tag, or 8 when none is loggable
        int i = 2;
        while (true) {
            if (i > 7) {
                break;
            } else if (Log.isLoggable(this.tag, i)) {
                break;
            } else {
                i++;
            }
        }
        this.logLevel = i;
    }

    private String formatTags(@NonNull String[] tags) {
        int length = tags.length;
        if (length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (int i = 0; i < length; i++) {
            String tag = tags[i];
            // A comma is added only once something follows the opening bracket: ["a","b"] gives
            // "[a,b] ", while ["","b"] gives "[b] ". No tags give an empty prefix.
            if (sb.length() > 1) {
                sb.append(",");
            }
            sb.append(tag);
        }
        sb.append("] ");
        return sb.toString();
    }

    @NonNull
    public final String format(@NonNull String message, @NonNull Object... args) {
        // Formatting is skipped when there are no arguments, so a literal '%' in a plain message
        // is not parsed as a format specifier.
        if (args.length > 0) {
            message = String.format(Locale.US, message, args);
        }
        return this.prefix.concat(message);
    }

    public final void logJsonFailure(@NonNull Exception exc, @NonNull Object... args) {
        Log.wtf(this.tag, format("Failed to turn object into JSON", args), exc);
    }

    public final void logWtf(@NonNull Exception exc) {
        Log.wtf(this.tag, exc);
    }

    public final void debug(@NonNull String message, @NonNull Object... args) {
        if (this.logLevel <= 3) {
            Log.d(this.tag, format(message, args));
        }
    }

    public final void verbose(@NonNull String message, @NonNull Object... args) {
        if (this.logLevel <= 2) {
            Log.v(this.tag, format(message, args));
        }
    }
}
