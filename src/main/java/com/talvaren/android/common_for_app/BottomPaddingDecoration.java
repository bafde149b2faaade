/*
 * Gives every RecyclerView item a fixed bottom offset in pixels except the item at the last
 * adapter position, which gets none, so no gap trails the list.
 */
package com.talvaren.android.common_for_app;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class BottomPaddingDecoration extends RecyclerView.ItemDecoration {

    private final int bottomPadding;

    public BottomPaddingDecoration(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    // Adds bottom spacing to every item except the last one
    @Override
    public final void getItemOffsets(@NonNull final Rect outRect, final View view, final RecyclerView parent, RecyclerView.State state) {
        final int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        // Throws NullPointerException if the RecyclerView has no adapter attached.
        final int itemCount = Objects.requireNonNull(parent.getAdapter()).getItemCount();
        // With 5 items, positions 0 to 3 get bottomPadding and position 4 gets a zero rect.
        if (position == itemCount - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, bottomPadding);
        }
    }
}
