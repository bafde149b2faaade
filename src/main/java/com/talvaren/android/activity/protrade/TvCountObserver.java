/*
 * Rx observer that writes each emitted Integer count into the fragment's static tvCountReceived
 * text view.
 */
package com.talvaren.android.activity.protrade;

import androidx.annotation.NonNull;

public final class TvCountObserver extends io.reactivex.observers.DisposableObserver {
    final ProTradeDashboardFragment2 fragment;

    public TvCountObserver(ProTradeDashboardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(@NonNull Object value) {
        Integer num = (Integer) value;
        // Any exception from setting the text, for instance when the view is null, is logged, and
        // later counts are still handled.
        try {
            ProTradeDashboardFragment2.tvCountReceived.setText(String.valueOf(num));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }
}
