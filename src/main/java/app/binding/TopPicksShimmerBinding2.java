/*
 * Holds a ShimmerFrameLayout root and two CardView references in non-final fields, with no
 * constructor, so each field starts as null until it is assigned.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class TopPicksShimmerBinding2 {

    @NonNull
    private ShimmerFrameLayout rootView;

    @NonNull
    public CardView viewShimTopPicks1;

    @NonNull
    public CardView viewShimTopPicks2;
}
