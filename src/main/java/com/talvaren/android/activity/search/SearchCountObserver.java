/*
 * Takes row positions from an RxJava stream and refreshes that row of the bottom sheet's pro
 * adapter, ignoring completion and errors.
 */
package com.talvaren.android.activity.search;

import androidx.annotation.NonNull;

public final class SearchCountObserver extends io.reactivex.observers.DisposableObserver {
    final SearchCompanyBottomSheetFragment bottomSheet;

    public SearchCountObserver(SearchCompanyBottomSheetFragment paramSearchCompanyBottomSheetFragment) {
        this.bottomSheet = paramSearchCompanyBottomSheetFragment;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(@NonNull Throwable paramThrowable) {}

    @Override
    public final void onNext(@NonNull Object paramObject) {
        // Each item must be an Integer row index, and this cast sits outside the try, so a wrong
        // type is not caught below.
        Integer paramInteger = (Integer) paramObject;
        try {
            // The adapter may not be built yet, in which case the item is skipped, and exceptions
            // from the refresh are only printed.
            if (SearchCompanyBottomSheetFragment.getProAdapter(this.bottomSheet) != null)
                SearchCompanyBottomSheetFragment.getProAdapter(this.bottomSheet).notifyItemChanged(paramInteger);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
