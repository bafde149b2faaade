/*
 * Holds a CardView root and a second CardView reference, shimmerMain, both set once by the
 * constructor. The root is private with no accessor, so only shimmerMain can be read from outside.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class ShimmerBinding6 {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView shimmerMain;

    public ShimmerBinding6(
            @NonNull CardView rootView,
            @NonNull CardView shimmerMain
    ) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
    }
}
