package com.talvaren.android.activity.dashboard;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty body: every method of the interface it implements must already have a default.
 */
public final class NoOpRecyclerListener implements RecyclerView.ChildDrawingOrderCallback {
    /** Keeps the default order: child i is drawn i-th. */
    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        return i;
    }
}
