/*
 * Rx observer that passes each emitted ProPortfolioViewModel to the fragment's
 * updatePortfolioFromViewModel.
 */
package com.talvaren.android.activity.protrade;

import androidx.annotation.NonNull;

import com.talvaren.android.activity.protrade.proPortfolio.ProPortfolioViewModel;

public final class PortfolioObserver extends io.reactivex.observers.DisposableObserver {
    final ProTradeDashboardFragment2 fragment;

    public PortfolioObserver(ProTradeDashboardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(@NonNull Object value) {
        ProPortfolioViewModel it = (ProPortfolioViewModel) value;
        // A failing update is caught and logged here, so later emissions are still handled; errors
        // from the source itself go to the empty onError.
        try {
            ProTradeDashboardFragment2.updatePortfolioFromViewModel(this.fragment, it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }
}
