/*
 * Forwards three price-band quote strings from a remote-config result to the invite-send
 * activity's populateOtherPicks, along with an instrument list captured at construction. Failures
 * inside onSuccess2 are printed and swallowed, and onFailure2 does nothing, so in either case the
 * picks simply stay unpopulated.
 */
package com.talvaren.android.activity.fractions.buy_order;

import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import app.pojo.toppicks.InstrumentListResponse;

import java.util.Map;

public final class InviteSendQuoteCallback implements
        RemoteConfigManager.RemoteConfigCallback<String> {

    final InviteSendActivity activity;
    final InstrumentListResponse topProPicksResponse;

    public InviteSendQuoteCallback(InviteSendActivity activity,
                                   InstrumentListResponse instrumentListResponse) {
        this.activity = activity;
        this.topProPicksResponse = instrumentListResponse;
    }

    @Override
    public void onSuccess2(Map<String, FirebaseRemoteConfigValue> quoteMap) {
        try {
            // A missing key makes get return null and asString throw, so the catch skips
            // populating altogether rather than passing partial quotes.
            String quote_less_500 = quoteMap.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
            String quote_less_500_1000 = quoteMap.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
            String quote_more_then_1000 = quoteMap.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();
            activity.populateOtherPicks(topProPicksResponse, quote_less_500, quote_less_500_1000, quote_more_then_1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure2(String key) {

    }
}
