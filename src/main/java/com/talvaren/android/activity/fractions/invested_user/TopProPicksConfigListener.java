/*
 * Receives remote-config values and passes three fraction quote strings to
 * FractionWatchListFragment.populateOtherPicks, together with the top-picks response captured when
 * the listener was built. The values are read by the RemoteConfigManager keys for the below-500,
 * 500–1000 and above-1000 bands.
 */
package com.talvaren.android.activity.fractions.invested_user;

import app.pojo.toppicks.InstrumentListResponse;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Map;
import java.util.Objects;

public final class TopProPicksConfigListener implements RemoteConfigManager.RemoteConfigCallback<String> {
    final FractionWatchListFragment fractionWatchListFragment;
    final InstrumentListResponse topProPicksResponse;

    public TopProPicksConfigListener(FractionWatchListFragment fractionWatchListFragment, InstrumentListResponse topProPicksResponse) {
        this.fractionWatchListFragment = fractionWatchListFragment;
        this.topProPicksResponse = topProPicksResponse;
    }

    /**
     * Failures are ignored, so populateOtherPicks is not called and the fragment gets no quote
     * text.
     */
    @Override
    public final void onFailure2(String th) {
    }

    @Override
    public final void onSuccess2(Map<String, FirebaseRemoteConfigValue> map) {
        // All three keys must be present. If any is missing, requireNonNull throws, the catch
        // prints the exception, and populateOtherPicks is skipped for this callback.
        try {
            FirebaseRemoteConfigValue lessThan500 = Objects.requireNonNull(map.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500));
            String TwoHandL500 = Objects.requireNonNull(map.get(RemoteConfigManager.FRACTION_QUOTE_500_1000)).asString();
            FirebaseRemoteConfigValue moreThan1000 = Objects.requireNonNull(map.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000));
            FractionWatchListFragment.populateOtherPicks(this.fractionWatchListFragment, this.topProPicksResponse, lessThan500.asString(), TwoHandL500, moreThan1000.asString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
