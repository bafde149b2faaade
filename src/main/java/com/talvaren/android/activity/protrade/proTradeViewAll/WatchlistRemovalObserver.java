/*
 * Receives a streaming ric and updates the WatchListFragment list for the current tab. Empty rics
 * and a null tab name are ignored. On the watchlist tab, matching entries are removed from
 * fragment.dataList. On the top-picks tab, matching picks stay in place with their favourite flag
 * cleared. In both cases the list is pushed back to that tab's adapter. Completion and errors are
 * ignored.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import androidx.annotation.NonNull;

import com.talvaren.android.R;

public final class WatchlistRemovalObserver extends io.reactivex.observers.DisposableObserver {

    final WatchListFragment fragment;

    public WatchlistRemovalObserver(WatchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(@NonNull Object t) {
        // Any emitted value other than a String fails this cast.
        String streamingRic = (String) t;
        if (!streamingRic.isEmpty()) {
            if (WatchListFragment.getTabName(fragment) != null) {
                if (WatchListFragment.getTabName(fragment).equals(fragment.getString(R.string.watchlist))) {
                    for (int i = 0; i < fragment.dataList.size(); i++) {
                        // The ric is compared as plain text against the whole ric, so
                        // characters such as '.' only match themselves.
                        if (fragment.dataList.get(i).getStreamingRic().equals(streamingRic)) {
                            fragment.dataList.remove(i);
                            // The adapter is given the whole list again after each match, not once
                            // after the loop.
                            WatchListFragment.getWatchAdapter(fragment).replaceFilteredPicks(fragment.dataList);
                        }
                    }
                }
                // This check runs separately from the watchlist one, so only the branch whose
                // string equals the current tab name takes effect.
                if (WatchListFragment.getTabName(fragment).equals(fragment.getString(R.string.top_picks_for_u))) {
                    for (int i = 0; i < WatchListFragment.getTopPicksList(fragment).size(); i++) {
                        if (WatchListFragment.getTopPicksList(fragment).get(i).getStreamingRic().equals(streamingRic)) {
                            // Top picks keep the entry and only clear its favourite flag, so the
                            // row stays visible with the flag turned off.
                            WatchListFragment.getTopPicksList(fragment).get(i).setFav(false);
                            WatchListFragment.getTopPicksAdapter(fragment).replaceFilteredPicks(WatchListFragment.getTopPicksList(fragment));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onError(@NonNull Throwable e) {
    }
}
