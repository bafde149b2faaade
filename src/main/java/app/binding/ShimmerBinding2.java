/*
 * Binds a shimmer loading placeholder whose root is a ShimmerFrameLayout with two card views under
 * it. bind finds the cards by id and builds an instance, using the root both as rootView and as
 * shimmerMain.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.talvaren.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding2 {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final CardView cv2;

  @NonNull
  public final CardView cv3;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  /**
   * The root is the third parameter, after the two cards. bind passes the same ShimmerFrameLayout
   * for rootView and shimmerMain.
   */
  public ShimmerBinding2(@NonNull CardView cv2, @NonNull CardView cv3,
      @NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout shimmerMain) {
    this.rootView = rootView;
    this.cv2 = cv2;
    this.cv3 = cv3;
    this.shimmerMain = shimmerMain;
  }

  /**
   * Throws NullPointerException naming cv2 or cv3, whichever is found null first, with cv2 checked
   * before cv3.
   */
  @NonNull
  public static ShimmerBinding2 bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.cv2;
      CardView cv2 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cv2 == null) {
        break missingId;
      }

      id = R.id.cv3;
      CardView cv3 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cv3 == null) {
        break missingId;
      }

      // This cast runs only after both cards are found. A missing card is therefore reported
      // before a root of the wrong type raises ClassCastException.
      ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) rootView;

      return new ShimmerBinding2(cv2, cv3, shimmerMain, shimmerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
