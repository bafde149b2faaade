package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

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

  /**
   * Binds the views of an already inflated shimmer_three_cards layout under rootView.
   */
  @NonNull
  public static ShimmerThreeCardsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.viewShim1;
      CardView viewShim1 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim1 == null) {
        break missingId;
      }

      id = R.id.viewShim2;
      CardView viewShim2 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim2 == null) {
        break missingId;
      }

      id = R.id.viewShim3;
      CardView viewShim3 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim3 == null) {
        break missingId;
      }

      id = R.id.shimmerMain;
      ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerMain == null) {
        break missingId;
      }

      return new ShimmerThreeCardsBinding(viewShim1, viewShim2, viewShim3, (ShimmerFrameLayout) rootView, shimmerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
