/*
 * Reads three price-band quote strings from a remote-config result and passes them to the static
 * FractionTopPicksForYouFragment.populateOtherPicks for the stored fragment, along with the
 * instrument list captured at construction. onFailure2 does nothing, so on a config failure the
 * picks are not populated.
 */
package com.talvaren.android.activity.fractions.invested_user;

import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import app.pojo.toppicks.InstrumentListResponse;

import java.util.Map;

public final class InvestedUserQuoteCallback implements
        RemoteConfigManager.RemoteConfigCallback<String> {

    final FractionTopPicksForYouFragment fragment;
    final InstrumentListResponse topProPicksResponse;

    public InvestedUserQuoteCallback(FractionTopPicksForYouFragment fragment,
                                     InstrumentListResponse instrumentListResponse) {
        this.fragment = fragment;
        this.topProPicksResponse = instrumentListResponse;
    }

    @Override
    public void onSuccess2(Map<String, FirebaseRemoteConfigValue> quoteMap) {
        // There is no catch here: if a key is absent, get returns null and asString throws out of
        // onSuccess2 to its caller.
        String quote_less_500 = quoteMap.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
        String quote_less_500_1000 = quoteMap.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
        String quote_more_then_1000 = quoteMap.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();
        FractionTopPicksForYouFragment.populateOtherPicks(fragment, topProPicksResponse, quote_less_500, quote_less_500_1000, quote_more_then_1000);
    }

    @Override
    public void onFailure2(String key) {

    }
}
