package com.talvaren.android.activity.dashboard;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DashboardNavigator;

public final class DashboardActionObserver extends io.reactivex.observers.a_2 {
    final DashboardFragment fragment;

    public DashboardActionObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void a() {
        int i = DashboardFragment.DEFAULT_INDEX;
    }

    @Override
    public final void d(@NonNull Object obj) {
        // Each emission runs dashboard navigation from the fragment's root view. Any exception it
        // throws is caught and dropped here.
        try {
            DashboardNavigator.navigate(this.fragment.mRoot, this.fragment.u0(), this.fragment);
        } catch (Exception e) {
            int i = DashboardFragment.DEFAULT_INDEX;
        }
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }
}
