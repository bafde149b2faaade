/*
 * Rx observer that treats each emitted Integer as an adapter position and tells the fragment's
 * other-picks adapter that this row changed.
 */
package com.talvaren.android.activity.protrade;

import androidx.annotation.NonNull;

public final class OtherPicksCountObserver extends io.reactivex.observers.DisposableObserver {
    final ProTradeDashboardFragment fragment;

    public OtherPicksCountObserver(ProTradeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        int index = ProTradeDashboardFragment.DEFAULT_INDEX;
    }

    @Override
    public final void onNext(@NonNull Object value) {
        Integer num = (Integer) value;
        // Only the row at that position is rebound; the cast fails if the source emits anything
        // other than an Integer.
        this.fragment.otherPicksAdapter.notifyItemChanged(num);
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }
}
