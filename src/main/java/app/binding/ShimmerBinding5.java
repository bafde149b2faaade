package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds a shimmer placeholder's views. rootView is private with no getter, so only shimmerMain and
 * viewShim1 are reachable from outside.
 */
public final class ShimmerBinding5 {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  @NonNull
  public final CardView viewShim1;

  public ShimmerBinding5(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMain, @NonNull CardView viewShim1) {
    this.rootView = rootView;
    this.shimmerMain = shimmerMain;
    this.viewShim1 = viewShim1;
  }

}
