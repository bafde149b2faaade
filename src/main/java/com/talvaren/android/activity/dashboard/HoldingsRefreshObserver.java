/*
 * On each value from an RxJava stream, ignores the value and re-renders the fragment's portfolio
 * from its stored getHoldingsV2Response, passing Boolean.FALSE. It does so only when that response
 * has data. Completion and errors do nothing.
 */
package com.talvaren.android.activity.dashboard;

import androidx.annotation.NonNull;

public final class HoldingsRefreshObserver extends io.reactivex.observers.DisposableObserver {
    final DashboardFragment fragment;

    public HoldingsRefreshObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onComplete() {
        int i = DashboardFragment.DEFAULT_INDEX;
    }

    @Override
    public final void onNext(@NonNull Object value) {
        // A response with null data leaves the portfolio display as it is.
        if (this.fragment.getHoldingsV2Response.getData() != null) {
            DashboardFragment dashboardFragment = this.fragment;
            dashboardFragment.updatePortfolio(dashboardFragment.getHoldingsV2Response, Boolean.FALSE);
        }
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }
}
