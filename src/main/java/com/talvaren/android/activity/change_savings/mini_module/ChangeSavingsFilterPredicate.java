/*
 * Keeps an object only when its check fails. With filterType 0 the object is a Map.Entry with a
 * String date key, and it passes when that parsed date is outside market hours. With any other
 * filterType it is a CashbackInvite, and it passes when the invite is not expired.
 */
package com.talvaren.android.activity.change_savings.mini_module;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.CashbackInvite;

import java.util.Map;
import java.util.function.Predicate;

// Holds two filters; filterType 0 tests chart entries by date key, any other value tests cashback invites
public final class ChangeSavingsFilterPredicate implements Predicate<Object> {

    public final int filterType;

    public ChangeSavingsFilterPredicate(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public boolean test(Object object) {
        boolean result;
        switch (filterType) {
            case 0:
                // If the object does not match the kind expected for filterType, the cast throws
                // ClassCastException.
                Map.Entry entry = (Map.Entry) object;
                result = ChartHelper.isWithinMarketHours(AppUtils.parseUtcDate((String) entry.getKey()));
                break;
            default:
                CashbackInvite cashbackInvite = (CashbackInvite) object;
                result = cashbackInvite.isExpired();
                break;
        }
        // The result is negated, so an expired invite gives false and a stream filter drops it.
        return !result;
    }
}
