/*
 * Treats each value from an RxJava stream as an adapter position and tells the fragment's
 * top-picks adapter that the item at that position changed, so only that row is rebound.
 * Completion and errors are ignored.
 */
package com.talvaren.android.activity.dashboard;

import androidx.annotation.NonNull;

public final class TopPicksCountObserver extends io.reactivex.observers.DisposableObserver {
    final DashboardFragment fragment;

    public TopPicksCountObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onComplete() {
        int i = DashboardFragment.DEFAULT_INDEX;
    }

    @Override
    public final void onNext(@NonNull Object value) {
        Integer num = (Integer) value;
        this.fragment.dashboardTopPicksAdapter.notifyItemChanged(num);
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }
}
