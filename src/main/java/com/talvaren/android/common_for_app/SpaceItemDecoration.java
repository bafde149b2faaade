/*
 * Gives every RecyclerView item a right offset of -13 pixels and zero on the other sides, so in a
 * horizontal list each following item starts 13 pixels sooner, overlapping its neighbour.
 */
package com.talvaren.android.common_for_app;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public SpaceItemDecoration() {
        mSpace = -13;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = mSpace;
        outRect.bottom = 0;
        outRect.top = 0;
    }
}
