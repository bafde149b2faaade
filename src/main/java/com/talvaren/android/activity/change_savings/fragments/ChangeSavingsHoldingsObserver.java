/*
 * Redraws the dashboard fragment's holdings from the response the fragment already holds, each
 * time the RxJava stream emits. The emitted Boolean is ignored, and errors are dropped.
 */
package com.talvaren.android.activity.change_savings.fragments;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;

public final class ChangeSavingsHoldingsObserver extends DisposableObserver<Boolean> {

        final InvestedSummaryDashboardFragment fragment;


        public ChangeSavingsHoldingsObserver(InvestedSummaryDashboardFragment investedSummaryDashboardFragment) {
            this.fragment = investedSummaryDashboardFragment;
        }

    @Override
    public void onNext(@NonNull Boolean bool) {
            // changeSavingsHoldingsResponse must be non-null here because getData() is called on
            // it directly. When its data is null, the holdings on screen are left unchanged.
            if (fragment.changeSavingsHoldingsResponse.getData() != null) {

                InvestedSummaryDashboardFragment dashboard = fragment;

                dashboard.updateHoldings(dashboard.changeSavingsHoldingsResponse, false);
            }
        }


        @Override
        public void onError(@NonNull Throwable th) {

        }


        @Override
        public void onComplete() {
                int index = InvestedSummaryDashboardFragment.DEFAULT_INDEX;

        }
    }
