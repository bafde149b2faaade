/*
 * Refreshes one row of the order-placed screen's other-picks adapter for each integer position
 * emitted; completion and errors change nothing.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import androidx.annotation.NonNull;

public final class OrderIdObserver extends io.reactivex.observers.DisposableObserver {
    final TradesOrderPlacedActivity activity;

    public OrderIdObserver(TradesOrderPlacedActivity tradesOrderPlacedActivity) {
        this.activity = tradesOrderPlacedActivity;
    }

    @Override
    public final void onComplete() {
        boolean z = TradesOrderPlacedActivity.$assertionsOff;
    }

    @Override
    public final void onNext(@NonNull Object value) {
        // The value must be a non-null Integer position, because it is unboxed for
        // notifyItemChanged.
        TradesOrderPlacedActivity.getOtherPicksAdapter(this.activity).notifyItemChanged((Integer) value);
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }
}
