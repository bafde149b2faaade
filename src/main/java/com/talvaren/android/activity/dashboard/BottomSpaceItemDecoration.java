package com.talvaren.android.activity.dashboard;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public BottomSpaceItemDecoration(int i) {
        this.mSpace = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The getClass call only forces a NullPointerException when recyclerView is null.
        recyclerView.getClass();
        // Items whose adapter position is non-zero get mSpace as their bottom offset.
        // Otherwise rect.bottom keeps its incoming value.
        if (recyclerView.getChildAdapterPosition(view) != 0) {
            rect.bottom = this.mSpace;
        }
    }
}
