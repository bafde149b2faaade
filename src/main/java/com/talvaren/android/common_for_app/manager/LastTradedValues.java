/*
 * Static lookup of quote snapshots by key. getLastTradedValue throws NullPointerException until
 * allLastTradedValues is assigned.
 */
package com.talvaren.android.common_for_app.manager;

import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

import java.util.Map;

public final class LastTradedValues {
    public static Map<String, QuoteSnapshot> allLastTradedValues;

    public static QuoteSnapshot getLastTradedValue(String key) {
        return allLastTradedValues.get(key);
    }
}
