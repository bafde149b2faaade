/*
 * Takes adapter positions emitted as Integer values on an RxJava stream and refreshes the matching
 * row of the activity's top-stock adapter; completion and errors are ignored.
 */
package com.talvaren.android.activity.search;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;

public final class PositionUpdateObserver extends DisposableObserver {
    final GlobalSearchTopStockListActivity activity;

    public PositionUpdateObserver(GlobalSearchTopStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        int marker = GlobalSearchTopStockListActivity.DEFAULT_VALUE;
    }

    @Override
    public void onError(@NonNull Throwable error) {
    }

    @Override
    public void onNext(@NonNull Object value) {
        // The cast sits outside the try block, so a non-Integer value throws here instead of being
        // printed.
        Integer position = (Integer) value;

        try {
            // Any exception from the adapter call is printed rather than passed to the observer's
            // error path.
            GlobalSearchTopStockListActivity.getTopStockListAdapter(this.activity).notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
