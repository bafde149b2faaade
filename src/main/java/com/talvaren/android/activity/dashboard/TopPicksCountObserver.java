package com.talvaren.android.activity.dashboard;

import androidx.annotation.NonNull;

/**
 * Forwards each emitted count to the top-picks adapter. Errors and completion do nothing.
 */
public final class TopPicksCountObserver extends io.reactivex.observers.a_2 {
    final DashboardFragment fragment;

    public TopPicksCountObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void a() {
        int i = DashboardFragment.DEFAULT_INDEX;
    }

    @Override
    public final void d(@NonNull Object obj) {
        // The emitted value must be an Integer, or this cast throws.
        Integer num = (Integer) obj;
        this.fragment.dashboardTopPicksAdapter.k(num);
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }
}
