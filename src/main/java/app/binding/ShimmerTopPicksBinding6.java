package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds a shimmer placeholder's views. There is no getter, so rootView is never read from outside.
 */
public final class ShimmerTopPicksBinding6 {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  @NonNull
  public final CardView viewShimTopPicks1;

  @NonNull
  public final CardView viewShimTopPicks2;

  /**
   * Parameter order differs from field order: the two cards come first and the root comes third.
   */
  public ShimmerTopPicksBinding6(@NonNull CardView viewShimTopPicks1,
      @NonNull CardView viewShimTopPicks2, @NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMain) {
    this.rootView = rootView;
    this.shimmerMain = shimmerMain;
    this.viewShimTopPicks1 = viewShimTopPicks1;
    this.viewShimTopPicks2 = viewShimTopPicks2;
  }

}
