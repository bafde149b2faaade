package com.talvaren.android.activity.dashboard;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty body: every method of the interface it implements must already have a default.
 */
public final class NoOpRecyclerListener implements RecyclerView.ChildDrawingOrderCallback {
}
