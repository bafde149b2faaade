/*
 * Applies the same check as ChartEntryFilter: true for entries whose UTC date-string key falls
 * outside market hours.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;

import java.util.Map;
import java.util.function.Predicate;

public final class EntryKeyFilter implements Predicate {
    @Override
    public boolean test(Object param) {
        // A non-entry argument or a non-String key throws ClassCastException from these casts.
        var entry = (Map.Entry<?, ?>) param;
        return !ChartHelper.isWithinMarketHours(AppUtils.parseUtcDate((String) entry.getKey()));
    }
}
