package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

/**
 * Holds a shimmer placeholder's views. rootView is private with no getter, so only shimmerMain and
 * viewShim1 are reachable from outside.
 */
public final class ShimmerBinding5 {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  @NonNull
  public final CardView viewShim1;

  public ShimmerBinding5(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMain, @NonNull CardView viewShim1) {
    this.rootView = rootView;
    this.shimmerMain = shimmerMain;
    this.viewShim1 = viewShim1;
  }

  /**
   * Binds the views of an already inflated shimmer5 layout under rootView.
   */
  @NonNull
  public static ShimmerBinding5 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.shimmerMain;
      ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerMain == null) {
        break missingId;
      }

      id = R.id.viewShim1;
      CardView viewShim1 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim1 == null) {
        break missingId;
      }

      return new ShimmerBinding5((ShimmerFrameLayout) rootView, shimmerMain, viewShim1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
