/*
 * Holds a ShimmerFrameLayout named shimmerMain and five CardViews named viewShim1 to viewShim5,
 * alongside a private root that is also a ShimmerFrameLayout. The constructor only stores the
 * seven references it receives, with no lookup or checks.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerSkeletonBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  @NonNull
  public final CardView viewShim1;

  @NonNull
  public final CardView viewShim2;

  @NonNull
  public final CardView viewShim3;

  @NonNull
  public final CardView viewShim4;

  @NonNull
  public final CardView viewShim5;

  /**
   * Stores the root, shimmerMain and the five cards exactly as passed, without null checks.
   */
  public ShimmerSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMain, @NonNull CardView viewShim1,
      @NonNull CardView viewShim2, @NonNull CardView viewShim3, @NonNull CardView viewShim4,
      @NonNull CardView viewShim5) {
    this.rootView = rootView;
    this.shimmerMain = shimmerMain;
    this.viewShim1 = viewShim1;
    this.viewShim2 = viewShim2;
    this.viewShim3 = viewShim3;
    this.viewShim4 = viewShim4;
    this.viewShim5 = viewShim5;
  }
}
