package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerTopPicksBinding2 {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  @NonNull
  public final CardView viewShimTopPicks1;

  /**
   * Both layouts share a type. The first argument is kept private and only the second is exposed.
   */
  public ShimmerTopPicksBinding2(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMain, @NonNull CardView viewShimTopPicks1) {
    this.rootView = rootView;
    this.shimmerMain = shimmerMain;
    this.viewShimTopPicks1 = viewShimTopPicks1;
  }

}
