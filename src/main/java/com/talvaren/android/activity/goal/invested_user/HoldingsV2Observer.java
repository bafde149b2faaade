/*
 * Reacts to each emission by checking whether the dashboard's stored getHoldingsV2Response has
 * data; if so, it passes that response and false to updatePortfolioTotals. The emitted item is
 * cast to Boolean, so a non-Boolean emission throws ClassCastException.
 */
package com.talvaren.android.activity.goal.invested_user;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;

/**
 * Holdings portfolio V2 observer.
 */
public final class HoldingsV2Observer extends DisposableObserver {

    private final InvestedUserDashboardFragment dashboard;

    public HoldingsV2Observer(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onNext(@NonNull Object o) {
        Boolean isHoldingsRefresh = (Boolean) o;
        // The totals come from the response already stored on the fragment, not from the emitted
        // item.
        if (dashboard.getHoldingsV2Response.getData() != null) {
            dashboard.updatePortfolioTotals(
                    dashboard.getHoldingsV2Response, false);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
        if (InvestedUserDashboardFragment.tabLayoutBottomSheet != null) {
        }
    }
}
