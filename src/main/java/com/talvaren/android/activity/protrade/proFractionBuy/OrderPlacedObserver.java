/*
 * Receives item positions from an RxJava stream and, for each value emitted, tells the activity's
 * other-picks adapter that the row at that position has changed.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import androidx.annotation.NonNull;

public final class OrderPlacedObserver extends io.reactivex.observers.DisposableObserver {
   final NewTradesOrderPlacedActivity activity;

   public OrderPlacedObserver(NewTradesOrderPlacedActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onComplete() {
      int unused = NewTradesOrderPlacedActivity.ORDER_STATE;
   }

   @Override
   public final void onNext(@NonNull Object value) {
      // Every emitted value must be an Integer; any other type throws ClassCastException here.
      Integer position = (Integer) value;
      NewTradesOrderPlacedActivity.getOtherPicksAdapter(this.activity).notifyItemChanged(position);
   }

   @Override
   public final void onError(@NonNull Throwable e) {
   }
}
