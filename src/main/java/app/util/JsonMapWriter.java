package app.util;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class JsonMapWriter {
    /**
     * Key order follows HashMap iteration, not insertion. An empty map gives {}, and {a=1, b=null}
     * gives {"a":"1","b":null}.
     */
    public static void appendMapAsJson(@NonNull StringBuilder builder, @NonNull HashMap<String, String> map) {
        builder.append("{");
        boolean isFirst = true;
        for (String key : map.keySet()) {
            if (!isFirst) {
                builder.append(",");
            }
            String value = map.get(key);
            builder.append("\"");
            builder.append(key);
            builder.append("\":");
            // Null values become the bare JSON literal, not a quoted string.
            if (value == null) {
                builder.append("null");
            } else {
                builder.append("\"");
                builder.append(value);
                builder.append("\"");
            }
            isFirst = false;
        }
        builder.append("}");
    }
}
