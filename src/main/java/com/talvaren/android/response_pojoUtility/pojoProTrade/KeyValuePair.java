/*
 * Pairs a key string with a value string; the constructor fixes both, and the class has no setters
 * to change them.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

public final class KeyValuePair {
    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    private String key;
    private String value;
}
