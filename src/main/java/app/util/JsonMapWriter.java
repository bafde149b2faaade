/*
 * Writes a string map as a flat JSON object into a caller's StringBuilder, escaping each key and
 * value through appendEscaped.
 */
package app.util;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class JsonMapWriter {
    /**
     * Entries come out in the HashMap's key-set order, not insertion order; an empty map yields {}
     * and a null value yields the literal null, e.g. {a=null} gives {"a":null}.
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
            appendEscaped(builder, key);
            builder.append("\":");
            if (value == null) {
                builder.append("null");
            } else {
                builder.append("\"");
                appendEscaped(builder, value);
                builder.append("\"");
            }
            isFirst = false;
        }
        builder.append("}");
    }

    private static void appendEscaped(@NonNull StringBuilder builder, String text) {
        // String.valueOf turns a null key into the text null rather than throwing.
        String s = String.valueOf(text);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': builder.append("\\\""); break;
                case '\\': builder.append("\\\\"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                case '\b': builder.append("\\b"); break;
                case '\f': builder.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        builder.append(String.format("\\u%04x", (int) c));
                    } else {
                        builder.append(c);
                    }
            }
        }
    }
}
