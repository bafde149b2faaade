/*
 * Refreshes one row of the WatchListFragment list now on screen when a position arrives. Non-empty
 * search results take priority, then the top-picks tab, and otherwise the watchlist adapter is
 * used.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import androidx.annotation.NonNull;

import com.talvaren.android.R;

public final class ItemCountObserver extends io.reactivex.observers.DisposableObserver {
    final WatchListFragment fragment;

    public ItemCountObserver(WatchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(@NonNull Object t) {
        // Any emitted value other than an Integer fails this cast with ClassCastException. The
        // position is then unboxed for notifyItemChanged.
        Integer clickedPosition = (Integer) t;
        if (!WatchListFragment.getSearchResults(fragment).isEmpty()) {
            WatchListFragment.getSearchAdapter(fragment).notifyItemChanged(clickedPosition);
        } else {
            if (WatchListFragment.getTabName(fragment).equals(fragment.getString(R.string.top_picks_for_u))) {
                WatchListFragment.getTopPicksAdapter(fragment).notifyItemChanged(clickedPosition);
            } else {
                WatchListFragment.getWatchAdapter(fragment).notifyItemChanged(clickedPosition);
            }
        }
    }

    @Override
    public final void onError(@NonNull Throwable e) {
    }
}
