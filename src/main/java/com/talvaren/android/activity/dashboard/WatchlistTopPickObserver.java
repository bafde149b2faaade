/*
 * Marks dashboard top picks with the watchlist drawable as symbols arrive from an RxJava stream.
 * Each emitted symbol is used as a regular expression against every top pick's symbol, and each
 * matching row is redrawn on its own. Completion and errors take no action.
 */
package com.talvaren.android.activity.dashboard;

import androidx.annotation.NonNull;

import com.talvaren.android.R;

import io.reactivex.observers.DisposableObserver;

public final class WatchlistTopPickObserver extends DisposableObserver<String> {
    final DashboardFragment dashboard;

    public WatchlistTopPickObserver(DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onComplete() {
        int i = DashboardFragment.DEFAULT_INDEX;
    }

    @Override
    public void onNext(@NonNull String s) {
        try {
            // Empty strings are skipped. Because matches() must fit the whole symbol, "XYZ" marks
            // only an exact "XYZ" pick.
            if (!s.isEmpty()) {
                for (int i = 0; i < this.dashboard.arrayListTopPicks.size(); i++) {
                    if (this.dashboard.arrayListTopPicks.get(i).getSymbol().matches(s)) {
                        this.dashboard.arrayListTopPicks.get(i).setFav(R.drawable.ic_watchlist_favourite);
                        this.dashboard.dashboardTopPicksAdapter.notifyItemChanged(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }
}
