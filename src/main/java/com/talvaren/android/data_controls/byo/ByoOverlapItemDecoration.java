/*
 * Pulls each image in a horizontal RecyclerView 30 pixels under its right neighbour, so the images
 * stack.
 */
package com.talvaren.android.data_controls.byo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ByoOverlapItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The offset is in pixels, not dp; for example, a 100-pixel image leaves only 70 pixels before
     * the next one starts.
     */
    private static final int vertOverlap = -30;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildAdapterPosition(view);
        // A negative right offset makes the stacked images overlap
        outRect.set(0, 0, vertOverlap, 0);
    }
}
