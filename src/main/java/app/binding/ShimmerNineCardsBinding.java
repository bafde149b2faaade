package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds nine CardView placeholders under a ShimmerFrameLayout. Every reference is final and is set
 * only in the constructor.
 */
public final class ShimmerNineCardsBinding {
  @NonNull private final ShimmerFrameLayout rootView;

  /** The binding for the main {@code ShimmerFrameLayout}. */
  @NonNull public final ShimmerFrameLayout shimmerMain;

  @NonNull public final CardView viewShim1;

  @NonNull public final CardView viewShim2;

  @NonNull public final CardView viewShim3;

  @NonNull public final CardView viewShim4;

  @NonNull public final CardView viewShim5;

  @NonNull public final CardView viewShim6;

  @NonNull public final CardView viewShim7;

  @NonNull public final CardView viewShim8;

  @NonNull public final CardView viewShim9;

  /**
   * The parameter order differs from the field order: the nine cards come first, then rootView,
   * then shimmerMain. Both trailing parameters are ShimmerFrameLayouts, so swapping them still
   * compiles.
   */
  public ShimmerNineCardsBinding(
      @NonNull CardView viewShim1,
      @NonNull CardView viewShim2,
      @NonNull CardView viewShim3,
      @NonNull CardView viewShim4,
      @NonNull CardView viewShim5,
      @NonNull CardView viewShim6,
      @NonNull CardView viewShim7,
      @NonNull CardView viewShim8,
      @NonNull CardView viewShim9,
      @NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMain) {
    this.rootView = rootView;
    this.shimmerMain = shimmerMain;
    this.viewShim1 = viewShim1;
    this.viewShim2 = viewShim2;
    this.viewShim3 = viewShim3;
    this.viewShim4 = viewShim4;
    this.viewShim5 = viewShim5;
    this.viewShim6 = viewShim6;
    this.viewShim7 = viewShim7;
    this.viewShim8 = viewShim8;
    this.viewShim9 = viewShim9;
  }
}
