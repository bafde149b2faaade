/*
 * Redraws portfolio values when an Rx stream emits, reading the holdings response already stored
 * on the fragment rather than the emitted item; errors and completion do nothing.
 */
package com.talvaren.android.activity.protrade;

import androidx.annotation.NonNull;

public final class HoldingsRefreshObserver extends io.reactivex.observers.DisposableObserver {
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;
    public HoldingsRefreshObserver(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(@NonNull Object response) {
        // Skips the redraw while the stored response holds null data.
        if (fragment.getHoldingsV2Response.getData() != null) {
            fragment.updatePortfolioValues(fragment.getHoldingsV2Response, false);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
