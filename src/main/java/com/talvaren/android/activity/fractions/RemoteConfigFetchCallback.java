/*
 * Receives remote config values for the three fraction quote price bands and hands them to
 * FractionDashboardFragment.populateTopPicks, together with the top picks response captured at
 * construction. A failed fetch is ignored. A missing key or an error while populating is only
 * logged, and in either case this callback does not populate the top picks.
 */
package com.talvaren.android.activity.fractions;

import app.pojo.toppicks.InstrumentListResponse;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Map;
import java.util.Objects;

/**
 * Callback for fetching quote configuration values.
 */
public final class RemoteConfigFetchCallback implements RemoteConfigManager.RemoteConfigCallback<String> {
    final FractionDashboardFragment fragment;
    final InstrumentListResponse topProPicksResponse;

    public RemoteConfigFetchCallback(FractionDashboardFragment fragment, InstrumentListResponse topProPicksResponse) {
        this.fragment = fragment;
        this.topProPicksResponse = topProPicksResponse;
    }

    /**
     * The failure message is dropped, and the top picks stay as they were.
     */
    @Override
    public void onFailure2(String s) {}

    @Override
    public void onSuccess2(Map<String, FirebaseRemoteConfigValue> map) {
        try {
            // Extract quote price configurations and populate top pro picks data
            FirebaseRemoteConfigValue quotePriceLessThan500 = map.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500);
            // requireNonNull throws for an absent key and the catch below logs it, so all three
            // bands must be present before populateTopPicks runs.
            Objects.requireNonNull(quotePriceLessThan500);
            String quotePrice0To500 = quotePriceLessThan500.asString();

            FirebaseRemoteConfigValue quotePrice500To1000 = map.get(RemoteConfigManager.FRACTION_QUOTE_500_1000);
            Objects.requireNonNull(quotePrice500To1000);
            String quotePrice500To1000String = quotePrice500To1000.asString();

            FirebaseRemoteConfigValue quotePriceMoreThan1000 = map.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000);
            Objects.requireNonNull(quotePriceMoreThan1000);
            String quotePriceMoreThan1000String = quotePriceMoreThan1000.asString();

            // Populate top pro picks items with values
            FractionDashboardFragment.populateTopPicks(fragment, topProPicksResponse,
                    quotePrice0To500, quotePrice500To1000String, quotePriceMoreThan1000String);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
