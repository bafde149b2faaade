/*
 * Wraps the views of a shimmer layout whose tree the caller supplies. bind looks up nine CardView
 * placeholders and a ShimmerFrameLayout by ID, then passes them with the root to the constructor,
 * which only stores them. The first failed lookup aborts with a NullPointerException naming its
 * ID, so a binding returned by bind has every field set. No views are created here; the caller
 * must have inflated the layout before calling bind.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

public final class ShimmerNineCardsBinding {
  /**
   * Assigned from the argument to bind after a cast to ShimmerFrameLayout there; a root of any
   * other type fails that cast with ClassCastException.
   */
  @NonNull private final ShimmerFrameLayout rootView;

  /** The binding for the main {@code ShimmerFrameLayout}. */
  @NonNull public final ShimmerFrameLayout shimmerMain;

  /**
   * viewShim1 through viewShim9 are looked up in numeric order, each from the view with the
   * matching R.id.viewShimN ID.
   */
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
   * Parameter order differs from field order: the nine cards come first, then the root, then
   * shimmerMain. The last two are both ShimmerFrameLayout, so swapping them still compiles but
   * stores each view in the other's field.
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

  /**
   * Binds the views of an already inflated shimmer_nine_cards layout under rootView.
   */
  @NonNull
  public static ShimmerNineCardsBinding bind(@NonNull View rootView) {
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

      id = R.id.viewShim4;
      CardView viewShim4 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim4 == null) {
        break missingId;
      }

      id = R.id.viewShim5;
      CardView viewShim5 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim5 == null) {
        break missingId;
      }

      id = R.id.viewShim6;
      CardView viewShim6 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim6 == null) {
        break missingId;
      }

      id = R.id.viewShim7;
      CardView viewShim7 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim7 == null) {
        break missingId;
      }

      id = R.id.viewShim8;
      CardView viewShim8 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim8 == null) {
        break missingId;
      }

      id = R.id.viewShim9;
      CardView viewShim9 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim9 == null) {
        break missingId;
      }

      // shimmerMain is looked up after all nine cards, so a layout missing both a card and
      // shimmerMain reports the card's ID.
      id = R.id.shimmerMain;
      ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerMain == null) {
        break missingId;
      }

      // The nine cards come first in the argument list, followed by rootView and then the
      // separately found shimmerMain, matching the constructor's order.
      return new ShimmerNineCardsBinding(viewShim1, viewShim2, viewShim3, viewShim4, viewShim5, viewShim6, viewShim7, viewShim8, viewShim9, (ShimmerFrameLayout) rootView, shimmerMain);
    }
    // The local String reuses the label's name, which Java allows because labels have their own
    // namespace; it is read only after the block has been left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
