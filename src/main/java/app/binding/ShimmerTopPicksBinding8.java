/*
 * Binds a shimmer placeholder. The root must be a ShimmerFrameLayout containing two CardViews,
 * which bind finds by ID in order and stores with the root in a new holder.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.talvaren.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerTopPicksBinding8 {

  @NonNull

  private final ShimmerFrameLayout rootView;

  @NonNull

  public final CardView viewShimTopPicks2;

  @NonNull

  public final CardView viewShimTopPicks3;

  public ShimmerTopPicksBinding8(@NonNull ShimmerFrameLayout rootView,
      @NonNull CardView viewShimTopPicks2, @NonNull CardView viewShimTopPicks3) {
    this.rootView = rootView;
    this.viewShimTopPicks2 = viewShimTopPicks2;
    this.viewShimTopPicks3 = viewShimTopPicks3;
  }

  @NonNull
  public final ShimmerFrameLayout getRootView() {
    return rootView;
  }

  /**
   * Throws a NullPointerException naming the first card that b_2.findChildViewById returns null for.
   */
  @NonNull
  public static ShimmerTopPicksBinding8 bind(@NonNull View rootView) {

    int id;
    missingId: {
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

      // The root cast comes last, so a root that is not a ShimmerFrameLayout passes both lookups
      // and then fails with ClassCastException.
      return new ShimmerTopPicksBinding8((ShimmerFrameLayout) rootView, viewShimTopPicks2,
          viewShimTopPicks3);
    }
    // For example, with viewShimTopPicks2 present and viewShimTopPicks3 absent, id holds
    // R.id.viewShimTopPicks3 here and the message ends in id/viewShimTopPicks3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
