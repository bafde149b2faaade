/*
 * Holds two ShimmerFrameLayout references, the private root and the public shimmerMain, exactly as
 * the constructor receives them.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding4 {

    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerMain;

    public ShimmerBinding4(@NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerMain) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
    }

}
