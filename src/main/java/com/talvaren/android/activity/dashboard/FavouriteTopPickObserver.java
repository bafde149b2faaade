/*
 * Marks dashboard top picks as favourites as symbols arrive from an RxJava stream. Each emitted
 * symbol is used as a regular expression against every top pick's symbol. Each match gets the
 * favourite drawable, and the adapter redraws only that row. Errors and completion end without any
 * action.
 */
package com.talvaren.android.activity.dashboard;

import androidx.annotation.NonNull;

import com.talvaren.android.R;

import io.reactivex.observers.DisposableObserver;

public final class FavouriteTopPickObserver extends DisposableObserver<String> {
    final DashboardFragment dashboard;

    public FavouriteTopPickObserver(DashboardFragment dashboardFragment) {
        this.dashboard = dashboardFragment;
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
        int i = DashboardFragment.DEFAULT_INDEX;
    }

    @Override
    public void onNext(@NonNull String symbol) {
        try {
            // Empty symbols are skipped. matches() needs the whole symbol to fit the pattern, so
            // "ABC" marks "ABC" but not "ABCD".
            if (!symbol.isEmpty()) {
                for (int i = 0; i < this.dashboard.arrayListTopPicks.size(); i++) {
                    if (this.dashboard.arrayListTopPicks.get(i).getSymbol().matches(symbol)) {
                        this.dashboard.arrayListTopPicks.get(i).setFav(R.drawable.ic_shape_favourite);
                        this.dashboard.dashboardTopPicksAdapter.notifyItemChanged(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
