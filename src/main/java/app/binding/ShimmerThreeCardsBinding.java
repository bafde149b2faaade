package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * This is the three-card version of the shimmer binding. Its references are final and are assigned
 * only in the constructor.
 */
public final class ShimmerThreeCardsBinding {
  @NonNull private final ShimmerFrameLayout rootView;

  /** The binding for the main {@code ShimmerFrameLayout}. */
  @NonNull public final ShimmerFrameLayout shimmerMain;

  /** The binding for the first CardView. */
  @NonNull public final CardView viewShim1;

  /** The binding for the second CardView. */
  @NonNull public final CardView viewShim2;

  /** The binding for the third CardView. */
  @NonNull public final CardView viewShim3;

  /**
   * The cards come first, then rootView, then shimmerMain. The last two share a type, so passing
   * them in the wrong order compiles without warning.
   */
  public ShimmerThreeCardsBinding(
      @NonNull CardView viewShim1,
      @NonNull CardView viewShim2,
      @NonNull CardView viewShim3,
      @NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMain) {
    this.rootView = rootView;
    this.shimmerMain = shimmerMain;
    this.viewShim1 = viewShim1;
    this.viewShim2 = viewShim2;
    this.viewShim3 = viewShim3;
  }
}
