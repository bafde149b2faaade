package com.talvaren.android.activity.protrade.proFractionBuy;

import androidx.annotation.NonNull;

/**
 * Passes each emitted Integer to the other-picks adapter's k(). Any non-Integer item throws
 * ClassCastException.
 */
public final class OrderIdObserver extends io.reactivex.observers.a_2 {
    final TradesOrderPlacedActivity activity;

    public OrderIdObserver(TradesOrderPlacedActivity tradesOrderPlacedActivity) {
        this.activity = tradesOrderPlacedActivity;
    }

    @Override
    public final void a() {
        boolean z = TradesOrderPlacedActivity.$assertionsOff;
    }

    @Override
    public final void d(@NonNull Object obj) {
        TradesOrderPlacedActivity.getOtherPicksAdapter(this.activity).k((Integer) obj);
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }
}
