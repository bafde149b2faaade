/*
 * Pairs a ShimmerFrameLayout root with its single CardView child. With only a constructor and
 * getRoot, the creator must supply both views.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding3 {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final CardView viewShimPL1;

  public ShimmerPlaceholderBinding3(@NonNull ShimmerFrameLayout rootView,
      @NonNull CardView viewShimPL1) {
    this.rootView = rootView;
    this.viewShimPL1 = viewShimPL1;
  }

  @NonNull
  public final ShimmerFrameLayout getRoot() {
    return rootView;
  }
}
