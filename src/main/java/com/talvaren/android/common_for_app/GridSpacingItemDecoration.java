/*
 * Gives each RecyclerView grid item offsets so that every gap between columns and between rows
 * comes to a fixed spacing.
 */
package com.talvaren.android.common_for_app;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     * The spacing is fixed at 25 pixels and the outer edges get no spacing; only the span count
     * can be set.
     */
    public GridSpacingItemDecoration(int spanCount) {
        this.spanCount = spanCount;
        this.spacing = 25;
        this.includeEdge = false;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // A column's left and right shares add up so that each gap between neighbours totals
            // the spacing. With 3 spans, column 0 gets 0 and 17, column 1 gets 8 and 9, and column
            // 2 gets 16 and 0, so the gaps are 17+8 and 9+16, both 25.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only items below the first row get top spacing, which keeps the top edge of the grid
            // flush.
            if (position >= spanCount) {
                outRect.top = spacing;// item top
            }
        }
    }
}
