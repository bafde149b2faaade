/*
 * Wraps an already inflated layout whose root is a ShimmerFrameLayout, giving typed access to
 * three CardViews and a ShimmerFrameLayout with id shimmerMain. bind checks the four ids in order
 * and throws NullPointerException naming the first one absent. Otherwise it hands them, with the
 * cast root, to the constructor, which stores them unchanged. The root is kept in a private field.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

public final class ShimmerPlaceholderBinding2 {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Filled from the id lookup, while the private root comes from casting the bound view. Both have
   * the ShimmerFrameLayout type.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  @NonNull
  public final CardView viewShimTopPicks1;

  @NonNull
  public final CardView viewShimTopPicks2;

  @NonNull
  public final CardView viewShimTopPicks3;

  /**
   * rootView is fourth and shimmerMain fifth, after the three cards. Both are ShimmerFrameLayout,
   * so swapping them compiles but stores each in the other's field.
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

  /**
   * Binds the views of an already inflated shimmer_placeholder2 layout under rootView.
   */
  @NonNull
  public static ShimmerPlaceholderBinding2 bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the first id not found.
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

      id = R.id.viewShimTopPicks3;
      CardView viewShimTopPicks3 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShimTopPicks3 == null) {
        break missingId;
      }

      id = R.id.shimmerMain;
      ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerMain == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ShimmerFrameLayout. Another type throws
      // ClassCastException after all lookups pass.
      return new ShimmerPlaceholderBinding2(viewShimTopPicks1, viewShimTopPicks2, viewShimTopPicks3, (ShimmerFrameLayout) rootView, shimmerMain);
    }
    // For example, if viewShimTopPicks2 is missing, the first card is found, id is
    // R.id.viewShimTopPicks2, and the message ends with :id/viewShimTopPicks2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
