/*
 * Binds an already inflated shimmer placeholder. bind takes a root that must be a
 * ShimmerFrameLayout, finds two CardViews and an inner ShimmerFrameLayout by id, and returns them
 * as one holder. A missing id ends the labeled block, and the code after it reports that id in a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

public final class ShimmerTopPicksBinding6 {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * A child found by id, separate from rootView even though both are ShimmerFrameLayout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  @NonNull
  public final CardView viewShimTopPicks1;

  @NonNull
  public final CardView viewShimTopPicks2;

  /**
   * Takes the two cards first and the root third, unlike the field order. bind passes its
   * arguments in this order, so any new caller must match it; both pairs share a type, so a mix-up
   * compiles.
   */
  public ShimmerTopPicksBinding6(@NonNull CardView viewShimTopPicks1,
      @NonNull CardView viewShimTopPicks2, @NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMain) {
    this.rootView = rootView;
    this.shimmerMain = shimmerMain;
    this.viewShimTopPicks1 = viewShimTopPicks1;
    this.viewShimTopPicks2 = viewShimTopPicks2;
  }

  /**
   * Binds the views of an already inflated shimmer_top_picks6 layout under rootView.
   */
  @NonNull
  public static ShimmerTopPicksBinding6 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.viewShimTopPicks1;
      CardView viewShimTopPicks1 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShimTopPicks1 == null) {
        break missingId;
      }

      id = R.id.viewShimTopPicks2;
      CardView viewShimTopPicks2 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShimTopPicks2 == null) {
        break missingId;
      }

      id = R.id.shimmerMain;
      ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerMain == null) {
        break missingId;
      }

      // The root is cast to ShimmerFrameLayout only after all three lookups succeed, so a root of
      // the wrong type surfaces here as ClassCastException rather than earlier.
      return new ShimmerTopPicksBinding6(viewShimTopPicks1, viewShimTopPicks2, (ShimmerFrameLayout) rootView, shimmerMain);
    }
    // Resolves the failed id to its resource name; Resources.NotFoundException is thrown if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
