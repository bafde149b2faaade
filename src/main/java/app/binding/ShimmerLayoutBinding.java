/*
 * Holds two ShimmerFrameLayout references, the root and shimmerMain, taken from its constructor;
 * it has no lookup or accessor.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLayoutBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  public ShimmerLayoutBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMain) {
    this.rootView = rootView;
    this.shimmerMain = shimmerMain;
  }

}
