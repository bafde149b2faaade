/*
 * Keeps two ShimmerFrameLayout references, the private root and the public shimmerMain. The class
 * offers no accessor for the root.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding3 {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  public ShimmerBinding3(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMain) {
    this.rootView = rootView;
    this.shimmerMain = shimmerMain;
  }
}
