/*
 * Observer that refreshes a single row of the holdings adapter each time a row index is emitted.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

public final class SearchCountObserver extends io.reactivex.observers.DisposableObserver {
    final PortfolioHoldingsFragment fragment;

    public SearchCountObserver(PortfolioHoldingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        LayoutInflater mInflater = PortfolioHoldingsFragment.mInflater;
    }

    @Override
    public void onNext(@NonNull Object o) {
        // Each emitted value must be an Integer row position within the adapter's range; only that
        // row is rebound rather than the whole list.
        Integer integer = (Integer) o;
        PortfolioHoldingsFragment.getAdapter(fragment).notifyItemChanged(integer);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {}
}
