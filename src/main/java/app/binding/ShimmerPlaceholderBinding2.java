package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding2 {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  @NonNull
  public final CardView viewShimTopPicks1;

  @NonNull
  public final CardView viewShimTopPicks2;

  @NonNull
  public final CardView viewShimTopPicks3;

  /**
   * The three CardViews come first, followed by rootView and shimmerMain, which are both
   * ShimmerFrameLayout. Swapping within either group compiles. There is no getRootView.
   */
  public ShimmerPlaceholderBinding2(@NonNull CardView viewShimTopPicks1,
      @NonNull CardView viewShimTopPicks2, @NonNull CardView viewShimTopPicks3,
      @NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout shimmerMain) {
    this.rootView = rootView;
    this.shimmerMain = shimmerMain;
    this.viewShimTopPicks1 = viewShimTopPicks1;
    this.viewShimTopPicks2 = viewShimTopPicks2;
    this.viewShimTopPicks3 = viewShimTopPicks3;
  }
}
