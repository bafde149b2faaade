/*
 * Clears the favourite mark on list rows in TradeSearchFragment when an RIC string arrives from
 * the observed stream. The screen type, compared ignoring case, picks the list: recently viewed,
 * top picks or search results. Rows whose RIC matches get setFav(false), and their adapter
 * position is refreshed. It mirrors SelectItemObserver with the flag reversed.
 */
package com.talvaren.android.activity.search;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;
import app.market.model.SearchHit;
import app.pojo.toppicks.Instrument;

public final class UnselectItemObserver extends DisposableObserver {
    final TradeSearchFragment tradeSearchFragment;

    public UnselectItemObserver(TradeSearchFragment tradeSearchFragment) {
        this.tradeSearchFragment = tradeSearchFragment;
    }

    @Override
    public void onNext(@NonNull Object o) {
        // A non-String emission throws ClassCastException. An empty string, or a screen type not
        // listed below, leaves every list unchanged.
        String stringValue = (String) o;
        if (!stringValue.isEmpty()) {
            if (TradeSearchFragment.getScreenType(tradeSearchFragment).equalsIgnoreCase("recentView")) {
                for (int i = 0; i < TradeSearchFragment.getRecentViewedList(tradeSearchFragment).size(); i++) {
                    // The whole RIC must equal the emitted value exactly. Every matching row is
                    // updated, not only the
                    // first.
                    if (TradeSearchFragment.getRecentViewedList(tradeSearchFragment).get(i).getStreamingRic().equals(stringValue)) {
                        TradeSearchFragment.getRecentViewedList(tradeSearchFragment).get(i).setFav(false);
                        TradeSearchFragment.getRecentlyViewedListAdapter(tradeSearchFragment).notifyItemChanged(i);
                    }
                }
            } else if (TradeSearchFragment.getScreenType(tradeSearchFragment).equalsIgnoreCase("topPickes")) {
                // Top picks compare the streaming RIC, the same as recently viewed rows.
                for (int i = 0; i < TradeSearchFragment.getTopPickList(tradeSearchFragment).size(); i++) {
                    if (TradeSearchFragment.getTopPickList(tradeSearchFragment).get(i).getStreamingRic().equals(stringValue)) {
                        TradeSearchFragment.getTopPickList(tradeSearchFragment).get(i).setFav(false);
                        TradeSearchFragment.getTopPicksListAdapter(tradeSearchFragment).notifyItemChanged(i);
                    }
                }
            } else if (TradeSearchFragment.getScreenType(tradeSearchFragment).equalsIgnoreCase("search")) {
                // Search results hold their fields in getSource(), so the comparison uses the
                // source's plain RIC.
                for (int i = 0; i < TradeSearchFragment.getSearchList(tradeSearchFragment).size(); i++) {
                    if (TradeSearchFragment.getSearchList(tradeSearchFragment).get(i).getSource().getRic().equals(stringValue)) {
                        TradeSearchFragment.getSearchList(tradeSearchFragment).get(i).getSource().setFav(false);
                        TradeSearchFragment.getTradeSearchAdapter(tradeSearchFragment).notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Errors and completion are ignored. By RxJava's rules, no further values arrive after either
     * one, so marks stop being cleared.
     */
    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
