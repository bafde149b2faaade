/*
 * Holds a ShimmerFrameLayout root and three CardViews. The constructor takes the cards first and
 * the root fourth, so the root-first order of the other bindings here does not apply.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class ShimmerCardsBinding2 {
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout rootView;

    @NonNull
    public final CardView cv1;

    @NonNull
    public final CardView cv2;

    @NonNull
    public final CardView cv3;

    /**
     * Passed separately from rootView; the constructor does not require the two to be the same
     * layout.
     */
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerMain;

    public ShimmerCardsBinding2(
        @NonNull CardView cv1,
        @NonNull CardView cv2,
        @NonNull CardView cv3,
        @NonNull com.facebook.shimmer.ShimmerFrameLayout rootView,
        @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerMain
    ) {
        this.rootView = rootView;
        this.cv1 = cv1;
        this.cv2 = cv2;
        this.cv3 = cv3;
        this.shimmerMain = shimmerMain;
    }
}
