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

    /**
     * The lowest level loggable for the tag is fixed here. For example, a tag loggable at DEBUG
     * (3) but not VERBOSE (2) gives 3.
     */
    public TaggedLogger(@NonNull String str, @NonNull String... strArr) {
        this.prefix = formatTags(strArr);
        this.tag = str;
        this.logger = new GmsLogger(str, null);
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

    /**
     * ("a", "b") gives "[a,b] ", and no tags give "". An empty first tag leaves the length at 1,
     * so no comma precedes the next one.
     */
    private String formatTags(@NonNull String[] strArr) {
        int length = strArr.length;
        if (length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (int i = 0; i < length; i++) {
            String str = strArr[i];
            if (sb.length() > 1) {
                sb.append(",");
            }
            sb.append(str);
        }
        sb.append("] ");
        return sb.toString();
    }

    @NonNull
    public final String format(@NonNull String str, @NonNull Object... objArr) {
        if (objArr.length > 0) {
            str = String.format(Locale.US, str, objArr);
        }
        return this.prefix.concat(str);
    }

    public final void logJsonFailure(@NonNull Exception exc, @NonNull Object... objArr) {
        Log.wtf(this.tag, format("Failed to turn object into JSON", objArr), exc);
    }

    public final void logWtf(@NonNull Exception exc) {
        Log.wtf(this.tag, exc);
    }

    public final void debug(@NonNull String str, @NonNull Object... objArr) {
        if (this.logLevel <= 3) {
            Log.d(this.tag, format(str, objArr));
        }
    }

    public final void verbose(@NonNull String str, @NonNull Object... objArr) {
        if (this.logLevel <= 2) {
            Log.v(this.tag, format(str, objArr));
        }
    }
}
