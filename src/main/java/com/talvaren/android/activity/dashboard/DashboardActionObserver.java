/*
 * Subscribes to an RxJava stream for DashboardFragment. For every emitted value, whatever it is,
 * it calls DashboardNavigator.refreshDashboardBanners with the fragment's root view, its activity
 * and the fragment itself. Completion and errors have no effect.
 */
package com.talvaren.android.activity.dashboard;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DashboardNavigator;

public final class DashboardActionObserver extends io.reactivex.observers.DisposableObserver {
    final DashboardFragment fragment;

    public DashboardActionObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onComplete() {
        int i = DashboardFragment.DEFAULT_INDEX;
    }

    @Override
    public final void onNext(@NonNull Object value) {
        // Any exception thrown during the refresh is caught and dropped, so it never propagates
        // out of onNext.
        try {
            DashboardNavigator.refreshDashboardBanners(this.fragment.mRoot, this.fragment.getActivity(), this.fragment);
        } catch (Exception e) {
            int i = DashboardFragment.DEFAULT_INDEX;
        }
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }
}
